/*
 * Shows one page of a product's reviews, each as a ProductInfoScreen. It adds a button for the
 * next page when reviews remain after this page, and one for the previous page when this is not
 * the first page. Either button opens a new screen over the same review array with the page moved
 * by one, so all pages share one parent screen.
 */
package unnamed;

import buscape.BusMIDlet;

/**
 * The individual reviews of a product, one ProductInfoScreen per review, a page of
 * AppSettings.getMaxItems() reviews at a time, with buttons for the next and previous pages.
 */
public final class ReviewListScreen extends BaseScreen {
    private BaseScreen previousScreen;
    private Contact[] reviews;
    private int page;
    private ImageButton moreButton;
    private ImageButton previousButton;

    public ReviewListScreen(BusMIDlet midlet, BaseScreen parent, Contact[] reviews, int page) {
        setSelectedIndex(260);
        setMidlet(midlet);
        this.previousScreen = parent;
        this.reviews = reviews;
        this.page = page;
        setTitle("Avaliações");
        setLayout(new LinearLayout(2));

        // Page p shows reviews p*size up to p*size+size-1; with size 5 and 12 reviews, page 2
        // shows indices 10 and 11 and gets no next button, since 15 is not below 12.
        int size = AppSettings.getMaxItems();
        int first = page * size;
        for (int i = first; i < reviews.length && i < first + size; i++) {
            addComponent(new ProductInfoScreen(reviews[i]));
        }
        if (first + size < reviews.length) {
            moreButton = new ImageButton("Próximas Avaliações");
            LayoutUtil.setConstraint(moreButton, LayoutUtil.BUTTON);
            moreButton.addListener(this);
            addComponent(moreButton);
        }
        if (page > 0) {
            previousButton = new ImageButton("Avaliações Anteriores");
            LayoutUtil.setConstraint(previousButton, LayoutUtil.BUTTON);
            previousButton.addListener(this);
            addComponent(previousButton);
        }
    }

    public final BaseScreen getParentScreen() {
        return previousScreen;
    }

    /**
     * A button that was not made stays null, so it matches no event source.
     */
    public final void onCommand(ActionEvent event) {
        if (event.getSource() == moreButton) {
            getMidlet().showScreen(new ReviewListScreen(getMidlet(), previousScreen, reviews, page + 1));
        } else if (event.getSource() == previousButton) {
            getMidlet().showScreen(new ReviewListScreen(getMidlet(), previousScreen, reviews, page - 1));
        }
    }
}
