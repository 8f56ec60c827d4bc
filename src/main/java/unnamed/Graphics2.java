/*
 * Passes drawing calls from items to a MIDP Graphics: colour, font, rectangles, lines, text,
 * images and clipping all go straight through. Text and images are anchored at the top-left
 * corner, and fills can be skipped by a transparency argument. Each method draws with whatever
 * colour, font and clip were set last.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Drawing surface handed to items while a form paints; draws on the canvas graphics.
 */
public final class Graphics2 {
    private final Graphics graphics;

    Graphics2(Graphics graphics) {
        this.graphics = graphics;
    }

    public final void translate(int x, int y) {
        graphics.translate(x, y);
    }

    public final void setColor(int rgb) {
        // The mask keeps the low 24 bits, so an alpha byte is dropped before MIDP setColor. For
        // example, 0xff336699 becomes 0x336699.
        graphics.setColor(rgb & 0xffffff);
    }

    public final void setFont(Font font) {
        // Only a TextBuffer font carries a native handle. A null font, any other Font, or a null
        // handle falls back to the platform default font.
        Object handle = font instanceof TextBuffer ? ((TextBuffer)font).getHandle() : null;
        graphics.setFont(handle != null ? (javax.microedition.lcdui.Font)handle : javax.microedition.lcdui.Font.getDefaultFont());
    }

    /**
     * Fills only when the transparency is not 0 (fully transparent).
     */
    public final void fillRect(int x, int y, int width, int height, int transparency) {
        if (transparency != 0) {
            // Any nonzero transparency fills fully opaque in the current colour; there is no
            // blending.
            graphics.fillRect(x, y, width, height);
        }
    }

    public final void drawRect(int x, int y, int width, int height) {
        graphics.drawRect(x, y, width, height);
    }

    public final void fillRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        graphics.fillRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public final void drawRoundRect(int x, int y, int width, int height, int arcWidth, int arcHeight) {
        graphics.drawRoundRect(x, y, width, height, arcWidth, arcHeight);
    }

    public final void drawLine(int x1, int y1, int x2, int y2) {
        graphics.drawLine(x1, y1, x2, y2);
    }

    public final void drawString(String text, int x, int y) {
        // The top-left anchor makes x and y the upper-left corner, as for the rectangles.
        graphics.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public final void drawImage(ImageLoader image, int x, int y) {
        graphics.drawImage(image.getImage(), x, y, Graphics.TOP | Graphics.LEFT);
    }

    public final void clipRect(int x, int y, int width, int height) {
        // This narrows the current clip to its intersection with the rectangle, whereas setClip
        // below replaces the clip outright.
        graphics.clipRect(x, y, width, height);
    }

    public final void setClip(int x, int y, int width, int height) {
        graphics.setClip(x, y, width, height);
    }

    public final int getClipX() {
        return graphics.getClipX();
    }

    public final int getClipY() {
        return graphics.getClipY();
    }

    public final int getClipWidth() {
        return graphics.getClipWidth();
    }

    public final int getClipHeight() {
        return graphics.getClipHeight();
    }
}
