package unnamed;

/**
 * Told when an item gains (onInputChanged) or loses (onInputEdited) the focus.
 */
public interface CommandListener {
    void onInputChanged(Item item);

    void onInputEdited(Item item);
}
