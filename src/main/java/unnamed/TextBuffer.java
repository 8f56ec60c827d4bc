package unnamed;

/**
 * Font whose metrics are provided by the platform implementation.
 * Drawing of characters is not done by this class.
 */
final class TextBuffer extends Font {
    
    /**
     * Platform font object used for every metric call; null for EMPTY.
     */
    private Object handle;
    private int face;
    private int size;
    
    /** A font that does nothing */
    static Font EMPTY = new TextBuffer(null);
 
    /**
     * Private constructor for the empty font that does nothing
     */

    private TextBuffer(Object nativeFont) {
        // The argument is ignored. EMPTY passes a null handle to the implementation.
        handle = null;
    }

    /**
     * Initialize the custom font
     */
    public TextBuffer(int face, int style, int size) {
        handle = UiManager.getInstance().getImplementation().createFont(face, style, size);
        this.face = face;
        this.size = size;
    }

    /* (non-Javadoc)
     * @see Font#charWidth(char)
     */
    public final int charWidth(char ch) { 
        return UiManager.getInstance().getImplementation().charWidth(handle, ch);
    }

    /*
     * @see Font#charsWidth(char[], int, int)
     */
    public final int charsWidth(char[] ch, int offset, int length) {
        return UiManager.getInstance().getImplementation().charsWidth(handle, ch, offset, length);
    }

    /*
     * @see Font#substringWidth(String, int, int)
     */
    public final int substringWidth(String str, int offset, int len) {
        return UiManager.getInstance().getImplementation().stringWidth(handle, str.substring(offset, offset + len));
    }

    /*
     * @see Font#stringWidth(String)
     */
    public final int stringWidth(String str) {
        return UiManager.getInstance().getImplementation().stringWidth(handle, str);
    }

    /*
     * @see Font#getHeight()
     */
    public final int getHeight() {
        return UiManager.getInstance().getImplementation().getHeight(handle);
    }

    public final int getAscent() {
        return UiManager.getInstance().getImplementation().getAscent(handle);
    }

    public final int getDescent() {
        return UiManager.getInstance().getImplementation().getDescent(handle);
    }

    /**
     * Drawing is left to the platform implementation.
     */
    final void fillChunk(Graphics2 g, char[] buf, int offset, int length, int x, int y) {
        // nothing
    }

    public final int getFace() {
        return face;
    }

    public final int getSize() {
        return size;
    }

    final Object getHandle() {
        return handle;
    }
}
