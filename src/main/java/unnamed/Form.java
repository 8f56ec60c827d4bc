package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

/**
 * A whole screen: title bar on top, the content in the middle and the soft-key bar with the
 * form's commands at the bottom. Items added to the form go into its content.
 */
public class Form extends Container {
    private static final int SOFT_LEFT = -6;
    private static final int SOFT_RIGHT = -7;
    private static final String OPTIONS = "Opções";

    private final TextLabel titleItem = new TextLabel("");
    private final Container content = new Container(new LinearLayout(2));
    private final Container softBar = new Container(new BorderLayout());
    private final TextLabel leftSoft = new TextLabel("");
    private final TextLabel rightSoft = new TextLabel("");
    private final Vector commands = new Vector();
    private final Vector animated = new Vector();
    private final EventList dispatcher = new EventList();
    private Vector focusList;
    private Item focused;
    private Transition transitionIn;
    private Transition transitionOut;
    private boolean scrollVisible = true;

    public Form() {
        super(new BorderLayout());
        setStyleName("Form");
        titleItem.setStyleName("Title");
        titleItem.setAlignment(4);
        content.setScrollableY(true);
        softBar.setStyleName("SoftBar");
        softBar.addWithConstraints("West", leftSoft);
        softBar.addWithConstraints("East", rightSoft);
        super.addWithConstraints("North", titleItem);
        super.addWithConstraints("Center", content);
        super.addWithConstraints("South", softBar);
        // A form has the display's size from the start: screens and loading threads read it
        // before the form is shown.
        setWidth(UiManager.getInstance().getDisplayWidth());
        setHeight(UiManager.getInstance().getDisplayHeight());
    }

    public Form(String title) {
        this();
        setTitle(title);
    }

    public final void setTitle(String title) {
        titleItem.setText(title);
    }

    public final String getTitle() {
        return titleItem.getText();
    }

    public final TextLabel getTitleItem() {
        return titleItem;
    }

    public final void setTitleStyle(BaseStyle style) {
        titleItem.setNormalStyle(style);
    }

    public final void setBodyStyle(BaseStyle style) {
        setNormalStyle(style);
    }

    /**
     * Style of the soft-key bar and its labels.
     */
    public final void setSoftBar(BaseStyle style) {
        softBar.setNormalStyle(style);
        leftSoft.setNormalStyle(style);
        rightSoft.setNormalStyle(style);
    }

    public void setLayout(Layout layout) {
        if (content != null) {
            content.setLayout(layout);
        } else {
            super.setLayout(layout);
        }
    }

    public void addComponent(Item item) {
        content.addComponent(item);
    }

    public void addWithConstraints(Object constraint, Item item) {
        content.addWithConstraints(constraint, item);
    }

    public void removeComponent(Item item) {
        content.removeComponent(item);
    }

    public void removeAll() {
        content.removeAll();
    }

    public final int getItemCount() {
        return content.getComponentCount();
    }

    public final Item getItem(int index) {
        return content.getComponent(index);
    }

    /**
     * Whether the content scrolls up and down.
     */
    public void setScrollable(boolean scrollable) {
        content.setScrollableY(scrollable);
    }

    /**
     * Whether the content's scroll bar is drawn; the content still scrolls without it.
     */
    public final void setScrollVisible(boolean visible) {
        scrollVisible = visible;
    }

    final boolean isScrollVisible() {
        return scrollVisible;
    }

    // Commands: the last added is on the left soft key, the one before it on the right; with more
    // than two, the right soft key opens the list of the others.

    /**
     * Adds the command; a command the form already has stays where it is.
     */
    public final void addCommand(Command command) {
        if (commands.contains(command)) {
            return;
        }
        commands.addElement(command);
        updateSoftKeys();
    }

    public final void removeCommand(Command command) {
        commands.removeElement(command);
        updateSoftKeys();
    }

    public final void resetCommands() {
        commands.removeAllElements();
        updateSoftKeys();
    }

    private Command getSoftCommand(int fromEnd) {
        int index = commands.size() - 1 - fromEnd;
        return index >= 0 ? (Command)commands.elementAt(index) : null;
    }

    private void updateSoftKeys() {
        Command left = getSoftCommand(0);
        Command right = getSoftCommand(1);
        leftSoft.setText(left == null ? "" : left.getLabel());
        rightSoft.setText(right == null ? "" : commands.size() > 2 ? OPTIONS : right.getLabel());
        softBar.revalidate();
    }

    /**
     * Called when a soft key picks a command; passes it to handleCommand.
     */
    protected void onCommand(Command command) {
        handleCommand(command);
    }

    protected void handleCommand(Command command) {
    }

    public final EventList getDispatcher() {
        return dispatcher;
    }

    public final void setTransitionIn(Transition transition) {
        transitionIn = transition;
    }

    public final void setTransitionOut(Transition transition) {
        transitionOut = transition;
    }

    final Transition getTransitionIn() {
        return transitionIn;
    }

    final Transition getTransitionOut() {
        return transitionOut;
    }

    public void show() {
        UiManager.getInstance().show(this);
    }

    public final boolean isShown() {
        return UiManager.getInstance().getCurrent() == this;
    }

    /** Hook: the form is about to be shown. */
    protected void onShow() {
    }

    /** Hook: the form stopped being shown. */
    protected void onHide() {
    }

    final void showNotify(int width, int height) {
        // A screen that rebuilds its content when shown again gets the focus back at the same place.
        int index = focused == null ? -1 : getFocusIndex(focused);
        setX(0);
        setY(0);
        setWidth(width);
        setHeight(height);
        initialize();
        onShow();
        revalidate();
        if (focused == null || !containsComponent(focused)) {
            Vector list = getFocusList();
            setFocused(list.size() > 0 ? (Item)list.elementAt(Math.min(Math.max(index, 0), list.size() - 1)) : null);
        }
        // The focus, given back or set by the screen while it was built, opens in view.
        if (focused != null) {
            focused.scrollIntoView();
        }
    }

