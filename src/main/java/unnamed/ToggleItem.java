/*
 * List item that flips its owning ChoiceGroup's selection and repaints it. It drops key presses
 * and releases whose game action is 2 or 5, and passes other keys to ListItem. It is always
 * focusable.
 */
package unnamed;

final class ToggleItem extends ListItem {
    private final ChoiceGroup owner;

    ToggleItem(ChoiceGroup owner, ObservableList itemList) {
        super(itemList);
        this.owner = owner;
    }

    protected final void toggle() {
        // Reads the current state and writes its inverse, so repeated calls alternate selected and
        // not selected.
        owner.setSelected(!owner.isSelected());
        owner.repaint();
    }

    // keys mapped to actions 2 and 5 are not passed on
    public final void onKeyPress(int modifier) {
        if (UiManager.getInstance().getGameAction(modifier) == 2
                || UiManager.getInstance().getGameAction(modifier) == 5) {
            return;
        }
        super.onKeyPress(modifier);
    }

    /**
     * Filters the same game actions as onKeyPress.
     */
    public final void onKeyRelease(int modifier) {
        if (UiManager.getInstance().getGameAction(modifier) == 2
                || UiManager.getInstance().getGameAction(modifier) == 5) {
            return;
        }

        super.onKeyRelease(modifier);
    }

    protected final boolean isFocusable() {
        return true;
    }
}
