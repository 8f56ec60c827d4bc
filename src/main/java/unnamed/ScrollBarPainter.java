/*
 * An abstract painter. Subclasses measure and draw each widget type; onAttached lets them react
 * when an item is attached, and does nothing by default. The concrete part is shared: it draws
 * scroll bars from the "Scroll" and "ScrollThumb" styles, tiles or scales background images, sets
 * text font and color, and derives scroll bar sizes from style margins and paddings. It also holds
 * plain settings fields such as the delay, colors, the pressed state and an image array.
 */
package unnamed;

public abstract class ScrollBarPainter
{
    public abstract void paintItem(Graphics2 paramGraphics2, ChoiceGroup paramItem);

    public abstract void paintButton(Graphics2 paramGraphics2, ImageButton paramButton);

    public abstract Dimension getButtonSize(ImageButton button);

    public abstract void paintLabel(Graphics2 g, TextLabel label);

    public abstract Dimension getListItemSize(ListItem list);

    public abstract Dimension getChoiceGroupSize(ChoiceGroup choice);

    public abstract Dimension getTextInputSize(TextInput input);

    public abstract Dimension getGaugeSize(ProgressBar bar, boolean vertical);

    public abstract Dimension getLabelSize(TextLabel label);

    public abstract void paintTextInput(Graphics2 g, TextInput input);

    public abstract void paintTextInputBorder(Graphics2 g, TextInput input);

    public abstract void paintGauge(Graphics2 paramGraphics2, ProgressBar paramGauge);

    public void onAttached(Item paramItem)
    {
    }

    /**
     * Draws at the item's right edge, over its full height. thumbOffset and thumbLength are the
     * thumb's offset and length as fractions of the inner track height. For example, height 200,
     * 0.25 and 0.5 puts the thumb 50 px down and 100 px tall.
     */
    public final void paintScrollBar(Graphics2 g, Item item, float thumbOffset, float thumbLength)
    {
        // The bar's outer width comes from getScrollBarWidth, not from the scrollBarWidth field.
        int x = item.getX() + item.getWidth() - getScrollBarWidth();
        int y = item.getY();
        int height = item.getHeight();
        BaseStyle track = Application.getInstance().getStyle("Scroll");
        BaseStyle thumb = Application.getInstance().getStyle("ScrollThumb");
        g.setColor(track.getFgColor());
        int width = getScrollBarWidth();
        // Track margins 1 and 3 narrow the bar, and margins 0 and 2 shorten it.
        int leftMargin = track.getMargin(1);
        int topMargin = track.getMargin(0);
        x += leftMargin;
        width -= leftMargin + track.getMargin(3);
        y += topMargin;
        height -= topMargin + track.getMargin(2);
        if (track.getBgImage() != null)
            paintTiledImage(g, track, x, y, width, height);
        else
        {
            // Without an image, the track is a filled rectangle with the style's transparency,
            // then a rounded rectangle in the background color, 1 px in from the top and bottom.
            g.fillRect(x, y, width, height, track.getTransparency());
            g.setColor(track.getBgColor());
            g.fillRoundRect(x, y + 1, width, height - 2, 10, 10);
        }
        // The thumb's margins are applied on top of the track's inset, so the thumb lies inside
        // the track.
        leftMargin = thumb.getMargin(1);
        topMargin = thumb.getMargin(0);
        x += leftMargin;
        width -= leftMargin + thumb.getMargin(3);
        y += topMargin;
        height -= topMargin + thumb.getMargin(2);
        // The int cast truncates: an inner height of 99 with a length of 0.5 gives a 49 px thumb.
        int thumbY = (int)(height * thumbOffset);
        int thumbHeight = (int)(height * thumbLength);
        if (thumb.getBgImage() != null)
            paintTiledImage(g, thumb, x, y + thumbY, width, thumbHeight);
        else
        {
            g.setColor(thumb.getFgColor());
            g.fillRoundRect(x, y + thumbY, width, thumbHeight, 10, 10);
        }
    }

    private static void paintTiledImage(Graphics2 paramGraphics2, BaseStyle paramBaseStyle, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    {
        // An area with zero width or height draws nothing.
        if ((paramInt3 == 0) || (paramInt4 == 0))
            return;
        ImageLoader localImageLoader = paramBaseStyle.getBgImage();
        if (localImageLoader != null)
        {
            if (paramBaseStyle.isScaleImage())
            {
                // In scale mode the image is rescaled only when its size differs from the area,
                // and is then drawn once.
                if ((localImageLoader.getWidth() != paramInt3) || (localImageLoader.getHeight() != paramInt4))
                    localImageLoader = localImageLoader.scaled(paramInt3, paramInt4);
                paramGraphics2.drawImage(localImageLoader, paramInt1, paramInt2);
            }
            else
            {
                int j = localImageLoader.getWidth();
                int k = localImageLoader.getHeight();
                int m = 0;
                // Otherwise tiles start at (x, y) and step by the image size until the area is
                // covered. The last row and column can reach past the area: a 30 px area with 20
                // px tiles draws tiles at 0 and 20.
                while (m < paramInt3)
                {
                    int n = 0;
                    while (n < paramInt4)
                    {
                        paramGraphics2.drawImage(localImageLoader, paramInt1 + m, paramInt2 + n);
                        n += k;
                    }
                    m += j;
                }
            }
        }
    }

    /**
     * A disabled item is drawn in disabledColor instead of its style's foreground.
     */
    public final void applyTextStyle(Graphics2 paramGraphics2, Item paramItem)
    {
        BaseStyle localBaseStyle = paramItem.getStyle();
        paramGraphics2.setFont(localBaseStyle.getFont());
        if (paramItem.isEnabled())
            paramGraphics2.setColor(localBaseStyle.getFgColor());
        else
            paramGraphics2.setColor(this.disabledColor);
    }

    public static int getScrollBarWidth()
    {
        // The width is the sum of the "Scroll" style's margins and paddings on indexes 1 and 3.
        // For example, margins 1 and 1 with paddings 3 and 3 give 8.
        BaseStyle localBaseStyle = Application.getInstance().getStyle("Scroll");
        return localBaseStyle.getMargin(1) + localBaseStyle.getMargin(3) + localBaseStyle.getPadding(1) + localBaseStyle.getPadding(3);
    }

    public static int getScrollBarHeight()
    {
        BaseStyle localBaseStyle = Application.getInstance().getStyle("Scroll");
        // Same sum on indexes 0 and 2.
        return localBaseStyle.getMargin(0) + localBaseStyle.getMargin(2) + localBaseStyle.getPadding(0) + localBaseStyle.getPadding(2);
    }

    public final int getTrackColor()
    {
        return this.trackColor;
    }

    public final boolean isEnabled()
    {
        return this.enabled;
    }

    public final int getScrollBarWidthValue()
    {
        return this.scrollBarWidth;
    }

    public final void setPressed(boolean paramBoolean)
    {
        this.pressed = paramBoolean;
    }

    public final boolean isPressed()
    {
        return this.pressed;
    }

    public final ImageLoader[] getImages()
    {
        // Returns the field's own three-slot array, so changes made by the caller are seen here.
        return this.images;
    }

    public final long getDelay()
    {
        return this.delay;
    }

    private long delay = 50L;
    private int trackColor = 1996488704;
    /**
     * Text color for disabled items in applyTextStyle.
     */
    private int disabledColor = 13421772;
    private boolean enabled = true;
    /**
     * A separate value from the style-based getScrollBarWidth.
     */
    private int scrollBarWidth = 150;
    private boolean pressed;
    private ImageLoader[] images = new ImageLoader[3];
}