    final void hideNotify() {
        onHide();
    }

    // Focus

    public final Item getFocused() {
        return focused;
    }

    public final void setFocused(Item item) {
        if (focused == item) {
            return;
        }
        Item previous = focused;
        focused = item;
        if (previous != null) {
            previous.setFocus(false);
        }
        if (item != null) {
            item.setFocus(true);
        }
        revalidate();
    }

    public final void clearFocusCache() {
        focusList = null;
    }

    public final int getFocusIndex(Item item) {
        return getFocusList().indexOf(item);
    }

    private Vector getFocusList() {
        if (focusList == null) {
            focusList = new Vector();
            addFocusables(content, focusList);
        }
        return focusList;
    }

    private static void addFocusables(Container container, Vector list) {
        for (int i = 0; i < container.getComponentCount(); i++) {
            Item item = container.getComponent(i);
            if (!item.isVisible()) {
                continue;
            }
            if (item.isFocusable()) {
                list.addElement(item);
            }
            if (item instanceof Container) {
                addFocusables((Container)item, list);
            }
        }
    }

    /**
     * Moves the focus one step down (or up); when nothing is there the content scrolls.
     */
    private void moveFocus(boolean down) {
        Item target = null;
        if (focused != null) {
            target = down ? focused.getNextFocus() : focused.getPreviousFocus();
        }
        if (target == null) {
            Vector list = getFocusList();
            int index = focused == null ? -1 : list.indexOf(focused);
            int next = down ? index + 1 : index - 1;
            if (next >= 0 && next < list.size()) {
                target = (Item)list.elementAt(next);
            }
        }
        if (target != null) {
            target.requestFocus();
        } else {
            int step = content.getHeight() / 3;
            content.setScrollY(content.getScrollY() + (down ? step : -step));
        }
    }

    private void softKey(boolean left) {
        if (!left && commands.size() > 2) {
            new Options(this).show();
            return;
        }
        Command command = getSoftCommand(left ? 0 : 1);
        if (command != null) {
            onCommand(command);
        }
    }

    final void keyPressed(int keyCode) {
        if (keyCode == SOFT_LEFT || keyCode == SOFT_RIGHT) {
            softKey(keyCode == SOFT_LEFT);
            return;
        }
        int action = UiManager.getInstance().getGameAction(keyCode);
        if (action == Canvas.UP || action == Canvas.DOWN) {
            moveFocus(action == Canvas.DOWN);
        } else if (action == Canvas.LEFT && focused != null && focused.getLeftItem() != null) {
            focused.getLeftItem().requestFocus();
        } else if (action == Canvas.RIGHT && focused != null && focused.getRightItem() != null) {
            focused.getRightItem().requestFocus();
        } else if (focused != null) {
            focused.onKeyPress(keyCode);
        }
        repaint();
    }

    final void keyReleased(int keyCode) {
        if (keyCode != SOFT_LEFT && keyCode != SOFT_RIGHT && focused != null) {
            int action = UiManager.getInstance().getGameAction(keyCode);
            if (action != Canvas.UP && action != Canvas.DOWN) {
                focused.onKeyRelease(keyCode);
            }
        }
        repaint();
    }

    final void pointerPressed(int x, int y) {
        if (softBar.contains(x, y)) {
            softKey(x < getWidth() / 2);
            return;
        }
        Item item = content.componentAt(x, y);
        if (item != null && item.isFocusable()) {
            item.requestFocus();
            item.onPointerPressed(x, y);
        }
        repaint();
    }

    final void pointerReleased(int x, int y) {
        Item item = content.componentAt(x, y);
        if (item != null && item == focused) {
            item.onPointerReleased(x, y);
        }
        repaint();
    }

    // Animation

    public final void registerAnimated(Item item) {
        if (!animated.contains(item)) {
            animated.addElement(item);
        }
        item.setAnimated(true);
    }

    public final void unregisterAnimated(Item item) {
        animated.removeElement(item);
        item.setAnimated(false);
    }

    /**
     * Advances the animated items; true when one of them wants to be drawn again.
     */
    final boolean animate() {
        boolean changed = false;
        for (int i = 0; i < animated.size(); i++) {
            changed |= ((Item)animated.elementAt(i)).animate();
        }
        return changed;
    }

    /**
     * The form's commands but the last added, one entry each. Choosing one shows the form again
     * and acts as that command there; Back returns to the form as it was.
     */
    private static final class Options extends Form implements ActionListener {
        private final Form owner;

        Options(Form owner) {
            super(OPTIONS);
            this.owner = owner;
            setTitleStyle(owner.titleItem.getNormalStyle());
            setBodyStyle(owner.getNormalStyle());
            setSoftBar(owner.softBar.getNormalStyle());
            for (int i = 0; i < owner.commands.size() - 1; i++) {
                ImageButton entry = new ImageButton(((Command)owner.commands.elementAt(i)).getLabel());
                LayoutUtil.setConstraint(entry, LayoutUtil.BUTTON);
                entry.addListener(this);
                addComponent(entry);
            }
            addCommand(new Command("Voltar"));
        }

        public void onCommand(ActionEvent event) {
            for (int i = 0; i < getItemCount(); i++) {
                if (getItem(i) == event.getSource()) {
                    owner.show();
                    owner.onCommand((Command)owner.commands.elementAt(i));
                }
            }
        }

        protected void handleCommand(Command command) {
            owner.show();
        }
    }
}
