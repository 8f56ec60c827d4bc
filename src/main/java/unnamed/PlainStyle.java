package unnamed;

public final class PlainStyle extends BaseStyle {
    /**
     * Sets the default colors, font, padding and margin.
     */
    public PlainStyle() {
        setFgColor(0xffffff);
        // Black background under white text; padding and margin are zero.
        setBackgroundColor(0);
        setFont(Font.create(0, 0, 0));
        setPadding(0, 0, 0, 0);
        setMargin(0, 0, 0, 0);
    }
}
