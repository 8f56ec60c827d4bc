package unnamed;

/**
 * Border drawn around an item: a line, a filled rounded frame, or a nested (inset) frame.
 */
public final class BorderStyle {
    private static final int LINE = 0;
    private static final int FILLED = 1;
    private static final int NESTED = 2;

    private final int type;
    private final int thickness;
    private final int arc;
    private final int color;

    private BorderStyle(int type, int thickness, int arc, int color) {
        this.type = type;
        this.thickness = thickness;
        this.arc = arc;
        this.color = color;
    }

    public static BorderStyle createLine(int thickness, int color) {
        return new BorderStyle(LINE, thickness, 0, color);
    }

    /**
     * A rounded frame with the given arc sizes in the given colour.
     */
    public static BorderStyle createFilled(int arcWidth, int arcHeight, int color) {
        return new BorderStyle(FILLED, 1, Math.max(arcWidth, arcHeight), color);
    }

    public static BorderStyle createNested(int thickness, int color) {
        return new BorderStyle(NESTED, thickness, 0, color);
    }

    /**
     * The same border drawn as pressed: one pixel thicker.
     */
    public final BorderStyle createPressedVersion() {
        return new BorderStyle(type, thickness + 1, arc, color);
    }

    public final void paint(Graphics2 g, Item item) {
        if (thickness <= 0) {
            return;
        }
        g.setColor(color);
        int x = item.getX();
        int y = item.getY();
        int w = item.getWidth() - 1;
        int h = item.getHeight() - 1;
        for (int i = 0; i < thickness; i++) {
            if (type == FILLED) {
                g.drawRoundRect(x + i, y + i, w - 2 * i, h - 2 * i, arc, arc);
            } else {
                g.drawRect(x + i, y + i, w - 2 * i, h - 2 * i);
            }
        }
    }
}
