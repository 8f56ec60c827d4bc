/*
 * Screen that rebuilds one row per Category for a keyword each time it is shown, and answers
 * presses by building request parameters for a ProductLoadingScreen. onShow fills itemList in the
 * same order as the categories vector and creates the paging buttons. onCommand later tells
 * presses apart by comparing the event source with those buttons, or with the first child of each
 * row, so both methods must agree on row order and structure. All three request paths send the
 * same client, version and language pairs and differ only in page, category and the mode number
 * passed on.
 */
package unnamed;

import buscape.BusMIDlet;

import java.util.Vector;

/**
 * Lists the categories found for a keyword, one page at a time, and issues a new ProductLoadingScreen for
 * paging or for a chosen category.
 */
public final class CategoryListScreen extends BaseScreen {

    /**
     * Read by index in both onShow and onCommand, so it must not be reordered while the screen is
     * up.
     */
    private Vector categories;
    private String keyword;
    /**
     * The previous button appears only when this is above 0, so a previous-page request never asks
     * for a page below 0.
     */
    private int page;
    /**
     * Stays null until onShow creates it on a full page. onCommand matches it by reference, so it
     * must be the instance that carries this screen as listener.
     */
    private ImageButton moreButton;
    private ImageButton previousButton;
    /**
     * Created once and emptied at the start of every onShow, so its children always mirror the
     * current categories vector.
     */
    private Container itemList = new Container();

    /**
     * categories must hold Category objects. Its order defines the row order built in onShow.
     */
    public CategoryListScreen(BusMIDlet midlet, Vector categories, String keyword, int page) {
        setMidlet(midlet);
        this.categories = categories;
        this.keyword = keyword;
        this.page = page;

        setSelectedIndex(15);
    }

    /**
     * Checks the paging buttons first and only then scans the category rows, so a paging button
     * never counts as a category press.
     */
    public final void onCommand(ActionEvent c) {

        if (c.getSource() == moreButton) {

            // The vector alternates key and value, so each key string is followed directly by its
            // value and the pair order is kept.
            Vector params = new Vector();

            params.addElement("idClient");
            params.addElement("0");
            params.addElement("versionAPP");
            params.addElement("100");
            params.addElement("idiomAPP");
            params.addElement("br");
            params.addElement("keyword");
            params.addElement(keyword);
            params.addElement("limit");
            // Appending to a StringBuffer turns the int limit into its decimal text, as the
            // parameter values are strings.
            params.addElement(new StringBuffer().append(AppSettings.getMaxItems()).toString());
            params.addElement("page");
            // Asks for the page after this one, for example page 2 sends "3".
            params.addElement(new StringBuffer().append(page + 1).toString());

            // Asks for the next page with the same keyword. The ProductLoadingScreen instance is not kept.
            new ProductLoadingScreen(getMidlet(), 20, params, null, null, -1, keyword, page + 1, null);

        } else if (c.getSource() == previousButton) {

            Vector params = new Vector();

            params.addElement("idClient");
            params.addElement("0");
            params.addElement("versionAPP");
            params.addElement("100");

            params.addElement("idiomAPP");
            params.addElement("br");
            params.addElement("keyword");
            params.addElement(keyword);
            params.addElement("limit");
            params.addElement(new StringBuffer().append(AppSettings.getMaxItems()).toString());
            params.addElement("page");
            // Mirrors the "more" request but one page back, for example page 1 sends "0". Only
            // reachable when page is above 0.
            params.addElement(new StringBuffer().append(page - 1).toString());//faz nova requisicao

            new ProductLoadingScreen(getMidlet(), 20, params, null, null, -1, keyword, page - 1, null);

        } else {
            // Row i of itemList was built from categories element i, so the index picks the
            // matching Category. The cast holds because onShow adds only Containers whose first
            // child is the name button.
            for (int i = 0; i < itemList.getComponentCount(); i++) {
                // The loop goes on after a match, but each button sits in only one row, so at most
                // one request starts per press.
                if (c.getSource() == ((Container) itemList.getComponent(i)).getComponent(0)) {

                    Vector params = new Vector();

                    params.addElement("idClient");
                    params.addElement("0");
                    params.addElement("versionAPP");
                    params.addElement("100");
                    params.addElement("idiomAPP");
                    params.addElement("br");
                    params.addElement("keyword");
                    params.addElement(keyword);
                    params.addElement("idCategory");
                    // Takes the id from the Category at the same index as the matched row.
                    params.addElement(new StringBuffer().append(((Category) categories.elementAt(i)).getId()).toString());
                    params.addElement("limit");
                    params.addElement(new StringBuffer().append(AppSettings.getMaxItems()).toString());
                    params.addElement("page");
                    // A chosen category always starts from page "0", whatever page of categories
                    // was showing.
                    params.addElement("0");

                    // Mode 4 and the category id tell this request apart from the paging requests,
                    // which pass mode 20 and -1.
                    new ProductLoadingScreen(getMidlet(), 4, params, null, null, ((Category) categories.elementAt(i)).getId(), keyword, 0, null);

                }
            }
        }
    }

