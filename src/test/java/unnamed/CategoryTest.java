package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import stubs.ServiceStandIn;

/**
 * Categories: the category tree from "Categoria?", searches inside a chosen category, and the
 * categories found for a keyword. The tree test runs first: it sees the categories record empty.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class CategoryTest {
    /**
     * Started once for all tests, so app state such as the stored categories record carries from
     * one test into the next.
     */
    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.startAtHome();
    }

    /**
     * Runs after every test, failed ones included, so the next test starts on the home menu.
     */
    @After
    public void backHome() throws Exception {
        AppDriver.home();
    }

    private static String lastRequest() {
        List requests = AppDriver.service.getRequests();
        return requests.get(requests.size() - 1).toString();
    }

    /** Waits for a form of the class other than the one shown before. */
    private static Form next(Class type, Form before) throws Exception {
        // Polls up to 200 times 50 ms, about 10 s, for a new form of the class; the waitFor after
        // it then returns that form or fails naming the one shown.
        for (int i = 0; i < 200 && (AppDriver.form() == before || !type.isInstance(AppDriver.form())); i++) {
            Thread.sleep(50);
        }
        return AppDriver.waitFor(type, 1000);
    }

    /** From the home menu: Buscar, "Serviço" on the choice when asked, then "Categoria?". */
    private static void pressCategory(boolean service) throws Exception {
        AppDriver.choose("Buscar");
        AppDriver.waitFor(SearchScreen.class, 5000);
        if (service) {
            // FIRE on the focused item, then DOWN; the final text check of the first test,
            // "Buscar|Serviço|", shows the form ends in Serviço mode this way.
            AppDriver.key(AppDriver.FIRE);
            AppDriver.key(AppDriver.DOWN);
        }
        AppDriver.choose("Categoria?");
    }

    /** The text of the category field of the search form. */
    private static String categoryField() {
        // The category field is the first TextInput in item order.
        return ((TextInput)AppDriver.all(TextInput.class).elementAt(0)).getText();
    }

    /** On a search form: the keyword, then the search button; returns the results. */
    private static Form search(String keyword) throws Exception {
        // The keyword field is the first KeywordInput and the search button the last ImageButton;
        // an empty keyword types nothing, so the search runs with the field left empty.
        AppDriver.press((Item)AppDriver.all(KeywordInput.class).elementAt(0));
        AppDriver.type(keyword);
        AppDriver.press((Item)AppDriver.all(ImageButton.class).lastElement());
        return AppDriver.waitFor(ProductListScreen.class, 10000);
    }

    /** Through the tree to a category, then a search there. */
    private static Form searchIn(boolean service, String top, String sub, String keyword) throws Exception {
        // Going home first makes each call independent of where the previous search left the app.
        AppDriver.home();
        pressCategory(service);
        AppDriver.waitFor(CategoryScreen.class, 10000);
        AppDriver.choose(top);
        // sub is null for a top entry that leads straight to the search form, as the service
        // categories used below do.
        if (sub != null) {
            AppDriver.waitForTitle(top, 10000);
            AppDriver.choose(sub);
        }
        AppDriver.waitFor(SearchScreen.class, 10000);
        // the search form starts in the mode of the tree it was reached from
        return search(keyword);
    }

    @Test
    public void categoryTreeLoadsOnceAndGoesDownAndBack() throws Exception {
        // no service: an alert, and nothing is kept
        AppDriver.service.stop();
        pressCategory(false);
        assertEquals("Aviso", AppDriver.waitFor(AlertScreen.class, 15000).getTitle());
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(SearchScreen.class, 5000);
        assertEquals("Selecione Aqui", categoryField());
        AppDriver.home();

        AppDriver.service = ServiceStandIn.start(0, 100, 100, new File("stubs/catalogue.txt"));
        System.setProperty("http.proxyPort", String.valueOf(AppDriver.service.getPort()));
        pressCategory(false);
        Form top = AppDriver.waitFor(CategoryScreen.class, 10000);
        assertEquals("Categoria:", top.getTitle());
        assertTrue(AppDriver.texts(), AppDriver.texts().startsWith("Categoria:|Eletrônicos|Eletrodomésticos|Informática|Livros|Voltar|"));
        // Exactly one request so far: the top level, category 0.
        assertEquals("[findSubCategory idCliente=0 versaoApp=100 idioma=br idCat=0]", AppDriver.service.getRequests().toString());

        AppDriver.choose("Eletrônicos");
        AppDriver.waitForTitle("Eletrônicos", 10000);
        assertTrue(AppDriver.texts(), AppDriver.texts().startsWith("Eletrônicos|Celulares|Televisores|Câmeras Digitais|Voltar|"));
        // Opening a top entry fetches its children, here those of category 1.
        assertEquals("findSubCategory idClient=0 versionAPP=100 idiomAPP=br idCategory=1", lastRequest());
        AppDriver.key(AppDriver.SOFT_LEFT);
        // Back returns the very same tree form instance, with its texts unchanged.
        assertSame(top, AppDriver.waitFor(CategoryScreen.class, 5000));
        assertTrue(AppDriver.texts(), AppDriver.texts().startsWith("Categoria:|Eletrônicos|Eletrodomésticos|Informática|Livros|Voltar|"));

        AppDriver.choose("Informática");
        // a second pick replaces the first in the path
        assertEquals("Informática", AppDriver.waitForTitle("Informática", 10000).getTitle());
        // Monitores leads to the search form with the field set to its name.
        AppDriver.choose("Monitores");
        AppDriver.waitFor(SearchScreen.class, 10000);
        assertEquals("Monitores", categoryField());
        AppDriver.home();

        // the second time from the stored record, without a request
        pressCategory(false);
        AppDriver.waitFor(CategoryScreen.class, 10000);
        assertTrue(AppDriver.texts(), AppDriver.texts().startsWith("Categoria:|Eletrônicos|Eletrodomésticos|Informática|Livros|Voltar|"));
        // Three requests in all: category 0, Eletrônicos and Informática; neither choosing
        // Monitores nor reopening the tree added one.
        assertEquals(3, AppDriver.service.getRequests().size());
        AppDriver.home();

        // Service mode uses another tree, rooted at category 5845 and fetched from the service.
        pressCategory(true);
        AppDriver.waitFor(CategoryScreen.class, 10000);
        assertTrue(AppDriver.texts(), AppDriver.texts().startsWith("Categoria:|Seguros|Planos de Celular|Cursos de Idiomas|Voltar|"));
        assertEquals("findSubCategory idClient=0 versionAPP=100 idiomAPP=br idCat=5845", lastRequest());
        AppDriver.choose("Cursos de Idiomas");
        AppDriver.waitFor(SearchScreen.class, 10000);
        assertEquals("Cursos de Idiomas", categoryField());
        // The search form reached from the service tree stays in Serviço mode.
        assertTrue(AppDriver.texts(), AppDriver.texts().startsWith("Buscar|Serviço|"));
    }

    @Test
    public void keywordCategoriesPageAndChooseOne() throws Exception {
        AppDriver.choose("Buscar");
        AppDriver.waitFor(SearchScreen.class, 5000);
        AppDriver.press((Item)AppDriver.all(KeywordInput.class).elementAt(0));
        AppDriver.type("es");
        AppDriver.press((Item)AppDriver.all(ImageButton.class).lastElement());
        // The keyword "es" leads to a list of categories, three per page, as limit=3 in the later
        // requests shows.
        Form first = AppDriver.waitFor(CategoryListScreen.class, 10000);
        assertTrue(AppDriver.texts(), AppDriver.texts().endsWith(
                "|Resultados Possíveis com|es|Celulares|Televisores|Eletrodomésticos|Mais Categorias|Voltar|Menu|"));
        // Each of the first three ImageButtons must carry an icon.
        for (int i = 0; i < 3; i++) {
            assertTrue(((ImageButton)AppDriver.all(ImageButton.class).elementAt(i)).getIcon() != null);
        }

        AppDriver.choose("Mais Categorias");
        Form second = next(CategoryListScreen.class, first);
        // startsWith because the fields after page are not checked; "Mais Categorias" asks for
        // page 1.
        assertTrue(lastRequest(), lastRequest().startsWith("findCategoryByKeyword idClient=0 versionAPP=100 idiomAPP=br keyword=es limit=3 page=1 "));
        assertTrue(AppDriver.texts(), AppDriver.texts().endsWith(
                "|es|Fogões|Impressoras|Monitores|Mais Categorias|Categorias Anteriores|Voltar|Menu|"));
        AppDriver.choose("Categorias Anteriores");
        // "Categorias Anteriores" shows on page 1 but not on page 0, and goes back to page 0.
        next(CategoryListScreen.class, second);
        assertTrue(lastRequest(), lastRequest().startsWith("findCategoryByKeyword idClient=0 versionAPP=100 idiomAPP=br keyword=es limit=3 page=0 "));
        assertTrue(AppDriver.texts().endsWith("|es|Celulares|Televisores|Eletrodomésticos|Mais Categorias|Voltar|Menu|"));

        // Choosing a listed category searches products inside it with the same keyword;
        // Televisores is category 12.
        AppDriver.choose("Televisores");
        AppDriver.waitFor(ProductListScreen.class, 10000);
        assertTrue(lastRequest(), lastRequest().startsWith(
                "findProductByKeywordByIdCategory idClient=0 versionAPP=100 idiomAPP=br keyword=es idCategory=12 limit=3 page=0 "));
        String shown = AppDriver.texts();
        assertTrue(shown, shown.indexOf("|TV LCD 32 pol Sonata HD|") >= 0 && shown.indexOf("|TV Plasma 42 pol Vértice|") >= 0
                && shown.indexOf("|TV de Tubo 29 pol Sonata|") >= 0);
    }

    @Test
    public void searchInsideCategoryWithAndWithoutKeyword() throws Exception {
        // A keyword inside a category uses findProductByKeywordByIdCategory; Celulares is category
        // 11, and no "Beta" product may show for "alfa".
        searchIn(false, "Eletrônicos", "Celulares", "alfa");
        assertTrue(lastRequest(), lastRequest().startsWith(
                "findProductByKeywordByIdCategory idClient=0 versionAPP=100 idiomAPP=br keyword=alfa idCategory=11 limit=3 page=0 "));
        String shown = AppDriver.texts();
        assertTrue(shown, shown.indexOf("|Celular Alfa X200 Preto|") >= 0 && shown.indexOf("|Smartphone Alfa Z10 8GB|") >= 0
                && shown.indexOf("Beta") < 0);

        // With an empty keyword the category search uses findProductByCategoryID instead.
        Form first = searchIn(false, "Eletrônicos", "Celulares", "");
        assertTrue(lastRequest(), lastRequest().startsWith(
                "findProductByCategoryID idClient=0 versionAPP=100 idiomAPP=br idCategory=11 limit=3 page=0 "));
        assertTrue(AppDriver.texts().indexOf("|Celular Beta Flip 3G|") >= 0);
        // On the result list the last ImageButton fetches page 1; next waits for a list other than
        // the first.
        AppDriver.press((Item)AppDriver.all(ImageButton.class).lastElement());
        next(ProductListScreen.class, first);
        assertTrue(lastRequest(), lastRequest().startsWith(
                "findProductByCategoryID idClient=0 versionAPP=100 idiomAPP=br idCategory=11 limit=3 page=1 "));
        assertTrue(AppDriver.texts(), AppDriver.texts().indexOf("|Celular Gama Music Rosa|") >= 0);

        // Service categories search offers: findOfferCategoryById without a keyword,
        // findOfferCategoryByIdKeyword with one; prices show in comma-decimal form, such as
        // 1.890,00.
        searchIn(true, "Seguros", null, "");
        assertTrue(lastRequest(), lastRequest().startsWith(
                "findOfferCategoryById idClient=0 versionAPP=100 idiomAPP=br idCategory=5846 limit=3 page=0 "));
        shown = AppDriver.texts();
        assertTrue(shown, shown.indexOf("|1.890,00|") >= 0 && shown.indexOf("|390,00|") >= 0);

        searchIn(true, "Cursos de Idiomas", null, "ingl");
        assertTrue(lastRequest(), lastRequest().startsWith(
                "findOfferCategoryByIdKeyword idClient=0 versionAPP=100 idiomAPP=br keyword=ingl idCategory=5848 limit=3 page=0 "));
        shown = AppDriver.texts();
        // "199,00" must be missing, showing the keyword narrowed the offers.
        assertTrue(shown, shown.indexOf("|259,00|") >= 0 && shown.indexOf("199,00") < 0);
    }
}
