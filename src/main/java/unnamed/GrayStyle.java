/*
 * Preset style: fixed background color, zero border width and font weight 4.
 */
package unnamed;

public final class GrayStyle extends BaseStyle
{
    public GrayStyle()
    {
        setBackgroundColor(0xcccccc);
        setBorderWidth(0);
        setFont(Font.create(0, 4, 0));
    }
}
