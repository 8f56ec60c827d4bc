/*
 * Flips a ChoiceGroup's selection on each command, then activates the group so it acts on the new
 * state.
 */
package unnamed;

final class ToggleAction
    implements ActionListener
{

    ToggleAction(ChoiceGroup choicegroup)
    {
        group = choicegroup;
    }

    public final void onCommand(ActionEvent actionevent)
    {
        group.setSelected(!group.isSelected());
        group.onActivated();
    }

    private final ChoiceGroup group;
}
