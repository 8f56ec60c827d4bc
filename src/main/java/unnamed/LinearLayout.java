/*
 * Places a container's items one after another: stacked vertically when axis is 2, and in a row
 * for any other value. layoutItems sets each item's bounds from the container's preferred size,
 * its padding and each item's margins. getPreferredSize sums item sizes along the axis and takes
 * the largest across it.
 */
package unnamed;

public final class LinearLayout extends Layout {
    private int axis;

    public LinearLayout(int axis) {
        this.axis = axis;
    }

    @Override
    public final void layoutItems(Container c) {
    	// space available for the components
        int w = c.getPreferredWidth() - c.getSideGap() - c.getStyle().getPadding(3) - c.getStyle().getPadding(1);
        int h = c.getPreferredHeight() - c.getBottomGap() - c.getStyle().getPadding(2) - c.getStyle().getPadding(0);
        // layout each component next to each other horizontally or vertically
        int x = c.getStyle().getPadding(1);
        int y = c.getStyle().getPadding(0);
        int len = c.getComponentCount();
        for (int i = 0 ; i < len ; i++) {
            Item cmp = c.getComponent(i);
            // line layout
            if(axis != 2) {
                int tmp = w;
                int wc = cmp.getPreferredWidth();
                // the container doesn't take the margins into account so we need to account for that
                x = x + cmp.getStyle().getMargin(1);
                // Items that start past the usable width get width 0, and an item that would
                // overrun is clipped. With width 100, no padding or margins and three items
                // preferring 60 each, the second gets 40 and the third gets 0.
                if(x >= tmp) {
                    wc = 0;
                } else {
                    if(x + wc - c.getStyle().getPadding(1) > tmp) {
                        wc = tmp - x - cmp.getStyle().getMargin(3);
                    }
                }
                cmp.setWidth(wc);
                cmp.setHeight(h - cmp.getStyle().getMargin(0) - cmp.getStyle().getMargin(2));
                cmp.setX(x);
                cmp.setY(y + cmp.getStyle().getMargin(0));
                x = x + cmp.getWidth() + cmp.getStyle().getMargin(3);

            // axis 2, aligned vertical
            } else {
                int tmp = h;
                int hStore = cmp.getPreferredHeight();

                y = y + cmp.getStyle().getMargin(0);
                // Height is clipped the same way as width in the row case, and every item is
                // stretched to the full width minus its side margins.
                if(y >= tmp) {
                    hStore = 0;
                } else {
                    if(y + hStore - c.getStyle().getPadding(0) > tmp) {
                        hStore = tmp - y - cmp.getStyle().getMargin(2);
                    }
                }
                cmp.setWidth(w - cmp.getStyle().getMargin(1) - cmp.getStyle().getMargin(3));
                cmp.setHeight(hStore);
                cmp.setX(x + cmp.getStyle().getMargin(1));
                cmp.setY(y);
                y = y + cmp.getHeight() + cmp.getStyle().getMargin(2);
            }
        }
    }

    public final Dimension getPreferredSize(Container c) {
        int w = 0;
        int h = 0;
        //	get the combined height + combined width
        int len = c.getComponentCount();
        for (int i = 0 ; i < len ; i++) {
            Item cmp = c.getComponent(i);
            if(axis == 2) {
                // Heights plus vertical margins add up: items of 20 and 30 with margins of 2 on
                // each side give 58. The width is that of the widest item plus its margins.
                h = h + cmp.getPreferredHeight() + cmp.getStyle().getMargin(0) + cmp.getStyle().getMargin(2);
                w = Math.max(w, cmp.getPreferredWidth() + cmp.getStyle().getMargin(1) + cmp.getStyle().getMargin(3));
            } else {
                w = w + cmp.getPreferredWidth() + cmp.getStyle().getMargin(1) + cmp.getStyle().getMargin(3);
                h = Math.max(h, cmp.getPreferredHeight() + cmp.getStyle().getMargin(0) + cmp.getStyle().getMargin(2));
            }
        }
        return new Dimension(w + c.getStyle().getPadding(1) + c.getStyle().getPadding(3),
                             h + c.getStyle().getPadding(0) + c.getStyle().getPadding(2));
    }
}
