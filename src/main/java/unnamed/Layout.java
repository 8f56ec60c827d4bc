/*
 * Defines how a Container places its items and reports its preferred size. The optional hooks
 * default to rejecting argument-based adds, ignoring removals and returning no per-item data.
 */
package unnamed;

public abstract class Layout {
    public abstract void layoutItems(Container parent);

    public abstract Dimension getPreferredSize(Container parent);

    public void addItemWithArgs(Object obj, Item item, Container parent) {
        throw new IllegalStateException("Layout doesn't support adding with arguments: " + 
			getClass().getName());
    }

    public void itemRemoved(Item item) {
    }

    public Object getItemData(Item item) {
        return null;
    }
}
