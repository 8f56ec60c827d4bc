/*
 * Screen that lists each Phone label followed by one star row per value, all inside a bordered
 * container. It adds a button that opens ReviewListScreen on the Contact array when that array is
 * not empty. The static buildStars turns one rating number into icons plus the number itself, and
 * other screens can call it.
 */
package unnamed;

import buscape.BusMIDlet;

import java.io.IOException;

public final class RatingScreen extends BaseScreen {

    private BaseScreen previousScreen;
    private ImageButton individualButton;
    private Contact[] individualRatings;

    public RatingScreen(BusMIDlet midlet, BaseScreen previousScreen, Phone[] phone, Contact[] rating) {
        setSelectedIndex(260);
        setMidlet(midlet);
        boolean have = false;
        this.previousScreen = previousScreen;
        this.individualRatings = rating;


        setLayout(new LinearLayout(2));

        // Ratings title

        Container storeItemCont = new Container(new LinearLayout(2));
        Item rateTitle = new TextLabel("Avaliação Geral:");
        LayoutUtil.setConstraint(rateTitle, LayoutUtil.TITLE);
        LayoutUtil.setConstraint(storeItemCont, LayoutUtil.CONTAINER);
        storeItemCont.getNormalStyle().setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));
        storeItemCont.getFocusStyle().setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));
        storeItemCont.addComponent(rateTitle);

        // Each value string goes through Double.parseDouble, so a non-numeric value throws out of
        // the constructor.
        for (int i = 0; i < phone.length; i++) {

            Phone phones = phone[i];

            Item mainlyRatings = new ImageButton(new StringBuffer().append(phones.getLabel()).append(":").toString());
            LayoutUtil.setConstraint(mainlyRatings, LayoutUtil.ITEM);
            mainlyRatings.getNormalStyle().setFont(Font.create(64, 1, 0));
            mainlyRatings.getFocusStyle().setFont(Font.create(64, 1, 0));

            storeItemCont.addComponent(mainlyRatings);

            for (int z = 0; phones.getValues().length > z; z++) {
                Container sto = buildStars(Double.parseDouble(phones.getValues()[z]));
                storeItemCont.addComponent(sto);
            }

            // A phone with no values shows a placeholder in place of star rows.
            if (phones.getValues().length == 0) {
                Item semAval = new ImageButton("Não Disponível");
                LayoutUtil.setConstraint(semAval, LayoutUtil.ITEM);
                semAval.getNormalStyle().setFont(Font.create(64, 0, 8));
                semAval.getFocusStyle().setFont(Font.create(64, 0, 8));
                storeItemCont.addComponent(semAval);

            }
        }

        // Every phone adds at least two items, so a count of 1 means only the title is there and
        // the box is left out.
        if (storeItemCont.getComponentCount() != 1) {
            have = true;
        }

        rateTitle.getNormalStyle().setFgColor(0xffffff);
        rateTitle.getNormalStyle().setFont(Font.create(0, 5, 0));
        rateTitle.getFocusStyle().setFgColor(0xffffff);
        rateTitle.getFocusStyle().setFont(Font.create(0, 5, 0));

        if (have) {
            addComponent(storeItemCont);
        }

        // rating must not be null, since its length is read here.
        if (individualRatings.length > 0) {
            // "More info" link
            Container alsoCont = new Container(new BorderLayout());
            addComponent(alsoCont);
            individualButton = new ImageButton("Avaliações Individuais");
            alsoCont.addWithConstraints("East", individualButton);
            individualButton.addListener(this);
            LayoutUtil.setConstraint(individualButton, LayoutUtil.CENTER);
        }

    }

    public final BaseScreen getParentScreen() {
        return previousScreen;
    }

    public final void onCommand(ActionEvent c) {

        if (c.getSource() == individualButton) {

            // This screen is passed on so that the review list can come back to it, and the list
            // starts at 0.
            getMidlet().showScreen(new ReviewListScreen(getMidlet(),
                    RatingScreen.this, individualRatings,0));

        }
    }

    /**
     * Builds full (a1), middle (a2) and empty (a3) icons, then the number. For rub 7 this gives 3
     * full, 1 middle and 1 empty; for rub 8 it gives 4 full, 0 middle and 1 empty. An image that
     * fails to load is printed and skipped, so that row has one icon fewer.
     */
    public static Container buildStars(double rub) {
        final double kgs = 1.5;

        Container acima = new Container(new LinearLayout(1));
        LayoutUtil.setConstraint(acima, LayoutUtil.ROW);

        int pn = 0;
        double stkgs = kgs;
        // The extra d++ plus the loop's own step advance d by 2, so d tries 1.5, 3.5, 5.5 and so
        // on. pn counts how many of these fall below rub.
        for (double d = stkgs; d < rub; d++) {
            d++;
            pn++;
            try {
                Item store2 = new TextLabel(ImageLoader.load("/res/a1.png"));
                LayoutUtil.setConstraint(store2, LayoutUtil.ITEM);
                store2.getFocusStyle().setPadding(0, 0, 0, 0);
                store2.getFocusStyle().setMargin(0, 0, 0, 0);
                store2.getNormalStyle().setPadding(0, 0, 0, 0);
                store2.getNormalStyle().setMargin(0, 0, 0, 0);
                acima.addComponent(store2);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        int pnt = 0;
        // Same stepping against 10 minus rub, counting the empty icons placed at the end.
        for (double d = stkgs; d < (10D - rub); d++) {
            d++;
            pnt++;
        }

        // A middle icon is added when full plus empty icons leave a gap out of five.
        if ((5 - pn - pnt) != 0.0D) {
            try {
                Item store2 = new TextLabel(ImageLoader.load("/res/a2.png"));
                LayoutUtil.setConstraint(store2, LayoutUtil.ITEM);
                store2.getNormalStyle().setPadding(0, 0, 0, 0);
                store2.getNormalStyle().setMargin(0, 0, 0, 0);
                store2.getFocusStyle().setPadding(0, 0, 0, 0);
                store2.getFocusStyle().setMargin(0, 0, 0, 0);
                acima.addComponent(store2);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }

        for (int p = 0; p < pnt; p++) {
            try {
                Item store2 = new TextLabel(ImageLoader.load("/res/a3.png"));
                LayoutUtil.setConstraint(store2, LayoutUtil.ITEM);
                store2.getNormalStyle().setPadding(0, 0, 0, 0);
                store2.getNormalStyle().setMargin(0, 0, 0, 0);
                store2.getFocusStyle().setPadding(0, 0, 0, 0);
                store2.getFocusStyle().setMargin(0, 0, 0, 0);
                acima.addComponent(store2);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Numeric rating after the stars
        Item store3 = new ImageButton(new StringBuffer().append("  ").append(rub).toString());

        LayoutUtil.setConstraint(store3, LayoutUtil.ITEM);

        store3.getFocusStyle().setPadding(0, 0, 0, 0);
        store3.getFocusStyle().setMargin(0, 0, 0, 0);
        store3.getNormalStyle().setPadding(0, 0, 0, 0);
        store3.getNormalStyle().setMargin(0, 0, 0, 0);
        acima.addComponent(store3);
        return acima;
    }
}
