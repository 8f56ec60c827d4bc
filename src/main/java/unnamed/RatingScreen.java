package unnamed;

import buscape.BusMIDlet;

import java.io.IOException;

public final class RatingScreen extends AbstractScreen {

    private AbstractScreen previousScreen;
    private ImageButton individualButton;
    private Contact[] individualRatings;

    /**
     * phone and rating must not be null. The length of rating decides whether the individual
     * reviews link appears.
     */
    public RatingScreen(BusMIDlet midlet, AbstractScreen previousScreen, Phone[] phone, Contact[] rating) {
        setSelectedIndex(260);
        setMidlet(midlet);
        boolean have = false;
        this.previousScreen = previousScreen;
        this.individualRatings = rating;


        setLayout(new BoxLayout(2));

        // Ratings title

        Container storeItemCont = new Container(new BoxLayout(2));
        Item rateTitle = new Label("Avaliação Geral:");
        LayoutHelper.applyStyle(rateTitle, LayoutHelper.TITLE);
        LayoutHelper.applyStyle(storeItemCont, LayoutHelper.CONTAINER);
        storeItemCont.getUnselectedStyle().setBorder(BorderFactory.createFilled(10, 10, 0xffcc00));
        storeItemCont.getSelectedStyle().setBorder(BorderFactory.createFilled(10, 10, 0xffcc00));
        storeItemCont.addComponent(rateTitle);

        // Each phone adds a name button followed by one star row per rating string, or a "Não
        // Disponível" item when it has none.
        for (int i = 0; i < phone.length; i++) {

            Phone phones = phone[i];

            Item mainlyRatings = new ImageButton(new StringBuffer().append(phones.getName()).append(":").toString());
            LayoutHelper.applyStyle(mainlyRatings, LayoutHelper.ITEM);
            mainlyRatings.getUnselectedStyle().setFont(Font.create(64, 1, 0));
            mainlyRatings.getSelectedStyle().setFont(Font.create(64, 1, 0));

            storeItemCont.addComponent(mainlyRatings);

            for (int z = 0; phones.getRatings().length > z; z++) {
                // Each rating string must parse as a double, otherwise NumberFormatException
                // escapes the constructor.
                Container sto = buildStars(Double.parseDouble(phones.getRatings()[z]));
                storeItemCont.addComponent(sto);
            }

            if (phones.getRatings().length == 0) {
                Item semAval = new ImageButton("Não Disponível");
                LayoutHelper.applyStyle(semAval, LayoutHelper.ITEM);
                semAval.getUnselectedStyle().setFont(Font.create(64, 0, 8));
                semAval.getSelectedStyle().setFont(Font.create(64, 0, 8));
                storeItemCont.addComponent(semAval);

            }
        }

        // The title alone counts as 1, so the block is shown only when at least one phone was
        // added.
        if (storeItemCont.getComponentCount() != 1) {
            have = true;
        }

        rateTitle.getUnselectedStyle().setFgColor(0xffffff);
        rateTitle.getUnselectedStyle().setFont(Font.create(0, 5, 0));
        rateTitle.getSelectedStyle().setFgColor(0xffffff);
        rateTitle.getSelectedStyle().setFont(Font.create(0, 5, 0));

        if (have) {
            addComponent(storeItemCont);
        }

        if (individualRatings.length > 0) {
            // "More info" link
            Container alsoCont = new Container(new FlowLayout());
            addComponent(alsoCont);
            individualButton = new ImageButton("Avaliações Individuais");
            alsoCont.addComponent("East", individualButton);
            individualButton.addActionListener(this);
            LayoutHelper.applyStyle(individualButton, 0);
        }

    }

    public final AbstractScreen getParentScreen() {
        return previousScreen;
    }

    public final void onCommand(ActionEvent c) {

        if (c.getSource() == individualButton) {

            getMidlet().showScreen(new ReviewListScreen(getMidlet(),
                    RatingScreen.this, individualRatings,0));

        }
    }

    /**
     * Builds one row: a1 icons, at most one a2, a3 icons, then the number. For example, rub 7
     * gives three a1, one a2, one a3, then "  7.0". rub 10 gives five a1 and no a2.
     */
    public static Container buildStars(double rub) {
        final double kgs = 1.5;

        Container acima = new Container(new BoxLayout(1));
        LayoutHelper.applyStyle(acima, LayoutHelper.ROW);

        int pn = 0;
        double stkgs = kgs;
        // The body's d++ plus the loop's make each step 2, so pn counts the thresholds 1.5, 3.5,
        // 5.5, 7.5, 9.5 below rub.
        for (double d = stkgs; d < rub; d++) {
            d++;
            pn++;
            // A failed icon load is printed and that icon is skipped, leaving the row short.
            try {
                Item store2 = new Label(ImageLoader.load("/res/a1.png"));
                LayoutHelper.applyStyle(store2, LayoutHelper.ITEM);
                store2.getSelectedStyle().setPadding(0, 0, 0, 0);
                store2.getSelectedStyle().setMargin(0, 0, 0, 0);
                store2.getUnselectedStyle().setPadding(0, 0, 0, 0);
                store2.getUnselectedStyle().setMargin(0, 0, 0, 0);
                acima.addComponent(store2);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        int pnt = 0;
        // Counts the same thresholds below 10 - rub, giving the number of a3 icons.
        for (double d = stkgs; d < (10D - rub); d++) {
            d++;
            pnt++;
        }

        // Any remainder gets exactly one a2 icon.
        if ((5 - pn - pnt) != 0.0D) {
            try {
                Item store2 = new Label(ImageLoader.load("/res/a2.png"));
                LayoutHelper.applyStyle(store2, LayoutHelper.ITEM);
                store2.getUnselectedStyle().setPadding(0, 0, 0, 0);
                store2.getUnselectedStyle().setMargin(0, 0, 0, 0);
                store2.getSelectedStyle().setPadding(0, 0, 0, 0);
                store2.getSelectedStyle().setMargin(0, 0, 0, 0);
                acima.addComponent(store2);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        for (int p = 0; p < pnt; p++) {
            try {
                Item store2 = new Label(ImageLoader.load("/res/a3.png"));
                LayoutHelper.applyStyle(store2, LayoutHelper.ITEM);
                store2.getUnselectedStyle().setPadding(0, 0, 0, 0);
                store2.getUnselectedStyle().setMargin(0, 0, 0, 0);
                store2.getSelectedStyle().setPadding(0, 0, 0, 0);
                store2.getSelectedStyle().setMargin(0, 0, 0, 0);
                acima.addComponent(store2);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Numeric rating after the stars
        Item store3 = new ImageButton(new StringBuffer().append("  ").append(rub).toString());

        LayoutHelper.applyStyle(store3, LayoutHelper.ITEM);

        store3.getSelectedStyle().setPadding(0, 0, 0, 0);
        store3.getSelectedStyle().setMargin(0, 0, 0, 0);
        store3.getUnselectedStyle().setPadding(0, 0, 0, 0);
        store3.getUnselectedStyle().setMargin(0, 0, 0, 0);
        acima.addComponent(store3);
        return acima;
    }
}
