package unnamed;

public final class PrimaryStyle extends BaseStyle {
    /**
     * Sets the default colors, font and margin.
     */
    public PrimaryStyle() {
        setFgColor(0xf4ba0b);
        setBackgroundColor(0, true);
        setFont(Font.create(0, 1, 0));
        // Margin is zero on all four sides; padding keeps the BaseStyle default.
        setMargin(0, 0, 0, 0);
    }
}
