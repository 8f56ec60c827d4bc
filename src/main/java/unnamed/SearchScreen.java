/*
 * Builds a search form with a product/service choice, a category button beside a read-only
 * placeholder, a keyword field and an image search button, and turns button presses into a new
 * ProductLoadingScreen. The constructor taking a Category shows its name, presets the choice and
 * sets hasCategory, so searches add idCategory. onCommand fills a Vector with alternating
 * parameter names and string values and picks a numeric code from the mode flags, hasCategory and
 * whether the keyword is empty. The focus and edit callbacks recolor the placeholder and sync the
 * mode flags with the choice.
 */
package unnamed;

import buscape.BusMIDlet;

import java.io.IOException;
import java.util.Vector;

public final class SearchScreen extends BaseScreen  implements CommandListener{

	private ChoiceGroup categoryChoice = new ChoiceGroup();

	/**
	 * Acts as a label rather than an input: both constructors make it non-editable and
	 * non-focusable, so focus lands on the category button, and it shows either "Selecione Aqui"
	 * or the given category's name.
	 */
	private TextInput categoryPlaceholder = new TextInput();
	private ImageButton categoryButton;
	private ImageButton searchButton;

	/**
	 * onCommand uses its text to choose between the keyword and no-keyword requests; any length
	 * above zero counts as a keyword, including text made only of spaces.
	 */
	private TextInput keywordField = new KeywordInput(this);

	/**
	 * onInputEdited sets these two flags from the choice's selected index. The constructor that
	 * takes a Category starts them on its mode; the other starts in product mode.
	 */
	private boolean productMode = true;
	private boolean serviceMode = false;
	/**
	 * True only after the Category constructor; when set, searches add an idCategory pair with the
	 * category's id and use codes 4, 0, 19 or 11 instead of 20 or 5.
	 */
	private boolean hasCategory = false;

	/**
	 * Not null after either constructor: the first assigns a Category with id 0 and an empty name,
	 * the second the caller's object.
	 */
	private Category category;

