/*
 * Applies layout presets to items. setConstraint either passes an alignment to a TextLabel or
 * installs a fresh pair of style objects as the item's normal and focus styles, then has the item
 * and its parents measure again. setFont, setPadding and setMargins write the same value into both
 * styles, so the look stays the same when the item gains or loses the focus.
 */
package unnamed;

/**
 * Applies a named preset to an item: an alignment (CENTER, LEFT, RIGHT, TOP, BOTTOM) or a
 * look taken from the application's style classes to both its normal and focus styles.
 */
public final class LayoutUtil {
    public static final int CENTER = 0;
    public static final int LEFT = 1;
    public static final int TOP = 2;
    public static final int RIGHT = 3;
    public static final int BOTTOM = 5;
    public static final int FILL = 6;
    public static final int BUTTON = 7;
    public static final int ROW = 8;
    public static final int FIELD = 9;
    public static final int LABEL = 10;
    public static final int PANEL = 11;
    public static final int TEXT = 12;
    public static final int TITLE = 13;
    public static final int ITEM = 14;
    public static final int CONTAINER = 15;

    private LayoutUtil() {
    }

    public static void setConstraint(Item item, int preset) {
        switch (preset) {
        case CENTER:
            // CENTER reaches TextLabel as 4, not as this class's 0, while LEFT and RIGHT pass
            // their own values through.
            align(item, 4);
            break;
        case LEFT:
        case RIGHT:
            align(item, preset);
            break;
        case TOP:
        // TOP and BOTTOM change nothing; like unknown presets, they only cause the remeasure
        // below.
        case BOTTOM:
            break;
        case FILL:
            // Each call builds new style objects, so two items given the same preset do not share
            // a style instance.
            setStyles(item, new PaddedWhiteStyle(), new PaddedWhiteStyle());
            break;
        case BUTTON:
            setStyles(item, new WhiteStyle(), new HighlightStyle());
            break;
        case ROW:
        case ITEM:
            setStyles(item, new CardStyle2(), new HighlightStyle());
            break;
        case FIELD:
            setStyles(item, new SoftGrayStyle(), new HighlightStyle());
            break;
        case LABEL:
        case TEXT:
            setStyles(item, new PlainStyle(), new PlainStyle());
            break;
        case PANEL:
        case CONTAINER:
            setStyles(item, new GrayStyle(), new GrayStyle());
            break;
        case TITLE:
            setStyles(item, new PrimaryStyle(), new PrimaryStyle());
            break;
        default:
            break;
        }
        // setNormalStyle already asks for a remeasure; this line also covers the alignment presets
        // and those that change nothing.
        item.setShouldCalcSize(true);
    }

    private static void align(Item item, int alignment) {
        // Any item that is not a TextLabel ignores alignment presets.
        if (item instanceof TextLabel) {
            ((TextLabel)item).setAlignment(alignment);
        }
    }

    private static void setStyles(Item item, BaseStyle normal, BaseStyle focus) {
        item.setNormalStyle(normal);
        item.setFocusStyle(focus);
    }

    public static void setFont(Item item, Font font) {
        item.getNormalStyle().setFont(font);
        item.getFocusStyle().setFont(font);
    }

    public static void setPadding(Item item, int padding) {
        setPadding(item, padding, padding, padding, padding);
    }

    /**
     * The arguments go in the order top, bottom, left, right, which is not clockwise.
     */
    public static void setPadding(Item item, int top, int bottom, int left, int right) {
        item.getNormalStyle().setPadding(top, bottom, left, right);
        item.getFocusStyle().setPadding(top, bottom, left, right);
    }

    public static void setMargins(Item item, int top, int bottom, int left, int right) {
        item.getNormalStyle().setMargin(top, bottom, left, right);
        item.getFocusStyle().setMargin(top, bottom, left, right);
    }
}
