package unnamed;

import java.util.Vector;

/**
 * Read-only text over several lines, broken at line feeds and wrapped at spaces to the width.
 * It is as high as its rows, or as its whole text when growable (the default). With the scroll
 * bar visible (the default), room is kept for it and it shows when the text is given less height
 * than it needs.
 */
public class TextArea extends Item {
    private String text;
    private int rows = 1;
    private boolean growable = true;
    private boolean scrollVisible = true;

    public TextArea(String text) {
        setStyleName("TextArea");
        setFocusable(false);
        setText(text);
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        this.text = text == null ? "" : text;
        setShouldCalcSize(true);
        repaint();
    }

    public final void setRows(int rows) {
        this.rows = rows;
        setShouldCalcSize(true);
    }

    public final void setGrowable(boolean growable) {
        this.growable = growable;
        setShouldCalcSize(true);
    }

    public final void setScrollVisible(boolean visible) {
        scrollVisible = visible;
    }

    public boolean isScrollable() {
        return scrollVisible;
    }

    /**
     * A read-only area takes no focus.
     */
    public final void setEditable(boolean editable) {
        setFocusable(editable);
    }

    /**
     * The lines the text takes at the given outer width.
     */
    private Vector getLines(int width) {
        BaseStyle s = getStyle();
        Font font = s.getFont();
        int inner = width - s.getPadding(1) - s.getPadding(3) - (scrollVisible ? ScrollBarPainter.getScrollBarWidth() : 0);
        Vector lines = new Vector();
        int start = 0;
        while (start <= text.length()) {
            int end = text.indexOf('\n', start);
            if (end < 0) {
                end = text.length();
            }
            String paragraph = text.substring(start, end);
            while (font.stringWidth(paragraph) > inner && paragraph.length() > 1) {
                int cut = 1;
                while (font.stringWidth(paragraph.substring(0, cut + 1)) <= inner) {
                    cut++;
                }
                int space = paragraph.lastIndexOf(' ', cut);
                if (space > 0) {
                    cut = space;
                }
                lines.addElement(paragraph.substring(0, cut));
                paragraph = paragraph.substring(cut).trim();
            }
            lines.addElement(paragraph);
            start = end + 1;
        }
        return lines;
    }

    private int getLinesHeight(int width) {
        BaseStyle s = getStyle();
        int count = getLines(width).size();
        return s.getFont().getHeight() * (growable ? Math.max(rows, count) : rows) + s.getPadding(0) + s.getPadding(2);
    }

    protected Dimension calcPreferredSize() {
        int width = getWidth() > 0 ? getWidth() : UiManager.getInstance().getDisplayWidth();
        return new Dimension(width, getLinesHeight(width));
    }

    /**
     * When growable, the area is made as high as its text at the width it was given.
     */
    void laidOut() {
        if (growable) {
            setHeight(Math.max(getHeight(), getLinesHeight(getWidth())));
        }
    }

    public void paint(Graphics2 g) {
        ScrollBarPainter painter = Application.getInstance().getLookAndFeel();
        painter.applyTextStyle(g, this);
        BaseStyle s = getStyle();
        int lineHeight = s.getFont().getHeight();
        Vector lines = getLines(getWidth());
        for (int i = 0; i < lines.size(); i++) {
            g.drawString((String)lines.elementAt(i), getX() + s.getPadding(1), getY() + s.getPadding(0) + i * lineHeight);
        }
    }
}
