package buscape;

import javax.microedition.midlet.MIDlet;

import unnamed.BaseScreen;
import unnamed.HelpScreen;
import unnamed.HomeScreen;
import unnamed.Storage;
import unnamed.TermsScreen;
import unnamed.UiManager;

/**
 * The application: shows the terms of use until they are accepted, then the home menu.
 */
public class BusMIDlet extends MIDlet {
    /** Last screen shown with showScreen. */
    private BaseScreen currentScreen;
    private HomeScreen homeScreen;

    protected void startApp() {
        UiManager.getInstance().init(this);
        if (currentScreen == null) {
            if (!Storage.getRecords("Contrato").isEmpty()) {
                showScreen(getHomeScreen());
            } else {
                showScreen(new TermsScreen(this));
            }
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Shows the screen and remembers it as the current one.
     */
    public void showScreen(BaseScreen screen) {
        currentScreen = screen;
        screen.show();
    }

    public BaseScreen getCurrentScreen() {
        return currentScreen;
    }

    public HomeScreen getHomeScreen() {
        if (homeScreen == null) {
            homeScreen = new HomeScreen(this);
        }
        return homeScreen;
    }

    /**
     * Opens the help menu over the current screen.
     */
    public void showMenu() {
        showScreen(new HelpScreen(this, getCurrentScreen()));
    }

    public void exit() {
        destroyApp(true);
        notifyDestroyed();
    }
}
