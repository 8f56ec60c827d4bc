/*
 * Lays out one Store as a bordered card: its image, its name wrapped into rows of at most 25
 * characters, a star rating or a placeholder, a price range or "Consulte", and, when requested, an
 * update date with a delete button, ending with a search button. The constructor only stores the
 * product and sets styles; nothing appears until buildLayout is called, and the search button
 * exists only after that. The delete button built there is bound to the product through setStore,
 * and getters expose both buttons to the caller.
 */
package unnamed;

import java.io.IOException;
import java.util.Vector;

/**
 * Display a product item
 */
public final class ProductScreen extends Container {

    private Store product;
    private DeleteButton deleteButton;
    private boolean showUpdate;
    private ImageButton searchButton;

    /**
     * Constructor
     * @param p the product shown
     * @param showUpdate whether the last update date and the delete button are shown
     * @param height int height measure
     */
    public ProductScreen(Store p, boolean showUpdate, int height) {
        // buildLayout and getProduct both read the product, so it must not be null
        // when the layout is built.
        super();
        this.product = p;
        this.showUpdate = showUpdate;
        setLayout(new LinearLayout(2));
        LayoutUtil.setConstraint(this, LayoutUtil.CENTER);
        // The last two margins are a tenth of the given height by integer division: a height of
        // 320 gives 32 each, and any height under 10 gives 0.
        LayoutUtil.setMargins(this, 2, 2, height / 10, height / 10);
        this.getFocusStyle().setBorder(BorderStyle.createFilled(10, 10, 0xFFCC00));
        this.getNormalStyle().setBorder(BorderStyle.createFilled(10, 10, 0xFFCC00));
    }

