/*
 * Lays out a container's children by the edge name each was added with. North and south are filled
 * across the full width, then west and east between them, then the centre with what is left.
 * Constraints live in a table keyed by item and are dropped when the item is removed; layoutItems
 * and getPreferredSize both look items up in it by name.
 */
package unnamed;

import java.util.Hashtable;

/**
 * Places items at the "North", "South", "East" and "West" edges and the "Center" in between.
 * Items added without a constraint are left where they are.
 */
public final class BorderLayout extends Layout {
    private final Hashtable constraints = new Hashtable();

    public final void addItemWithArgs(Object constraint, Item item, Container parent) {
        constraints.put(item, constraint);
    }

    public final void itemRemoved(Item item) {
        constraints.remove(item);
    }

    public final Object getItemData(Item item) {
        return constraints.get(item);
    }

    /**
     * Returns the first child with that constraint in child order, so a second item with the same
     * name is never placed.
     */
    private Item find(Container c, String constraint) {
        for (int i = 0; i < c.getComponentCount(); i++) {
            Item item = c.getComponent(i);
            if (constraint.equals(constraints.get(item))) {
                return item;
            }
        }
        return null;
    }

    public final void layoutItems(Container c) {
        BaseStyle s = c.getStyle();
        int top = s.getPadding(0);
        int bottom = c.getHeight() - s.getPadding(2);
        int left = s.getPadding(1);
        // The right edge also leaves out the container's side gap.
        int right = c.getWidth() - s.getPadding(3) - c.getSideGap();
        Item north = find(c, "North");
        Item south = find(c, "South");
        Item east = find(c, "East");
        Item west = find(c, "West");
        Item center = find(c, "Center");
        if (north != null) {
            // Cells include the margins and place takes them off: for height 100, no padding, and
            // a north item of preferred height 20 with top and bottom margins of 2, the item gets
            // y 2 and height 20, and top becomes 24.
            place(north, left, top, right - left, north.getPreferredHeight() + margins(north, 0, 2));
            top += north.getHeight() + margins(north, 0, 2);
        }
        if (south != null) {
            int h = south.getPreferredHeight() + margins(south, 0, 2);
            place(south, left, bottom - h, right - left, h);
            bottom -= h;
        }
        if (west != null) {
            place(west, left, top, west.getPreferredWidth(), bottom - top);
            left += west.getWidth() + margins(west, 1, 3);
        }
        if (east != null) {
            // Capped by the width left after west.
            int w = Math.min(east.getPreferredWidth(), right - left);
            place(east, right - w - margins(east, 1, 3), top, w, bottom - top);
            right -= w + margins(east, 1, 3);
        }
        if (center != null) {
            // Takes whatever space north, south, west and east left.
            place(center, left, top, right - left, bottom - top);
        }
    }

    private static int margins(Item item, int a, int b) {
        return item.getStyle().getMargin(a) + item.getStyle().getMargin(b);
    }

    /**
     * Sets the item's bounds inside the given cell, less its margins.
     */
    private static void place(Item item, int x, int y, int w, int h) {
        BaseStyle s = item.getStyle();
        item.setX(x + s.getMargin(1));
        item.setY(y + s.getMargin(0));
        // Clamped to 0, so a cell smaller than the margins gives an empty item, not a negative
        // size.
        item.setWidth(Math.max(0, w - s.getMargin(1) - s.getMargin(3)));
        item.setHeight(Math.max(0, h - s.getMargin(0) - s.getMargin(2)));
    }

    public final Dimension getPreferredSize(Container c) {
        int width = 0;
        int height = 0;
        int middle = 0;
        String[] sides = {"North", "South", "West", "East", "Center"};
        for (int i = 0; i < sides.length; i++) {
            Item item = find(c, sides[i]);
            if (item == null) {
                continue;
            }
            int w = item.getPreferredWidth() + margins(item, 1, 3);
            int h = item.getPreferredHeight() + margins(item, 0, 2);
            width = Math.max(width, w);
            // The first two entries, north and south, stack; west, east and centre share the
            // middle row, so only the tallest of them counts.
            if (i < 2) {
                height += h;
            } else {
                middle = Math.max(middle, h);
            }
        }
        int across = 0;
        for (int i = 2; i < sides.length; i++) {
            Item item = find(c, sides[i]);
            if (item != null) {
                // Side-by-side width of the middle row: west 30, centre 40 and east 20 give 90,
                // which wins over a 50-wide north.
                across += item.getPreferredWidth() + margins(item, 1, 3);
            }
        }
        BaseStyle s = c.getStyle();
        return new Dimension(Math.max(width, across) + s.getPadding(1) + s.getPadding(3), height + middle + s.getPadding(0) + s.getPadding(2));
    }
}
