/*
 * Walks the offer screens against the service object AppDriver holds, reading its recorded
 * requests and log to check what the app asked for. The emulator is wrapped once before any test
 * so that every platformRequest address is recorded in asked, which is never cleared, so checks
 * read its last element. Each test starts from home and the @After hook returns there. Helpers
 * build the common paths: search then openFirst reach a product's store list, and next waits for a
 * fresh instance of a screen class when paging keeps the same class on screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.MicroEmulator;

/**
 * Offers: the top offers, a product's stores page by page, a store's details and dialling, the
 * product's ratings, reviews and specifications.
 */
public class OfferTest {
    /** The addresses the app asked the platform to open (platformRequest), in order. */
    private static final Vector asked = new Vector();

    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.startAtHome();
        final MicroEmulator host = MIDletBridge.getMicroEmulator();
        // Replaces the emulator with a dynamic proxy over the MicroEmulator interface; it records
        // the argument of platformRequest and forwards every call, unchanged, to the emulator that
        // was installed before. Installing it after startAtHome, in @BeforeClass, covers all tests
        // of the class.
        MIDletBridge.setMicroEmulator((MicroEmulator)Proxy.newProxyInstance(MicroEmulator.class.getClassLoader(),
                new Class[] {MicroEmulator.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                        if (m.getName().equals("platformRequest")) {
                            asked.addElement(args[0]);
                        }
                        return m.invoke(host, args);
                    }
                }));
    }

    @After
    public void backHome() throws Exception {
        AppDriver.home();
    }

    /** From the home menu: Buscar, the keyword, then the search button. */
    private static Form search(String keyword) throws Exception {
        AppDriver.choose("Buscar");
        AppDriver.waitFor(SearchScreen.class, 5000);
        // The first keyword field takes the press and the typing; the last ImageButton on the
        // search screen is then pressed as the search button.
        AppDriver.press((Item)AppDriver.all(KeywordInput.class).elementAt(0));
        AppDriver.type(keyword);
        AppDriver.press((Item)AppDriver.all(ImageButton.class).lastElement());
        return AppDriver.waitFor(ProductListScreen.class, 10000);
    }

    /** The first product's search button on the shown list: its stores. */
    private static ProductScreen2 openFirst() throws Exception {
        // Presses the search button of the first product on the list, waits for its stores, then
        // returns the first ProductScreen2 on the new screen.
        AppDriver.press(((ProductScreen)AppDriver.all(ProductScreen.class).elementAt(0)).getSearchButton());
        AppDriver.waitFor(OfferListScreen.class, 10000);
        return (ProductScreen2)AppDriver.all(ProductScreen2.class).elementAt(0);
    }

    private static ProductScreen2 productOffers(String keyword) throws Exception {
        search(keyword);
        return openFirst();
    }

    /** Avaliação (0), Detalhes (1) or Favorito (2) of the product's action row. */
    private static Item action(ProductScreen2 screen, int n) {
        // Relies on the product screen's layout: its fifth child is the row container. Adding a
        // component before it shifts this index.
        return ((Container)screen.getComponent(4)).getComponent(n);
    }

    /** The n-th (from 0) button showing the text. */
    private static Item button(String text, int n) {
        Vector all = AppDriver.all(ImageButton.class);
        for (int i = 0; i < all.size(); i++) {
            // Because of &&, n is decremented only for buttons whose text matches, so it counts
            // matches: with n = 1 the first match leaves n at 0 and is skipped, and the second
            // match is returned.
            if (text.equals(((ImageButton)all.elementAt(i)).getText()) && n-- == 0) {
                return (Item)all.elementAt(i);
            }
        }
        throw new AssertionError("no button '" + text + "' on " + AppDriver.texts());
    }

    /** Waits for a form of the class other than the one shown before. */
    private static Form next(Class type, Form before) throws Exception {
        // Polls every 50 ms, at most 200 times (about ten seconds), until the shown form is both a
        // different instance and of the type. waitFor alone would succeed at once when paging
        // leaves a form of the same class still on screen.
        for (int i = 0; i < 200 && (AppDriver.form() == before || !type.isInstance(AppDriver.form())); i++) {
            Thread.sleep(50);
        }
        return AppDriver.waitFor(type, 1000);
    }

    private static String lastRequest() {
        List requests = AppDriver.service.getRequests();
        // Newest request as text; with no request recorded, get(-1) throws.
        return requests.get(requests.size() - 1).toString();
    }

    /** Waits for the n-th (from 0) entry of the stand-in's log of the two log operations. */
    private static String logEntry(int n) throws Exception {
        // Waits up to about five seconds (100 polls of 50 ms) for the log to grow past index n, so
        // that an entry written after the screen change is not missed.
        for (int i = 0; i < 100 && AppDriver.service.getLog().size() <= n; i++) {
            Thread.sleep(50);
        }
        return AppDriver.service.getLog().get(n);
    }

    private static void has(String text) {
        assertTrue(AppDriver.texts(), AppDriver.texts().indexOf(text) >= 0);
    }

    @Test
    public void topOffersPageAndOpenOne() throws Exception {
        AppDriver.choose("Ofertas");
        Form first = AppDriver.waitForTitle("Oferta", 10000);
        // The first page of top offers is requested with limit 3 and page 0, matching the three
        // cards counted next.
        assertTrue(lastRequest().startsWith("findOfferTop idClient=0 versionAPP=100 idiomAPP=br limit=3 page=0 "));
        Vector cards = AppDriver.all(OfferCard.class);
        assertEquals(3, cards.size());
        has("|Celular Alfa X200 Preto|R$: |479,00|");
        has("|Smartphone Alfa Z10 8GB|R$: |1.249,00| 10x 124.9|");
        // DOWN goes through the cards in order: side bar, search button, next card's side bar.
        AppDriver.key(AppDriver.DOWN);
        AppDriver.key(AppDriver.DOWN);
        assertSame(((OfferCard)cards.elementAt(1)).getSideBar(), AppDriver.form().getFocused());

        AppDriver.press((Item)AppDriver.all(ImageButton.class).lastElement());
        // Paging replaces OffersScreen with another OffersScreen, so next is needed to wait for
        // the new instance; the request moves to page 1.
        Form second = next(OffersScreen.class, first);
        assertTrue(lastRequest().startsWith("findOfferTop idClient=0 versionAPP=100 idiomAPP=br limit=3 page=1 "));
        // UP from the first card's side bar reaches the previous-offers button
        AppDriver.key(AppDriver.UP);
        assertSame(AppDriver.all(ImageButton.class).lastElement(), AppDriver.form().getFocused());
        has("|Celular Gama Music Rosa|R$: |189,90|");
        // Opens the second card's stores; Back must then return to page 1, where the Gama card is
        // still shown.
        AppDriver.press(((OfferCard)AppDriver.all(OfferCard.class).elementAt(1)).getSearchButton());
        AppDriver.waitFor(OfferListScreen.class, 5000);
        has("|TV LCD 32 pol Sonata HD|Preço:|R$ 1.899,00|Mega Preço|R$ 1.899,00|12x  158,25|");
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(OffersScreen.class, 5000);
        has("|Celular Gama Music Rosa|");

        // On page 1 the last button is the previous-offers button, so pressing it requests page 0
        // again.
        AppDriver.press((Item)AppDriver.all(ImageButton.class).lastElement());
        next(OffersScreen.class, second);
        assertTrue(lastRequest().startsWith("findOfferTop idClient=0 versionAPP=100 idiomAPP=br limit=3 page=0 "));
        has("|Celular Alfa X200 Preto|");
    }

    @Test
    public void productStoresPageByPageAndBack() throws Exception {
        ProductScreen2 screen = productOffers("X200");
        // The first product on the X200 list is requested by its id, starting at page 0 with the
        // limit of 3.
        assertTrue(lastRequest().startsWith("findOfferByProductID idClient=0 versionAPP=100 idiomAPP=br idProduct=1001 limit=3 page=0 "));
        has("|Celular Alfa X200 Preto|Preço:|R$ 479,00||||Mega Preço|R$ 499,00|10x  49,90|Frete grátis para todo o Brasil|"
                + "Telefone|Detalhes|Casa Eletro|R$ 519,90|12x  43,32|");
        has("|Shop Digital|R$ 479,00|Pagamento à vista no boleto|Telefone|Detalhes|");
        Form first = AppDriver.form();
        AppDriver.press(screen.getMoreStoresButton());
        Form second = next(OfferListScreen.class, first);
        assertTrue(lastRequest().startsWith("findOfferByProductID idClient=0 versionAPP=100 idiomAPP=br idProduct=1001 limit=3 page=1 "));
        has("|Ponto Certo|R$ 529,00|6x  88,17|Garantia estendida opcional|Telefone|Detalhes|Lojão do Bairro|");
        // Mega Preço is a store on page 0, so its absence shows that page 1 replaced the earlier
        // stores rather than adding to them.
        assertTrue(AppDriver.texts().indexOf("Mega Preço") < 0);
        // The previous-stores button is taken from the new screen, because paging replaced the
        // screen held in screen.
        AppDriver.press(((ProductScreen2)AppDriver.all(ProductScreen2.class).elementAt(0)).getPreviousStoresButton());
        next(OfferListScreen.class, second);
        assertTrue(lastRequest().startsWith("findOfferByProductID idClient=0 versionAPP=100 idiomAPP=br idProduct=1001 limit=3 page=0 "));
        has("|Mega Preço|");
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(ProductListScreen.class, 5000);
        has("|Celular Alfa X200 Preto|");
        // Called here as well as by @After, so that the second search starts from the home menu.
        backHome();

        // Back returns to the page of the list the product was picked from.
        Form list = search("pol");
        // The last button on the product list moves it to its next page; Back from the stores must
        // return to that page, where Sonata from the first page is absent.
        AppDriver.press((Item)AppDriver.all(ImageButton.class).lastElement());
        next(ProductListScreen.class, list);
        openFirst();
        has("|Frost Free Polar 400L|Preço:|R$ 2.199,00|");
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(ProductListScreen.class, 5000);
        has("|Frost Free Polar 400L|");
        assertTrue(AppDriver.texts().indexOf("Sonata") < 0);
    }

    @Test
    public void namesOfTwentyFiveCharactersShowWhole() throws Exception {
        // each product's name (with spaces, then without) on the list and its stores, and its store's description
        String[][] shown = {{"Almanaque Rural Edição 12", "Entrega rápida na capital"},
                {"Almanaque-Rural-Edição-13", "Parcelamento-sem-juros-12"}};
        // i picks the i-th product on the list and its expected name and description; both names
        // must appear on the list on each pass.
        for (int i = 0; i < shown.length; i++) {
            search("almanaque");
            has("|" + shown[0][0] + "|");
            has("|" + shown[1][0] + "|");
            AppDriver.press(((ProductScreen)AppDriver.all(ProductScreen.class).elementAt(i)).getSearchButton());
            AppDriver.waitFor(OfferListScreen.class, 10000);
            has("|" + shown[i][0] + "|");
            AppDriver.press(button("Detalhes", 0));
            AppDriver.waitFor(StoreDetailScreen.class, 5000);
            has("|Descrição:|" + shown[i][1] + "|");
            backHome();
        }

        // a service's offer shows as a card
        search("alem");
        has("|Curso-de-Alemão-Intensivo|");
    }

    @Test
    public void storeDetailsSiteAndDialling() throws Exception {
        productOffers("pol");
        // Log size taken before the press, so logEntry reads the entry this press adds, whatever
        // earlier tests logged.
        int logged = AppDriver.service.getLog().size();
        AppDriver.press(button("Detalhes", 1));
        AppDriver.waitFor(StoreDetailScreen.class, 5000);
        // Detalhes index 1 is the second store on the page, which the log records as idStore=2
        // with its offer id.
        assertEquals("setLogOffer idClient=0 versionAPP=100 idiomAPP=br idStore=2 idOffer=14", logEntry(logged));
        has("|Loja:|Casa Eletro|Site:|http://www.casaeletro.example|Central de vendas|(11) 3456-7890|Descrição:|"
                + "Instalação|grátis na capital|");
        assertNotNull(((TextLabel)button("Casa Eletro", 0)).getIcon());
        // The site link is passed to platformRequest exactly as shown.
        AppDriver.press(button("http://www.casaeletro.example", 0));
        assertEquals("http://www.casaeletro.example", asked.lastElement());

        AppDriver.press(button("(11) 3456-7890", 0));
        AppDriver.waitFor(DialScreen.class, 5000);
        has("|Digite o número da Operadora:|(11) 3456-7890|Discar|");
        TextInput code = (TextInput)AppDriver.all(TextInput.class).elementAt(0);
        AppDriver.press(code);
        // Only digits are kept, so typing 4a1-23 leaves 412 in the field.
        AppDriver.type("4a1-23");
        assertEquals("412", code.getText());
        AppDriver.press(button("Discar", 0));
        // The dial request is tel:0, then the code 412, then the phone's digits 1134567890.
        assertEquals("tel:04121134567890", asked.lastElement());
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(StoreDetailScreen.class, 5000);
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(OfferListScreen.class, 5000);

        // A store with a pay-per-call line: its phones, and a site given without http.
        AppDriver.press(button("Detalhes", 0));
        AppDriver.waitFor(StoreDetailScreen.class, 5000);
        // The dial above, on a store with no pay-per-call line, logged nothing: the next entry is this offer's.
        assertEquals("setLogOffer idClient=0 versionAPP=100 idiomAPP=br idStore=1 idOffer=13", logEntry(logged + 1));
        has("|Loja:|Mega Preço|Site:|www.megapreco.example|Telefone Principal|0300 789 1234|Televendas|0800 701 2000|");
        AppDriver.press(button("www.megapreco.example", 0));
        assertEquals("http://www.megapreco.example", asked.lastElement());
    }

    @Test
    public void cardTelephoneDialsThePayPerCallLineOrWarns() throws Exception {
        productOffers("pol");
        AppDriver.press(button("Telefone", 0));
        AppDriver.waitFor(DialScreen.class, 5000);
        has("|Digite o número da Operadora:|0300 789 1234|Discar|");
        // The pay-per-call dial screen has no text field, so no carrier code is asked for. The
        // number is dialled as its bare digits and logged with setLogPayPerCall.
        assertEquals(0, AppDriver.all(TextInput.class).size());
        int logged = AppDriver.service.getLog().size();
        AppDriver.press(button("Discar", 0));
        assertEquals("tel:03007891234", asked.lastElement());
        assertEquals("setLogPayPerCall idClient=0 versionAPP=100 idiomAPP=br idStore=1 idOffer=13 phone=03007891234", logEntry(logged));
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(OfferListScreen.class, 5000);

        // The second card's store has no pay-per-call line, so its Telefone shows an alert instead
        // of a dial screen.
        AppDriver.press(button("Telefone", 1));
        AppDriver.waitFor(AlertScreen.class, 5000);
        has("|Telefone direto indisponível.|");
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(OfferListScreen.class, 5000);
    }

    @Test
    public void ratingsAndIndividualReviews() throws Exception {
        ProductScreen2 screen = productOffers("X200");
        AppDriver.press(action(screen, 0));
        AppDriver.waitFor(RatingScreen.class, 5000);
        // Each criterion: its name, a row of five star icons, then the number.
        has("|Avaliação Geral:|Bateria:||||||  4.0|Tela:||||||  4.5|Custo-benefício:||||||  4.0|Avaliações Individuais|");
        AppDriver.choose("Avaliações Individuais");
        AppDriver.waitFor(ReviewListScreen.class, 5000);
        // One ProductInfoScreen per review: three reviews for this product.
        assertEquals(3, AppDriver.all(ProductInfoScreen.class).size());
        has("|Ótimo aparelho|Por: Maria S.|Avaliação Média:|");
        has("|Bateria:||||||  4.0|Tela:||||||  5.0|Tenho e Recomendo|Bom, mas esquenta|Por: João P.|");
        has("|Tenho e não Recomendo.|Quero comprar|");
        assertNotNull(((TextLabel)button("Não tenho, mas compraria.", 0)).getIcon());
        backHome();

        // The Gama product has no ratings, so Avaliação opens an alert rather than RatingScreen.
        screen = productOffers("Gama");
        AppDriver.press(action(screen, 0));
        AppDriver.waitFor(AlertScreen.class, 5000);
        has("|Avaliação Indisponível|");
    }

    @Test
    public void specificationDetails() throws Exception {
        ProductScreen2 screen = productOffers("X200");
        AppDriver.press(action(screen, 1));
        AppDriver.waitFor(ProductDetailsScreen.class, 5000);
        has("|Detalhes do Produto:|Geral:|Marca:| Alfa|Modelo:| X200|Cor:| Preto|Conectividade:|Rede:| GSM| GPRS|Bluetooth:| Sim|");
        backHome();

        // Likewise, Detalhes for the Gama product opens an alert instead of ProductDetailsScreen.
        screen = productOffers("Gama");
        AppDriver.press(action(screen, 1));
        AppDriver.waitFor(AlertScreen.class, 5000);
        has("|Detalhes Indisponíveis|");
    }
}