    /**
     * Set up the layout.
     */
    public final void buildLayout() {
        ImageButton li = new ImageButton(product.getImage());
        addComponent(li);
        LayoutUtil.setConstraint(li, LayoutUtil.BUTTON);
        li.setAlignment(4);

        int width = 25; // maximum number of characters per line
        String string = product.getName();

        // splits the string into rows, starting from its end
        Vector phrase = new Vector();

        int space;

        int length;
        // Each pass takes one row off the end of the remaining name. For a 30-character name whose
        // first space in the last 25 characters is at index 10, the row is characters 11 to 29,
        // the name shrinks to its first 10 characters, and the next pass stores those 10 and
        // stops.
        do {
            length = string.length();
            space = 0;
            // indexOf returns -1 when the window has no space, which leaves space at length minus
            // 26, just below the window, so the hard-cut branch is taken.
            if (string.length() >= width) {
                // absolute index of the first space within the last 25 characters
                space = string.substring(length - width, length).indexOf(' ') + length - width;
            }
            // A remainder no longer than the width becomes the last row stored, which is the first
            // row displayed.
            if (length <= width) {
                // Also reached when the length is exactly 25; the space computed above is then
                // ignored.
                phrase.addElement(string);
            } else if (space >= length - width) {
                // Cutting after the first space in the window keeps the longest tail of whole
                // words that fits; the space itself is dropped from both parts.
                phrase.addElement(string.substring(space + 1, length));
                string = string.substring(0, space);
            } else {
                // With no space in the window the last 25 characters become a row, splitting a
                // word.
                phrase.addElement(string.substring(length - width, length));
                string = string.substring(0, length - width);
            }
        } while (length > width);

        // shows the lines, up to 8 lines.
        int p = phrase.size();

        // Rows were stored last-first, so index p - (i + 1) shows them top to bottom; at most the
        // first eight are shown.
        for (int i = 0; i < p && i < 8; i++) {
            TextLabel tf = new TextLabel("" + phrase.elementAt(p - (i + 1)));
            addComponent(tf);
            tf.setAlignment(4);

            LayoutUtil.setConstraint(tf, LayoutUtil.LEFT);

            tf.getNormalStyle().setFont(Font.create(0, 0, 8));
            tf.getFocusStyle().setFont(Font.create(0, 0, 8));

            // When there are eight or more rows, the eighth row shown gets "..." appended.
            if (p > 7 && i == 7) {
                tf.setText(tf.getText() + "...");
            }
        }
        // container to show the stars
        Container l = new Container(new LinearLayout(1));

        // used to find when there's a star left to fill continuously
        boolean oneMoreTurn = false;
        // An active product shows no rating at all, only an empty label in the row container.
        if (product.isActive()) {
             // no rating is shown, only an empty label
            addComponent(l);
            l.addComponent(new TextLabel(""));
        } else if (product.getRating() - 1 < 0.5) {
             // ...it means that there's no evaluation yet
            addComponent(l);
            // Reached for any rating below 1.5, since rating - 1 < 0.5.
            TextLabel t = new TextLabel("Sem Avaliação");
            l.addComponent(t);
            t.setAlignment(4);

            LayoutUtil.setConstraint(t, LayoutUtil.CENTER);

            t.getFocusStyle().setFont(Font.create(64, 1, 0));
            t.getNormalStyle().setFont(Font.create(64, 1, 0));
        } else {
             // shows the stars in the proportion needed
            Item l2 = new TextLabel("Avaliação:");
            addComponent(l2);
            addComponent(l);
            LayoutUtil.setConstraint(l2, LayoutUtil.CENTER);

            l2.getFocusStyle().setFont(Font.create(64, 1, 0));
            l2.getNormalStyle().setFont(Font.create(64, 1, 0));

            // The loop runs once per whole unit of rating starting at 0.5 and draws about one star
            // per two units. Rating 3.0: at 0.5 the flag is set and nothing is drawn, at 1.5 a
            // full star is drawn and the flag cleared, at 2.5 the flag is clear so a half star is
            // drawn. Rating 4.0 gives two full stars and 1.5 gives one half star.
            for (double i = 0.5; i < product.getRating(); i += 1.0) {
                try {
                    // Before the last unit, passes alternate: the first of each pair only sets
                    // oneMoreTurn and the second draws a full star.
                    if (i < product.getRating() - 1) {
                        // looks for the correct amount of full stars and half stars
                        if (oneMoreTurn) {
                            oneMoreTurn = false;
                            TextLabel e = new TextLabel(ImageLoader.load("/res/estrela.png"));
                            l.addComponent(e);
                        } else if (oneMoreTurn == false) {
                            oneMoreTurn = true;
                        }
                    } else {
                        // On the final passes a pending flag completes its pair with a full star;
                        // otherwise the odd unit becomes a half star.
                        if (oneMoreTurn) {
                            TextLabel e = new TextLabel(ImageLoader.load("/res/estrela.png"));
                            l.addComponent(e);
                        } else if (oneMoreTurn == false) {
                            TextLabel e = new TextLabel(ImageLoader.load("/res/estrela_meia.png"));
                            l.addComponent(e);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // A positive minimum price shows two rows, "De R$" with the minimum and "Até R$" with the
        // maximum; both numbers reach PriceFormatter as the decimal string of the value.
        if (product.getMinPrice() > 0) { // this means that the price has to be showned
            Item label = new TextLabel("De R$: ");
            ImageButton price = new ImageButton();
            Item l2 = new TextLabel("Até R$: ");
            ImageButton pl = new ImageButton();
            Container fromBox = new Container(new LinearLayout(1));
            Container toBox = new Container(new LinearLayout(1));
            addComponent(fromBox);
            addComponent(toBox);
            fromBox.addComponent(label);
            fromBox.addComponent(price);
            toBox.addComponent(l2);
            toBox.addComponent(pl);

            LayoutUtil.setConstraint(price, LayoutUtil.BUTTON);
            LayoutUtil.setConstraint(label, LayoutUtil.LEFT);
            price.getNormalStyle().setFgColor(0xFF0000);
            price.getFocusStyle().setFgColor(0xFF0000);
            price.setText(PriceFormatter.format("" + product.getMinPrice()));
            price.setAlignment(4);

            LayoutUtil.setConstraint(l2, LayoutUtil.LEFT);
            pl.setAlignment(4);

            LayoutUtil.setConstraint(pl, LayoutUtil.BUTTON);
            pl.getNormalStyle().setFgColor(0xFF0000);
            pl.getFocusStyle().setFgColor(0xFF0000);
            // A maximum that is not positive is replaced by the text "  Consulte" while the
            // minimum is still shown.
            if (product.getMaxPrice() > 0) {
                pl.setText(PriceFormatter.format("" + product.getMaxPrice()));
            } else {
                pl.setText("  Consulte");
            }
            price.getFocusStyle().setFont(Font.create(64, 1, 0));
            price.getNormalStyle().setFont(Font.create(64, 1, 0));
            pl.getFocusStyle().setFont(Font.create(64, 1, 0));
            pl.getNormalStyle().setFont(Font.create(64, 1, 0));

            label.getFocusStyle().setFont(Font.create(64, 1, 0));
            label.getNormalStyle().setFont(Font.create(64, 1, 0));
            l2.getFocusStyle().setFont(Font.create(64, 1, 0));
            l2.getNormalStyle().setFont(Font.create(64, 1, 0));
        } else {
             // this means that the price won't be showned
            TextLabel price = new TextLabel();
            // Without a positive minimum only a red "Consulte" label appears, whatever the maximum
            // is.
            LayoutUtil.setConstraint(price, LayoutUtil.BUTTON);
            price.getNormalStyle().setFgColor(0xFF0000);
            price.getFocusStyle().setFgColor(0xFF0000);
            price.setText("Consulte");
            addComponent(price);
        }

        System.out.println("1!!");
        // This block runs only when the constructor was given showUpdate true.
        if (showUpdate) {
            Item l2 = new TextLabel("Última Atualização:");
            System.out.println("1!!");
            CalendarHelper c = new CalendarHelper();
            System.out.println("2!!");
            c.reset();
            System.out.println("3!!");
            CalendarHelper c_add = product.getTimestamp();
            System.out.println("4!!");
            // The date shown is the product's timestamp plus five days, written day/month/year
            // with the month string parsed and raised by one; a month that is not an integer
            // string makes parseInt throw.
            c_add.addDays(5);
            System.out.println("5!!");
            Item pl = new TextLabel("" + c_add.getDay() + "/" + (Integer.parseInt(c_add.getMonth()) + 1) + "/" + c_add.getYear());
            System.out.println("6!!");
            addComponent(l2);
            System.out.println("!3");
            addComponent(pl);
            System.out.println("!4");
            // A new delete button is made on each such build and bound to this product, replacing
            // any button given earlier through setDeleteButton.
            deleteButton = new DeleteButton();
            System.out.println("!5");
            deleteButton.setStore(product);
            System.out.println("!6");
            deleteButton.setText("Deletar");
            System.out.println("!7");

            try {
                // If the delete icon fails to load, the button keeps only its "Deletar" text.
                deleteButton.setImage(ImageLoader.load("/res/exluir.png"));
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            System.out.println("6!");
            addComponent(deleteButton);
            System.out.println("!5");
            LayoutUtil.setConstraint(deleteButton, LayoutUtil.BUTTON);
            System.out.println("!6");

            LayoutUtil.setConstraint(l2, LayoutUtil.BUTTON);
            System.out.println("7!!");
            l2.getNormalStyle().setFont(Font.create(64, 0, 0));
            System.out.println("8!!");
            l2.getFocusStyle().setFont(Font.create(64, 0, 0));
            System.out.println("9!!");
            LayoutUtil.setConstraint(pl, LayoutUtil.BUTTON);
            System.out.println("11!");
            pl.getNormalStyle().setFont(Font.create(64, 0, 0));
            System.out.println("22!");
            pl.getFocusStyle().setFont(Font.create(64, 0, 0));
            System.out.println("33!");
        }

        System.out.println("12");
        // The search button sits on the east side of a BorderLayout row at the bottom of the card.
        Container cs = new Container(new BorderLayout());
        addComponent(cs);
        System.out.println("13");
        try {
            // The button is created with one image and then given a second as its normal image.
            searchButton = new ImageButton(ImageLoader.load("/res/bt_buscar.png"));
            searchButton.setNormalImage(ImageLoader.load("/res/bt_buscar2.png"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.out.println("14");
        cs.addWithConstraints("East", searchButton);
        LayoutUtil.setConstraint(searchButton, LayoutUtil.BUTTON);

        // Focus and normal styles get the same padding of 2 and margin of 6 on every side, so
        // focus does not shift the button.
        searchButton.getNormalStyle().setPadding(2, 2, 2, 2);
        searchButton.getNormalStyle().setMargin(6, 6, 6, 6);
        searchButton.getFocusStyle().setPadding(2, 2, 2, 2);
        searchButton.getFocusStyle().setMargin(6, 6, 6, 6);
        searchButton.setAlignment(3);
        System.out.println("15");
    }

    // the search button
    public final ImageButton getSearchButton() {
        // Null until buildLayout has run.
        return searchButton;
    }

    // product info
    public final Store getProduct() {
        return product;
    }

    // put the delete button
    public final void setDeleteButton(DeleteButton button) {
        // When showUpdate is true, buildLayout replaces this button, so one set before
        // the layout is built is overwritten.
        deleteButton = button;
    }

    // takes the delete button
    public final DeleteButton getDeleteButton() {
        return deleteButton;
    }
}
