package unnamed;

/**
 * A form holding one list of elements shown by a ListItem.
 */
public class ListBase extends Form {
    private final ObservableList items = new ObservableList();
    private ListItem listItem;

    /**
     * Adds the item that shows the list.
     */
    protected final void initItems() {
        listItem = new ListItem(items);
        addComponent(listItem);
    }

    /**
     * Measures and lays out the list again after its elements changed.
     */
    protected final void refreshItems() {
        if (listItem != null) {
            listItem.setShouldCalcSize(true);
        }
        revalidate();
    }
}
