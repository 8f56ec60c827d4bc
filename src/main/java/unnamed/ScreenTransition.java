package unnamed;

/**
 * Base class for transitions between two items.
 * 
 */
public abstract class ScreenTransition implements Transition {

    private Item first;
    private Item second;

    /**
     * Containers are laid out now so the transition works with their final sizes.
     */
    public final void setScreens(Item first, Item second) {
        this.first = first;
        this.second = second;

        // instanceof is already false for null, so a null item skips layout.
        if (first instanceof Container && first != null) { // recalculate the size of the contents of the form
            ((Container)first).ensureLaidOut();
        }
        if (second instanceof Container && second != null) {
            ((Container)second).ensureLaidOut();
        }
    }

    /** Hook for subclasses; does nothing by default. */
    public void onShow() {
    }

    public final Item getSecond() {
        return second;
    }
    public final Item getFirst() {
        return first;
    }

    /** Clears the references to both items. */
    public void reset() {
        // Drops both references so the items are no longer held by the transition.
        first = null;
        second = null;
    }

    /* We want to force all transitions to implement these
     * @see Transition#createTransition()
     */
    public abstract ScreenTransition createTransition();
    public abstract boolean isReady();

    /*
     * @see Transition#render(Graphics2)
     */
    public abstract void render(Graphics2 g);
}
