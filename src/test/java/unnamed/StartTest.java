package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Start: the terms of use on the first run, stored once accepted, then the home menu.
 */
public class StartTest {
    @Test
    public void firstRunShowsTermsAndConcordoOpensHome() throws Exception {
        AppDriver.start(100, 100);
        assertEquals("Termos de Uso", AppDriver.waitFor(TermsScreen.class, 5000).getTitle());
        assertTrue(AppDriver.texts().indexOf("Concordo|") >= 0);
        assertTrue(AppDriver.texts().indexOf("Não Concordo|") >= 0);
        assertTrue(Storage.getRecords("Contrato").isEmpty());
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(HomeScreen.class, 5000);
        assertEquals("concordo", Storage.getRecords("Contrato").elementAt(0));
    }
}
