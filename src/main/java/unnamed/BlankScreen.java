package unnamed;

/**
 * Style with a white background and black foreground.
 */
public final class BlankScreen extends BaseStyle {

    /**
     * Constructor
     */
    public BlankScreen() {
        // Colours are 0xRRGGBB values: a white fill with black text.
        this.setBackgroundColor(0xFFFFFF);
        this.setFgColor(0x000000);
    }
}
