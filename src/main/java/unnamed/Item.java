package unnamed;

/**
 * Base of every component of the toolkit: position, size, styles, focus, painting and key and
 * pointer hooks. Coordinates are relative to the parent container.
 */
public class Item implements AttributeListener {
    private int x;
    private int y;
    private int width;
    private int height;
    private int scrollX;
    private int scrollY;
    private Container parent;
    private String uiId;
    private BaseStyle normalStyle;
    private BaseStyle focusStyle;
    private Dimension preferredSize;
    private boolean explicitSize;
    private boolean shouldCalcSize = true;
    private boolean focusable = true;
    private boolean focused;
    private boolean visible = true;
    private boolean enabled = true;
    private boolean initialized;
    private boolean smoothScrolling;
    private boolean dragActive;
    private boolean animated;
    private EventList focusListeners;
    private Item nextFocus;
    private Item previousFocus;
    private Item leftItem;
    private Item rightItem;

    public Item() {
        setStyleName("Item");
    }

    /**
     * Names the item's look: its styles are taken from the Application's table under this name.
     */
    public final void setStyleName(String id) {
        uiId = id;
        normalStyle = null;
        focusStyle = null;
    }

    public final void setUiId(String id) {
        setStyleName(id);
    }

    public final String getUiId() {
        return uiId;
    }

    /**
     * The style in use: the focus style while the item has the focus, else the normal style.
     */
    public BaseStyle getStyle() {
        return focused ? getFocusStyle() : getNormalStyle();
    }

    public final BaseStyle getNormalStyle() {
        if (normalStyle == null) {
            normalStyle = Application.getInstance().getComponentStyle(uiId, "");
        }
        return normalStyle;
    }

    public final BaseStyle getFocusStyle() {
        if (focusStyle == null) {
            focusStyle = Application.getInstance().getComponentStyle(uiId, "sel");
        }
        return focusStyle;
    }

    public final void setNormalStyle(BaseStyle style) {
        normalStyle = style;
        setShouldCalcSize(true);
    }

    public final void setFocusStyle(BaseStyle style) {
        focusStyle = style;
        setShouldCalcSize(true);
    }

    public final int getX() {
        return x;
    }

    public final int getY() {
        return y;
    }

    public final void setX(int x) {
        this.x = x;
    }

