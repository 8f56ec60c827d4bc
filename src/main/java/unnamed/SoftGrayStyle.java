/*
 * Preset style: fixed background color, zero border width and a Font.create(0, 0, 0) font.
 */
package unnamed;

public final class SoftGrayStyle extends BaseStyle
{
    public SoftGrayStyle()
    {
        setBackgroundColor(0xeeeeee);
        setBorderWidth(0);
        setFont(Font.create(0, 0, 0));
    }
}
