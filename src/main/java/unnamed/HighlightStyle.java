/*
 * Preset style: setBorder(0, true), weight-1 font, zero padding, a margin of 1 on each side and a
 * fixed background.
 */
package unnamed;

public final class HighlightStyle extends BaseStyle
{
    public HighlightStyle()
    {
        setBorder(0, true);
        setFont(Font.create(0, 1, 0));
        setPadding(0, 0, 0, 0);
        setMargin(1, 1, 1, 1);
        setBackgroundColor(0xf4ba0b);
    }
}