    /**
     * Returns a new SearchScreen on every call, so going back does not restore an earlier search
     * screen.
     */
    public final BaseScreen getParentScreen() {
        return new SearchScreen(getMidlet());
    }

    protected final void onShow() {
        super.onShow();

        // Clears both this screen and itemList so that showing the screen again does not duplicate
        // rows or buttons.
        removeAll();
        itemList.removeAll();
        setLayout(new LinearLayout(2));

        TextLabel interview = new TextLabel("Resultados Possíveis com");
        LayoutUtil.setConstraint(interview, LayoutUtil.ITEM);
        // Rebuilds the font with face and size unchanged but style 0, for both the normal and
        // focus states.
        interview.getNormalStyle().setFont(Font.create(interview.getNormalStyle().getFont().getFace(), 0, interview.getNormalStyle().getFont().getSize()));
        interview.getFocusStyle().setFont(Font.create(interview.getFocusStyle().getFont().getFace(), 0, interview.getFocusStyle().getFont().getSize()));
        addComponent(interview);

        TextLabel keyword1 = new TextLabel(keyword);
        LayoutUtil.setConstraint(keyword1, LayoutUtil.ITEM);
        addComponent(keyword1);

        itemList.setLayout(new LinearLayout(2));
        addComponent(itemList);

        // Each category becomes a horizontal container holding only its name button, which is the
        // child onCommand looks for at index 0.
        for (int i = 0; i < categories.size(); i++) {
            Category category = (Category) categories.elementAt(i);

            Container cont = new Container(new LinearLayout(1));
            ImageButton Name = new ImageButton(category.getName());
            Name.setImage(category.getImage());
            LayoutUtil.setConstraint(Name, LayoutUtil.ITEM);
            Name.addListener(this);
            cont.addComponent(Name);
            LayoutUtil.setConstraint(cont, LayoutUtil.CONTAINER);
            // Zero padding and margin in both states keep the rows packed together.
            cont.getNormalStyle().setPadding(0, 0, 0, 0);
            cont.getNormalStyle().setMargin(0, 0, 0, 0);
            cont.getFocusStyle().setPadding(0, 0, 0, 0);
            cont.getFocusStyle().setMargin(0, 0, 0, 0);

            // Added in categories order, which is what makes row index i equal to category index
            // i.
            itemList.addComponent(cont);
        }

        // Add more results button
        if (categories.size() == AppSettings.getMaxItems()) {
            moreButton = new ImageButton("Mais Categorias");
            moreButton.addListener(this);
            LayoutUtil.setConstraint(moreButton, LayoutUtil.ITEM);
            moreButton.getNormalStyle().setFont(Font.create(moreButton.getNormalStyle().getFont().getFace(), 0, moreButton.getNormalStyle().getFont().getSize()));
            moreButton.getFocusStyle().setFont(Font.create(moreButton.getFocusStyle().getFont().getFace(), 0, moreButton.getFocusStyle().getFont().getSize()));
            addComponent(moreButton);

            // Previous button is offered only past the first page, in both branches.
            if (page > 0) {
                previousButton = new ImageButton("Categorias Anteriores");
                previousButton.addListener(this);
                LayoutUtil.setConstraint(previousButton, LayoutUtil.ITEM);
                previousButton.getNormalStyle().setFont(Font.create(previousButton.getNormalStyle().getFont().getFace(), 0, previousButton.getNormalStyle().getFont().getSize()));
                previousButton.getFocusStyle().setFont(Font.create(previousButton.getFocusStyle().getFont().getFace(), 0, previousButton.getFocusStyle().getFont().getSize()));
                addComponent(previousButton);
            }
        } else {
            if (page > 0) {
                previousButton = new ImageButton("Categorias Anteriores");
                previousButton.addListener(this);
                LayoutUtil.setConstraint(previousButton, LayoutUtil.ITEM);
                previousButton.getNormalStyle().setFont(Font.create(previousButton.getNormalStyle().getFont().getFace(), 0, previousButton.getNormalStyle().getFont().getSize()));
                previousButton.getFocusStyle().setFont(Font.create(previousButton.getFocusStyle().getFont().getFace(), 0, previousButton.getFocusStyle().getFont().getSize()));
                addComponent(previousButton);
            }
        }
    }

    /**
     * Any exception from the base onHide is printed and swallowed, so hiding never fails out of
     * here.
     */
    public final void onHide() {
        try {
            super.onHide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
