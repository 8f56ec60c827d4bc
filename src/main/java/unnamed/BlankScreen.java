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
        this.setBackground(0xFFFFFF);
        this.setForeground(0x000000);
    }
}
