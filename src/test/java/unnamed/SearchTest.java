package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.ServiceStandIn;

/**
 * Search without a category: products, categories or top offers by keyword, paging of the
 * results, and the alerts for the service's messages.
 */
public class SearchTest {
    /**
     * The silent server's connection, kept open: once closed (e.g. when collected) the request still
     * waiting on it fails and its alert shows up in a later test.
     */
    private static Socket held;

    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.startAtHome();
    }

    /** Back to the home menu after each test (Back on the home menu itself would end the app). */
    @After
    public void backHome() throws Exception {
        AppDriver.home();
    }

    /** From the home menu: Buscar, the keyword, then the search button. */
    private static Form search(String keyword) throws Exception {
        AppDriver.choose("Buscar");
        Form screen = AppDriver.waitFor(SearchScreen.class, 5000);
        AppDriver.press((Item)AppDriver.all(KeywordInput.class).elementAt(0));
        AppDriver.type(keyword);
        Vector buttons = AppDriver.all(ImageButton.class);
        AppDriver.press((Item)buttons.lastElement());
        return screen;
    }

    @Test
    public void keywordShowsProductsCategoriesOrTopOffers() throws Exception {
        search("pol");
        assertTrue(AppDriver.waitForTitle("Resultados", 10000) instanceof ProductListScreen);
        String shown = AppDriver.texts();
        assertTrue(shown, shown.indexOf("TV LCD 32 pol Sonata HD|") >= 0 && shown.indexOf("TV de Tubo 29 pol Sonata|") >= 0);
        backHome();

        search("celular");
        AppDriver.waitFor(CategoryListScreen.class, 10000);
        shown = AppDriver.texts();
        assertTrue(shown, shown.indexOf("|Resultados Possíveis com|celular|") >= 0 && shown.indexOf("Celulares|") >= 0
                && shown.indexOf("Planos de Celular|") >= 0);
        backHome();

        search("");
        AppDriver.waitFor(OffersScreen.class, 10000);
        List requests = AppDriver.service.getRequests();
        assertTrue(requests.get(requests.size() - 1).toString().startsWith("findOfferTop "));
    }

    /** Waits for a result list other than the one shown before. */
    private static Form nextList(Form before) throws Exception {
        for (int i = 0; i < 200 && (AppDriver.form() == before || !(AppDriver.form() instanceof ProductListScreen)); i++) {
            Thread.sleep(50);
        }
        return AppDriver.waitFor(ProductListScreen.class, 1000);
    }

    private static String lastRequest() {
        List requests = AppDriver.service.getRequests();
        return requests.get(requests.size() - 1).toString();
    }

    @Test
    public void moreAndPreviousPageTheSameSearch() throws Exception {
        assertEquals(3, AppSettings.getMaxItems());
        search("pol");
        Form first = nextList(null);
        // the pictures asked for fit the screen, also when the reply comes before the loading form is drawn
        String size = " imgw=" + first.getWidth() + " imgh=" + first.getHeight() + " ";
        AppDriver.press((Item)AppDriver.all(ImageButton.class).lastElement());
        Form second = nextList(first);
        assertTrue(lastRequest(), lastRequest().startsWith("findProductByKeyword idClient=0 versionAPP=100 idiomAPP=br keyword=pol limit=3 page=1" + size));
        String shown = AppDriver.texts();
        assertTrue(shown, shown.indexOf("Frost Free Polar 400L|") >= 0 && shown.indexOf("Duplex Polar 340L|") >= 0
                && shown.indexOf("Vértice 14 pol 2GB|") >= 0 && shown.indexOf("Sonata") < 0);
        AppDriver.press((Item)AppDriver.all(ImageButton.class).lastElement());
        nextList(second);
        assertTrue(lastRequest(), lastRequest().startsWith("findProductByKeyword idClient=0 versionAPP=100 idiomAPP=br keyword=pol limit=3 page=0" + size));
        shown = AppDriver.texts();
        assertTrue(shown, shown.indexOf("TV LCD 32 pol Sonata HD|") >= 0 && shown.indexOf("Polar") < 0);
    }

    /** Waits for an alert and checks its title and text. */
    private static void alert(String title, String text) throws Exception {
        assertEquals(title, AppDriver.waitFor(AlertScreen.class, 15000).getTitle());
        assertTrue(AppDriver.texts(), AppDriver.texts().indexOf(text) >= 0);
    }

    @Test
    public void serverMessagesShowAlertsAndBackReturns() throws Exception {
        Form from = search("xyzw");
        alert("Aviso", "Nenhum Item encontrado");
        AppDriver.key(AppDriver.SOFT_LEFT);
        assertSame(from, AppDriver.waitFor(SearchScreen.class, 5000));
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(HomeScreen.class, 5000);

        // nothing listens on the proxy port: a new connection, refused when the request is written
        AppDriver.service.stop();
        ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        closed.close();
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        from = search("pol");
        alert("Erro", "Não foi possível conectar");
        AppDriver.key(AppDriver.SOFT_LEFT);
        assertSame(from, AppDriver.waitFor(SearchScreen.class, 5000));
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(HomeScreen.class, 5000);

        // A newer version exists: the notice, with the update command, over the results.
        useService(101);
        search("pol");
        alert("Aviso", "Uma nova versão de seu aplicativo foi lançada");
        assertTrue(AppDriver.texts(), AppDriver.texts().indexOf("|Atualizar|") >= 0);
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitForTitle("Resultados", 5000);
        AppDriver.service.stop();
        useService(100);
    }

    /** A server that takes the connection and never answers: the loading gives up after 60 s. */
    @Test
    public void silentServerTimesOut() throws Exception {
        final ServerSocket silent = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        Thread taker = new Thread(new Runnable() {
            public void run() {
                try {
                    held = silent.accept();
                } catch (IOException e) {
                }
            }
        });
        taker.setDaemon(true);
        taker.start();
        int port = AppDriver.service.getPort();
        System.setProperty("http.proxyPort", String.valueOf(silent.getLocalPort()));
        long begin = System.currentTimeMillis();
        Form from = search("pol");
        AlertScreen alert = (AlertScreen)AppDriver.waitFor(AlertScreen.class, 75000);
        assertTrue(System.currentTimeMillis() - begin >= 59000);
        assertEquals("Erro", alert.getTitle());
        assertTrue(AppDriver.texts(), AppDriver.texts().indexOf("|Limite de tempo esgotado, tente novamente.|") >= 0);
        AppDriver.key(AppDriver.SOFT_LEFT);
        assertSame(from, AppDriver.waitFor(SearchScreen.class, 5000));
        System.setProperty("http.proxyPort", String.valueOf(port));
    }

    /** A new stand-in that takes the newest version given (the oldest stays 100). */
    private static void useService(int newest) throws IOException {
        AppDriver.service = ServiceStandIn.start(0, newest, 100, new File("stubs/catalogue.txt"));
        System.setProperty("http.proxyPort", String.valueOf(AppDriver.service.getPort()));
    }
}
