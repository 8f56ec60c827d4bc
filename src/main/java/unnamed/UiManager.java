/*
 * Runs one main thread for the whole app that does all UI work in order. Other threads add
 * Runnables to a queue under LOCK, and run() takes them one at a time in arrival order. It paints
 * the current form only when the queue is empty and either repaint() has marked the display dirty
 * or the form reports animation. Key and pointer events, show() calls from other threads and
 * callSeriallyAndWait all go through that queue, so form handlers and form switches run on the
 * main thread. init must come first: until it creates the page, the display and graphics getters
 * have nothing to delegate to.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.midlet.MIDlet;

/**
 * The display: owns the main (UI) thread that delivers key and pointer events, runs queued work
 * and paints the current form.
 */
public final class UiManager implements Runnable {
    /** Lock the main thread waits on; notifying it wakes the main thread. */
    public static final Object LOCK = new Object();

    /**
     * Created when the class loads, so every caller shares this one instance; the constructor is
     * private.
     */
    private static UiManager instance = new UiManager();

    private Page implementation;
    private Thread mainThread;
    private final Vector queue = new Vector();
    private Form current;
    private boolean dirty;

    private UiManager() {
    }

    public static UiManager getInstance() {
        return instance;
    }

    /**
     * Creates the platform screen for the MIDlet and starts the main thread; later calls only
     * make the screen current again.
     */
    public final void init(MIDlet midlet) {
        // Only the first call builds the page and starts the thread; later calls find
        // implementation set and do nothing, so there is at most one main thread.
        if (implementation == null) {
            implementation = UiFactory.createPage();
            implementation.init(midlet);
            mainThread = new Thread(this);
            mainThread.start();
        }
    }

    public final Page getImplementation() {
        return implementation;
    }

    public final boolean isMainThread() {
        return Thread.currentThread() == mainThread;
    }

    public final int getGameAction(int keyCode) {
        return implementation.getGameAction(keyCode);
    }

    public final int getDisplayWidth() {
        return implementation.getDisplayWidth();
    }

    public final int getDisplayHeight() {
        return implementation.getDisplayHeight();
    }

    public final Form getCurrent() {
        return current;
    }

    /**
     * Makes the form the one shown; from another thread the change is queued to the main thread.
     */
    public final void show(Form form) {
        if (!isMainThread()) {
            callSerially(new EventTask(form, null));
            return;
        }
        Form previous = current;
        // Showing the form that is already current does nothing: no hide or show notifications and
        // no transition.
        if (previous == form) {
            return;
        }
        if (previous != null) {
            previous.hideNotify();
        }
        current = form;
        form.showNotify(getDisplayWidth(), getDisplayHeight());
        // The leaving form's out-transition wins over the arriving form's in-transition, so
        // leaving a form that has a TransitionOut for one with a TransitionIn plays the
        // TransitionOut; on the first show previous is null, and only the new form's in-transition
        // can apply.
        Transition transition = previous != null && previous.getTransitionOut() != null ? previous.getTransitionOut() : form.getTransitionIn();
        if (transition != null) {
            transition.setScreens(previous, form);
            transition.onShow();
            // Frames are drawn here on the main thread, one per 20 ms plus drawing time, so queued
            // events wait until the transition is ready; a TransitionIn takes six frames.
            while (!transition.isReady()) {
                transition.render(implementation.getGraphics());
                implementation.flushGraphics();
                sleep(20);
            }
            transition.reset();
        }
        repaint();
    }

    public final void callSerially(Runnable runnable) {
        synchronized (LOCK) {
            queue.addElement(runnable);
            LOCK.notifyAll();
        }
    }

    /**
     * Runs the work on the main thread and waits for it to finish.
     */
    public final void callSeriallyAndWait(Runnable runnable) {
        // On the main thread the work runs inline, because queuing it and waiting would block the
        // very thread that has to run it.
        if (isMainThread()) {
            runnable.run();
            return;
        }
        EventTask task = new EventTask(runnable, 0);
        callSerially(task);
        // The task is polled every 40 ms instead of relying on a notification alone; interruptions
        // are ignored, so the caller keeps waiting until the task reports done.
        while (!task.isDone()) {
            synchronized (LOCK) {
                try {
                    LOCK.wait(40);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    public final void repaint() {
        synchronized (LOCK) {
            // Only marks the display; the paint happens later in run(), so several calls before
            // then give a single paint.
            dirty = true;
            LOCK.notifyAll();
        }
    }

    final void keyEvent(final int keyCode, final boolean pressed) {
        callSerially(new Runnable() {
            public void run() {
                // current is read when the task runs, not when the event arrived, so the event
                // goes to whichever form is shown by then and is dropped when none is.
                if (current != null) {
                    if (pressed) {
                        current.keyPressed(keyCode);
                    } else {
                        current.keyReleased(keyCode);
                    }
                }
            }
        });
    }

    final void pointerEvent(final int x, final int y, final boolean pressed) {
        callSerially(new Runnable() {
            public void run() {
                if (current != null) {
                    if (pressed) {
                        current.pointerPressed(x, y);
                    } else {
                        current.pointerReleased(x, y);
                    }
                }
            }
        });
    }

    /**
     * The main thread: runs queued work in order, then paints the current form when needed.
     */
    public final void run() {
        while (true) {
            Runnable next = null;
            synchronized (LOCK) {
                // One item per pass; the lock is released before it runs so other threads can keep
                // queuing meanwhile.
                if (queue.size() > 0) {
                    next = (Runnable)queue.elementAt(0);
                    queue.removeElementAt(0);
                } else if (!dirty) {
                    try {
                        // Waits only when nothing is queued or dirty; the 100 ms timeout lets the
                        // loop poll current.animate() even when nobody notifies.
                        LOCK.wait(100);
                    } catch (InterruptedException e) {
                    }
                }
            }
            if (next != null) {
                try {
                    next.run();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // Going straight back to the queue drains every pending item before any paint.
                continue;
            }
            if (current != null && (dirty || current.animate())) {
                // Cleared before painting, so a repaint() that arrives during the paint sets it
                // again and causes another pass.
                dirty = false;
                try {
                    Graphics2 g = implementation.getGraphics();
                    g.setClip(0, 0, getDisplayWidth(), getDisplayHeight());
                    current.paintComponent(g, true);
                    implementation.flushGraphics();
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * An interruption just ends the pause early.
     */
    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
        }
    }
}
