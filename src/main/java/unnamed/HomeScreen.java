package unnamed;

import buscape.BusMIDlet;

import java.util.Vector;

/**
 * Main menu: search, offers, favorites and profile. Back leaves the application.
 */
public final class HomeScreen extends BaseScreen {

    private ImageButton searchItem;
    private ImageButton offersItem;
    private ImageButton favoritesItem;
    private ImageButton profileItem;

    /**
     * Constructor.
     *
     * @param midlet the given Midlet
     */
    public HomeScreen(BusMIDlet midlet) {
        super();
        setMidlet(midlet);
        setScrollable(false);
        setSelectedIndex(0);
        setLayout(new LinearLayout(2));
        this.setTitle("Menu Principal");
        searchItem = new ImageButton("Buscar");
        offersItem = new ImageButton("Ofertas");
        favoritesItem = new ImageButton("Favoritos");
        profileItem = new ImageButton("Perfil");
        searchItem.setSpacing(15);
        offersItem.setSpacing(15);
        favoritesItem.setSpacing(15);
        profileItem.setSpacing(15);
        searchItem.addListener(this);
        offersItem.addListener(this);
        favoritesItem.addListener(this);
        profileItem.addListener(this);
        addComponent(searchItem);
        addComponent(offersItem);
        addComponent(favoritesItem);
        addComponent(profileItem);
        LayoutUtil.setConstraint(searchItem, LayoutUtil.BUTTON);
        LayoutUtil.setConstraint(offersItem, LayoutUtil.BUTTON);
        LayoutUtil.setConstraint(favoritesItem, LayoutUtil.BUTTON);
        LayoutUtil.setConstraint(profileItem, LayoutUtil.BUTTON);
    }

    /**
     * Back leaves the application; the menu command opens the help as on every screen.
     *
     * @param c the command picked
     */
    protected final void handleCommand(Command c) {
        if (c == getBackCommand()) {
            getMidlet().exit();
        } else {
            super.handleCommand(c);
        }
    }

    /**
     * Opens the screen of the button pressed.
     *
     * @param ae given event
     */
    public final void onCommand(ActionEvent ae) {
        if (ae.getSource() == searchItem) {
            getMidlet().showScreen(new SearchScreen(getMidlet()));
        } else if (ae.getSource() == offersItem) {
            // First page of the offers, as the offers screen asks for its other pages.
            Vector parameters = new Vector();
            parameters.addElement("idClient");
            parameters.addElement("0");
            parameters.addElement("versionAPP");
            parameters.addElement("100");
            parameters.addElement("idiomAPP");
            parameters.addElement("br");
            parameters.addElement("limit");
            parameters.addElement("" + AppSettings.getMaxItems());
            parameters.addElement("page");
            parameters.addElement("0");
            new ProductLoadingScreen(getMidlet(), 5, parameters, null, null, -1, "", 0, null);
        } else if (ae.getSource() == favoritesItem) {
            getMidlet().showScreen(new FavoritesPage(getMidlet(), 0));
        } else if (ae.getSource() == profileItem) {
            getMidlet().showScreen(new ProfileScreen(getMidlet()));
        }
    }
}
