/*
 * Runs beside a pending product request, stepping its progress bar until the owner's ready flag
 * clears or the time limit passes, then alerting the user if the flag is still set.
 */
package unnamed;

final class TimeoutWatchdog extends Thread
{
    private byte progress;
    private ProductLoadingScreen owner;

    /**
     * Creates a new TimeoutWatchdog object.
     */
    TimeoutWatchdog(ProductLoadingScreen request)
    {
        progress = 0;
        owner = request;
    }

    /**
     * Animates the progress bar while the request is pending and reports a
     * timeout after 60 seconds.
     */
    public final void run()
    {
        CalendarHelper initTime = new CalendarHelper();
        while ((owner.ready) &&
                (System.currentTimeMillis() <
                    ((initTime.getCalendar()
                     .getTime()).getTime() + 60000)))
        {
            progress++;
            // Progress cycles through 1 to 99, which keeps it well inside the byte range: after 99
            // the increment gives 100, which resets to 1.
            if (progress == 100)
            {
                progress = 1;
            }
            owner.progressBar.setProgress(progress);
            try
            {
                Thread.sleep(10);
            }
            catch (InterruptedException e)
            {
            }
        }
        // If the flag is still set here, the loop ended because time ran out, not because the
        // request finished.
        if (owner.ready)
        {
            owner.stopProgress();
            owner.midlet.showScreen(new AlertScreen(owner.midlet,
                    owner.midlet.getCurrentScreen(), "Limite de tempo esgotado, tente novamente.",
                    "Erro", true));
        }
    }
}
