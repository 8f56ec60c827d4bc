package unnamed;

/**
 * Background painter of a button's pressed style: fills the button with that style's background
 * colour.
 */
public final class PressStyleListener {
    private final ImageButton button;

    public PressStyleListener(ImageButton button) {
        this.button = button;
    }

    public final void paint(Graphics2 g, Rectangle rect) {
        g.setColor(button.getStyle().getBgColor());
        g.fillRect(rect.getX(), rect.getY(), rect.getSize().getWidth(), rect.getSize().getHeight(), button.getStyle().getTransparency());
    }
}
