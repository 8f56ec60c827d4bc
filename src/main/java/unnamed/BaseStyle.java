/*
 * Describes how one item is drawn and sized, with defaults of black on white, fully opaque, and
 * padding and margin of 2 on each side. Setters record explicitly set attributes as bits in
 * modifiedFlags and tell any AttributeListener through an EventList. A copy shares the font, image
 * and border objects but gets its own padding and margin arrays.
 */
package unnamed;

/**
 * Look of an item: colours, font, background image or painter, border, paddings and margins.
 * Sides are indexed 0 top, 1 left, 2 bottom, 3 right. Changes are told to the style's listeners.
 */
public class BaseStyle {
    private static boolean inheritanceEnabled = true;
    /** The border of a style that has none: draws nothing. */
    private static final BorderStyle NO_BORDER = BorderStyle.createLine(0, 0);

    private int fgColor = 0x000000;
    private int bgColor = 0xffffff;
    private int transparency = 0xff;
    private Font font;
    private ImageLoader bgImage;
    private boolean scaleImage = true;
    private PressStyleListener bgPainter;
    private BorderStyle border;
    private int minHeight;
    /**
     * Indexed by side as above; setters replace the array or write into it in place, so a copy
     * needs arrays of its own.
     */
    private int[] padding = new int[] {2, 2, 2, 2};
    private int[] margin = new int[] {2, 2, 2, 2};
    /** Bits of the attributes set explicitly (font 0x10, bgImage 0x20, transparency 0x80,
     * padding 0x100, margin 0x200, border 0x400). */
    private int modifiedFlags;
    private EventList listeners;

    public BaseStyle() {
    }

    /**
     * A copy of the given style.
     */
    public BaseStyle(BaseStyle style) {
        // On a fresh style the font, border and image are all null, so merge takes them from the
        // source; listeners, modified flags, scaleImage and the background painter are not copied.
        merge(this, style);
        fgColor = style.fgColor;
        bgColor = style.bgColor;
        transparency = style.transparency;
        font = style.font;
        bgImage = style.bgImage;
        border = style.border;
        minHeight = style.minHeight;
        padding = new int[] {style.padding[0], style.padding[1], style.padding[2], style.padding[3]};
        margin = new int[] {style.margin[0], style.margin[1], style.margin[2], style.margin[3]};
    }

    public static boolean isInheritanceEnabled() {
        return inheritanceEnabled;
    }

    /**
     * Copies into target the attributes that target has not set itself.
     */
    public static void merge(BaseStyle target, BaseStyle source) {
        // Null means unset here: a target that already has its own font, border or image keeps it,
        // and colours, paddings and margins are never merged.
        if (target.font == null) {
            target.font = source.font;
        }
        if (target.border == null) {
            target.border = source.border;
        }
        if (target.bgImage == null) {
            target.bgImage = source.bgImage;
        }
    }

    static int getModifiedFlags(BaseStyle style) {
        return style.modifiedFlags;
    }

    public final int getFgColor() {
        return fgColor;
    }

    public final void setFgColor(int color) {
        setFgColor(color, false);
    }

    /**
     * The override argument is not used and no flag bit is added, so a colour change only fires
     * the listeners; the background colour setter below works the same way.
     */
    public final void setFgColor(int color, boolean override) {
        fgColor = color;
        changed("fgColor", 0);
    }

    public final int getBgColor() {
        return bgColor;
    }

    public final void setBackgroundColor(int color) {
        setBackgroundColor(color, false);
    }

    public final void setBackgroundColor(int color, boolean override) {
        bgColor = color;
        changed("bgColor", 0);
    }

    public final int getTransparency() {
        return transparency;
    }

    public final void setTransparency(int transparency) {
        setTransparency(transparency, false);
    }

    public final void setTransparency(int transparency, boolean override) {
        this.transparency = transparency;
        // An override change fires the listeners but adds no bit, so the attribute still counts as
        // not set explicitly; the default call marks 0x80.
        changed("transparency", override ? 0 : 0x80);
    }

    public final Font getFont() {
        // An unset font falls back to Font.getDefault() without storing it.
        return font == null ? Font.getDefault() : font;
    }

    public final void setFont(Font font) {
        setFont(font, false);
    }

    public final void setFont(Font font, boolean override) {
        this.font = font;
        changed("font", override ? 0 : 0x10);
    }

    public final ImageLoader getBgImage() {
        return bgImage;
    }

    public final void setBgImage(ImageLoader image, boolean override) {
        bgImage = image;
        changed("bgImage", override ? 0 : 0x20);
    }

    public final boolean isScaleImage() {
        return scaleImage;
    }

    public final PressStyleListener getBgPainter() {
        return bgPainter;
    }

    public final void setBgPainter(PressStyleListener painter) {
        bgPainter = painter;
    }

    /**
     * The border; a style without one has an empty line border.
     */
    public final BorderStyle getBorder() {
        return border == null ? NO_BORDER : border;
    }

    public final void setBorder(BorderStyle border) {
        setBorder(border, false);
    }

    public final void setBorder(BorderStyle border, boolean override) {
        this.border = border;
        changed("border", override ? 0 : 0x400);
    }

    /**
     * A one-pixel line border of the given colour.
     */
    public final void setBorder(int color, boolean override) {
        setBorder(BorderStyle.createLine(1, color), override);
    }

    /**
     * Width 0 removes the border.
     */
    public final void setBorderWidth(int width) {
        // The line takes fgColor at call time, so a later foreground change does not recolour it:
        // width 2 with fgColor 0x999999 gives a two-pixel grey line.
        setBorder(width == 0 ? null : BorderStyle.createLine(width, fgColor));
    }

    public final int getMinHeight() {
        return minHeight;
    }

    public final void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public final int getPadding(int side) {
        // Side must be 0 to 3; any other value throws ArrayIndexOutOfBoundsException.
        return padding[side];
    }

    public final void setPadding(int top, int bottom, int left, int right) {
        // Arguments come as top, bottom, left, right but are stored in side order top, left,
        // bottom, right: setPadding(0, 0, 2, 2) gives 2 on the left and right only.
        padding = new int[] {top, left, bottom, right};
        changed("padding", 0x100);
    }

    public final void setPadding(int side, int value, boolean override) {
        padding[side] = value;
        changed("padding", override ? 0 : 0x100);
    }

    public final int getMargin(int side) {
        return margin[side];
    }

    public final void setMargin(int top, int bottom, int left, int right) {
        // Same argument order and stored order as setPadding.
        margin = new int[] {top, left, bottom, right};
        changed("margin", 0x200);
    }

    public final void setMargin(int side, int value, boolean override) {
        margin[side] = value;
        changed("margin", override ? 0 : 0x200);
    }

    public final void addStyleListener(AttributeListener listener) {
        // The list is created with the first listener, so a style that nobody watches fires
        // nothing.
        if (listeners == null) {
            listeners = new EventList();
        }
        listeners.addListener(listener);
    }

    public final void removeStyleListener(AttributeListener listener) {
        if (listeners != null) {
            listeners.removeListener(listener);
        }
    }

    private void changed(String name, int flag) {
        // OR-ing keeps the bits from earlier calls, and flag 0 adds nothing; listeners get the
        // attribute name and this style.
        modifiedFlags |= flag;
        if (listeners != null) {
            listeners.fireAttribute(name, this);
        }
    }
}
