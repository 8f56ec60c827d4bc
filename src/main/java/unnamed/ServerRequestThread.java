/*
 * Runs one server request on a background thread for the loading screen it was given and then
 * swaps in the screen that matches the reply. The branch is picked by task.index. Most branches
 * append image-size and display options to the shared task.products vector, pass that vector to
 * SearchClient.search with a numeric request code, and check the first element of the reply for an
 * "Erro" or "Aviso" prefix. Every path then calls task.stopProgress and, except for an unhandled
 * index, task.midlet.showScreen. It writes task.ready and task.loaded, so the loading screen's
 * fields are the only state shared with the rest of the program.
 */
package unnamed;

import java.util.Vector;

/**
 * Extends Thread, so the request runs only after the owner calls start(). It holds no result of
 * its own: everything it reads and writes goes through the loading screen it was built with.
 */
final class ServerRequestThread extends Thread
{

    /**
     * Only stores the screen. Nothing is read from it until run() executes, so fields such as
     * index, products and page must be set before start() is called.
     */
    ServerRequestThread(ProductLoadingScreen productloadingscreen)
    {
        task = productloadingscreen;
    }
    /**
     * The loading screen that supplies the request type (index), the request vector (products) and
     * the paging and category values. It also receives the ready and loaded flags this thread
     * clears.
     */
    private ProductLoadingScreen task;
    /** Shown when a request or the screen built from its reply fails. */
    private static final String FAILED = "N\343o foi poss\355vel realizar a pesquisa, tente novamente.";

