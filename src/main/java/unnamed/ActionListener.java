package unnamed;

/**
 * Receives the activation of buttons and commands.
 */
public interface ActionListener {
    void onCommand(ActionEvent ae);
}
