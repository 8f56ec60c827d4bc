package unnamed;

import buscape.BusMIDlet;

import java.io.IOException;
import java.util.Vector;

/**
 * Shows one OfferCard per Store of the current page, plus buttons for the next page and, after the
 * first page, the previous one.
 */
public final class OffersScreen extends BaseScreen implements CommandListener {

	private ImageButton moreOffersButton, previousOffersButton;
	private Container cardList = new Container(new LinearLayout(2));
	private OfferCard currentCard;
	private int page;
	private Vector offers;

	public final BaseScreen getParentScreen() {
		return new HomeScreen(getMidlet());
	}

	/**
	 * Page 0 is the first page and shows no previous-offers button.
	 */
	public OffersScreen(BusMIDlet midlet, Vector offers, int page) {
		this.page = page;
		setMidlet(midlet);
		setSelectedIndex(10);
		this.offers = offers;
	}

	protected final void onShow() {
		super.onShow();
		removeAll();
		cardList.removeAll();

		setTitle("Oferta");
		setLayout(new LinearLayout(2));

		for (int i = 0; i < offers.size(); i++) {
			// Cards take 95% of the screen width, truncated, e.g. 228 on a 240-wide screen.
			OfferCard currentCard = new OfferCard((Store) offers
					.elementAt(i), 0, new Double(getWidth() * 0.95)
					.intValue());
			ImageButton component = currentCard.getSearchButton();

			component.addListener(this);
			cardList.addComponent(currentCard);
		}

		this.addComponent(cardList);

		Container moreOffersContainer = new Container(new LinearLayout(2));

		try {
			// adiciona o botao de mais ofertas
			moreOffersButton = new ImageButton(ImageLoader
					.load("/res/bt_maisofertas.png"));
			moreOffersButton.setNormalImage(ImageLoader
					.load("/res/bt_maisofertas2.png"));
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		moreOffersButton.addListener(this);

		LayoutUtil.setConstraint(moreOffersButton, LayoutUtil.CENTER);
		moreOffersButton.getNormalStyle().setMargin(4, 4, 4, 4);
		moreOffersButton.getNormalStyle().setPadding(6, 6, 6, 6);
		moreOffersButton.getFocusStyle().setMargin(4, 4, 4, 4);
		moreOffersButton.getFocusStyle().setPadding(6, 6, 6, 6);

		Container northContainer = new Container(new BorderLayout());
		northContainer.addWithConstraints("East", moreOffersButton);
		moreOffersContainer.addComponent(northContainer);

		this.addComponent(moreOffersContainer);

		// The previous-offers button exists only after the first page and is created before the
		// focus loop below, which leads the first card up to it.
		if (page > 0) {
			try {
				previousOffersButton = new ImageButton(ImageLoader
						.load("/res/bt_ofertasanteriores.png"));
				previousOffersButton.setNormalImage(ImageLoader
						.load("/res/bt_ofertasanteriores2.png"));
			} catch (IOException ex1) {
				ex1.printStackTrace();
			}

			Container northContainer2 = new Container(new BorderLayout());
			northContainer2.addWithConstraints("East",
					previousOffersButton);
			moreOffersContainer.addComponent(northContainer2);
			previousOffersButton
					.addListener(this);
			LayoutUtil.setConstraint(previousOffersButton, LayoutUtil.CENTER);
			previousOffersButton.getNormalStyle().setMargin(4, 4, 4, 4);
			previousOffersButton.getNormalStyle().setPadding(6, 6, 6, 6);
			previousOffersButton.getFocusStyle().setMargin(4, 4, 4, 4);
			previousOffersButton.getFocusStyle().setPadding(6, 6, 6, 6);
		}

		// For para formar o grupo de cima para baixo
		for (int i = 0; i < cardList.getComponentCount(); i++) {
			OfferCard currentCard = (OfferCard) cardList.getComponent(i);
			Item componentSearch = currentCard.getSearchButton();
			Item componentScroll = currentCard.getSideBar();

			// Inside a card, next from the side bar reaches the search button, and previous from
			// the search button returns to it.
			componentSearch.setPreviousFocus(componentScroll);
			componentScroll.setNextFocus(componentSearch);

			componentScroll.addFocusListener(this);

			// Primeiro passa de cima para baixo
			if (i + 1 != cardList.getComponentCount()) { // Se não for o ultimo

				// Between cards, the side bar's previous focus goes to the search button of the card
				// above (i - 1). The search button's next focus goes to the side bar of the
				// card below. The first card's side bar leads up to a page button instead.
				OfferCard nextCard = (OfferCard) cardList.getComponent(i + 1);

				if (i == 0) { // Se for o primeiro
					if (page > 0) {
						componentScroll
								.setPreviousFocus(previousOffersButton);
					} else {
						componentScroll.setPreviousFocus(moreOffersButton);
					}
					componentSearch.setNextFocus(nextCard
							.getSideBar());
				} else {
					OfferCard lastCard = (OfferCard) cardList
							.getComponent(i - 1);
					componentScroll.setPreviousFocus(lastCard.getSearchButton());
					componentSearch.setNextFocus(nextCard
							.getSideBar());
				}
			} else {
				// With a single card both directions lead to moreOffersButton. The last card's
				// search button also leads back to it.
				if (i == 0) {
					componentScroll.setPreviousFocus(moreOffersButton);
					componentSearch.setNextFocus(moreOffersButton);
				} else {
					OfferCard lastCard = (OfferCard) cardList
							.getComponent(i - 1);
					componentScroll.setPreviousFocus(lastCard.getSearchButton());
					componentSearch.setNextFocus(moreOffersButton);
				}
			}
		}
		// focus the first card; ignored when there are no cards
		try {
			((OfferCard) cardList.getComponent(0)).getSideBar()
					.requestFocus();
		} catch (Exception ex2) {
		}

	}

	public final void onCommand(ActionEvent ev) {

		// Relies on cardList holding exactly one card per offer, in the same order, as onShow
		// adds them.
		for (int i = 0; i < offers.size(); i++) {
			currentCard = (OfferCard) cardList.getComponent(i);
			if (ev.getSource() == currentCard.getSearchButton()) {

				getMidlet().showScreen(
						new OfferListScreen(getMidlet(),
								currentCard.getOffer(), true, offers, page,
								-2, "", 0, 0));
			}

		}

		// Page requests go out as a flat list of name, value pairs. The two buttons differ only in
		// page: page + 1 or page - 1.
		if (ev.getSource() == moreOffersButton) {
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
			parameters.addElement("" + (page + 1));

			new ProductLoadingScreen(
					getMidlet(),
					5, parameters, null,
					null, -1, "", page + 1, null);
		} else if (ev.getSource() == previousOffersButton) {
			// ofertas anteriores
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
			parameters.addElement("" + (page - 1));

			new ProductLoadingScreen(
					getMidlet(),
					5, parameters, null,
					null, -1, "", page - 1, null);
		}
	}

	/**
	 * Greys the title of the card whose side bar lost focus, matched by identity.
	 */
	public final void onInputEdited(Item i) {
		OfferCard cnt2;
		ImageButton b;
		for (int it = 0; it < cardList.getComponentCount(); it++) {
			cnt2 = (OfferCard) cardList.getComponent(it);

			b = cnt2.getSideBar();
			if (b == i) {
				cnt2.getTitleLabel().getNormalStyle().setBackgroundColor(
						0x00CCCCCC);
				cnt2.getTitleLabel().getFocusStyle()
						.setBackgroundColor(0x00CCCCCC);
				cnt2.getTitleLabel().repaint();

			}
		}
	}

	/**
	 * Turns that title white again when its side bar gains focus.
	 */
	public final void onInputChanged(Item i) {
		OfferCard cnt2;
		ImageButton b;
		for (int it = 0; it < cardList.getComponentCount(); it++) {
			cnt2 = (OfferCard) cardList.getComponent(it);

			b = cnt2.getSideBar();
			if (b == i) {
				cnt2.getTitleLabel().getNormalStyle().setBackgroundColor(
						0x00FFFFFF);
				cnt2.getTitleLabel().getFocusStyle()
						.setBackgroundColor(0x00FFFFFF);
				cnt2.getTitleLabel().repaint();

			}
		}
	}
}
