package unnamed;

/**
 * Told when items are added to an ObservableList.
 */
public interface ChangeListener {
    void itemsChanged(int size, int count);
}
