package unnamed;

/**
 * One line of text with an optional icon. Alignment 1 keeps the content left, 4 centres it and 3
 * puts it right; text position 3 puts the text right of the icon, 2 below it. A ticker moves text
 * that is too long.
 */
public class TextLabel extends Item {
    private String text;
    private ImageLoader icon;
    private int alignment = 1;
    private int textPosition = 3;
    private int spacing = 2;
    private int tickerOffset;
    private boolean ticking;

    public TextLabel() {
        this("");
    }

    public TextLabel(String text) {
        setStyleName("Label");
        setFocusable(false);
        this.text = text;
    }

    public TextLabel(ImageLoader icon) {
        this("");
        this.icon = icon;
    }

    public TextLabel(String text, ImageLoader icon) {
        this(text);
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        tickerOffset = 0;
        setShouldCalcSize(true);
        repaint();
    }

    public final ImageLoader getIcon() {
        return icon;
    }

    public final void setImage(ImageLoader icon) {
        this.icon = icon;
        setShouldCalcSize(true);
        repaint();
    }

    public final int getAlignment() {
        return alignment;
    }

    public final void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public final int getTextPosition() {
        return textPosition;
    }

    public final void setTextPosition(int textPosition) {
        this.textPosition = textPosition;
        setShouldCalcSize(true);
    }

    public final int getSpacing() {
        return spacing;
    }

    public final void setSpacing(int spacing) {
        this.spacing = spacing;
        setShouldCalcSize(true);
    }

    /**
     * Starts (or with false stops) moving the text sideways, one step every call of the main
     * loop, after the given delay in milliseconds.
     */
    public final void scroll(int delay, boolean start) {
        ticking = start;
        tickerOffset = 0;
        Form form = getComponentForm();
        if (form != null) {
            if (start) {
                form.registerAnimated(this);
            } else {
                form.unregisterAnimated(this);
            }
        }
        repaint();
    }

    final boolean animate() {
        if (!ticking) {
            return false;
        }
        int textWidth = getStyle().getFont().stringWidth(text);
        tickerOffset = tickerOffset > textWidth ? -getWidth() / 2 : tickerOffset + 2;
        return true;
    }

    /** How far the ticker has moved the text. */
    final int getTickerOffset() {
        return tickerOffset;
    }

    public void paint(Graphics2 g) {
        Application.getInstance().getLookAndFeel().paintLabel(g, this);
    }

    protected Dimension calcPreferredSize() {
        return Application.getInstance().getLookAndFeel().getLabelSize(this);
    }
}
