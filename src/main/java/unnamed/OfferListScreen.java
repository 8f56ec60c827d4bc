package unnamed;

import buscape.BusMIDlet;

import java.util.Vector;

/**
 * The stores that sell one product, shown by a ProductScreen2 built when the screen is shown. Its
 * more-stores and previous-stores buttons load the product's offers one page on or back; Back
 * returns to the list the product was picked from.
 */
public final class OfferListScreen extends BaseScreen {
    private Store product;
    private Vector list;
    private int listPage;
    /** -2: the list is OffersScreen's offers; -3: the product came from the favorites. */
    private int categoryId;
    private String keyword;
    private int storesPage;
    /** The ProductLoadingScreen request that loads this product's offers. */
    private int index;
    private ProductScreen2 productScreen;

    /**
     * direct is true when the product was not picked from a product list page; the screen does
     * not need it.
     */
    public OfferListScreen(BusMIDlet midlet, Store product, boolean direct, Vector list, int listPage,
            int categoryId, String keyword, int storesPage, int index) {
        setMidlet(midlet);
        setSelectedIndex(260);
        this.product = product;
        this.list = list;
        this.listPage = listPage;
        this.categoryId = categoryId;
        this.keyword = keyword;
        this.storesPage = storesPage;
        this.index = index;
    }

    /**
     * Builds the product's screen for the current width: previous-stores after the first page,
     * more-stores unless the product came from the offers or the favorites.
     */
    protected final void onShow() {
        super.onShow();
        if (productScreen == null) {
            setTitle("Lojas");
            setLayout(new LinearLayout(2));
            productScreen = new ProductScreen2(getMidlet(), product, storesPage, categoryId, getWidth());
            productScreen.getMoreStoresButton().addListener(this);
            productScreen.getPreviousStoresButton().addListener(this);
            addComponent(productScreen);
        }
    }

    public final void onCommand(ActionEvent event) {
        if (event.getSource() == productScreen.getMoreStoresButton()) {
            loadStores(storesPage + 1);
        } else if (event.getSource() == productScreen.getPreviousStoresButton()) {
            loadStores(storesPage - 1);
        }
    }

    /**
     * Asks the service for the given page of the product's offers.
     */
    private void loadStores(int page) {
        new ProductLoadingScreen(getMidlet(), index, offersRequest(product, page), list, null, categoryId, keyword, listPage, product);
    }

    /**
     * The properties that ask for one page of a product's offers (its stores).
     */
    static Vector offersRequest(Store product, int page) {
        Vector params = new Vector();
        params.addElement("idClient");
        params.addElement("0");
        params.addElement("versionAPP");
        params.addElement("100");
        params.addElement("idiomAPP");
        params.addElement("br");
        params.addElement("idProduct");
        params.addElement(product.getId() + "");
        params.addElement("limit");
        params.addElement(AppSettings.getMaxItems() + "");
        params.addElement("page");
        params.addElement(page + "");
        return params;
    }

    public final BaseScreen getParentScreen() {
        if (categoryId == -2) {
            return new OffersScreen(getMidlet(), list, listPage);
        }
        if (categoryId == -3) {
            return new FavoritesPage(getMidlet(), listPage);
        }
        return new ProductListScreen(getMidlet(), list, listPage, categoryId, keyword, 0);
    }
}
