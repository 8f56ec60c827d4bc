package unnamed;

/**
 * One line of text typed by the user. While focused, printable key codes (32 and up) are added
 * as characters and key 8 or -8 (clear) takes the last one off. Input type 2 takes digits only.
 */
public class TextInput extends Item {
    private String text = "";
    private String hint = "";
    private int columns = 8;
    private int maxLength = Integer.MAX_VALUE;
    private int inputType;
    private boolean editable = true;

    public TextInput() {
        setStyleName("TextField");
    }

    /**
     * A field about the given number of characters wide.
     */
    public TextInput(int columns) {
        this();
        this.columns = columns;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text == null ? "" : text;
        repaint();
    }

    /** Text shown while the field is empty and not focused. */
    public final String getHint() {
        return hint;
    }

    public final void setHint(String hint) {
        this.hint = hint == null ? "" : hint;
        repaint();
    }

    public final int getColumns() {
        return columns;
    }

    public final void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    /**
     * 0 any text, 1 e-mail address, 2 digits only.
     */
    public final void setInputType(int inputType) {
        this.inputType = inputType;
    }

    public final void setEditable(boolean editable) {
        this.editable = editable;
    }

    /**
     * Measures the field again and draws it anew, as after a change of its styles.
     */
    public final void revalidate() {
        setShouldCalcSize(true);
        repaint();
    }

    public void onKeyPress(int keyCode) {
        if (!editable) {
            return;
        }
        if (keyCode == 8 || keyCode == -8 || keyCode == 127) {
            if (text.length() > 0) {
                setText(text.substring(0, text.length() - 1));
            }
        } else if (keyCode >= 32 && text.length() < maxLength
                && (inputType != 2 || (keyCode >= '0' && keyCode <= '9'))) {
            setText(text + (char)keyCode);
        }
    }

    public void paint(Graphics2 g) {
        ScrollBarPainter painter = Application.getInstance().getLookAndFeel();
        painter.paintTextInput(g, this);
        painter.paintTextInputBorder(g, this);
    }

    protected Dimension calcPreferredSize() {
        return Application.getInstance().getLookAndFeel().getTextInputSize(this);
    }
}
