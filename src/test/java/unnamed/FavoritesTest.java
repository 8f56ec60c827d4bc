/*
 * Checks favorites through the running app. Products are found by keyword and saved with the
 * favorite button on the stores screen. They are then read back both from the "Favo" record store
 * and from the favorites page reached from the home menu. The app starts once for the class;
 * before each test the store is deleted so counts start at zero, and after each test the app
 * returns home. Records are checked field by field after splitting on ";", the page by its label
 * texts and its focus and scroll state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Favorites: saved from a product's stores screen, listed and opened from the home menu, and
 * deleted after a confirmation.
 */
public class FavoritesTest {
    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.startAtHome();
    }

    @Before
    public void noFavorites() {
        // Deleting the whole store before each test makes the record counts exact.
        Storage.deleteStore("Favo");
    }

    @After
    public void backHome() throws Exception {
        AppDriver.home();
    }

    /** From the home menu: searches the keyword and opens the first product's stores. */
    private static Form openProduct(String keyword) throws Exception {
        AppDriver.choose("Buscar");
        AppDriver.waitFor(SearchScreen.class, 5000);
        AppDriver.press((Item)AppDriver.all(KeywordInput.class).elementAt(0));
        AppDriver.type(keyword);
        AppDriver.press((Item)AppDriver.all(ImageButton.class).lastElement());
        AppDriver.waitFor(ProductListScreen.class, 10000);
        // The first product's search button opens its stores screen.
        AppDriver.press(((ProductScreen)AppDriver.all(ProductScreen.class).elementAt(0)).getSearchButton());
        return AppDriver.waitFor(OfferListScreen.class, 10000);
    }

    /** Presses the favorite button (the last of the product's action row) and returns the alert's text. */
    private static String pressFavorite() throws Exception {
        ProductScreen2 product = (ProductScreen2)AppDriver.all(ProductScreen2.class).elementAt(0);
        // Component 4 of the stores screen is the action row; its component 2 is the favorite
        // button, and component 1, used later, the details button.
        AppDriver.press(((Container)product.getComponent(4)).getComponent(2));
        // Every save, new or updated, answers with an "Aviso" alert, whose texts are returned.
        assertTrue(AppDriver.waitFor(AlertScreen.class, 5000).getTitle().equals("Aviso"));
        return AppDriver.texts();
    }

    /** Saves the first product found for the keyword and goes back to the home menu. */
    private static void addFavorite(String keyword) throws Exception {
        openProduct(keyword);
        pressFavorite();
        AppDriver.home();
    }

    private static String lastRequest() {
        List requests = AppDriver.service.getRequests();
        return requests.get(requests.size() - 1).toString();
    }

    @Test
    public void favoriteButtonSavesThenUpdatesTheProduct() throws Exception {
        Form stores = openProduct("Frost");
        // The first save of a product reports "inserido".
        assertTrue(pressFavorite().indexOf("|O produto Geladeira Frost Free Polar foi inserido em sua lista de favoritos|") >= 0);
        Vector records = Storage.getRecords("Favo");
        assertEquals(1, records.size());
        String record = (String)records.elementAt(0);
        // The record starts with "0#" and the product id 1031, then fields up to the two prices;
        // 2249.0 and 2199.0 later show as the "Até" and "De" prices.
        assertTrue(record, record.startsWith("0#1031;21;Geladeira Frost Free Polar 400L;4.3;2249.0;2199.0;"));
        // The picture: its pixels, then its width and height.
        Vector fields = StringSplitter.split(record, ";");
        // Split on ";", "0#1031" is field 0, so the picture's pixel list is field 7, its width
        // field 8 and its height field 9; a side of 18, for example, needs 324 comma-separated
        // values.
        int side = Integer.parseInt((String)fields.elementAt(8));
        assertEquals(side * side, StringSplitter.split((String)fields.elementAt(7), ",").size());
        // Width equals height: the stored picture is square and wider than 4 pixels.
        assertTrue(side > 4 && fields.elementAt(9).equals(fields.elementAt(8)));

        AppDriver.key(AppDriver.SOFT_LEFT);
        // Leaving the alert returns to the same stores screen instance.
        assertSame(stores, AppDriver.waitFor(OfferListScreen.class, 5000));
        // Saving the same product again reports "atualizado" and keeps a single record.
        assertTrue(pressFavorite().indexOf("|O produto Geladeira Frost Free Polar foi atualizado em sua lista de favoritos|") >= 0);
        assertEquals(1, Storage.getRecords("Favo").size());
    }

    @Test
    public void favoritesPageShowsTheProductAndItsSearchLoadsOffers() throws Exception {
        addFavorite("Frost");
        AppDriver.choose("Favoritos");
        AppDriver.waitFor(FavoritesPage.class, 5000);
        Vector products = AppDriver.all(ProductScreen.class);
        assertEquals(1, products.size());
        ProductScreen product = (ProductScreen)products.elementAt(0);
        // The focus is on its search button, below the first screenful: the page opens scrolled to it.
        Item focused = AppDriver.form().getFocused();
        // The page opens with the focus on the product's search button.
        assertSame(product.getSearchButton(), focused);
        Container view = focused.getParent();
        // Climbs from the button to the nearest scrollable container.
        while (!view.isScrollable()) {
            view = view.getParent();
        }
        // The view must be scrolled, and the button's bottom pixel row, its y plus height minus 1,
        // must lie inside it.
        assertTrue(view.getScrollY() > 0 && view.contains(focused.getAbsoluteX(), focused.getAbsoluteY() + focused.getHeight() - 1));
        // The picture kept in the record: the service's, 176 x 0.10 pixels wide.
        assertEquals(18, ((TextLabel)product.getComponent(0)).getIcon().getWidth());
        Calendar today = Calendar.getInstance();
        // The day is padded to two digits but the month is not: the fifth of March gives "05/3/"
        // and then the year; Calendar months count from 0, hence the +1.
        String date = (today.get(Calendar.DAY_OF_MONTH) < 10 ? "0" : "") + today.get(Calendar.DAY_OF_MONTH) + "/"
                + (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.YEAR);
        // Rating 4.3: two star labels after "Avaliação:".
        String shown = AppDriver.texts();
        // Prices show in comma-decimal form, so 2199.0 reads 2.199,00.
        assertTrue(shown, shown.indexOf("|Geladeira|Frost Free Polar 400L|Avaliação:|||De R$: |2.199,00|Até R$: |2.249,00|"
                + "Última Atualização:|" + date + "|Deletar|") >= 0);

        AppDriver.press(product.getSearchButton());
        AppDriver.waitFor(OfferListScreen.class, 10000);
        // The favorite's search asks for offers of product 1031, first page, three per page.
        assertTrue(lastRequest(), lastRequest().startsWith("findOfferByProductID idClient=0 versionAPP=100 idiomAPP=br idProduct=1031 limit=3 page=0 "));
        shown = AppDriver.texts();
        assertTrue(shown, shown.indexOf("|Casa Eletro|R$ 2.199,00|") >= 0 && shown.indexOf("|Ponto Certo|R$ 2.249,00|") >= 0);
        // The details button shows the specification kept in the record.
        ProductScreen2 stores = (ProductScreen2)AppDriver.all(ProductScreen2.class).elementAt(0);
        AppDriver.press(((Container)stores.getComponent(4)).getComponent(1));
        AppDriver.waitFor(ProductDetailsScreen.class, 5000);
        assertTrue(AppDriver.texts(), AppDriver.texts().indexOf("|Capacidade:| 400 litros|Voltagem:| 110V| 220V|") >= 0);
        // Two SOFT_LEFT presses walk back through the stores screen to the favorites page.
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(OfferListScreen.class, 5000);
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(FavoritesPage.class, 5000);
    }

    @Test
    public void deleteAsksThenRemovesOnlyOnSim() throws Exception {
        addFavorite("Frost");
        AppDriver.choose("Favoritos");
        Form page = AppDriver.waitFor(FavoritesPage.class, 5000);
        AppDriver.choose("Deletar");
        assertEquals("Aviso", AppDriver.waitFor(DeleteConfirmScreen.class, 5000).getTitle());
        assertTrue(AppDriver.texts(), AppDriver.texts().endsWith(
                "|Deseja excluir o produto Geladeira Frost Free Polar 400L dos favoritos?|Não|Sim|"));
        // SOFT_LEFT answers "Não": the same page instance comes back and the record stays.
        AppDriver.key(AppDriver.SOFT_LEFT);
        assertSame(page, AppDriver.waitFor(FavoritesPage.class, 5000));
        assertEquals(1, Storage.getRecords("Favo").size());

        AppDriver.choose("Deletar");
        AppDriver.waitFor(DeleteConfirmScreen.class, 5000);
        // SOFT_RIGHT answers "Sim", and the store ends up empty.
        AppDriver.key(AppDriver.SOFT_RIGHT);
        AppDriver.waitFor(AlertScreen.class, 5000);
        assertTrue(AppDriver.texts().indexOf("|O produto foi excluido com sucesso|") >= 0);
        assertTrue(Storage.getRecords("Favo").isEmpty());
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(FavoritesPage.class, 5000);
        // Closing the alert shows the page again, now with its empty-list text.
        assertTrue(AppDriver.texts().indexOf("Nenhum produto nos favoritos.") >= 0);
    }

    /** Updating or deleting one favorite leaves the other as it was. */
    @Test
    public void twoFavoritesStayApart() throws Exception {
        addFavorite("Frost");
        addFavorite("Duplex");
        openProduct("Frost");
        // Saving Frost again updates it; afterwards the first record is Duplex's 1032, so the
        // updated Frost record now comes after it.
        assertTrue(pressFavorite().indexOf("foi atualizado") >= 0);
        AppDriver.home();
        Vector records = Storage.getRecords("Favo");
        assertEquals(2, records.size());
        assertTrue(records.toString(), ((String)records.elementAt(0)).startsWith("0#1032;"));

        AppDriver.choose("Favoritos");
        AppDriver.waitFor(FavoritesPage.class, 5000);
        // The page lists Duplex first, as the confirmation text shows, and that product is the one
        // deleted.
        AppDriver.press(((ProductScreen)AppDriver.all(ProductScreen.class).elementAt(0)).getDeleteButton());
        AppDriver.waitFor(DeleteConfirmScreen.class, 5000);
        assertTrue(AppDriver.texts(), AppDriver.texts().indexOf("Geladeira Duplex Polar 340L") >= 0);
        AppDriver.key(AppDriver.SOFT_RIGHT);
        AppDriver.waitFor(AlertScreen.class, 5000);
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(FavoritesPage.class, 5000);
        assertEquals(1, AppDriver.all(ProductScreen.class).size());
        assertTrue(AppDriver.texts().indexOf("Frost Free Polar 400L") >= 0 && AppDriver.texts().indexOf("Duplex") < 0);
        // The one record left is Frost's, product 1031.
        assertTrue(((String)Storage.getRecords("Favo").elementAt(0)).startsWith("0#1031;"));
    }
}