    // Runs the server request for the current screen type and shows either the result or an alert
    public final void run()
    {
        // The outer try covers every branch. An exception that no inner catch handles ends up in
        // the catch at the bottom, which shows the FAILED alert.
        try
        {
            // Index -1 and index 1 both get categories, either from AppSettings or from the server
            // with request code 6. They differ only in the final CategoryScreen flag and in an
            // extra early stopProgress call here.
            if (task.index == -1)
            {
                SearchClient searchclient;
                Vector vector;
                // Reads the eighth element of products, so the vector needs at least eight
                // entries. With fewer, elementAt throws and the outer catch shows the failure
                // alert. A value of "0" skips the network and uses AppSettings.loadCategories.
                if (task.products.elementAt(7).toString().equals("0"))
                {
                    vector = AppSettings.loadCategories(task.getWidth());
                } else
                {
                    searchclient = new SearchClient();
                    // Request code 6 sends products unchanged. Unlike the later branches, no image
                    // options are appended here.
                    vector = searchclient.search(6, task.products, task.getWidth());
                }
                // Cleared only after search returns. If search throws, this line never runs and
                // ready is left as it was, because the outer catch does not touch it.
                task.ready = false;
                // Stops progress before the reply is checked, and each branch below calls it once
                // more.
                task.stopProgress();
                // The alert text drops the first seven characters of the first element. For a
                // reply starting "Aviso, " that is exactly the prefix, leaving only the message. A
                // first element shorter than seven characters throws into the outer catch, which
                // shows the failure alert. A null vector (unreadable cached categories) shows it too.
                if (vector == null || vector.elementAt(0).toString().startsWith("Erro") || vector.elementAt(0).toString().startsWith("Aviso"))
                {
                    task.stopProgress();
                    task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector == null ? FAILED : vector.elementAt(0).toString().substring(7), "Aviso", false));
                } else
                {
                    task.stopProgress();
                    // Passes the reply as the category data together with task.categories and
                    // task.pages, with the flag false. Index 1 builds the same screen with true.
                    task.midlet.showScreen(new CategoryScreen(task.midlet, task.categories, vector, task.pages, false));
                }
            } else
            if (task.index == 1)
            {
                // Same steps as index -1: the eighth element chooses the cached categories or
                // request code 6, and a null reply shows FAILED.
                SearchClient searchclient1;
                Vector vector1;
                if (task.products.elementAt(7).toString().equals("0"))
                {
                    vector1 = AppSettings.loadCategories(task.getWidth());
                } else
                {
                    searchclient1 = new SearchClient();
                    vector1 = searchclient1.search(6, task.products, task.getWidth());
                }
                task.ready = false;
                // As in index -1, an "Aviso" or "Erro" first element loses its first seven
                // characters before being shown. For example, "Aviso, sem dados" becomes "sem
                // dados".
                if (vector1 == null || vector1.elementAt(0).toString().startsWith("Erro") || vector1.elementAt(0).toString().startsWith("Aviso"))
                {
                    task.stopProgress();
                    task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector1 == null ? FAILED : vector1.elementAt(0).toString().substring(7), "Aviso", false));
                } else
                {
                    task.stopProgress();
                    // The only difference from the index -1 success path is the final true flag.
                    task.midlet.showScreen(new CategoryScreen(task.midlet, task.categories, vector1, task.pages, true));
                }
            } else
            if (task.index == 0)
            {
                // Appends four key/value pairs to the end of task.products: imgw, imgh, mostraImgs
                // and imgSize, each followed by its value as a string. Nothing here removes them,
                // so running a second request on the same vector would append them again after the
                // first set.
                task.products.addElement("imgw");
                // Width and height come from the loading screen itself. They turn into strings
                // through StringBuilder, so a width of 240 is sent as "240".
                task.products.addElement((new StringBuilder()).append(task.getWidth()).toString());
                task.products.addElement("imgh");
                task.products.addElement((new StringBuilder()).append(task.getHeight()).toString());
                task.products.addElement("mostraImgs");
                task.products.addElement((new StringBuilder()).append(AppSettings.isEnabled()).toString());
                task.products.addElement("imgSize");
                task.products.addElement((new StringBuilder()).append(AppSettings.getRateText()).toString());
                SearchClient searchclient2 = new SearchClient();
                // Request code 0. The reply is not checked for null, so a null reply throws at
                // size() and reaches the outer catch.
                Vector vector2 = searchclient2.search(0, task.products, task.getWidth());
                task.ready = false;
                // An empty reply also enters this branch, but the elementAt(0) call below then
                // throws ArrayIndexOutOfBoundsException. The outer catch turns that into the
                // FAILED alert.
                if (vector2.size() <= 0 || vector2.elementAt(0).toString().startsWith("Erro") || vector2.elementAt(0).toString().startsWith("Aviso"))
                {
                    // "Erro" replies get the title "Erro" and true as the last argument. Any other
                    // reply reaching this branch starts with "Aviso" and gets false.
                    if (vector2.elementAt(0).toString().startsWith("Erro"))
                    {
                        task.stopProgress();
                        // substring(7) always drops seven characters, whichever of the two
                        // prefixes matched. A first element shorter than seven characters throws
                        // here and lands in the outer catch.
                        task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector2.elementAt(0).toString().substring(7), "Erro", true));
                    } else
                    {
                        task.stopProgress();
                        task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector2.elementAt(0).toString().substring(7), "Aviso", false));
                    }
                } else
                {
                    task.stopProgress();
                    // The selected index is read from the current screen before showScreen
                    // replaces it. ProductListScreen therefore receives the position that was
                    // selected on the screen being left.
                    task.midlet.showScreen(new ProductListScreen(task.midlet, vector2, task.page, task.categoryId, task.keyword, task.midlet.getCurrentScreen().getSelectedIndex()));
                }
            } else
            if (task.index == 8)
            {
                // Index 8 uses the same four appended pairs as index 0 but request code 9, which
                // index 50 also uses. The category id then picks between two OfferListScreen
                // setups.
                task.products.addElement("imgw");
                task.products.addElement((new StringBuilder()).append(task.getWidth()).toString());
                task.products.addElement("imgh");
                task.products.addElement((new StringBuilder()).append(task.getHeight()).toString());
                task.products.addElement("mostraImgs");
                task.products.addElement((new StringBuilder()).append(AppSettings.isEnabled()).toString());
                task.products.addElement("imgSize");
                task.products.addElement((new StringBuilder()).append(AppSettings.getRateText()).toString());
                SearchClient searchclient3 = new SearchClient();
                // After these appends, task.products holds at least the eight added entries, and
                // the success paths below read its twelfth element.
                Vector vector3 = searchclient3.search(9, task.products, task.getWidth());
                task.ready = false;
                // Index 8 branches on task.categoryId. A nonzero category id keeps task.categories and
                // task.categoryId with the flag false. Category id 0 passes true, null categories and
                // category id 0.
                if (task.categoryId != 0)
                {
                    // The reply check is the same for both category cases. Only the arguments
                    // passed to OfferListScreen differ.
                    if (vector3.size() <= 0 || vector3.elementAt(0).toString().startsWith("Erro") || vector3.elementAt(0).toString().startsWith("Aviso"))
                    {
                        if (vector3.elementAt(0).toString().startsWith("Erro"))
                        {
                            task.stopProgress();
                            task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector3.elementAt(0).toString().substring(7), "Erro", true));
                        } else
                        {
                            task.stopProgress();
                            task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector3.elementAt(0).toString().substring(7), "Aviso", false));
                        }
                    } else
                    {
                        task.stopProgress();
                        // ItemFactory.create combines the reply with task.product. The twelfth
                        // products element is turned into a string and parsed as an int, so a
                        // non-numeric value throws NumberFormatException into the outer catch. The
                        // last argument passes task.index, which is 8 here.
                        task.midlet.showScreen(new OfferListScreen(task.midlet, ItemFactory.create(vector3, task.product), false, task.categories, task.page, task.categoryId, task.keyword, Integer.parseInt((new StringBuilder()).append(task.products.elementAt(11)).toString()), task.index));
                    }
                } else
                if (vector3.size() <= 0 || vector3.elementAt(0).toString().startsWith("Erro") || vector3.elementAt(0).toString().startsWith("Aviso"))
                {
                    if (vector3.elementAt(0).toString().startsWith("Erro"))
                    {
                        task.stopProgress();
                        task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector3.elementAt(0).toString().substring(7), "Erro", true));
                    } else
                    {
                        task.stopProgress();
                        task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector3.elementAt(0).toString().substring(7), "Aviso", false));
                    }
                } else
                {
                    task.stopProgress();
                    // Category id 0: same reply handling, but the list gets true, null categories
                    // and category id 0, together with the same parsed twelfth element.
                    task.midlet.showScreen(new OfferListScreen(task.midlet, ItemFactory.create(vector3, task.product), true, null, task.page, 0, task.keyword, Integer.parseInt((new StringBuilder()).append(task.products.elementAt(11)).toString()), task.index));
                }
            } else
            if (task.index == 4)
            {
                // Index 4 appends the same options and uses request code 1. On success it builds
                // the same ProductListScreen as index 0.
                task.products.addElement("imgw");
                task.products.addElement((new StringBuilder()).append(task.getWidth()).toString());
                task.products.addElement("imgh");
                task.products.addElement((new StringBuilder()).append(task.getHeight()).toString());
                task.products.addElement("mostraImgs");
                task.products.addElement((new StringBuilder()).append(AppSettings.isEnabled()).toString());
                task.products.addElement("imgSize");
                task.products.addElement((new StringBuilder()).append(AppSettings.getRateText()).toString());
                SearchClient searchclient4 = new SearchClient();
                // A null or empty reply is not guarded against and reaches the outer catch, as in
                // index 0.
                Vector vector4 = searchclient4.search(1, task.products, task.getWidth());
                task.ready = false;
                if (vector4.size() <= 0 || vector4.elementAt(0).toString().startsWith("Erro") || vector4.elementAt(0).toString().startsWith("Aviso"))
                {
                    if (vector4.elementAt(0).toString().startsWith("Erro"))
                    {
                        task.stopProgress();
                        task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector4.elementAt(0).toString().substring(7), "Erro", true));
                    } else
                    {
                        task.stopProgress();
                        task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector4.elementAt(0).toString().substring(7), "Aviso", false));
                    }
                } else
                {
                    task.stopProgress();
                    // Same arguments as index 0, including the selected index read from the
                    // current screen before the switch.
                    task.midlet.showScreen(new ProductListScreen(task.midlet, vector4, task.page, task.categoryId, task.keyword, task.midlet.getCurrentScreen().getSelectedIndex()));
                }
            } else
            if (task.index == 5)
            {
                // Index 5 uses request code 8 and shows OffersScreen on success. It has its own
                // catch around the reply handling.
                task.products.addElement("imgw");
                task.products.addElement((new StringBuilder()).append(task.getWidth()).toString());
                task.products.addElement("imgh");
                task.products.addElement((new StringBuilder()).append(task.getHeight()).toString());
                task.products.addElement("mostraImgs");
                task.products.addElement((new StringBuilder()).append(AppSettings.isEnabled()).toString());
                task.products.addElement("imgSize");
                task.products.addElement((new StringBuilder()).append(AppSettings.getRateText()).toString());
                SearchClient searchclient5 = new SearchClient();
                Vector vector5 = searchclient5.search(8, task.products, task.getWidth());
                task.ready = false;
                // Covers only the reply handling, not the search call above. A failure inside
                // search still goes to the outer catch.
                try
                {
                    if (vector5.size() <= 0 || vector5.elementAt(0).toString().startsWith("Erro") || vector5.elementAt(0).toString().startsWith("Aviso"))
                    {
                        if (vector5.elementAt(0).toString().startsWith("Erro"))
                        {
                            task.stopProgress();
                            task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector5.elementAt(0).toString().substring(7), "Erro", true));
                        } else
                        if (vector5.elementAt(0).toString().startsWith("Aviso, Uma nova vers\343o de seu") && vector5.size() > 1)
                        {
                            // New-version notice: show the alert first, then the results behind it
                            task.stopProgress();
                            // Keeps the notice text without its first seven characters, because
                            // the element is removed on the next line.
                            String s = vector5.elementAt(0).toString().substring(7);
                            // Removes the notice so that OffersScreen receives only the results.
                            // The size() > 1 check above guarantees at least one result remains,
                            // so a notice-only reply of size 1 falls through to the plain alert
                            // instead.
                            vector5.removeElementAt(0);
                            // The second AlertScreen argument is the new OffersScreen rather than
                            // the current screen, unlike every other alert in this class.
                            task.midlet.showScreen(new AlertScreen(task.midlet, new OffersScreen(task.midlet, vector5, task.page), s, "Aviso", false));
                        } else
                        {
                            task.stopProgress();
                            // Any other "Aviso" reply, including a new-version notice with no
                            // results, is shown over the current screen with the flag false.
                            task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector5.elementAt(0).toString().substring(7), "Aviso", false));
                        }
                    } else
                    {
                        task.stopProgress();
                        // OffersScreen takes only the reply and task.page. No category id, keyword
                        // or selected index is passed.
                        task.midlet.showScreen(new OffersScreen(task.midlet, vector5, task.page));
                    }
                }
                catch (Exception exception5)
                {
                    // Like the index 6 handler below, this catch stops the progress indicator and
                    // shows the failure.
                    task.stopProgress();
                    // In this catch, progress is stopped before the stack trace is printed. Index
                    // 6 does the same two steps in the opposite order.
                    exception5.printStackTrace();
                    task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), FAILED, "Erro", true));
                }
            } else
            if (task.index == 6)
            {
                // Index 6 uses request code 2 and builds the same ProductListScreen as index 0.
                // Its inner catch covers the empty-reply case.
                task.products.addElement("imgw");
                task.products.addElement((new StringBuilder()).append(task.getWidth()).toString());
                task.products.addElement("imgh");
                task.products.addElement((new StringBuilder()).append(task.getHeight()).toString());
                task.products.addElement("mostraImgs");
                task.products.addElement((new StringBuilder()).append(AppSettings.isEnabled()).toString());
                task.products.addElement("imgSize");
                task.products.addElement((new StringBuilder()).append(AppSettings.getRateText()).toString());
                SearchClient searchclient6 = new SearchClient();
                Vector vector6 = searchclient6.search(2, task.products, task.getWidth());
                task.ready = false;
                // A failure here stops the progress indicator and shows the failure alert.
                try
                {
                    if (vector6.size() <= 0 || vector6.elementAt(0).toString().startsWith("Erro") || vector6.elementAt(0).toString().startsWith("Aviso"))
                    {
                        if (vector6.elementAt(0).toString().startsWith("Erro"))
                        {
                            task.stopProgress();
                            task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector6.elementAt(0).toString().substring(7), "Erro", true));
                        } else
                        {
                            task.stopProgress();
                            task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector6.elementAt(0).toString().substring(7), "Aviso", false));
                        }
                    } else
                    {
                        task.stopProgress();
                        // On success, takes the same arguments as the index 0 and index 4 list
                        // screens.
                        task.midlet.showScreen(new ProductListScreen(task.midlet, vector6, task.page, task.categoryId, task.keyword, task.midlet.getCurrentScreen().getSelectedIndex()));
                    }
                }
                catch (Exception exception6)
                {
                    // After this catch, control continues to the line that clears task.loaded, so
                    // the outer catch does not run for this failure.
                    exception6.printStackTrace();
                    task.stopProgress();
                    task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), FAILED, "Erro", true));
                }
            } else
            if (task.index == 11)
            {
                // Index 11 uses request code 3. Apart from the code, it repeats index 0 exactly,
                // with no inner catch.
                task.products.addElement("imgw");
                task.products.addElement((new StringBuilder()).append(task.getWidth()).toString());
                task.products.addElement("imgh");
                task.products.addElement((new StringBuilder()).append(task.getHeight()).toString());
                task.products.addElement("mostraImgs");
                task.products.addElement((new StringBuilder()).append(AppSettings.isEnabled()).toString());
                task.products.addElement("imgSize");
                task.products.addElement((new StringBuilder()).append(AppSettings.getRateText()).toString());
                SearchClient searchclient7 = new SearchClient();
                // A null reply or a reply without a string prefix follows the same path as in
                // index 0.
                Vector vector7 = searchclient7.search(3, task.products, task.getWidth());
                task.ready = false;
                if (vector7.size() <= 0 || vector7.elementAt(0).toString().startsWith("Erro") || vector7.elementAt(0).toString().startsWith("Aviso"))
                {
                    if (vector7.elementAt(0).toString().startsWith("Erro"))
                    {
                        task.stopProgress();
                        task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector7.elementAt(0).toString().substring(7), "Erro", true));
                    } else
                    {
                        task.stopProgress();
                        task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector7.elementAt(0).toString().substring(7), "Aviso", false));
                    }
                } else
                {
                    task.stopProgress();
                    // Same ProductListScreen arguments as the other list branches.
                    task.midlet.showScreen(new ProductListScreen(task.midlet, vector7, task.page, task.categoryId, task.keyword, task.midlet.getCurrentScreen().getSelectedIndex()));
                }
            } else
            if (task.index == 15)
            {
                // Index 15 uses request code 5 and otherwise repeats index 0.
                task.products.addElement("imgw");
                task.products.addElement((new StringBuilder()).append(task.getWidth()).toString());
                task.products.addElement("imgh");
                task.products.addElement((new StringBuilder()).append(task.getHeight()).toString());
                task.products.addElement("mostraImgs");
                task.products.addElement((new StringBuilder()).append(AppSettings.isEnabled()).toString());
                task.products.addElement("imgSize");
                task.products.addElement((new StringBuilder()).append(AppSettings.getRateText()).toString());
                SearchClient searchclient8 = new SearchClient();
                // Failures are handled only by the outer catch, which shows FAILED with the "Erro"
                // title.
                Vector vector8 = searchclient8.search(5, task.products, task.getWidth());
                task.ready = false;
                if (vector8.size() <= 0 || vector8.elementAt(0).toString().startsWith("Erro") || vector8.elementAt(0).toString().startsWith("Aviso"))
                {
                    if (vector8.elementAt(0).toString().startsWith("Erro"))
                    {
                        task.stopProgress();
                        task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector8.elementAt(0).toString().substring(7), "Erro", true));
                    } else
                    {
                        task.stopProgress();
                        task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector8.elementAt(0).toString().substring(7), "Aviso", false));
                    }
                } else
                {
                    task.stopProgress();
                    task.midlet.showScreen(new ProductListScreen(task.midlet, vector8, task.page, task.categoryId, task.keyword, task.midlet.getCurrentScreen().getSelectedIndex()));
                }
            } else
            if (task.index == 19)
            {
                // Index 19 uses request code 4 and otherwise repeats index 0.
                task.products.addElement("imgw");
                task.products.addElement((new StringBuilder()).append(task.getWidth()).toString());
                task.products.addElement("imgh");
                task.products.addElement((new StringBuilder()).append(task.getHeight()).toString());
                task.products.addElement("mostraImgs");
                task.products.addElement((new StringBuilder()).append(AppSettings.isEnabled()).toString());
                task.products.addElement("imgSize");
                task.products.addElement((new StringBuilder()).append(AppSettings.getRateText()).toString());
                SearchClient searchclient9 = new SearchClient();
                // An empty reply throws at elementAt(0) and ends in the outer catch.
                Vector vector9 = searchclient9.search(4, task.products, task.getWidth());
                task.ready = false;
                if (vector9.size() <= 0 || vector9.elementAt(0).toString().startsWith("Erro") || vector9.elementAt(0).toString().startsWith("Aviso"))
                {
                    if (vector9.elementAt(0).toString().startsWith("Erro"))
                    {
                        task.stopProgress();
                        task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector9.elementAt(0).toString().substring(7), "Erro", true));
                    } else
                    {
                        task.stopProgress();
                        task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector9.elementAt(0).toString().substring(7), "Aviso", false));
                    }
                } else
                {
                    task.stopProgress();
                    task.midlet.showScreen(new ProductListScreen(task.midlet, vector9, task.page, task.categoryId, task.keyword, task.midlet.getCurrentScreen().getSelectedIndex()));
                }
            } else
            if (task.index == 20)
            {
                // Index 20 uses request code 10. The type of the first result decides whether a
                // category list or a product list is shown.
                task.products.addElement("imgw");
                task.products.addElement((new StringBuilder()).append(task.getWidth()).toString());
                task.products.addElement("imgh");
                task.products.addElement((new StringBuilder()).append(task.getHeight()).toString());
                task.products.addElement("mostraImgs");
                task.products.addElement((new StringBuilder()).append(AppSettings.isEnabled()).toString());
                task.products.addElement("imgSize");
                // Unlike the other branches, the imgSize value here comes from
                // AppSettings.getRate() and not from getRateText().
                task.products.addElement((new StringBuilder()).append(AppSettings.getRate()).toString());
                SearchClient searchclient10 = new SearchClient();
                // The reply may mix a new-version notice with results, which is handled in the
                // "Aviso" branch below.
                Vector vector10 = searchclient10.search(10, task.products, task.getWidth());
                task.ready = false;
                if (vector10.size() <= 0 || vector10.elementAt(0).toString().startsWith("Erro") || vector10.elementAt(0).toString().startsWith("Aviso"))
                {
                    if (vector10.elementAt(0).toString().startsWith("Erro"))
                    {
                        task.stopProgress();
                        task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector10.elementAt(0).toString().substring(7), "Erro", true));
                    } else
                    if (vector10.elementAt(0).toString().startsWith("Aviso, Uma nova vers\343o de seu"))
                    {
                        // Taken before removal. The inner catch below needs this text to stay
                        // available after the vector changes.
                        String s1 = vector10.elementAt(0).toString().substring(7);
                        // Unlike index 5, this removal is not guarded by a size check, so a reply
                        // that holds only the notice is left empty.
                        vector10.removeElementAt(0);
                        try
                        {
                            // Stops progress here and again in each branch below.
                            task.stopProgress();
                            // The type of the first result picks the screen. Category entries go
                            // to CategoryListScreen, and anything else goes to
                            // ProductListScreen.
                            if (vector10.elementAt(0) instanceof Category)
                            {
                                task.stopProgress();
                                // The alert's second argument is the category list built from the
                                // remaining results, not the current screen.
                                task.midlet.showScreen(new AlertScreen(task.midlet, new CategoryListScreen(task.midlet, vector10, task.keyword, task.page), s1, "Aviso", false));
                            } else
                            {
                                task.stopProgress();
                                // Any first result that is not a Category leads to a
                                // ProductListScreen placed behind the alert, with the same
                                // arguments as the other list branches.
                                task.midlet.showScreen(new AlertScreen(task.midlet, new ProductListScreen(task.midlet, vector10, task.page, task.categoryId, task.keyword, task.midlet.getCurrentScreen().getSelectedIndex()), s1, "Aviso", false));
                            }
                        }
                        catch (Exception exception10)
                        {
                            // Reached when the reply held only the notice. After the removal,
                            // elementAt(0) throws, and the notice is then shown over the current
                            // screen. For example, a one-element reply gives an empty vector and
                            // ends here.
                            task.stopProgress();
                            task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), s1, "Aviso", false));
                        }
                    } else
                    {
                        // Any other "Aviso" reply is shown over the current screen, without a
                        // screen placed behind it.
                        task.stopProgress();
                        task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector10.elementAt(0).toString().substring(7), "Aviso", false));
                    }
                } else
                if (vector10.elementAt(0) instanceof Category)
                {
                    task.stopProgress();
                    // CategoryListScreen gets the reply, task.keyword and task.page, but no
                    // category id or selected index.
                    task.midlet.showScreen(new CategoryListScreen(task.midlet, vector10, task.keyword, task.page));
                } else
                {
                    task.stopProgress();
                    // Used whenever the first element is not a Category, so a list of any other
                    // element type ends up here.
                    task.midlet.showScreen(new ProductListScreen(task.midlet, vector10, task.page, task.categoryId, task.keyword, task.midlet.getCurrentScreen().getSelectedIndex()));
                }
            } else
            if (task.index == 50)
            {
                // Index 50 sends the same request as index 8, with request code 9 and the same
                // appended options. Only the OfferListScreen arguments differ.
                task.products.addElement("imgw");
                task.products.addElement((new StringBuilder()).append(task.getWidth()).toString());
                task.products.addElement("imgh");
                task.products.addElement((new StringBuilder()).append(task.getHeight()).toString());
                task.products.addElement("mostraImgs");
                task.products.addElement((new StringBuilder()).append(AppSettings.isEnabled()).toString());
                task.products.addElement("imgSize");
                task.products.addElement((new StringBuilder()).append(AppSettings.getRateText()).toString());
                SearchClient searchclient11 = new SearchClient();
                Vector vector11 = searchclient11.search(9, task.products, task.getWidth());
                // The reply handling below repeats index 8 for both category cases.
                task.ready = false;
                if (task.categoryId != 0)
                {
                    // The reply checks and alerts match index 8 exactly.
                    if (vector11.size() <= 0 || vector11.elementAt(0).toString().startsWith("Erro") || vector11.elementAt(0).toString().startsWith("Aviso"))
                    {
                        if (vector11.elementAt(0).toString().startsWith("Erro"))
                        {
                            task.stopProgress();
                            task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector11.elementAt(0).toString().substring(7), "Erro", true));
                        } else
                        {
                            task.stopProgress();
                            task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector11.elementAt(0).toString().substring(7), "Aviso", false));
                        }
                    } else
                    {
                        // Stops progress before showing the list, as in the other success paths.
                        task.stopProgress();
                        // With a nonzero category id, the list gets an empty category vector,
                        // category id -3, an empty keyword and zeros. This is unlike index 8, which
                        // passes its own categories and category id.
                        task.midlet.showScreen(new OfferListScreen(task.midlet, ItemFactory.create(vector11, task.product), true, new Vector(), task.page, -3, "", 0, 0));
                    }
                } else
                if (vector11.size() <= 0 || vector11.elementAt(0).toString().startsWith("Erro") || vector11.elementAt(0).toString().startsWith("Aviso"))
                {
                    if (vector11.elementAt(0).toString().startsWith("Erro"))
                    {
                        task.stopProgress();
                        task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector11.elementAt(0).toString().substring(7), "Erro", true));
                    } else
                    {
                        task.stopProgress();
                        task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), vector11.elementAt(0).toString().substring(7), "Aviso", false));
                    }
                } else
                {
                    task.stopProgress();
                    // The zero-category path matches index 8 except that task.index passes 50. It
                    // reads and parses the twelfth products element in the same way.
                    task.midlet.showScreen(new OfferListScreen(task.midlet, ItemFactory.create(vector11, task.product), true, null, task.page, 0, task.keyword, Integer.parseInt((new StringBuilder()).append(task.products.elementAt(11)).toString()), task.index));
                }
            } else
            {
                // For an index not listed above, progress is stopped and no request or screen
                // change happens. The ready flag is left as it was, and loaded is still cleared
                // below.
                task.stopProgress();
            }
            // Runs after every handled index, including the index 5 and 6 branches whose own catch
            // showed an error. The outer catch clears it as well.
            task.loaded = false;
        }
        catch (Exception exception)
        {
            // Any exception that escapes a branch ends the loading and shows the failure alert.
            exception.printStackTrace();
            // Stops the progress indicator even if a branch already stopped it before the
            // exception, so a single failing path can call stopProgress twice.
            task.stopProgress();
            // Clears loaded on the failure path too, so both the success and the failure path end
            // with loaded false.
            task.loaded = false;
            // Shows FAILED over whatever screen is current at that moment. This may be a screen
            // that a branch switched to just before it threw.
            task.midlet.showScreen(new AlertScreen(task.midlet, task.midlet.getCurrentScreen(), FAILED, "Erro", true));
        }
    }
}
