/*
 * Focusable label that acts as a button. Key and pointer events move it through an int state
 * field, and each completed release fires the registered action listeners. The state picks the
 * image returned by getCurrentImage and decides whether getStyle returns a pressed style that is
 * built lazily. Painting and preferred size come from the application's look and feel.
 */
package unnamed;

public class ImageButton extends TextLabel
{

    public ImageButton()
    {
        this("");
    }

    public ImageButton(String s)
    {
        this(s, null);
    }

    public ImageButton(ImageLoader normalImage)
    {
        this("", normalImage);
    }

    public ImageButton(String s, ImageLoader normalImage)
    {
        super(s);
        listeners = new EventList();
        // State 2 holds after construction and when shown, 1 while pressed, and 0 after a release
        // or when hidden.
        state = 2;
        setUiId("Button");
        setFocusable(true);
        setImage(normalImage);
        this.normalImage = normalImage;
        // Both images start as the same one until a setter changes either.
        focusImage = normalImage;
    }

    final void onHidden()
    {
        super.onHidden();
        state = 0;
    }

    final void onShown()
    {
        super.onShown();
        state = 2;
    }

    public final ImageLoader getNormalImage()
    {
        return normalImage;
    }

    public final ImageLoader getFocusImage()
    {
        return focusImage;
    }

    public final void setFocusImage(ImageLoader focusImage)
    {
        this.focusImage = focusImage;
        setShouldCalcSize(true);
        repaint();
    }

    public final void setNormalImage(ImageLoader normalImage)
    {
        this.normalImage = normalImage;
        setShouldCalcSize(true);
        repaint();
    }

    public final void addListener(ActionListener selectListener)
    {
        listeners.addListener(selectListener);
    }

    /**
     * State 0 returns the focus image and state 1 the normal image, each falling back to the icon
     * when null; state 2 always returns the icon, and any other value returns null.
     */
    public final ImageLoader getCurrentImage()
    {
        ImageLoader localImageLoader = null;
        switch(state)
        {
        case 0:
            if(focusImage == null)
            {
                localImageLoader = getIcon();
                break;
            }
            localImageLoader = focusImage;
            break;

        case 1:
            if(normalImage == null)
            {
                localImageLoader = getIcon();
                break;
            }
            localImageLoader = normalImage;
            break;

        case 2:
            localImageLoader = this.getIcon();
            break;
        }
        return localImageLoader;
    }

    final void onActivated()
    {
        super.onActivated();
        listeners.fireEvent(new ActionEvent(this));
    }

    final void pressState()
    {
        // A disabled button ignores presses, so neither the state nor the listeners change.
        if(isEnabled())
        {
            state = 1;
            repaint();
        }
    }

    final void releaseState()
    {
        if(isEnabled())
        {
            state = 0;
            repaint();
            // Every enabled release also runs onActivated, which fires the listeners, so a release
            // always counts as an activation.
            onActivated();
        }
    }

    public final void onKeyPress(int i)
    {
        // Only game action 8 presses the button; other keys are ignored, and onKeyRepeat does
        // nothing.
        if(UiManager.getInstance().getGameAction(i) == 8)
            pressState();
    }

    public final void onKeyRelease(int i)
    {
        if(UiManager.getInstance().getGameAction(i) == 8)
            releaseState();
    }

    public final void onKeyRepeat(int i)
    {
    }

    protected final void onPointerLeave()
    {
        // Leaving with the pointer runs a press and then a release, so the listeners fire here
        // too.
        pressState();
        releaseState();
    }

    protected final boolean isFocusable()
    {
        return true;
    }

    public final void onPointerPressed(int i, int j)
    {
        pressState();
    }

    public final void onPointerReleased(int i, int j)
    {
        releaseState();
    }

    public final void paint(Graphics2 graphics2)
    {
        Application.getInstance().getLookAndFeel().paintButton(graphics2, this);
    }

    protected final Dimension calcPreferredSize()
    {
        return Application.getInstance().getLookAndFeel().getButtonSize(this);
    }

    protected final BorderStyle getMainStyle()
    {
        // With style inheritance enabled, the pressed state uses a pressed version of the current
        // style's border; with it disabled, that border is used unchanged in every state.
        if(BaseStyle.isInheritanceEnabled())
        {
            if(state != 1)
                return super.getMainStyle();
            else
                return getStyle().getBorder().createPressedVersion();
        } else
        {
            return getStyle().getBorder();
        }
    }

    public final void setStyle(BaseStyle basestyle)
    {
        // The old style is detached before replacement, so it stops notifying this button.
        if(pressedStyle != null)
            pressedStyle.removeStyleListener(this);
        pressedStyle = basestyle;
        pressedStyle.addStyleListener(this);
        // A press background painter is added only when the new style has no painter of its own.
        if(pressedStyle.getBgPainter() == null)
            pressedStyle.setBgPainter(new PressStyleListener(this));
        setShouldCalcSize(true);
        checkAnimation();
    }

    public final BaseStyle getStyle()
    {
        if(state == 1)
        {
            ImageButton button = this;
            // The pressed style is built once, on the first request in state 1, and reused. With
            // inheritance it copies the normal style, takes foreground and background from the
            // "press" component style, and merges with the normal style; without inheritance the
            // "press" style is used as is.
            if(button.pressedStyle == null)
                if(BaseStyle.isInheritanceEnabled())
                {
                    BaseStyle basestyle = new BaseStyle(button.getNormalStyle());
                    button.pressedStyle = basestyle;
                    basestyle = Application.getInstance().getComponentStyle(button.getUiId(), "press");
                    button.pressedStyle.setFgColor(basestyle.getFgColor(), true);
                    button.pressedStyle.setBackgroundColor(basestyle.getBgColor(), true);
                    BaseStyle.merge(button.pressedStyle, button.getNormalStyle());
                    button.pressedStyle.addStyleListener(button);
                    if(button.pressedStyle.getBgPainter() == null)
                        button.pressedStyle.setBgPainter(new PressStyleListener(button));
                } else
                {
                    button.pressedStyle = Application.getInstance().getComponentStyle(button.getUiId(), "press");
                    button.pressedStyle.addStyleListener(button);
                    if(button.pressedStyle.getBgPainter() == null)
                        button.pressedStyle.setBgPainter(new PressStyleListener(button));
                }
            return button.pressedStyle;
        } else
        {
            return super.getStyle();
        }
    }

    private EventList listeners;
    private int state;
    private ImageLoader normalImage;
    private ImageLoader focusImage;
    private BaseStyle pressedStyle;
}
