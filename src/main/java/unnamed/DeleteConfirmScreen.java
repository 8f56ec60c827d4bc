/*
 * Yes/no confirmation screen for deleting favourite products. The constructor records whichever
 * screen is current as the one to return to and replaces the menu and back commands with the two
 * answer commands. "Sim" removes the given products from the stored favourites and shows an alert
 * that leads to a new FavoritesPage; the other command returns to the recorded screen.
 */
package unnamed;

import buscape.BusMIDlet;

import java.io.IOException;
import java.util.Vector;

public final class DeleteConfirmScreen extends BaseScreen
{

    public final BaseScreen getParentScreen()
    {
        // This is the screen that was current when this one was built, not necessarily the one
        // shown now.
        return previousScreen;
    }

    protected final void onCommand(Command command)
    {
        if(command == yesButton)
        {
            // The pressed look is cleared before switching screens on both answers.
            Application.getInstance().getLookAndFeel().setPressed(false);
            // Removal matches by product name, so every favourite sharing a name with one of these
            // products is deleted.
            AppSettings.removeFavorites(products);
            // When favoriteFollows is true the favorites page reopens at the same position; otherwise it
            // reopens one position back.
            if(favoriteFollows) {
                confirmDialog = new AlertScreen(super.getMidlet(), new FavoritesPage(super.getMidlet(), position), "O produto foi excluido com sucesso", "Aviso", false);
            } else {
                confirmDialog = new AlertScreen(super.getMidlet(), new FavoritesPage(super.getMidlet(), position - 1), "O produto foi excluido com sucesso", "Aviso", false);
            }
            super.getMidlet().showScreen(confirmDialog);
        } else
        if(command == noButton)
        {
            Application.getInstance().getLookAndFeel().setPressed(false);
            super.getMidlet().showScreen(previousScreen);
        }
    }

    public DeleteConfirmScreen(BusMIDlet midlet, boolean favoriteFollows, int position, String message, Vector products)
    {
        confirmDialog = null;
        previousScreen = null;
        messageLabel = new TextArea("");
        yesButton = new Command("Sim");
        noButton = new Command("N\343o");
        setMidlet(midlet);
        this.position = position;
        this.favoriteFollows = favoriteFollows;
        // This is read during construction, so it captures the screen that was current before this
        // one is shown.
        previousScreen = getMidlet().getCurrentScreen();
        setSelectedIndex(500);
        setScrollable(false);
        this.products = products;
        try
        {
            getNormalStyle().setBgImage(ImageLoader.load("/res/bp.png"), false);
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        setLayout(new BorderLayout());
        setTitle("Aviso");
        messageLabel.setEditable(false);
        messageLabel.setRows(5);
        messageLabel.setText(message);
        messageLabel.setGrowable(false);
        LayoutUtil.setConstraint(messageLabel, LayoutUtil.CENTER);
        messageLabel.getFocusStyle().setFont(Font.create(0, 0, 8));
        messageLabel.getNormalStyle().setFont(Font.create(0, 0, 8));
        messageLabel.getFocusStyle().setFgColor(0xffffff);
        try
        {
            TextLabel iconLabel = new TextLabel(ImageLoader.load("/res/alert_aviso.png"));
            iconLabel.setAlignment(4);
            addWithConstraints("North", iconLabel);
        }
        catch(IOException ioexception1)
        {
            ioexception1.printStackTrace();
        }
        addWithConstraints("Center", messageLabel);
        // After this only the two answer commands remain, so leaving the screen requires choosing
        // one.
        removeCommand(getMenuCommand());
        removeCommand(getBackCommand());
        addCommand(yesButton);
        addCommand(noButton);

    }

    private BaseScreen confirmDialog;
    private BaseScreen previousScreen;
    private TextArea messageLabel;
    private Command yesButton;
    private Command noButton;
    private Vector products;
    private int position;
    private boolean favoriteFollows;
}
