package unnamed;

import javax.microedition.lcdui.Canvas;

/**
 * Shows the selected element of an ObservableList on one line. LEFT and RIGHT select the
 * previous and next element; FIRE (on release) or a tap calls toggle().
 */
public class ListItem extends TextLabel {
    private final ObservableList list;

    public ListItem(ObservableList list) {
        setStyleName("List");
        setFocusable(true);
        this.list = list;
    }

    public final ObservableList getList() {
        return list;
    }

    public final int getSelectedIndex() {
        return list.getSelected();
    }

    public final void setSelectedIndex(int index) {
        if (index >= 0 && index < list.size()) {
            list.setSelected(index);
            repaint();
        }
    }

    /** The selected element's text. */
    public String getText() {
        Object selected = list.get(list.getSelected());
        return selected == null ? "" : selected.toString();
    }

    /**
     * Selects the next element, back to the first after the last.
     */
    protected void toggle() {
        if (list.size() > 0) {
            setSelectedIndex((list.getSelected() + 1) % list.size());
        }
    }

    public void onKeyPress(int keyCode) {
        int action = UiManager.getInstance().getGameAction(keyCode);
        if (action == Canvas.LEFT && list.size() > 0) {
            setSelectedIndex((list.getSelected() + list.size() - 1) % list.size());
        } else if (action == Canvas.RIGHT && list.size() > 0) {
            setSelectedIndex((list.getSelected() + 1) % list.size());
        }
    }

    public void onKeyRelease(int keyCode) {
        if (UiManager.getInstance().getGameAction(keyCode) == Canvas.FIRE) {
            toggle();
        }
    }

    public void onPointerReleased(int px, int py) {
        toggle();
    }

    /**
     * Wide enough for the widest element, one line high.
     */
    final Dimension calcListSize() {
        BaseStyle s = getStyle();
        Font font = s.getFont();
        int width = 0;
        for (int i = 0; i < list.size(); i++) {
            width = Math.max(width, font.stringWidth(String.valueOf(list.get(i))));
        }
        return new Dimension(width + s.getPadding(1) + s.getPadding(3),
                Math.max(s.getMinHeight(), font.getHeight() + s.getPadding(0) + s.getPadding(2)));
    }

    protected Dimension calcPreferredSize() {
        return Application.getInstance().getLookAndFeel().getListItemSize(this);
    }
}
