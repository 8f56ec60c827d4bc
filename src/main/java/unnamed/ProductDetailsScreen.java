/*
 * Builds a product details screen from the given categories. It lists each category name, then a
 * bordered table of that category's phones, each followed by its values. A category with no
 * phones, or a phone with no values, gets a "Não Disponível" entry in its place. The whole
 * container is added to the screen only when it holds more than its title. getParentScreen returns
 * the screen passed in as content.
 */
package unnamed;

import buscape.BusMIDlet;

public final class ProductDetailsScreen extends BaseScreen {
	private BaseScreen content;

	public ProductDetailsScreen(BusMIDlet midlet, BaseScreen content, Category2[] categories) {
		setSelectedIndex(260);
		setMidlet(midlet);
		boolean check = false;
		setLayout(new LinearLayout(2));

		this.content = content;
		Container container = new Container(new LinearLayout(2));
		Item lineLabel;
		LayoutUtil.setConstraint(lineLabel = new TextLabel("Detalhes do Produto:"), LayoutUtil.TITLE);
        LayoutUtil.setConstraint(container, LayoutUtil.ROW);
		container.getStyle().setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));
        container.getFocusStyle().setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));

		container.addComponent(lineLabel);

		// Each category adds its name button and its phone table, plus a placeholder when it has
		// no phones.
		for (int j = 0; j < categories.length; j++) {
			Category2 category = categories[j];
			Item linhaLabel;
			LayoutUtil.setConstraint(linhaLabel = new ImageButton(category.getName() + ":"), LayoutUtil.BUTTON);
			linhaLabel.getStyle().setFont(Font.create(64, 1, 0));
            linhaLabel.getFocusStyle().setFont(Font.create(64, 1, 0));
			container.addComponent(linhaLabel);
			Container linhaTable;
			LayoutUtil.setConstraint(linhaTable = new Container(new LinearLayout(2)), LayoutUtil.ROW);
			linhaTable.getStyle().setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));
            linhaTable.getFocusStyle().setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));
			// Each phone adds its label and then one button per value into the category's table,
			// in order.
			for (int k = 0; category.getPhones().length > k; k++) {
				Phone phone = categories[j].getPhones()[k];
				Item phoneLabel;
				LayoutUtil.setConstraint(phoneLabel = new ImageButton(phone.getLabel() + ":"), LayoutUtil.BUTTON);
				phoneLabel.getStyle().setFont(Font.create(64, 1, 0));
                phoneLabel.getFocusStyle().setFont(Font.create(64, 1, 0));
				linhaTable.addComponent(phoneLabel);

				for (int l = 0; phone.getValues().length > l; l++) {
					Item numberLabel;
					LayoutUtil.setConstraint(numberLabel = new ImageButton(" " + phone.getValues()[l]), LayoutUtil.BUTTON);
					numberLabel.getStyle().setFont(Font.create(64, 0, 8));
                    numberLabel.getFocusStyle().setFont(Font.create(64, 0, 8));
					linhaTable.addComponent(numberLabel);
				}
				// The placeholder keeps a phone without values visible instead of leaving its
				// label alone.
				if (phone.getValues().length == 0) {
					Item numberLabel;
					LayoutUtil.setConstraint(numberLabel = new ImageButton("Não Disponível"), LayoutUtil.BUTTON);
					numberLabel.getStyle().setFont(Font.create(64, 0, 8));
                    numberLabel.getFocusStyle().setFont(Font.create(64, 0, 8));
					linhaTable.addComponent(numberLabel);
				}
			}
			container.addComponent(linhaTable);
			// This placeholder goes into the outer container, after the empty table, not into the
			// table itself.
			if (category.getPhones().length == 0) {
				Item phoneLabel;
				LayoutUtil.setConstraint(phoneLabel = new ImageButton("Não Disponível"), LayoutUtil.BUTTON);
				phoneLabel.getStyle().setFont(Font.create(64, 0, 8));
                phoneLabel.getFocusStyle().setFont(Font.create(64, 0, 8));
				container.addComponent(phoneLabel);
			}
		}
		// only the title was added: nothing to show
		if (container.getComponentCount() != 1) {
			check = true;
		}
		// Title colours and fonts are set on both the normal and focus styles, so focusing the
		// title does not change its look.
		lineLabel.getStyle().setFgColor(0xffffff);
		lineLabel.getStyle().setFont(Font.create(0, 5, 0));
        lineLabel.getFocusStyle().setFgColor(0xffffff);
		lineLabel.getFocusStyle().setFont(Font.create(0, 5, 0));
		if (check) {
			addComponent(container);
		}
	}

	public final BaseScreen getParentScreen() {
		return content;
	}
}
