package unnamed;

public final class CardStyle extends BaseStyle {
    /**
     * Sets the default colors, font, padding and margin.
     */
    public CardStyle() {
        setFgColor(0xffffff);
        // Light grey background behind white text; padding and margin are zero.
        setBackgroundColor(0xcccccc);
        setFont(Font.create(0, 0, 0));
        setPadding(0, 0, 0, 0);
        setMargin(0, 0, 0, 0);
    }
}
