/*
 * Opens each home entry in turn, waits up to ten seconds for its screen class, and returns home
 * with the left soft key before the next entry; a final left soft key on home must end the app
 * within five seconds.
 */
package unnamed;

import static org.junit.Assert.assertTrue;


import org.junit.Test;

/**
 * Home menu: each entry opens its screen; Back leaves the app.
 */
public class HomeTest {
    @Test
    public void entriesOpenTheirScreens() throws Exception {
        AppDriver.startAtHome();
        String[] entries = {"Buscar", "Ofertas", "Favoritos", "Perfil"};
        Class[] screens = {SearchScreen.class, OffersScreen.class, FavoritesPage.class, ProfileScreen.class};
        for (int i = 0; i < entries.length; i++) {
            AppDriver.choose(entries[i]);
            AppDriver.waitFor(screens[i], 10000);
            AppDriver.key(AppDriver.SOFT_LEFT);
            AppDriver.waitFor(HomeScreen.class, 5000);
        }
        AppDriver.key(AppDriver.SOFT_LEFT);
        assertTrue(AppDriver.waitForEnd(5000));
    }
}
