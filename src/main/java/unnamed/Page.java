package unnamed;

import javax.microedition.midlet.MIDlet;

/**
 * The platform under the toolkit: the screen the forms are drawn on, its keys and its fonts.
 */
public abstract class Page {
    public abstract void init(MIDlet midlet);

    public abstract int getDisplayWidth();

    public abstract int getDisplayHeight();

    public abstract int getGameAction(int keyCode);

    /** Graphics to draw the next frame with. */
    public abstract Graphics2 getGraphics();

    /** Shows the frame drawn since the last call. */
    public abstract void flushGraphics();

    public abstract Object createFont(int face, int style, int size);

    public abstract int charWidth(Object font, char ch);

    public abstract int charsWidth(Object font, char[] ch, int offset, int length);

    public abstract int stringWidth(Object font, String str);

    public abstract int getHeight(Object font);

    public abstract int getAscent(Object font);

    public abstract int getDescent(Object font);
}
