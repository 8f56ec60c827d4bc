package unnamed;

final class ToggleAction
    implements ActionListener
{

    ToggleAction(ChoiceGroup choicegroup)
    {
        screen = choicegroup;
    }

    /**
     * Flips the group's selection, then fires its activation as a click would.
     */
    public final void onCommand(ActionEvent actionevent)
    {
        screen.setSelected(!screen.isSelected());
        screen.onActivated();
    }

    private final ChoiceGroup screen;
}
