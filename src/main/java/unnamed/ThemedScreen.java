/*
 * A style with a gray background, a nested gray border and zero padding and margin.
 */
package unnamed;

public final class ThemedScreen extends BaseStyle {
    public ThemedScreen() {
        setBackgroundColor(0x666666, true);
        setBorder(BorderStyle.createNested(0, 0x666666));
        setFont(Font.create(0, 1, 16));
        setPadding(0, 0, 0, 0);
        setMargin(0, 0, 0, 0);
    }
}
