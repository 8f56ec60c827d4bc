package unnamed;

final class ToggleItem extends ListItem {
    private final ChoiceGroup owner;

    ToggleItem(ChoiceGroup owner, ObservableList itemList) {
        super(itemList);
        this.owner = owner;
    }

    /**
     * Flips the owner's selection and repaints the owner, not this item.
     */
    protected final void toggle() {
        owner.setSelected(!owner.isSelected());
        owner.repaint();
    }

    // keys mapped to actions 2 and 5 are not passed on
    public final void addItem(int modifier) {
        if (AppRuntime.getInstance().getGameAction(modifier) == 2
                || AppRuntime.getInstance().getGameAction(modifier) == 5) {
            return;
        }
        super.addItem(modifier);
    }

    /**
     * Filters the same game actions as addItem.
     */
    public final void removeItem(int modifier) {
        if (AppRuntime.getInstance().getGameAction(modifier) == 2
                || AppRuntime.getInstance().getGameAction(modifier) == 5) {
            return;
        }

        super.removeItem(modifier);
    }

    protected final boolean isFocusable() {
        return true;
    }
}
