package unnamed;

/**
 * Subclasses supply per-item styling and painting. The scroll bar and tiled image drawing here are
 * shared by all of them.
 */
public abstract class ScrollBarPainter
{
    public abstract void paintItem(Graphics2 paramGraphics2, ChoiceGroup paramItem);

    public abstract void paintButton(Graphics2 paramGraphics2, ImageButton paramButton);

    public abstract Dimension getButtonStyle(ImageButton paramButton);

    public abstract void paintTextField(Graphics2 paramGraphics2, TextLabel paramTextField);

    public abstract Dimension getListItemStyle(ListItem paramItem);

    public abstract Dimension getItemStyle(ChoiceGroup paramItem);

    public abstract Dimension getSpacerStyle(TextInput paramSpacer);

    public abstract Dimension getGaugeStyle(ProgressBar paramGauge, boolean paramBoolean);

    public abstract Dimension getTextFieldStyle(TextLabel paramTextField);

    public abstract void paintSpacer(Graphics2 paramGraphics2, TextInput paramSpacer);

    public abstract void paintSpacerBorder(Graphics2 paramGraphics2, TextInput paramSpacer);

    public abstract void paintGauge(Graphics2 paramGraphics2, ProgressBar paramGauge);

    public void onAttached(Item paramItem)
    {
    }

    /**
     * Draws at the item's right edge, over its full height. paramFloat1 and paramFloat2 are the
     * thumb's offset and length as fractions of the inner track height. For example, height 200,
     * 0.25 and 0.5 puts the thumb 50 px down and 100 px tall.
     */
    public final void paintScrollBar(Graphics2 paramGraphics2Ex, Item paramItem, float paramFloat1, float paramFloat2)
    {
        int i = paramItem.getX() + paramItem.getWidth() - getScrollBarWidth();
        int j = paramItem.getY();
        int k = paramItem.getHeight();
        BaseStyle localBaseStyle1 = Application.getInstance().getStyle("Scroll");
        BaseStyle localBaseStyle2 = Application.getInstance().getStyle("ScrollThumb");
        paramGraphics2Ex.setColor(localBaseStyle1.getFgColor());
        int m = getScrollBarWidth();
        // Margin 1 moves x right and margin 3 only shrinks the width, so 1 is left and 3 right.
        // Likewise 0 is top and 2 is bottom.
        int n = localBaseStyle1.getMargin(1);
        int i1 = localBaseStyle1.getMargin(0);
        i += n;
        m -= n + localBaseStyle1.getMargin(3);
        j += i1;
        k -= i1 + localBaseStyle1.getMargin(2);
        if (localBaseStyle1.getBgImage() != null)
            paintTiledImage(paramGraphics2Ex, localBaseStyle1, i, j, m, k);
        else
        {
            paramGraphics2Ex.fillRect(i, j, m, k, localBaseStyle1.getTransparency());
            paramGraphics2Ex.setColor(localBaseStyle1.getBgColor());
            // The rounded track sits 1 px inside the filled background at the top and bottom.
            paramGraphics2Ex.fillRoundRect(i, j + 1, m, k - 2, 10, 10);
        }
        // The thumb is inset again by the "ScrollThumb" margins, inside the track.
        n = localBaseStyle2.getMargin(1);
        i1 = localBaseStyle2.getMargin(0);
        i += n;
        m -= n + localBaseStyle2.getMargin(3);
        j += i1;
        k -= i1 + localBaseStyle2.getMargin(2);
        int i2 = (int)(k * paramFloat1);
        int i3 = (int)(k * paramFloat2);
        if (localBaseStyle2.getBgImage() != null)
            paintTiledImage(paramGraphics2Ex, localBaseStyle2, i, j + i2, m, i3);
        else
        {
            paramGraphics2Ex.setColor(localBaseStyle2.getFgColor());
            paramGraphics2Ex.fillRoundRect(i, j + i2, m, i3, 10, 10);
        }
    }

    /**
     * A zero width or height draws nothing. Scaling happens only when the image size differs from
     * the target. Tiles start at the top-left and the last row or column may run past the area.
     */
    private static void paintTiledImage(Graphics2 paramGraphics2, BaseStyle paramBaseStyle, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
    {
        if ((paramInt3 == 0) || (paramInt4 == 0))
            return;
        ImageLoader localImageLoader = paramBaseStyle.getBgImage();
        if (localImageLoader != null)
        {
            if (paramBaseStyle.isScaleImage())
            {
                if ((localImageLoader.getWidth() != paramInt3) || (localImageLoader.getHeight() != paramInt4))
                    localImageLoader = localImageLoader.scaled(paramInt3, paramInt4);
                paramGraphics2.drawImage(localImageLoader, paramInt1, paramInt2);
            }
            else
            {
                int j = localImageLoader.getWidth();
                int k = localImageLoader.getHeight();
                int m = 0;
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
     * A disabled item is drawn in backColor instead of its style's foreground.
     */
    public final void paintTrack(Graphics2 paramGraphics2, Item paramItem)
    {
        BaseStyle localBaseStyle = paramItem.getStyle();
        paramGraphics2.setFont(localBaseStyle.getFont());
        if (paramItem.isEnabled())
            paramGraphics2.setColor(localBaseStyle.getFgColor());
        else
            paramGraphics2.setColor(this.backColor);
    }

    /**
     * Left plus right margin and padding of the "Scroll" style. For example, margins 1 and 1 with
     * paddings 2 and 2 give 6.
     */
    public static int getScrollBarWidth()
    {
        BaseStyle localBaseStyle = Application.getInstance().getStyle("Scroll");
        return localBaseStyle.getMargin(1) + localBaseStyle.getMargin(3) + localBaseStyle.getPadding(1) + localBaseStyle.getPadding(3);
    }

    public static int getScrollBarHeight()
    {
        BaseStyle localBaseStyle = Application.getInstance().getStyle("Scroll");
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
        return this.images;
    }

    public final long getDelay()
    {
        return this.delay;
    }

    private long delay = 50L;
    private int trackColor = 1996488704;
    private int backColor = 13421772;
    private boolean enabled = true;
    private int scrollBarWidth = 150;
    private boolean pressed;
    private ImageLoader[] images = new ImageLoader[3];
}
