/*
 * Builds a display card for one Store offer. The card has a side-bar image row, then a content
 * column. That column holds a title label, the offer name, a price row, a line with the price name
 * and value, and an image search button above a hidden divider. The constructor reads only the
 * first element of getBranches(). Each image load sits in a try block that prints an IOException
 * and carries on, leaving that button null. The getters expose the side bar, search button, title
 * label and offer so the screen can attach listeners, chain focus and highlight the title.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

public final class OfferCard extends Container {
	/**
	 * nameBlock is created in the constructor by whichever name branch runs; pricePanel keeps the
	 * default Container layout while distancePanel uses BorderLayout.
	 */
	private Container nameBlock, pricePanel = new Container(), distancePanel = new Container(new BorderLayout());
	private Container header = new Container(new BorderLayout());
	private ImageButton sideBar, searchButton, divider;
	private Store offer;
	private TextLabel titleLabel;

	/**
	 * width is the preferred width of the card and its content column; name labels are 10 or 20
	 * narrower. p_Offer must have a non-null name and at least one branch.
	 */
	public OfferCard(Store p_Offer, int offerCardSize, int width) {
		offer = p_Offer;
		try {
			LayoutUtil.setConstraint(this, LayoutUtil.FILL);
			this.setLayout(new LinearLayout(1));

			Container sideContainer = new Container(new LinearLayout(2));
			sideBar = new ImageButton(ImageLoader.load("/res/barralateral.png"));
			sideBar.setAlignment(4);
			LayoutUtil.setConstraint(sideBar, LayoutUtil.FILL);
			sideContainer.addComponent(sideBar);

			TextLabel sideLabel = new TextLabel("");
			sideLabel.setTextPosition(2);
			sideContainer.addComponent(sideLabel);
			LayoutUtil.setConstraint(sideContainer, LayoutUtil.FILL);
			this.addComponent(sideContainer);

		} catch (IOException ex) {
			ex.printStackTrace();
		}

		Container contentContainer = new Container(new LinearLayout(2));
		this.addComponent(contentContainer);

		contentContainer.addComponent(header);
		// The title label shows the offer's getImage() value, not its name.
		titleLabel = new TextLabel(p_Offer.getImage());

		LayoutUtil.setConstraint(titleLabel, LayoutUtil.CENTER);
		titleLabel.setAlignment(4);
		header.addWithConstraints("Center", titleLabel);
		LayoutUtil.setConstraint(header, LayoutUtil.FILL);
		String name = p_Offer.getName();
		int CAMPO = 25;
		// A name shorter than CAMPO (25) characters fits in a single label; longer names are
		// wrapped below.
		if (name.length() < CAMPO) {
			nameBlock = new Container();
			TextLabel l = new TextLabel(name);
			l.setPreferredSize(new Dimension(width - 10, l.getPreferredHeight()));
			l.setAlignment(4);
			LayoutUtil.setConstraint(l, LayoutUtil.FILL);
			nameBlock.addComponent(l);
		} else {
			// split the name into lines of at most CAMPO characters, last line first
			String text = name;
			String line = null;
			Vector lines = new Vector();
			int linebreak = 0;
			// Each pass cuts one piece off the end of text. The loop stops after a pass that
			// started with CAMPO characters or fewer, which stores the whole remaining text as
			// the first line of the name.
			do {
				line = text;
				linebreak = 0;
				// The index of the first space in the last CAMPO characters is shifted back to an
				// index in text. With no space, indexOf gives -1, so lastSpace is length - CAMPO -
				// 1 and the test at 75 fails, forcing a hard cut of CAMPO characters.
				if (text.length() >= CAMPO) {
					int lastSpace = text.substring(text.length() - CAMPO,
							text.length()).indexOf(" ")
							+ (text.length() - CAMPO);
					linebreak = lastSpace;
				}
				if (text.length() <= CAMPO) {
					lines.addElement(line);
				} else if (linebreak >= text.length() - CAMPO) {
					lines.addElement(line.substring(linebreak + 1, line
							.length()));
					text = line.substring(0, linebreak);
				} else {
					lines.addElement(text
							.substring(text.length() - CAMPO, text.length()));
					text = text.substring(0, text.length() - CAMPO);
				}
			} while (line.length() > CAMPO);

			Vector vet = lines;
			nameBlock = new Container();
			LayoutUtil.setConstraint(nameBlock, LayoutUtil.FILL);
			nameBlock.getNormalStyle().setPadding(0, 0, 0, 0);
			nameBlock.getNormalStyle().setMargin(0, 0, 0, 0);
			nameBlock.getNormalStyle().setFont(Font.create(0, 0, 8));
			nameBlock.getFocusStyle().setPadding(0, 0, 0, 0);
			nameBlock.getFocusStyle().setMargin(0, 0, 0, 0);
			nameBlock.getFocusStyle().setFont(Font.create(0, 0, 8));

			Container cont = new Container(new LinearLayout(2));
			LayoutUtil.setConstraint(cont, LayoutUtil.FILL);

			cont.getNormalStyle().setPadding(0, 0, 0, 0);
			cont.getNormalStyle().setMargin(0, 0, 0, 0);
			cont.getNormalStyle().setFont(Font.create(0, 0, 8));

			cont.getFocusStyle().setPadding(0, 0, 0, 0);
			cont.getFocusStyle().setMargin(0, 0, 0, 0);
			cont.getFocusStyle().setFont(Font.create(0, 0, 8));

			// Lines were collected last-first, so index max - (i + 1) reads them back in reading
			// order; at most 8 are shown.
			int max = vet.size();
			for (int i = 0; i < max && i < 8; i++) {
				TextLabel l = new TextLabel("" + vet.elementAt(max - (i + 1)));
				l.setPreferredSize(new Dimension(width - 20, l
						.getPreferredHeight()));
				l.setAlignment(4);
				LayoutUtil.setConstraint(l, LayoutUtil.FILL);

				l.getNormalStyle().setFont(Font.create(0, 0, 8));
				l.getNormalStyle().setPadding(0, 0, 0, 0);
				l.getNormalStyle().setMargin(0, 0, 0, 0);

				l.getFocusStyle().setFont(Font.create(0, 0, 8));
				l.getFocusStyle().setPadding(0, 0, 0, 0);
				l.getFocusStyle().setMargin(0, 0, 0, 0);

				// When more than 7 pieces exist, the eighth shown line gets "..." appended.
				if (max > 7 && i == 7) {
					l.setText(l.getText() + "...");
				}

				cont.addComponent(l);
			}

			nameBlock.addComponent(cont);
			cont.setPreferredSize(new Dimension(width - 20, cont
					.getPreferredHeight()));
		}

		contentContainer.addComponent(nameBlock);
		contentContainer.addComponent(pricePanel);
		LayoutUtil.setConstraint(pricePanel, LayoutUtil.FILL);

		Item rs = new TextLabel("R$: ");
		LayoutUtil.setConstraint(rs, LayoutUtil.CENTER);
		rs.getNormalStyle().setPadding(0, 0, 0, 0);
		rs.getNormalStyle().setMargin(0, 0, 0, 0);

		rs.getFocusStyle().setPadding(0, 0, 0, 0);
		rs.getFocusStyle().setMargin(0, 0, 0, 0);

		// The price comes from the first branch's price, converted to a string and passed through
		// PriceFormatter.
		TextLabel price = new TextLabel(PriceFormatter.format(""
				+ p_Offer.getBranches()[0].getPrice()));
		price.setAlignment(4);
		LayoutUtil.setConstraint(price, LayoutUtil.CENTER);
		price.getNormalStyle().setFgColor(0x00FF0000);
		price.getNormalStyle().setPadding(0, 0, 0, 0);
		price.getNormalStyle().setMargin(0, 0, 5, 0);

		price.getFocusStyle().setFgColor(0x00FF0000);
		price.getFocusStyle().setPadding(0, 0, 0, 0);
		price.getFocusStyle().setMargin(0, 0, 5, 0);

		pricePanel.addComponent(rs);
		pricePanel.addComponent(price);

		contentContainer.addComponent(distancePanel);
		TextLabel distance = new TextLabel(" "
				+ p_Offer.getBranches()[0].getPriceName() + "x "
				+ p_Offer.getBranches()[0].getPriceValue());

		// A price value below 1 swaps in an empty label; the styling that follows applies to that
		// replacement.
		if (p_Offer.getBranches()[0].getPriceValue() < 1)
			distance = new TextLabel("");

		LayoutUtil.setConstraint(distance, LayoutUtil.LEFT);
		distance.setAlignment(4);
		distance.getNormalStyle().setFgColor(0);
		distance.getNormalStyle().setPadding(0, 0, 0, 0);
		distance.getNormalStyle().setMargin(0, 0, 3, 0);

		distance.getFocusStyle().setFgColor(0);
		distance.getFocusStyle().setPadding(0, 0, 0, 0);
		distance.getFocusStyle().setMargin(0, 0, 3, 0);

		distancePanel.addWithConstraints("Center", distance);
		LayoutUtil.setConstraint(distancePanel, LayoutUtil.LEFT);
		distancePanel.getNormalStyle().setPadding(0, 0, 0, 0);
		distancePanel.getNormalStyle().setMargin(0, 0, 0, 0);

		distancePanel.getFocusStyle().setPadding(0, 0, 0, 0);
		distancePanel.getFocusStyle().setMargin(0, 0, 0, 0);

		try {
			Container moreInformationContainer = new Container(
					new BorderLayout());
			// The button is built with one image and then given a second as its normal image
			// through setNormalImage.
			searchButton = new ImageButton(ImageLoader
					.load("/res/bt_buscar.png"));
			searchButton.setNormalImage(ImageLoader
					.load("/res/bt_buscar2.png"));
			LayoutUtil.setConstraint(searchButton, LayoutUtil.CENTER);
			searchButton.setAlignment(3);
			searchButton.getNormalStyle().setMargin(2, 2, 2, 2);
			searchButton.getNormalStyle().setPadding(6, 6, 6, 6);
			searchButton.getFocusStyle().setMargin(2, 2, 2, 2);
			searchButton.getFocusStyle().setPadding(6, 6, 6, 6);
			moreInformationContainer.addWithConstraints("East",
					searchButton);
			contentContainer.addComponent(moreInformationContainer);
			divider = new ImageButton(ImageLoader.load("/res/barra.png"));
			LayoutUtil.setConstraint(divider, LayoutUtil.FILL);
			divider.setAlignment(4);
			// The divider is added to the layout but starts hidden.
			divider.setVisible(false);
			contentContainer.addComponent(divider);
		} catch (IOException ex) {
			ex.printStackTrace();
		}

		// Preferred sizes are set after all children are added, so getPreferredHeight includes
		// them.
		this.setPreferredSize(new Dimension(width, this.getPreferredHeight()));
		contentContainer.setPreferredSize(new Dimension(width, contentContainer
				.getPreferredHeight()));
		LayoutUtil.setConstraint(contentContainer, LayoutUtil.FILL);

		contentContainer.getNormalStyle().setBorder(
				BorderStyle.createFilled(10, 10, 0x00FFCC00));
		contentContainer.getNormalStyle().setMargin(1, 1, 0, 0);

		// The left-side margin is half of (card width - price panel width), minus 5; for widths
		// 200 and 100 that gives 45.
		pricePanel.getNormalStyle().setMargin(
				1,
				(new Double((this.getWidth() - (pricePanel.getWidth()))
						/ (double) (2))).intValue()
						- 5, false);

		contentContainer.getFocusStyle().setBorder(
				BorderStyle.createFilled(10, 10, 0x00FFCC00));
		contentContainer.getFocusStyle().setMargin(1, 1, 0, 0);

		// The focus style repeats the normal-style margin so the price row stays in place when
		// focus moves.
		pricePanel.getFocusStyle().setMargin(
				1,
				(new Double((this.getWidth() - (pricePanel.getWidth()))
						/ (double) (2))).intValue()
						- 5, false);
	}

	/**
	 * The screen links this side bar and the search button into its focus chain and matches events
	 * against them by identity.
	 */
	public final ImageButton getSideBar() {
		return sideBar;
	}

	public final ImageButton getSearchButton() {
		return searchButton;
	}

	public final TextLabel getTitleLabel() {
		return titleLabel;
	}

	/**
	 * Returns the Store passed to the constructor, used to open that offer's details.
	 */
	public final Store getOffer() {
		return offer;
	}

}
