/*
 * Abstract font metrics: subclasses supply per-character width and height, and the shared methods
 * add up character widths over arrays and strings. create builds a TextBuffer, getDefault lazily
 * caches TextBuffer.EMPTY, and forName looks ids up in a static table.
 */
package unnamed;

import java.util.Hashtable;

public abstract class Font
{

    private static Font defaultFont;

    Font() {
    }

    /**
     * Returns null for any id that is not present in fontCache.
     */
    public static Font forName(String fontId)
    {
        return (Font)fontCache.get(fontId);
    }

    public static Font create(int style, int weight, int size)
    {
        return new TextBuffer(style, weight, size);
    }

    /**
     * Sums charWidth over chars[offset] through chars[offset+length-1]; a zero length gives 0.
     */
    public int charsWidth(char chars[], int offset, int length)
    {
        int w = 0;
        for(int i = 0; i < length; i++)
            w += charWidth(chars[i + offset]);

        return w;
    }

    /**
     * Measures len characters of text, counting from index start.
     */
    public int substringWidth(String text, int start, int len)
    {
        char chars[] = text.toCharArray();
        return charsWidth(chars, start, len);
    }

    /**
     * Null and empty text measure 0 without calling substringWidth.
     */
    public int stringWidth(String text)
    {
        if(text == null || text.length() == 0)
            return 0;
        else
            return substringWidth(text, 0, text.length());
    }

    public int getAscent()
    {
        return 0;
    }

    public int getDescent()
    {
        return 0;
    }

    /**
     * Face the font was created with; 0 unless a subclass knows it.
     */
    public int getFace()
    {
        return 0;
    }

    /**
     * Size the font was created with; 0 unless a subclass knows it.
     */
    public int getSize()
    {
        return 0;
    }

    public abstract int charWidth(char c);

    public abstract int getHeight();

    /**
     * The first call stores TextBuffer.EMPTY, and later calls return that same instance.
     */
    public static Font getDefault()
    {
        if(defaultFont == null)
            defaultFont = TextBuffer.EMPTY;
        return defaultFont;
    }

    void fillChunk(Graphics2 g, char chars[], int offset, int textLen, int y, int dataLen)
    {
        int xpos = 0;
        for(int k = 0; k < textLen; k++)
            xpos += charWidth(chars[k]);

    }

    private static Hashtable fontCache = new Hashtable();

}
