package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * Start: "Não Concordo" on the terms of use ends the app without storing the acceptance.
 */
public class DeclineTest {
    @Test
    public void naoConcordoEndsTheApp() throws Exception {
        AppDriver.start(100, 100);
        AppDriver.waitFor(TermsScreen.class, 5000);
        AppDriver.key(AppDriver.SOFT_RIGHT);
        assertTrue(AppDriver.waitForEnd(5000));
        assertTrue(Storage.getRecords("Contrato").isEmpty());
    }
}
