/*
 * Runs a pending listener notification stored in an EventList, and only on the UI main thread. The
 * runtime type of the stored listener array decides which fire method is called and how the stored
 * argument object is unpacked. If the array matches none of the five listener types, nothing is
 * fired.
 */
package unnamed;

final class ArrayUpdateTask implements Runnable {
    private final EventList target;

    ArrayUpdateTask(EventList list) {
        target = list;
    }

    public final void run() {
        // Running this anywhere other than the main thread throws, so the task must be queued to
        // the UI thread rather than called directly.
        if(!UiManager.getInstance().isMainThread()) {
            throw new IllegalStateException("This method should not be invoked by external code!");
        } else {
            if(EventList.getItems(target) instanceof ActionListener[]) {
                EventList.fireActions(target, (ActionListener[])EventList.getItems(target), (ActionEvent)EventList.getArgs(target));
            } else if(EventList.getItems(target) instanceof CommandListener[]) {
                EventList.fireCommands(target, (CommandListener[])EventList.getItems(target), (Item)EventList.getArgs(target));
            } else if(EventList.getItems(target) instanceof ChangeListener[]) {
                // For change and selection events the stored argument is a two-element int array.
                // For example, {2, 5} is passed as 2 and 5.
                EventList.fireChanges(target, (ChangeListener[])EventList.getItems(target), ((int[])EventList.getArgs(target))[0], ((int[])EventList.getArgs(target))[1]);
            } else if(EventList.getItems(target) instanceof SelectionListener[]) {
                EventList.fireSelections(target, (SelectionListener[])EventList.getItems(target), ((int[])EventList.getArgs(target))[0], ((int[])EventList.getArgs(target))[1]);
            } else if(EventList.getItems(target) instanceof AttributeListener[]) {
                // Attribute events store an Object array whose first entry is the String and
                // second the BaseStyle.
                Object[] args = (Object[])EventList.getArgs(target);
                EventList.fireAttributes(target, (AttributeListener[])EventList.getItems(target), (String)args[0], (BaseStyle)args[1]);
            }

        }
    }
}
