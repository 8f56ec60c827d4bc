package unnamed;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

/**
 * Help over a result list: Back from the help menu shows the same list with its paging button,
 * and the focus where it was.
 */
public class ResultsMenuTest {
    @Test
    public void backFromHelpKeepsTheResultsAndTheirMoreButton() throws Exception {
        AppDriver.startAtHome();
        AppDriver.choose("Buscar");
        AppDriver.waitFor(SearchScreen.class, 5000);
        AppDriver.press((Item)AppDriver.all(KeywordInput.class).elementAt(0));
        AppDriver.type("pol");
        Vector buttons = AppDriver.all(ImageButton.class);
        AppDriver.press((Item)buttons.lastElement());
        Form results = AppDriver.waitForTitle("Resultados", 10000);
        int shown = AppDriver.all(ImageButton.class).size();
        AppDriver.key(AppDriver.SOFT_RIGHT);
        AppDriver.waitFor(HelpScreen.class, 5000);
        AppDriver.key(AppDriver.SOFT_LEFT);
        assertSame(results, AppDriver.waitFor(ProductListScreen.class, 5000));
        assertTrue(AppDriver.texts().indexOf("TV LCD 32 pol Sonata HD|") >= 0);
        assertTrue(AppDriver.all(ImageButton.class).size() == shown);

        // Focus down on the more button: after help and Back, FIRE still pages on.
        for (int i = 0; i < 12; i++) {
            AppDriver.key(AppDriver.DOWN);
        }
        assertSame(AppDriver.all(ImageButton.class).lastElement(), AppDriver.form().getFocused());
        AppDriver.key(AppDriver.SOFT_RIGHT);
        AppDriver.waitFor(HelpScreen.class, 5000);
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(ProductListScreen.class, 5000);
        AppDriver.key(AppDriver.FIRE);
        for (int i = 0; i < 200 && (AppDriver.form() == results || AppDriver.form() instanceof ProductLoadingScreen); i++) {
            Thread.sleep(50);
        }
        assertTrue(AppDriver.texts(), AppDriver.texts().indexOf("Frost Free Polar 400L|") >= 0);
    }
}
