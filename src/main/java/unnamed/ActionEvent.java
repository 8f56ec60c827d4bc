package unnamed;

/**
 * Event fired when an item or command is activated.
 */
public class ActionEvent {
    private Object source;

    public ActionEvent(Object source) {
        this.source = source;
    }

    public final Object getSource() {
        return source;
    }
}
