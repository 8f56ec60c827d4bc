/*
 * Waits three seconds, then makes the owner DialScreen's prompt visible and scrolls it.
 */
package unnamed;

final class DelayedStartThread extends Thread {
    private DialScreen owner;
    
    DelayedStartThread(DialScreen owner) {
        this.owner = owner;
    }

    public final void run() {
        try {
            // An interrupt only prints its trace; the prompt is still shown afterwards.
            Thread.sleep(3000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        DialScreen.getPrompt(owner).setVisible(true);
        DialScreen.getPrompt(owner).scroll(120, true);
    }
}
