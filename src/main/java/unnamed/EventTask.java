package unnamed;

/**
 * If one thread wants another thread to perform some work, then EventTask can
 * be used.
 * 
 */
final class EventTask implements Runnable {

    /** What to do when the event occurs. This can either be a screen or a listener.*/
    private Form form;
    /**
     * Notified only after form is shown.
     */
    private FormListener listener;

    /** What to run. */
    private Runnable runnable;

    /** The mode of the operation */
    private int mode;

    /** Thrown when there was an error */
    private RuntimeException error;

    /**
     * Set only by mode 0; mode 2 polls it on the task it was given.
     */
    private boolean done = false;

    /**
     * Creates an event that shows a form.
     * 
     * @param form the form to show
     * @param l the listener to notify once the form is shown - can be null
     */
    public EventTask(Form form, FormListener l) {
        // runnable stays null, so run() always takes the form branch.
        this.form = form;
        this.listener = l;
    }

    /**
     * Creates a new event that runs the given task in the given mode.
     * 
     * @param r what to run
     * @param m 0 runs the task and wakes up waiting threads, 1 runs the task
     *            and keeps any runtime error, 2 waits until the task is done
     */
    public EventTask(Runnable r, int m) {
        // form stays null, so run() dispatches on mode.
        this.runnable = r;
        this.mode = m;
    }

    /**
     * Returns an error that occurred while executing the event.
     * 
     * @return null if no error occurred - an exception otherwise
     */
    public final RuntimeException getError() {
        return error;
    }

    /**
     * Returns true if the event was processed.
     * 
     * @return true if the event was processed (is done)
     */
    public final boolean isDone() {
        return done;
    }

    /*
     * @see Runnable#run()
     */
    public final void run() {
        // A form takes priority over mode.
        if (form != null) { // A screen was given as event - switch to it
            if (listener == null) {
                UiManager.getInstance().show(form);
                return;
            }
            // Make sure the given screen is shown before notifying the listener
            // Polls every 40 ms with no timeout, and interrupts are ignored.
            while (!form.isShown()) {
                try {
                    synchronized (UiManager.LOCK) {
                        UiManager.LOCK.wait(40);
                    }
                } catch (InterruptedException ex1) {
                }
            }
            // fire the screen to the listener
            form.getDispatcher().notifyListener(listener);
            return;
        }
        switch (mode) {
        // done is set before notify. Only one thread waiting on the lock is woken.
        case 0: // runs the task and wakes up anyone waiting on the lock
            runnable.run();
            done = true;
            synchronized (UiManager.LOCK) {
                UiManager.LOCK.notify();
            }
            break;
        // Never sets done or notifies. Only RuntimeException is kept for getError; Errors
        // propagate.
        case 1: // runs the task and keeps any runtime error
            try {
                runnable.run();
            } catch (RuntimeException e) {
                error = e;
            }
            return;
        case 2: // waits until the task (an EventTask of mode 0) is done
            // Rechecks done at least every 40 ms.
            while (!((EventTask) runnable).isDone()) {
                synchronized (UiManager.LOCK) {
                    try {
                        UiManager.LOCK.wait(40);
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            break;
        // Any other mode does nothing.
        default:
            break;
        }
    }
}