	/** Creates a new instance of SearchScreen */
	public SearchScreen(final BusMIDlet midlet) {
		hasCategory = false;

		setSelectedIndex(10);

		categoryChoice.setStyle(new GrayStyle2());

		categoryButton = new ImageButton("Categoria?");
		
		LayoutUtil.setConstraint(categoryButton, LayoutUtil.RIGHT);
		// A failed arrow image load is only logged; the button keeps its "Categoria?" text and
		// construction goes on.
		try {
			categoryButton.setImage(ImageLoader.load("/res/seta.png"));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		// Entry order matters: onInputEdited reads index 0 as product and index 1 as service.
		categoryChoice.append("Produto");
		categoryChoice.append("Serviço");
		categoryChoice.addFocusListener(this);
		categoryButton.addListener(this);
		categoryButton.addFocusListener(this);
		setTitle("Buscar");

		setMidlet(midlet);

		setLayout(new LinearLayout(2));
		// Every row container gets the same filled border of 10, 10 and 0xffcc00 in both its
		// normal and focus styles, so focusing a row leaves its frame unchanged.
		final Container choices = new Container(new LinearLayout(2));
		choices.addComponent(categoryChoice);
		LayoutUtil.setConstraint(choices, LayoutUtil.CENTER);
		choices.getStyle().
			setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));
		choices.getFocusStyle().
			setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));

		final Container category = new Container(new LinearLayout(2));
		category.addComponent(this.categoryButton);

		LayoutUtil.setConstraint(categoryPlaceholder, LayoutUtil.CENTER);
		categoryPlaceholder.getStyle().setBackgroundColor(0xEEEEEE);
		categoryPlaceholder.getFocusStyle().setBackgroundColor(0xEEEEEE);
		categoryPlaceholder.setEditable(false);
		categoryPlaceholder.setFocusable(false);
		categoryPlaceholder.setText("Selecione Aqui");
		category.addComponent(categoryPlaceholder);
		LayoutUtil.setConstraint(category, LayoutUtil.CENTER);
		category.getStyle().
			setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));
		category.getFocusStyle().
			setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));

		final Container search = new Container(new LinearLayout(2));
		LayoutUtil.setConstraint(search, LayoutUtil.CENTER);
		search.getStyle().
			setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));
		search.getFocusStyle().
			setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));

		addComponent(choices);
		addComponent(category);
		addComponent(search);

		LayoutUtil.setConstraint(categoryChoice, LayoutUtil.RIGHT);

		final TextLabel pesquisarEtiqueta = new TextLabel("Pesquisar:");
		LayoutUtil.setConstraint(pesquisarEtiqueta, LayoutUtil.RIGHT);
		search.addComponent(pesquisarEtiqueta);

		LayoutUtil.setConstraint(keywordField, LayoutUtil.RIGHT);
		keywordField.getStyle().setBackgroundColor(0xEEEEEE);
		keywordField.getFocusStyle().setBackgroundColor(0xEEEEEE);

		// The search button goes on the East side of this separate BorderLayout container, which
		// is added as a fourth row after the focus wiring, while the keyword field joins the
		// search row.
		final Container searchKeyword = new Container(new BorderLayout());
		search.addComponent(keywordField);
		// All three image loads share one try, so if any of them throws, the exception is logged
		// and the remaining styling and the East placement are skipped.
		try {
			searchButton = new ImageButton(ImageLoader.load("/res/bt_buscar.png"));
			LayoutUtil.setConstraint(searchButton, LayoutUtil.RIGHT);

			searchButton.setFocusImage(ImageLoader.load("/res/bt_buscar2.png"));
			searchButton.setImage(ImageLoader.load("/res/bt_buscar.png"));

			searchButton.getStyle().setMargin(4, 4,4,4);
			searchButton.getStyle().setPadding(6, 6, 6, 6);

			searchButton.getFocusStyle().setMargin(4, 4,4,4);
			searchButton.getFocusStyle().setPadding(6, 6, 6, 6);

			searchKeyword.addWithConstraints("East", searchButton);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		// focus navigation between the items
		categoryChoice.setLeftItem(categoryButton);
		// Moving left from the choice reaches the category button and moving right the search
		// button; previous wraps round to the search button, and next goes to the category button,
		// whose previous leads back to the choice.
		categoryChoice.setRightItem(searchButton);
		categoryChoice.setPreviousFocus(searchButton);
		categoryChoice.setNextFocus(categoryButton);
		categoryButton.setPreviousFocus(categoryChoice);

		addComponent(searchKeyword);
		searchButton.addListener(this);

		// The default category keeps the field non-null; onCommand reads its id only when
		// hasCategory is true, which this constructor leaves false.
		this.category = new Category(0, "", 0,false);
	}

	/** Creates a new instance of SearchScreen */
	public SearchScreen(final BusMIDlet midlet, final Category category, final boolean productMode) {
		// category must be non-null here, since its getName() fills the placeholder further down.
		this.category = category;
		hasCategory = true;
		categoryChoice.setStyle(new GrayStyle2());

		categoryChoice.append("Produto");
		categoryChoice.append("Serviço");
		categoryChoice.addFocusListener(this);
		// Presets the choice from productMode (false selects index 1, true index 0), then sets
		// both flags from the same value so they agree with the choice before any edit.
		if (!productMode) {
			categoryChoice.setSelectedIndex(1);
		} else {
			categoryChoice.setSelectedIndex(0);
		}
		this.productMode = productMode;
		serviceMode = !productMode;

		categoryButton = new ImageButton("Categoria?");
		LayoutUtil.setConstraint(categoryButton, LayoutUtil.RIGHT);
		try {
			categoryButton.setImage(ImageLoader.load("/res/seta.png"));
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		categoryButton.addListener(this);
		categoryButton.addFocusListener(this);
		setTitle("Buscar");

		setMidlet(midlet);

		setLayout(new LinearLayout(2));
		final Container choices = new Container(new LinearLayout(2));
		choices.addComponent(categoryChoice);
		LayoutUtil.setConstraint(choices, LayoutUtil.CENTER);
		choices.getStyle().
			setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));
		choices.getFocusStyle().
			setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));

		final Container categoryPanel = new Container(new LinearLayout(2));
		categoryPanel.addComponent(this.categoryButton);
		LayoutUtil.setConstraint(categoryPanel, LayoutUtil.CENTER);
		categoryPlaceholder.getStyle().setBackgroundColor(0xEEEEEE);
		categoryPlaceholder.getFocusStyle().setBackgroundColor(0xEEEEEE);
		categoryPlaceholder.setEditable(false);
		categoryPlaceholder.setFocusable(false);
		categoryPlaceholder.setText(category.getName());
		categoryPanel.addComponent(categoryPlaceholder);
		categoryPanel.getStyle().
			setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));
		categoryPanel.getFocusStyle().
			setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));

		final Container search = new Container(new LinearLayout(2));
		LayoutUtil.setConstraint(search, LayoutUtil.CENTER);
		search.getStyle().
			setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));
		search.getFocusStyle().
			setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));

		addComponent(choices);
		addComponent(categoryPanel);
		addComponent(search);

		// Only this constructor registers the screen as a listener on the choice itself; both
		// register it as a focus listener.
		categoryChoice.addListener(this);
		LayoutUtil.setConstraint(categoryChoice, LayoutUtil.RIGHT);

		final TextLabel pesquisarEtiqueta = new TextLabel("Pesquisar:");
		search.addComponent(pesquisarEtiqueta);

		LayoutUtil.setConstraint(keywordField, LayoutUtil.RIGHT);
		keywordField.getStyle().setBackgroundColor(0xEEEEEE);
		keywordField.getFocusStyle().setBackgroundColor(0xEEEEEE);

		final Container searchKeyword = new Container(new BorderLayout());
		search.addComponent(keywordField);
		try {
			searchButton = new ImageButton(ImageLoader.load("/res/bt_buscar.png"));
		LayoutUtil.setConstraint(searchButton, LayoutUtil.RIGHT);

				searchButton.setFocusImage(ImageLoader.load("/res/bt_buscar2.png"));
			searchButton.setImage(ImageLoader.load("/res/bt_buscar.png"));

			searchKeyword.addWithConstraints("East", searchButton);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		// focus navigation between the items
		categoryChoice.setLeftItem(categoryButton);
		categoryChoice.setRightItem(searchButton);
		categoryChoice.setPreviousFocus(searchButton);
		categoryChoice.setNextFocus(categoryButton);
		categoryButton.setPreviousFocus(categoryChoice);

		addComponent(searchKeyword);
		// Opens with the category button focused and lays the screen out again once all rows have
		// been added.
		setFocused(categoryButton);
		revalidate();
		searchButton.addListener(this);
	}

	/**
	 * Every call builds a new HomeScreen rather than returning an earlier one.
	 */
	public BaseScreen getParentScreen() {
		return new HomeScreen(getMidlet());
	}

	/**
	 * The category button always starts a category load; any other source starts a search only
	 * when it is the search button and one of the mode flags is set. Each request Vector begins
	 * idClient, 0, versionAPP, 100, idiomAPP, br, then adds the case-specific pairs. The new
	 * ProductLoadingScreen is only constructed, not stored.
	 */
	public void onCommand(final ActionEvent action) {
		if (action.getSource() == categoryButton) {
			Vector parameters = new Vector();
			parameters.addElement("idClient");
			parameters.addElement("0");
			parameters.addElement("versionAPP");
			parameters.addElement("100");
			parameters.addElement("idiomAPP");
			parameters.addElement("br");
			parameters.addElement("idCat");

			// Product mode sends idCat 0 with code 1; the else branch sends idCat 5845, passes
			// 5845 again as the sixth argument and uses code -1.
			if (productMode) {
				parameters.addElement(String.valueOf(0));
				new ProductLoadingScreen(getMidlet()
						, 1
						, parameters
						, null 
						, null
						,0

						, "", 0,null);
			} else {
				parameters.addElement(String.valueOf(5845));
				new ProductLoadingScreen(getMidlet()
						, -1
						, parameters
						, null 
						, null
						,5845
						, "", 0,null);
			}
		} else {

			// Search codes: product with a category gives 4 with a keyword and 0 without; product
			// without a category gives 20 or 5; service with a category gives 19 or 11; service
			// without a category reuses 20 or 5. Every search adds limit from
			// AppSettings.getMaxItems() and page 0.
			if (productMode) {
				if (hasCategory) {
					if (action.getSource() == searchButton) {

						// getText() is read again for the parameter and for the screen argument;
						// for example, keyword "tv" with category id 7 sends keyword tv and
						// idCategory 7, and passes 7 and "tv" to the screen.
						if ( keywordField.getText().length() > 0) {
							Vector parameters = new Vector();
							parameters.addElement("idClient");
							parameters.addElement("0");
							parameters.addElement("versionAPP");
							parameters.addElement("100");
							parameters.addElement("idiomAPP");
							parameters.addElement("br");
							parameters.addElement("keyword");
							parameters.addElement(keywordField.getText());
							parameters.addElement("idCategory");
							parameters.addElement("" + category.getId());
							parameters.addElement("limit");
							parameters.addElement("" + AppSettings.getMaxItems());

							parameters.addElement("page");
							parameters.addElement("" + 0);

							new ProductLoadingScreen(getMidlet(), 4, parameters
									, null 
									, null
									, category.getId(), 
									keywordField.getText()
									, 0,null);
						}  else {
							Vector parameters = new Vector();
							parameters.addElement("idClient");
							parameters.addElement("0");
							parameters.addElement("versionAPP");
							parameters.addElement("100");
							parameters.addElement("idiomAPP");
							parameters.addElement("br");
							parameters.addElement("idCategory");
							parameters.addElement("" + category.getId());
							parameters.addElement("limit");
							parameters.addElement("" + AppSettings.getMaxItems());
							parameters.addElement("page");
							parameters.addElement("" + 0);
							new ProductLoadingScreen(getMidlet(), 0, parameters, null, null
									, category.getId(), "", 0,null);
						}
					}
				} else { 
					// Without a category, the sixth argument is -1 and no idCategory pair is sent.
					if (action.getSource() == searchButton) {
						if ( keywordField.getText().length() > 0) {
							Vector parameters = new Vector();
							parameters.addElement("idClient");
							parameters.addElement("0");
							parameters.addElement("versionAPP");
							parameters.addElement("100");
							parameters.addElement("idiomAPP");
							parameters.addElement("br");
							parameters.addElement("keyword");
							parameters.addElement(keywordField.getText());
							parameters.addElement("limit");
							parameters.addElement("" + AppSettings.getMaxItems());
							parameters.addElement("page");
							parameters.addElement("" + 0);
							new ProductLoadingScreen(getMidlet(), 20, parameters, null, null
									, -1, keywordField.getText(), 0,null);
						} else {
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
							parameters.addElement("" + 0);
							new ProductLoadingScreen(getMidlet(), 5, parameters, null, null
									, -1, "", 0,null);
						}        
					}
				}
			} else if (serviceMode) {
				// When neither flag is set, as after onInputEdited sees a selected index other
				// than 0 or 1, pressing the search button does nothing.
				if (hasCategory) { 
					if (action.getSource() == searchButton) {

						if ( keywordField.getText().length() > 0) {
							Vector parameters = new Vector();
							parameters.addElement("idClient");
							parameters.addElement("0");
							parameters.addElement("versionAPP");
							parameters.addElement("100");
							parameters.addElement("idiomAPP");
							parameters.addElement("br");
							parameters.addElement("keyword");
							parameters.addElement(keywordField.getText());
							parameters.addElement("idCategory");
							parameters.addElement("" + category.getId());
							parameters.addElement("limit");
							parameters.addElement("" + AppSettings.getMaxItems());
							parameters.addElement("page");
							parameters.addElement("" + 0);
							new ProductLoadingScreen(getMidlet(), 19, parameters, null, null
									, category.getId(), keywordField.getText(), 0,null);
						} else {
							Vector parameters = new Vector();
							parameters.addElement("idClient");
							parameters.addElement("0");
							parameters.addElement("versionAPP");
							parameters.addElement("100");
							parameters.addElement("idiomAPP");
							parameters.addElement("br");
							parameters.addElement("idCategory");
							parameters.addElement("" + category.getId());
							parameters.addElement("limit");
							parameters.addElement("" + AppSettings.getMaxItems());
							parameters.addElement("page");
							parameters.addElement("" + 0);

							new ProductLoadingScreen(getMidlet(), 11, parameters, null, null
									, category.getId(), "", 0,null);
						}
					}
				} else {
					// These requests and codes match the product branch without a category, so the
					// mode choice makes no difference when no category is set.
					if (action.getSource() == searchButton) {
						if ( keywordField.getText().length() > 0) {
							Vector parameters = new Vector();
							parameters.addElement("idClient");
							parameters.addElement("0");
							parameters.addElement("versionAPP");
							parameters.addElement("100");
							parameters.addElement("idiomAPP");
							parameters.addElement("br");
							parameters.addElement("keyword");
							parameters.addElement(keywordField.getText());
							parameters.addElement("limit");
							parameters.addElement("" + AppSettings.getMaxItems());
							parameters.addElement("page");
							parameters.addElement("" + 0);
							new ProductLoadingScreen(getMidlet(), 20, parameters, null, null
									, -1, keywordField.getText(), 0,null);
						} else {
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
							parameters.addElement("" + 0);
							new ProductLoadingScreen(getMidlet(), 5, parameters, null, null
									, -1, "", 0,null);
						}        
					}
				}
			}
		}
	}

	/**
	 * While the category button has focus, its placeholder turns darker gray. onInputEdited restores
	 * 0xEEEEEE.
	 */
	public void onInputChanged(final Item item) {
		// For any other item, only the screen-wide revalidate below runs.
		if (item == categoryButton) {
			categoryButton.setSmoothScrolling(false);
			categoryPlaceholder.getStyle().setBackgroundColor(0xCCCCCC);
			categoryPlaceholder.getFocusStyle().setBackgroundColor(0xCCCCCC);
			categoryPlaceholder.revalidate();
		}
		revalidate();
	}

	public void onInputEdited(final Item item) {
		if (item == categoryButton) {
			categoryPlaceholder.getStyle().setBackgroundColor(0xEEEEEE);
			categoryPlaceholder.getFocusStyle().setBackgroundColor(0xEEEEEE);
			categoryPlaceholder.revalidate();
		} else if (item == categoryChoice) {
			// Both flags come from the same index, so they are never both true: 1 gives service, 0
			// gives product, and any other value clears both.
			serviceMode = categoryChoice.getSelectedIndex() == 1;
			productMode = categoryChoice.getSelectedIndex() == 0;
		}
		revalidate();
	}
}
