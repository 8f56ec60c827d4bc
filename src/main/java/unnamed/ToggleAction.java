package unnamed;

final class ToggleAction
    implements SelectListener
{

    ToggleAction(ChoiceGroup choicegroup)
    {
        screen = choicegroup;
    }

    /**
     * Flips the group's selection, then fires its activation as a click would.
     */
    public final void onAction(ActionEvent actionevent)
    {
        screen.setSelected(!screen.isSelected());
        screen.onActivated();
    }

    private final ChoiceGroup screen;
}
