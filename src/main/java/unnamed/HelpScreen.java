/*
 * Builds a help page of four image buttons and routes each press to a new detail screen that
 * receives this page as its parent. The page listens to its own buttons through onCommand, while
 * soft commands arrive through handleCommand. The menu command added by BaseScreen is removed, so
 * only back remains; it returns to the parent screen passed in at construction, which
 * getParentScreen also reports.
 */
package unnamed;

import buscape.BusMIDlet;

import java.io.IOException;

/**
 * Help page.
 */
public final class HelpScreen extends BaseScreen {

    /**
     * Parent screen.
     */
    private BaseScreen parentScreen;
    private ImageButton howToUseItem;
    private ImageButton securityItem;
    private ImageButton aboutItem;
    private ImageButton priceItem;

    /**
     * Constructor.
     *
     * @param midlet the given Midlet
     * @param parent parent screen
     */
    public HelpScreen(BusMIDlet midlet, BaseScreen parent) {
        super();
        parentScreen = parent;
        setMidlet(midlet);
        setScrollable(false);
        setSelectedIndex(100);
        try {
            // A failed load only prints the trace; the page is still built, with the title keeping
            // whatever image the base constructor set.
            this.getTitleItem().setImage(ImageLoader.load("/res/bp.png"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        setLayout(new LinearLayout(2));
        this.setTitle("Ajuda");
        howToUseItem = new ImageButton("Como Usar?");
        securityItem = new ImageButton("Segurança");
        aboutItem = new ImageButton("Sobre");
        priceItem = new ImageButton("Quanto Custa?");
        howToUseItem.setSpacing(15);
        securityItem.setSpacing(15);
        aboutItem.setSpacing(15);
        priceItem.setSpacing(15);
        howToUseItem.addListener(this);
        priceItem.addListener(this);
        securityItem.addListener(this);
        aboutItem.addListener(this);
        // All four images load in one try block, so if one load fails, the buttons after it in
        // this order keep no image while the page still builds.
        try {
            howToUseItem.setImage(ImageLoader.load("/res/usar.png"));
            priceItem.setImage(ImageLoader.load("/res/custo.png"));
            securityItem.setImage(ImageLoader.load("/res/seguranca.png"));
            aboutItem.setImage(ImageLoader.load("/res/sobre.png"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The add order sets the display order: about, how to use, price, security, independent of
        // the order the buttons were created in.
        addComponent(aboutItem);
        addComponent(howToUseItem);
        addComponent(priceItem);
        addComponent(securityItem);
        LayoutUtil.setConstraint(howToUseItem, LayoutUtil.BUTTON);
        LayoutUtil.setConstraint(priceItem, LayoutUtil.BUTTON);
        LayoutUtil.setConstraint(securityItem, LayoutUtil.BUTTON);
        LayoutUtil.setConstraint(aboutItem, LayoutUtil.BUTTON);
        // With the menu command removed, back is the only soft command left for handleCommand to
        // act on.
        this.removeCommand(getMenuCommand());
    }

    /**
     * Handles the back command.
     *
     * @param c This is the param of the command
     */
    protected final void handleCommand(Command c) {
        if (c == getBackCommand()) {
            // Clears the pressed flag that BaseScreen's menu branch sets to true, then returns to
            // the parent given at construction; any other command is ignored.
            Application.getInstance().getLookAndFeel().setPressed(false);
            getMidlet().showScreen(parentScreen);
        }
    }

    /**
     * When an action is performed.
     *
     * @param ae given event
     */
    public final void onCommand(ActionEvent ae) {
        // Each button builds a fresh detail screen with this page as its parent, so back from
        // there can return here; events from any other source do nothing.
        if (ae.getSource() == howToUseItem) {
            getMidlet().showScreen(
                    new HowToUseScreen(getMidlet(), this));
        } else if (ae.getSource() == priceItem) {
            getMidlet().showScreen(
                    new PriceInfoScreen(getMidlet(), this));
        } else if (ae.getSource() == securityItem) {
            getMidlet().showScreen(
                    new SecurityWarningScreen(getMidlet(), this));
        } else if (ae.getSource() == aboutItem) {
            getMidlet().showScreen(
                    new AboutPage(getMidlet(), this));
        }
    }

    /**
     * @return the parent screen
     */
    public final BaseScreen getParentScreen() {
        return parentScreen;
    }
}
