/*
 * Stores listeners in a Vector created on first use and delivers each event to a snapshot of them.
 * Each fire method copies the listeners into an array of the event's listener type. dispatch then
 * stores the array and arguments in fields and runs an ArrayUpdateTask on the main thread, and the
 * static helpers call each listener in turn. One list should hold one listener kind, since copying
 * another kind into the typed array throws ArrayStoreException.
 */
package unnamed;

import java.util.Vector;

/**
 * Keeps listeners of one kind and delivers events to them on the main thread.
 */
public final class EventList {
    private Vector listeners;
    /** Listener array of the event being delivered. */
    private Object items;
    /** Arguments of the event being delivered. */
    private Object args;
    /** Whether the focus event being delivered is a gain. */
    private boolean focusGained;

    public final void addListener(Object listener) {
        if (listeners == null) {
            listeners = new Vector();
        }
        // Duplicates by equals are ignored, so a listener added twice is told once.
        if (!listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public final void removeListener(Object listener) {
        if (listeners != null) {
            listeners.removeElement(listener);
        }
    }

    public final void addChangeListener(ChangeListener listener) {
        addListener(listener);
    }

    public final void removeChangeListener(ChangeListener listener) {
        removeListener(listener);
    }

    public final void addSelectionListener(SelectionListener listener) {
        addListener(listener);
    }

    public final void removeSelectionListener(SelectionListener listener) {
        removeListener(listener);
    }

    /**
     * Sends an action to every ActionListener.
     */
    public final void fireEvent(ActionEvent event) {
        // With no listeners nothing is dispatched. The copy lets listeners add or remove
        // themselves during delivery without changing the running loop.
        if (listeners != null && listeners.size() > 0) {
            ActionListener[] array = new ActionListener[listeners.size()];
            listeners.copyInto(array);
            dispatch(array, event);
        }
    }

    /**
     * Sends a focus change (gained when true) to every CommandListener.
     */
    public final void fireFocus(Item item, boolean gained) {
        if (listeners != null && listeners.size() > 0) {
            CommandListener[] array = new CommandListener[listeners.size()];
            listeners.copyInto(array);
            // Set before dispatch and read by fireCommands, which calls onInputChanged for a gain
            // or onInputEdited for a loss.
            focusGained = gained;
            dispatch(array, item);
        }
    }

    public final void fireItemsAdded(int size, int count) {
        if (listeners != null && listeners.size() > 0) {
            ChangeListener[] array = new ChangeListener[listeners.size()];
            listeners.copyInto(array);
            // The two ints are packed into an int array in argument order.
            dispatch(array, new int[] {size, count});
        }
    }

    public final void fireSelectionChanged(int oldSelected, int newSelected) {
        if (listeners != null && listeners.size() > 0) {
            SelectionListener[] array = new SelectionListener[listeners.size()];
            listeners.copyInto(array);
            dispatch(array, new int[] {oldSelected, newSelected});
        }
    }

    public final void fireAttribute(String name, BaseStyle style) {
        if (listeners != null && listeners.size() > 0) {
            AttributeListener[] array = new AttributeListener[listeners.size()];
            listeners.copyInto(array);
            // The name and style go into an Object array in that order.
            dispatch(array, new Object[] {name, style});
        }
    }

    /**
     * Tells a form listener that the form is shown.
     */
    public final void notifyListener(FormListener listener) {
        // Called directly on the caller's thread, with whatever UiManager.getCurrent returns.
        listener.formShown(UiManager.getInstance().getCurrent());
    }

    /**
     * Delivers at once on the main thread; from any other thread the delivery is queued there
     * and this call waits for it.
     */
    private synchronized void dispatch(Object array, Object arguments) {
        // The task is built on this list, and getItems and getArgs expose these two fields. The
        // method is synchronized, so a second event cannot replace them while one is being
        // delivered, including while this thread waits for the main thread.
        items = array;
        args = arguments;
        if (UiManager.getInstance().isMainThread()) {
            new ArrayUpdateTask(this).run();
        } else {
            UiManager.getInstance().callSeriallyAndWait(new ArrayUpdateTask(this));
        }
    }

    static Object getItems(EventList list) {
        return list.items;
    }

    static Object getArgs(EventList list) {
        return list.args;
    }

    static void fireActions(EventList list, ActionListener[] array, ActionEvent event) {
        // Listeners run in the order they were added.
        for (int i = 0; i < array.length; i++) {
            array[i].onCommand(event);
        }
    }

    static void fireCommands(EventList list, CommandListener[] array, Item item) {
        for (int i = 0; i < array.length; i++) {
            if (list.focusGained) {
                array[i].onInputChanged(item);
            } else {
                array[i].onInputEdited(item);
            }
        }
    }

    static void fireChanges(EventList list, ChangeListener[] array, int size, int count) {
        for (int i = 0; i < array.length; i++) {
            array[i].itemsChanged(size, count);
        }
    }

    static void fireSelections(EventList list, SelectionListener[] array, int oldSelected, int newSelected) {
        for (int i = 0; i < array.length; i++) {
            array[i].selectionChanged(oldSelected, newSelected);
        }
    }

    static void fireAttributes(EventList list, AttributeListener[] array, String name, BaseStyle style) {
        for (int i = 0; i < array.length; i++) {
            array[i].onAttributeChanged(name, style);
        }
    }
}
