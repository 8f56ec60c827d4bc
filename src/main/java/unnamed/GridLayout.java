/*
 * Lays out a container's children in equal cells, filling each row left to right before moving
 * down. layoutItems splits the container's preferred size, minus gaps and padding, by the column
 * count and by the row count. It uses more rows than configured when there are more children than
 * cells. getPreferredSize makes every cell as large as the largest child, margins included, and
 * multiplies that by the same row and column counts.
 */
package unnamed;

public final class GridLayout extends Layout {

    private int rows;
    private int columns;

    public GridLayout(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;

        // Rejects a zero or negative count after assigning it. Both counts are later used as
        // divisors.
        if ((this.rows < 1) || (this.columns < 1)) {
            throw new IllegalArgumentException("rows and columns must be greater then zero");
        }
    }

    public final void layoutItems(Container c) {
        int width = c.getPreferredWidth() - c.getSideGap() - c.getStyle().getPadding(3) - c.getStyle().getPadding(1);
        int height = c.getPreferredHeight() - c.getBottomGap() - c.getStyle().getPadding(2) - c.getStyle().getPadding(0);

        int x = c.getStyle().getPadding(1);
        int y = c.getStyle().getPadding(0);

        int size = c.getComponentCount();

        int w = (width / columns);
        int h = 0;

        // Extra children add rows: with 2 rows, 3 columns and 7 children, 7/3 = 2 plus 1 for the
        // remainder gives 3 rows, so each row gets a third of the height.
        if (size > (rows * columns)) {
            h = (height / ((size / columns) + ((size % columns) == 0 ? 0 : 1)));
        } else {
            h = (height / rows);
        }

        int row = 0;
        for (int i = 0; i < size; i++) {
            Item cmp = c.getComponent(i);
            BaseStyle style = cmp.getStyle();

            int wt = style.getMargin(1);
            int nt = style.getMargin(0);

            // Set size
            cmp.setWidth(w - wt - style.getMargin(3));
            cmp.setHeight(h - nt - style.getMargin(2));

            // Set positions
            cmp.setX(x + ((i % columns) * w) + wt);
            cmp.setY(y + (row * h) + nt);

            // Moves to the next row after the last column, for example with 3 columns after i = 2,
            // 5, and so on.
            if (((i + 1) % columns) == 0)
                row++;
        }
    }

    public final Dimension getPreferredSize(Container c) {
        int width = 0;
        int height = 0;

        int size = c.getComponentCount();

        for (int i = 0; i < size; i++) {
            Item cmp = c.getComponent(i);
            width = Math.max(width, cmp.getPreferredWidth() + cmp.getStyle().getMargin(1) + cmp.getStyle().getMargin(3));
            height = Math.max(height, cmp.getPreferredHeight() + cmp.getStyle().getMargin(0) + cmp.getStyle().getMargin(2));
        }

        if (columns > 1)
            width *= columns;

        // With one row and no more children than columns, the height stays that of a single cell.
        if (rows > 1 || size > (rows * columns)) {
            if (size > (rows * columns)) {
                height *= (size / columns) + ((size % columns) == 0 ? 0 : 1);
            } else {
                height *= rows;
            }
        }

        return new Dimension(width + c.getStyle().getPadding(1) + c.getStyle().getPadding(3), height + c.getStyle().getPadding(0) + c.getStyle().getPadding(2));
    }
}
