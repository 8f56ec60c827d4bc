package unnamed;

import buscape.BusMIDlet;

import java.util.Vector;

/**
 * Lists the categories found for a keyword, one page at a time, and issues a new ListRequest for
 * paging or for a chosen category.
 */
public final class CategoryListScreen extends AbstractScreen {

    private Vector categories;
    private String keyword;
    private int page;
    private ImageButton moreButton;
    private ImageButton previousButton;
    private Container itemList = new Container();

    /**
     * categories must hold Category objects. Its order defines the row order built in buildUi.
     */
    public CategoryListScreen(BusMIDlet midlet, Vector categories, String keyword, int page) {
        setMidlet(midlet);
        this.categories = categories;
        this.keyword = keyword;
        this.page = page;

        setSelectedIndex(15);
    }

    public final void onCommand(ActionEvent c) {

        if (c.getSource() == moreButton) {

            // params is a flat sequence of name, value pairs, so every name must be followed by
            // exactly one value.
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
            params.addElement(new StringBuffer().append(ConnectionHelper.getMaxItems()).toString());
            params.addElement("page");
            params.addElement(new StringBuffer().append(page + 1).toString());

            // Asks for the next page with the same keyword. The ListRequest instance is not kept.
            new ListRequest(getMidlet(), 20, params, null, null, -1, keyword, page + 1, null);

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
            params.addElement(new StringBuffer().append(ConnectionHelper.getMaxItems()).toString());
            params.addElement("page");
            params.addElement(new StringBuffer().append(page - 1).toString());//faz nova requisicao

            // Same request with page - 1. The button exists only when page is above 0.
            new ListRequest(getMidlet(), 20, params, null, null, -1, keyword, page - 1, null);

        } else {
            // Row i of itemList was built from categories element i, so the index picks the
            // matching Category. The cast holds because buildUi adds only Containers whose first
            // child is the name button.
            for (int i = 0; i < itemList.getComponentCount(); i++) {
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
                    params.addElement(new StringBuffer().append(((Category) categories.elementAt(i)).getId()).toString());
                    params.addElement("limit");
                    params.addElement(new StringBuffer().append(ConnectionHelper.getMaxItems()).toString());
                    params.addElement("page");
                    // A chosen category always starts at page 0, whatever the current page.
                    params.addElement("0");

                    new ListRequest(getMidlet(), 4, params, null, null, ((Category) categories.elementAt(i)).getId(), keyword, 0, null);

                }
            }
        }
    }

    public final AbstractScreen getParentScreen() {
        return new SearchScreen(getMidlet());
    }

    protected final void buildUi() {
        super.buildUi();

        // Both containers are cleared so that a rebuild does not duplicate rows.
        removeAll();
        itemList.removeAll();
        setLayout(new BoxLayout(2));

        Label interview = new Label("Resultados Possíveis com");
        LayoutHelper.applyStyle(interview, LayoutHelper.ITEM);
        // Rebuilds the font, keeping face and size while changing the style argument.
        interview.getUnselectedStyle().setFont(Font.create(interview.getUnselectedStyle().getFont().getFace(), 0, interview.getUnselectedStyle().getFont().getSize()));
        interview.getSelectedStyle().setFont(Font.create(interview.getSelectedStyle().getFont().getFace(), 0, interview.getSelectedStyle().getFont().getSize()));
        addComponent(interview);

        Label keyword1 = new Label(keyword);
        LayoutHelper.applyStyle(keyword1, LayoutHelper.ITEM);
        addComponent(keyword1);

        itemList.setLayout(new BoxLayout(2));
        addComponent(itemList);

        for (int i = 0; i < categories.size(); i++) {
            Category category = (Category) categories.elementAt(i);

            Container cont = new Container(new BoxLayout(1));
            ImageButton Name = (ImageButton) new ImageButton(category.getName());
            Name.setIcon(category.getImage());
            LayoutHelper.applyStyle(Name, LayoutHelper.ITEM);
            Name.addActionListener(this);
            cont.addComponent(Name);
            LayoutHelper.applyStyle(cont, LayoutHelper.CONTAINER);
            cont.getUnselectedStyle().setPadding(0, 0, 0, 0);
            cont.getUnselectedStyle().setMargin(0, 0, 0, 0);
            cont.getSelectedStyle().setPadding(0, 0, 0, 0);
            cont.getSelectedStyle().setMargin(0, 0, 0, 0);

            itemList.addComponent(cont);
        }

        // Add more results button
        if (categories.size() == ConnectionHelper.getMaxItems()) {
            moreButton = new ImageButton("Mais Categorias");
            moreButton.addActionListener(this);
            LayoutHelper.applyStyle(moreButton, LayoutHelper.ITEM);
            moreButton.getUnselectedStyle().setFont(Font.create(moreButton.getUnselectedStyle().getFont().getFace(), 0, moreButton.getUnselectedStyle().getFont().getSize()));
            moreButton.getSelectedStyle().setFont(Font.create(moreButton.getSelectedStyle().getFont().getFace(), 0, moreButton.getSelectedStyle().getFont().getSize()));
            addComponent(moreButton);

            if (page > 0) {
                previousButton = new ImageButton("Categorias Anteriores");
                previousButton.addActionListener(this);
                LayoutHelper.applyStyle(previousButton, LayoutHelper.ITEM);
                previousButton.getUnselectedStyle().setFont(Font.create(previousButton.getUnselectedStyle().getFont().getFace(), 0, previousButton.getUnselectedStyle().getFont().getSize()));
                previousButton.getSelectedStyle().setFont(Font.create(previousButton.getSelectedStyle().getFont().getFace(), 0, previousButton.getSelectedStyle().getFont().getSize()));
                addComponent(previousButton);
            }
        } else {
            if (page > 0) {
                previousButton = new ImageButton("Categorias Anteriores");
                previousButton.addActionListener(this);
                LayoutHelper.applyStyle(previousButton, LayoutHelper.ITEM);
                previousButton.getUnselectedStyle().setFont(Font.create(previousButton.getUnselectedStyle().getFont().getFace(), 0, previousButton.getUnselectedStyle().getFont().getSize()));
                previousButton.getSelectedStyle().setFont(Font.create(previousButton.getSelectedStyle().getFont().getFace(), 0, previousButton.getSelectedStyle().getFont().getSize()));
                addComponent(previousButton);
            }
        }
    }

    /**
     * Exceptions from release are printed and swallowed, so this method does not throw.
     */
    public final void release() {
        try {
            super.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
