/*
 * Drives the app from its home screen into the help menu with the right soft key, then opens each
 * help entry in turn. For each entry it checks the screen's class, its title and one line of its
 * text, then goes back with the left soft key. The four arrays are read together by index, so
 * entry i must line up with screen, title and line i. The help and home forms captured beforehand
 * are compared by identity, so Back must return to those same instances, not to rebuilt ones.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Help: the Menu soft key opens "Ajuda" over the current screen; its entries open their texts and
 * Back returns step by step.
 */
public class HelpTest {
    @Test
    public void menuOpensHelpAndBackReturns() throws Exception {
        AppDriver.startAtHome();
        Form home = AppDriver.form();
        AppDriver.key(AppDriver.SOFT_RIGHT);
        assertTrue(AppDriver.waitForTitle("Ajuda", 5000) instanceof HelpScreen);
        String[] entries = {"Como Usar?", "Quanto Custa?", "Segurança", "Sobre"};
        Class[] screens = {HowToUseScreen.class, PriceInfoScreen.class, SecurityWarningScreen.class, AboutPage.class};
        String[] titles = {"Como Usar", "Quanto custa", "Segurança", "Sobre"};
        String[] lines = {"Ofertas: mostra as ofertas do momento.", "Esta versão do PrecoJa Mobile é de uso gratuito.",
                "Não faça download de aplicativos", "Comparador de preços para celular."};
        for (int i = 0; i < entries.length; i++) {
            // Captured on each pass so that the identity check after Back compares against the
            // help form shown at that moment.
            Form help = AppDriver.form();
            AppDriver.choose(entries[i]);
            AppDriver.waitForTitle(titles[i], 5000);
            assertSame(screens[i], AppDriver.form().getClass());
            assertEquals(titles[i], AppDriver.form().getTitle());
            assertTrue(AppDriver.texts(), AppDriver.texts().indexOf(lines[i]) >= 0);
            AppDriver.key(AppDriver.SOFT_LEFT);
            assertSame(help, AppDriver.waitFor(HelpScreen.class, 5000));
        }
        AppDriver.key(AppDriver.SOFT_LEFT);
        assertSame(home, AppDriver.waitFor(HomeScreen.class, 5000));
    }
}
