/*
 * Builds its items once when constructed and refreshes them each time it is shown.
 */
package unnamed;

public final class ListScreen extends ListBase {

    public ListScreen() {
        initItems();
    }

    protected final void onShow() {
        super.onShow();
        refreshItems();
    }
}
