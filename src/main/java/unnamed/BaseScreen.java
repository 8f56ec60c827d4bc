package unnamed;

import buscape.BusMIDlet;

import java.io.IOException;

/**
 * Base class for all screens in the application.
 */
public class BaseScreen extends Form implements ActionListener {

    /**
     * Back command.
     */
    private Command backCommand;
    /**
     * Menu command.
     */
    private Command menuCommand;
    /**
     * Item selected.
     */
    private int selectedIndex;
    /**
     * Given Midlet.
     */
    private BusMIDlet midlet;
    /**
     * True if the screen is "over".
     */
    private boolean finished;

    /**
     * Constructor.
     */
    public BaseScreen() {
        super();
        backCommand = new Command("Voltar");
        menuCommand = new Command("Menu");
        selectedIndex = 0;
        finished = false;
        setTitleStyle(new BaseStyle());
        setBodyStyle(new BaseStyle());
        addCommand(menuCommand);
        this.addCommand(backCommand);
        this.addComponent(new FillerItem());
        this.getTitleItem().setAlignment(1);
        try {
            this.getTitleItem().setImage(ImageLoader.load("/res/bp.png"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        this.getTitleItem().setSpacing(3);
        setTitleStyle(new PrimaryStyle());
        setBodyStyle(new ThemedScreen());
        setSoftBar(new PlainStyle());
        // Every item present at this point is set to fill, including the filler. Items added later
        // are not.
        for (int i = 0; i < this.getItemCount(); i++) {
            LayoutUtil.setConstraint(this.getItem(i), LayoutUtil.FILL);
        }
    }

    /**
     * Set the back command.
     *
     * @param backCommand the new back command
     */
    public final void setBackCommand(Command backCommand) {
        this.backCommand = backCommand;
    }

    /**
     * When an action is performed, attend the command.
     *
     * @param ae given event
     */
    public void onCommand(ActionEvent ae) {
        // Do nothing
    }

    /**
     * @return the returns the back command
     */
    public final Command getBackCommand() {
        return backCommand;
    }

    /**
     * @return the menu command
     */
    public final Command getMenuCommand() {
        return menuCommand;
    }

    /**
     * @return the given Midlet
     */
    public BusMIDlet getMidlet() {
        return midlet;
    }

    /**
     * @return the selected index
     */
    public final int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Sets the selected index.
     *
     * @param index index selected
     */
    public final void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Marks the screen as finished; the given value is not used.
     *
     * @param b given value
     */
    public final void markFinished(boolean b) {
        // The argument is ignored. The flag only ever becomes true, and nothing here resets it.
        finished = true;
    }

    /**
     * Handle the command of back and menu.
     */
    protected void handleCommand(Command c) {
        // Commands are matched by identity, so after setBackCommand only the new object triggers
        // the back action.
        if (c == backCommand) {
            // getMidlet returns null until setMidlet has been called. The parent is null unless a
            // subclass overrides getParentScreen.
            getMidlet().showScreen(getParentScreen());
        } else if (c == menuCommand) {
            // The settings flag is raised before the menu opens. HelpScreen's back command clears
            // it again.
            Application.getInstance().getLookAndFeel().setPressed(true);
            getMidlet().showMenu();
        }
    }

    /**
     * @return by default there is no parent screen
     */
    public BaseScreen getParentScreen() {
        return null;
    }

    /**
     * Set the Midlet.
     *
     * @param midlet Midlet given
     */
    public void setMidlet(BusMIDlet midlet) {
        this.midlet = midlet;
    }

    /**
     * When hide.
     */
    protected void onHide() {
        // The base hide runs before the finished check.
        super.onHide();
        if (finished) {
            new ListScreen();
        }
    }
}
