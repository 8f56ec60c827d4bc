/*
 * Shows the search results as a service list in the center of a border layout. The item vector,
 * page, category id and query are kept only so that going back can rebuild the product list screen
 * that led here.
 */
package unnamed;

import buscape.BusMIDlet;

import java.util.Vector;

/**
 * Esta classe representa a tela de listagem do resultado da pesquisa.
 * 
 */
public final class ResultScreen extends BaseScreen {
    /** A pagina */
    private int page;

    /** A categoria */
    private int categoryId;
    
    private boolean offline = false;

    Vector items;
    private String query;

    public ResultScreen(BusMIDlet midlet, ServiceInfo si, boolean set, Vector items, int page, int categoryId, String query) {
    	this.query = query;
    	this.offline = false;
    	this.items = items;
        this.page = page;
        setSelectedIndex(50);
        setMidlet(midlet);
        this.categoryId = categoryId;

        ServiceList list = new ServiceList(si);
        setLayout(new BorderLayout());
        addWithConstraints("Center", list);
        setScrollable(false);
    }

    public final BaseScreen getParentScreen() {
    	if (this.offline) {
    		return new FavoritesPage(getMidlet(), page);
    	}
    	
    	// The product list is rebuilt from the stored values, and the selection passed in is the
    	// current screen's selected index minus 25.
    	return new ProductListScreen(getMidlet(), this.items, this.page, this.categoryId, this.query, getMidlet().getCurrentScreen().getSelectedIndex() - 25);
    }
}
