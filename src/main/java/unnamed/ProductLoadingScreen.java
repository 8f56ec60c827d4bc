/*
 * Loading screen that shows a text and a progress bar while work runs in the background. The
 * constructor copies its arguments into package-visible fields, adds the bar, starts a timeout
 * watchdog and a server request thread that are both handed this screen, and then shows itself.
 * loaded and ready both start true, and stopProgress clears ready.
 */
package unnamed;

import buscape.BusMIDlet;

import java.io.IOException;
import java.util.Vector;

public final class ProductLoadingScreen extends Form
{

    public ProductLoadingScreen(BusMIDlet midlet, int index, Vector products, Vector categories, BaseScreen screens[], int categoryId, String keyword, int page, Store product)
    {
        new Command("Ok");
        new TextLabel();
        new TextLabel();
        this.products = new Vector();
        this.categories = null;
        this.pages = null;
        loaded = true;
        ready = true;
        this.midlet = midlet;
        this.product = product;
        try
        {
            getNormalStyle().setBgImage(ImageLoader.load("/res/bp2.png"), false);
        }
        catch(IOException ioexception)
        {
            ioexception.printStackTrace();
        }
        // Every argument is stored before either thread starts, so the threads receive this screen
        // with its fields already set.
        this.products = products;
        this.page = page;
        this.categories = categories;
        this.pages = screens;
        this.index = index;
        this.keyword = keyword;
        this.categoryId = categoryId;

        addComponent(new TextLabel("Carregando..."));
        ProductLoadingScreen produtospage = this;

        Container container = new Container(new WrapLayout(4));
        try
        {
            // If an image fails to load the exception is printed and progressBar stays null, but
            // it is still added to the container.
            produtospage.progressBar = new ProgressBar(ImageLoader.load("/res/progress1.png"), ImageLoader.load("/res/progress6.png"));
        }
        catch(IOException ioexception1)
        {
            ioexception1.printStackTrace();
        }
        container.addComponent(produtospage.progressBar);
        produtospage.addComponent(container);

        (new TimeoutWatchdog(produtospage)).start();
        // A failure to start the request thread is printed, and the screen is shown anyway with
        // the watchdog already running.
        try {
            new ServerRequestThread(this).start();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        this.show();
    }

    /**
     * Ends the loading: the watchdog stops moving the progress bar.
     */
    final void stopProgress()
    {
        ready = false;
    }

    int index;
    BusMIDlet midlet;
    Vector products;
    Vector categories;
    BaseScreen pages[];
    ProgressBar progressBar;
    boolean loaded;
    boolean ready;
    int categoryId;
    String keyword;
    int page;
    Store product;
}
