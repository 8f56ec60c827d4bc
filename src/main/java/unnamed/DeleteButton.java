package unnamed;

/**
 * Button that removes a favorite: it holds the product it belongs to.
 */
public final class DeleteButton extends ImageButton {
    private Store store;

    public DeleteButton() {
        super();
    }

    public final void setStore(Store store) {
        this.store = store;
    }

    public final Store getStore() {
        return store;
    }
}
