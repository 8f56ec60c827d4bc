package unnamed;

/**
 * A choice among texts: shows the chosen one. LEFT and RIGHT choose the previous and next; FIRE
 * flips the group's toggle state and activates it, which chooses the next text and tells the
 * action listeners.
 */
public final class ChoiceGroup extends ListItem {
    private final EventList listeners = new EventList();
    private final ActionListener toggleAction = new ToggleAction(this);
    private boolean selected;

    public ChoiceGroup() {
        super(new ObservableList());
        setStyleName("ChoiceGroup");
    }

    public final void append(String text) {
        getList().add(text);
        setShouldCalcSize(true);
        repaint();
    }

    public final void setStyle(BaseStyle style) {
        setNormalStyle(style);
    }

    public final void addListener(ActionListener listener) {
        listeners.addListener(listener);
    }

    /** The toggle state, flipped at each activation. */
    public final boolean isSelected() {
        return selected;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    protected final void toggle() {
        toggleAction.onCommand(new ActionEvent(this));
    }

    final void onActivated() {
        super.onActivated();
        super.toggle();
        listeners.fireEvent(new ActionEvent(this));
    }

    public void paint(Graphics2 g) {
        Application.getInstance().getLookAndFeel().paintItem(g, this);
    }

    protected Dimension calcPreferredSize() {
        return Application.getInstance().getLookAndFeel().getChoiceGroupSize(this);
    }
}
