package unnamed;

/**
 * Light grey colour, zero border width and a font from the factory.
 */
public final class ThemedCanvas extends Style
{
    /**
     * Creates a new ThemedCanvas object.
     */
    public ThemedCanvas()
    {
        setColor(0xCCCCCC);
        setBorderWidth(0);
        setFont(StyleFactory.create(0, 1, 0));
    }
}