    public final void setY(int y) {
        this.y = y;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * X on the screen, adding the positions of the parents and taking off their scrolling.
     */
    public final int getAbsoluteX() {
        int ax = x;
        for (Container c = parent; c != null; c = c.getParent()) {
            ax += c.getX() - c.getScrollX();
        }
        return ax;
    }

    public final int getAbsoluteY() {
        int ay = y;
        for (Container c = parent; c != null; c = c.getParent()) {
            ay += c.getY() - c.getScrollY();
        }
        return ay;
    }

    public final Rectangle getBounds() {
        return new Rectangle(x, y, width, height);
    }

    public boolean contains(int px, int py) {
        int ax = getAbsoluteX();
        int ay = getAbsoluteY();
        return px >= ax && py >= ay && px < ax + width && py < ay + height;
    }

    public final Container getParent() {
        return parent;
    }

    final void setParent(Container parent) {
        this.parent = parent;
    }

    /**
     * The form this item is shown in, or null.
     */
    public Form getComponentForm() {
        Item item = this;
        while (item != null && !(item instanceof Form)) {
            item = item.getParent();
        }
        return (Form)item;
    }

    public final Dimension getPreferredSize() {
        if (!explicitSize && (shouldCalcSize || preferredSize == null)) {
            shouldCalcSize = false;
            if (preferredSize == null) {
                // Asked again while measuring: the size is not known yet.
                preferredSize = new Dimension();
            }
            preferredSize = calcPreferredSize();
        }
        return preferredSize;
    }

    public final void setPreferredSize(Dimension size) {
        preferredSize = size;
        explicitSize = true;
    }

    public int getPreferredWidth() {
        return getPreferredSize().getWidth();
    }

    public int getPreferredHeight() {
        return getPreferredSize().getHeight();
    }

    /**
     * Size the item wants for its content; a plain item wants its paddings only.
     */
    protected Dimension calcPreferredSize() {
        BaseStyle s = getStyle();
        return new Dimension(s.getPadding(1) + s.getPadding(3), s.getPadding(0) + s.getPadding(2));
    }

    public final void setShouldCalcSize(boolean value) {
        shouldCalcSize = value;
        if (value && parent != null) {
            parent.setShouldCalcSize(true);
        }
    }

    protected void setValid(boolean value) {
        if (value) {
            shouldCalcSize = true;
        }
    }

    public final boolean isInitialized() {
        return initialized;
    }

    void initialize() {
        initialized = true;
    }

    void deinitialize() {
        initialized = false;
    }

    /** Called after the item is placed by its container's layout. */
    void laidOut() {
    }

    protected boolean isFocusable() {
        return focusable && enabled && visible;
    }

    public final void setFocusable(boolean focusable) {
        this.focusable = focusable;
    }

    public final boolean hasFocus() {
        return focused;
    }

    /**
     * Moves the form's focus to this item.
     */
    public final void requestFocus() {
        Form form = getComponentForm();
        if (form != null) {
            form.setFocused(this);
            scrollIntoView();
        }
    }

    final void setFocus(boolean focused) {
        if (this.focused != focused) {
            this.focused = focused;
            setShouldCalcSize(true);
            if (focused) {
                onShown();
            } else {
                onHidden();
            }
            if (focusListeners != null) {
                focusListeners.fireFocus(this, focused);
            }
        }
    }

    /** Hook: the item gained the focus. */
    void onShown() {
    }

    /** Hook: the item lost the focus. */
    void onHidden() {
    }

    /** Hook: the item was activated (FIRE or a tap). */
    void onActivated() {
    }

    public final void addFocusListener(CommandListener listener) {
        if (focusListeners == null) {
            focusListeners = new EventList();
        }
        focusListeners.addListener(listener);
    }

    public final void setNextFocus(Item item) {
        nextFocus = item;
    }

    public final Item getNextFocus() {
        return nextFocus;
    }

    public final void setPreviousFocus(Item item) {
        previousFocus = item;
    }

    public final Item getPreviousFocus() {
        return previousFocus;
    }

    public final void setLeftItem(Item item) {
        leftItem = item;
    }

    public final Item getLeftItem() {
        return leftItem;
    }

    public final void setRightItem(Item item) {
        rightItem = item;
    }

    public final Item getRightItem() {
        return rightItem;
    }

    public final boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void setSmoothScrolling(boolean smooth) {
        smoothScrolling = smooth;
    }

    public final boolean isDragActive() {
        return dragActive;
    }

    public boolean isScrollable() {
        return false;
    }

    public final int getScrollX() {
        return scrollX;
    }

    public final int getScrollY() {
        return scrollY;
    }

    public final void setScrollY(int scrollY) {
        this.scrollY = Math.max(0, Math.min(scrollY, getScrollDimension().getHeight() - height));
        repaint();
    }

    /**
     * Size of the scrolled content: the preferred size.
     */
    public final Dimension getScrollDimension() {
        return getPreferredSize();
    }

    /**
     * Width kept free for the vertical scroll bar.
     */
    public final int getSideGap() {
        return isScrollable() && getScrollDimension().getHeight() > height ? ScrollBarPainter.getScrollBarWidth() : 0;
    }

    public final int getBottomGap() {
        return 0;
    }

    /**
     * Scrolls the nearest scrollable container so that this item is on screen.
     */
    final void scrollIntoView() {
        for (Container c = parent; c != null; c = c.getParent()) {
            if (c.isScrollable()) {
                c.scrollIntoView(this);
                return;
            }
        }
    }

    /**
     * Scrolls this item so that the given area of the given item (relative to that item's
     * parent) is on screen.
     */
    public final void scrollRectToVisible(Rectangle rect, Item item) {
        int top = rect.getY();
        for (Container c = item.getParent(); c != null && c != this; c = c.getParent()) {
            top += c.getY();
        }
        if (item == this) {
            top = rect.getY();
        }
        int bottom = top + rect.getSize().getHeight();
        int view = height - getStyle().getPadding(2);
        if (top < scrollY) {
            setScrollY(top);
        } else if (bottom > scrollY + view) {
            setScrollY(Math.min(top, bottom - view));
        }
    }

    /**
     * Whether the item is registered with its form as animated.
     */
    public final boolean isAnimated() {
        return animated;
    }

    final void setAnimated(boolean animated) {
        this.animated = animated;
    }

    /**
     * Advances an animation by one step; true when the item must be drawn again.
     */
    boolean animate() {
        return false;
    }

    /**
     * Asks for the form to be drawn again.
     */
    public final void repaint() {
        UiManager.getInstance().repaint();
    }

    /**
     * Paints background, border and content, scrolled and clipped to the item's area.
     */
    public final void paintComponent(Graphics2 g, boolean background) {
        if (!visible || width <= 0 || height <= 0) {
            return;
        }
        int cx = g.getClipX();
        int cy = g.getClipY();
        int cw = g.getClipWidth();
        int ch = g.getClipHeight();
        g.clipRect(x, y, width, height);
        paintBackground(g);
        g.translate(-scrollX, -scrollY);
        paint(g);
        g.translate(scrollX, scrollY);
        if (isScrollable() && getScrollDimension().getHeight() > height && !(parent instanceof Form && !((Form)parent).isScrollVisible())) {
            int total = getScrollDimension().getHeight();
            Application.getInstance().getLookAndFeel().paintScrollBar(g, this, (float)scrollY / total, (float)height / total);
        }
        g.setClip(cx, cy, cw, ch);
    }

    private void paintBackground(Graphics2 g) {
        BaseStyle s = getStyle();
        if (s.getBgPainter() != null) {
            s.getBgPainter().paint(g, getBounds());
        } else if (s.getBgImage() != null) {
            g.drawImage(s.getBgImage(), x, y);
        } else {
            g.setColor(s.getBgColor());
            g.fillRect(x, y, width, height, s.getTransparency());
        }
        BorderStyle border = getMainStyle();
        if (border != null) {
            border.paint(g, this);
        }
    }

    /**
     * The border painted around the item.
     */
    protected BorderStyle getMainStyle() {
        return getStyle().getBorder();
    }

    /**
     * Paints the content; a plain item has none.
     */
    public void paint(Graphics2 g) {
    }

    public void onKeyPress(int keyCode) {
    }

    public void onKeyRelease(int keyCode) {
    }

    public void onPointerPressed(int px, int py) {
        dragActive = false;
    }

    public void onPointerReleased(int px, int py) {
    }

    final void checkAnimation() {
        repaint();
    }

    /**
     * A change of one of the item's styles makes it measure itself again.
     */
    public void onAttributeChanged(String name, BaseStyle style) {
        setShouldCalcSize(true);
        repaint();
    }

    protected String paramString() {
        return "x=" + x + " y=" + y + " width=" + width + " height=" + height;
    }
}
