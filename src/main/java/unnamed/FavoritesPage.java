package unnamed;

import buscape.BusMIDlet;

import java.util.Vector;

/**
 * The favorite products saved by the user, each with its search button, which loads the
 * product's stores, and its delete button, which asks before removing it.
 */
public final class FavoritesPage extends BaseScreen {
    /** Index of the favorite that gets the focus. */
    private int position;
    private Vector favorites;
    /** One ProductScreen per favorite, in the order of the favorites. */
    private Vector items = new Vector();

    public FavoritesPage(BusMIDlet midlet, int position) {
        setMidlet(midlet);
        setSelectedIndex(10);
        this.position = position;
    }

    /**
     * Builds the list for the current width the first time the page is shown.
     */
    protected final void onShow() {
        super.onShow();
        if (favorites != null) {
            return;
        }
        setTitle("Favoritos");
        setLayout(new LinearLayout(2));
        favorites = AppSettings.getFavorites();
        if (favorites.isEmpty()) {
            TextLabel empty = new TextLabel("Nenhum produto nos favoritos.");
            LayoutUtil.setConstraint(empty, LayoutUtil.CENTER);
            addComponent(empty);
            return;
        }
        Item focus = null;
        for (int i = 0; i < favorites.size(); i++) {
            ProductScreen item = new ProductScreen((Store) favorites.elementAt(i), true, getWidth());
            item.buildLayout();
            item.getSearchButton().addListener(this);
            item.getDeleteButton().addListener(this);
            addComponent(item);
            items.addElement(item);
            if (i == position) {
                focus = item.getSearchButton();
            }
        }
        if (focus != null) {
            setFocused(focus);
        }
    }

    public final BaseScreen getParentScreen() {
        return getMidlet().getHomeScreen();
    }

    public final void onCommand(ActionEvent event) {
        for (int i = 0; i < items.size(); i++) {
            ProductScreen item = (ProductScreen) items.elementAt(i);
            Store store = item.getProduct();
            if (event.getSource() == item.getSearchButton()) {
                // Position -3 marks the favorites: the stores screen returns to this page.
                new ProductLoadingScreen(getMidlet(), 50, OfferListScreen.offersRequest(store, 0), null, null, -3, "", i, store);
                return;
            }
            if (event.getSource() == item.getDeleteButton()) {
                Vector removed = new Vector();
                removed.addElement(((DeleteButton) event.getSource()).getStore());
                // When another favorite follows, it takes this index after the removal.
                getMidlet().showScreen(new DeleteConfirmScreen(getMidlet(), i < items.size() - 1, i,
                        "Deseja excluir o produto " + store.getName() + " dos favoritos?", removed));
                return;
            }
        }
    }
}
