/*
 * Flows a container's children left to right and starts a new row when the next child would reach
 * the right edge. Each finished row goes to alignRow, which shifts it sideways by the alignment
 * and centers each item vertically in the row. getPreferredSize assumes everything fits on one
 * row: it sums the widths and takes the largest height.
 */
package unnamed;

public final class WrapLayout extends Layout {

    // 3 aligns each row to the right, 4 centers it, anything else keeps it left
    private int alignment = 1;

    /**
     * Keeps the default alignment of 1, so rows stay left-aligned.
     */
    public WrapLayout() {
    }

    public WrapLayout(int alignment){
    	this.alignment = alignment;
    }
    
    public final void layoutItems(Container con) {
        int curX = con.getStyle().getPadding(1);
        int width = con.getPreferredWidth() - con.getSideGap() - con.getStyle().getPadding(3) - curX;
        int curY = con.getStyle().getPadding(0);

        int rowHeigth = 0;
        int rowStart = 0;

        int maxWidth = width - con.getStyle().getPadding(1);
        int height = con.getPreferredHeight() - curY - con.getStyle().getPadding(2);
        // Row height is capped by the container's actual height as well as its preferred height.
        if (height > con.getHeight()) height = con.getHeight();

        int size = con.getComponentCount();

        for (int i = 0; i < size; i++) {
            Item cmp = con.getComponent(i);
            BaseStyle style = cmp.getStyle();

            int dheight = style.getMargin(0) + style.getMargin(2);

            cmp.setWidth(Math.min(maxWidth - (style.getMargin(1) + style.getMargin(3)), cmp.getPreferredWidth()));
            cmp.setHeight(Math.min(cmp.getPreferredHeight(), height - dheight));

            // Wraps only when the row already holds an item, so an over-wide item still gets a row
            // to itself. With width 100, curX 70 and a 40-wide item, 110 >= 100 wraps.
            if ((curX != con.getStyle().getPadding(1)) && (curX + cmp.getPreferredWidth() >= width)) {
                // Aligns the finished row, items rowStart to i-1, using the space left as width
                // minus curX.
                alignRow(con, con.getStyle().getPadding(1), curY, width - curX, rowHeigth, rowStart, i);
                int x = con.getStyle().getPadding(1);
                curY += rowHeigth;
                cmp.setX(x + cmp.getStyle().getMargin(1));
                cmp.setY(curY + cmp.getStyle().getMargin(0));

                // The new row's height starts from the item that opened it.
                rowHeigth = cmp.getPreferredHeight() + cmp.getStyle().getMargin(0) + cmp.getStyle().getMargin(2);
                curX = x + (cmp.getPreferredWidth() + cmp.getStyle().getMargin(3));
                rowStart = i;
            } else {
                cmp.setX(curX + cmp.getStyle().getMargin(1));
                cmp.setY(curY + cmp.getStyle().getMargin(0));
                curX += cmp.getPreferredWidth() + cmp.getStyle().getMargin(3);
                rowHeigth = Math.max(rowHeigth, cmp.getPreferredHeight() + cmp.getStyle().getMargin(0) + cmp.getStyle().getMargin(2));
            }
        }

        // The last row is aligned after the loop. With no children the range is empty and nothing
        // moves.
        alignRow(con, con.getStyle().getPadding(1), curY, width - curX, rowHeigth, rowStart, size);
    }

    /**
     * Adds x and the left margin to the X each item already has. It sets Y so the item is centered
     * in h, for example h 20 and height 12 give an offset of 4. With alignment 4 and 30 spare, x
     * grows by 15.
     */
    private void alignRow(Container c, int x, int y, int remains, int h, int start, int end) {
        //remains is than remaining space in x axes

        switch (alignment) {
            case 3:
                x += remains;
                break;
            case 4:
                x += (remains / 2);
                break;
            default:
                break;
        }

        for (int i = start; i < end; i++) {
            Item cmp = c.getComponent(i);
            cmp.setX(cmp.getX() + x + cmp.getStyle().getMargin(1));
            cmp.setY(y + cmp.getStyle().getMargin(0) + (h - cmp.getPreferredHeight()) / 2);
        }
    }

    /**
     * Both width and height include each child's margins plus the container's padding.
     */
    public final Dimension getPreferredSize(Container con) {
        int width = 0;
        int height = 0;

        int size = con.getComponentCount();

        for (int i = 0; i < size; i++) {
            Item cmp = con.getComponent(i);
            height = Math.max(height, cmp.getPreferredHeight() + cmp.getStyle().getMargin(0) + cmp.getStyle().getMargin(2));
            width += cmp.getPreferredWidth() + cmp.getStyle().getMargin(3) + cmp.getStyle().getMargin(1);
        }

        return new Dimension(width + con.getStyle().getPadding(1) + con.getStyle().getPadding(3), height + con.getStyle().getPadding(0) + con.getStyle().getPadding(2));
    }
}
