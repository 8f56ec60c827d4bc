package unnamed;

/**
 * Told when the selected index of an ObservableList changes.
 */
public interface SelectionListener {
    void selectionChanged(int oldSelected, int newSelected);
}
