/*
 * Runs the toolkit on a MIDP phone. init builds a full-screen canvas, wraps its graphics once and
 * makes it current on the MIDlet's display. Every other method reads that canvas, so init must
 * come first. Sizes, game actions and font metrics come from the canvas and MIDP fonts. The static
 * handlers pass the canvas's key, pointer and visibility events to the UiManager singleton.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

/**
 * The platform on a MIDP phone: a GameCanvas (GameCanvasBridge) made current on the MIDlet's
 * display; its events go to the UiManager.
 */
final class HomePage extends Page {
    private GameCanvasBridge canvas;
    private Graphics2 graphics;

    public final void init(MIDlet midlet) {
        canvas = new GameCanvasBridge(this);
        canvas.setFullScreenMode(true);
        // The buffer graphics is taken once and reused for every paint. flushGraphics then copies
        // that buffer to the screen.
        graphics = new Graphics2(canvas.getGraphics());
        Display.getDisplay(midlet).setCurrent(canvas);
    }

    public final int getDisplayWidth() {
        return canvas.getWidth();
    }

    public final int getDisplayHeight() {
        return canvas.getHeight();
    }

    /**
     * The canvas's game action, or 0 for keys without one (such as the soft keys).
     */
    public final int getGameAction(int keyCode) {
        try {
            return canvas.getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            // Canvas.getGameAction throws for an invalid key code, and this turns it into 0, which
            // Form treats as no direction.
            return 0;
        }
    }

    public final Graphics2 getGraphics() {
        return graphics;
    }

    public final void flushGraphics() {
        canvas.flushGraphics();
    }

    public final Object createFont(int face, int style, int size) {
        return Font.getFont(face, style, size);
    }

    private static Font font(Object font) {
        // A null font handle means the default font, so metric callers may pass null.
        return font == null ? Font.getDefaultFont() : (Font)font;
    }

    public final int charWidth(Object font, char ch) {
        return font(font).charWidth(ch);
    }

    public final int charsWidth(Object font, char[] ch, int offset, int length) {
        return font(font).charsWidth(ch, offset, length);
    }

    public final int stringWidth(Object font, String str) {
        return font(font).stringWidth(str);
    }

    public final int getHeight(Object font) {
        return font(font).getHeight();
    }

    public final int getAscent(Object font) {
        // The ascent is the baseline position, that is, the distance from the font's top to its
        // baseline.
        return font(font).getBaselinePosition();
    }

    public final int getDescent(Object font) {
        // For example, a height of 16 with a baseline at 13 gives a descent of 3.
        return font(font).getHeight() - font(font).getBaselinePosition();
    }

    static void handleKeyPressed(HomePage page, int keyCode) {
        // Presses and releases share one UiManager call, with the boolean telling which one
        // happened.
        UiManager.getInstance().keyEvent(keyCode, true);
    }

    static void handleKeyReleased(HomePage page, int keyCode) {
        UiManager.getInstance().keyEvent(keyCode, false);
    }

    /**
     * Drags are ignored; only presses and releases reach the UiManager.
     */
    static void handlePointerDragged(HomePage page, int x, int y) {
    }

    static void handlePointerPressed(HomePage page, int x, int y) {
        UiManager.getInstance().pointerEvent(x, y, true);
    }

    static void handlePointerReleased(HomePage page, int x, int y) {
        UiManager.getInstance().pointerEvent(x, y, false);
    }

    static void handleSizeChanged(HomePage page, int width, int height) {
        // A resize only asks for a repaint.
        UiManager.getInstance().repaint();
    }

    static void handleHideNotify(HomePage page) {
    }

    static void handleShowNotify(HomePage page) {
        // When the canvas becomes visible again, the current form is redrawn; hiding does nothing.
        UiManager.getInstance().repaint();
    }
}
