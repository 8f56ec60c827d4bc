package unnamed;

/**
 * Light grey colour, zero border width and a font from the factory.
 */
public final class ThemedCanvas extends BaseStyle
{
    /**
     * Creates a new ThemedCanvas object.
     */
    public ThemedCanvas()
    {
        setFgColor(0xCCCCCC);
        setBorderWidth(0);
        setFont(Font.create(0, 1, 0));
    }
}
