/*
 * Shows one level of a category tree as a column of buttons, one per category except id 5845. The
 * constructor fixes the state: the category list, the path chosen so far and the stack of screens
 * below this one. onShow rebuilds the buttons and the title from that state each time the screen
 * appears. A button press either opens a search for an enabled category or records the choice in
 * the path and starts loading the next level. The back command returns to the entry just below
 * this screen on the stack.
 */
package unnamed;

import buscape.BusMIDlet;

import java.util.Vector;

/**
 * Shows one level of a category tree. selectedPath holds name and id pairs, and screenStack is
 * the stack of screens leading here.
 */
public final class CategoryScreen extends BaseScreen
        implements ActionListener
{
    /**
     * Alternating name and id strings of the categories chosen so far, with the ids stored as
     * text. The first depth entries come from the caller; entries past depth belong to the choice
     * made on this screen.
     */
    private Vector selectedPath = new Vector();
    /**
     * Category objects shown as buttons. The button array uses the same indexes.
     */
    private Vector categories;
    private ImageButton[] categoryButtons;
    private BusMIDlet midlet;
    /**
     * Screens from the bottom up, with this screen last; after the constructor it holds at least
     * two entries.
     */
    private BaseScreen[] screenStack;
    private Command backCommand2 = new Command("Voltar");
    /**
     * Length of the path passed in, so a choice made here goes into slots depth and depth+1.
     */
    private int depth;
    private boolean deepNavigation;
    private String title = "";

    public final BusMIDlet getMidlet()
    {
        return this.midlet;
    }

    public final void setMidlet(BusMIDlet busMIDlet)
    {
        this.midlet = busMIDlet;
    }

    /**
     * Any exception during setup is printed and construction goes on, which can leave later fields
     * unset.
     */
    public CategoryScreen(BusMIDlet busmidlet, Vector vector, Vector vector1, BaseScreen abasescreen[], boolean flag)
    {       
        try{
        this.deepNavigation = flag;
        setMidlet( busmidlet);

        // With no list given, the categories are loaded from AppSettings with 0.
        if (vector1 == null)
            categories = AppSettings.loadCategories(0);
        else
            categories = vector1;

        // A null path means the top level; it then starts empty and the title becomes the fixed
        // prompt.
        if (vector == null)
        {
            vector = new Vector();
            title = "Categoria:";
        }
        depth = vector.size();
        for (int i = 0; i < vector.size(); i++)
            selectedPath.addElement(vector.elementAt(i));

        BaseScreen abasescreen1[];
        // A stack with fewer than two entries is replaced by home plus this screen, so the back
        // command always has an entry below this one to show.
        if (abasescreen == null || abasescreen.length < 2)
        {
            abasescreen1 = new BaseScreen[2];
            abasescreen1[0] = midlet.getHomeScreen();
            abasescreen1[1] = this;
        } else
        {
            BaseScreen abasescreen2[] = new BaseScreen[abasescreen.length + 1];
            for (int j = 0; j < abasescreen.length; j++)
                abasescreen2[j] = abasescreen[j];

            abasescreen2[abasescreen.length] = this;
            abasescreen1 = abasescreen2;
        }
        // The index grows with the stack size: 12 at the top level, 13 for a level pushed onto a
        // two-entry stack.
        setSelectedIndex(10 + abasescreen1.length);
        screenStack = abasescreen1;
       }catch(Exception e){e.printStackTrace();}
    }   

    public final BaseScreen getParentScreen()
    {
        return new SearchScreen(midlet);
    }

    protected final void onShow()
    {

        super.onShow();
        // Clears earlier children so that showing the screen again does not add a second set of
        // buttons.
        removeAll();
        try{
        Application.getInstance().getLookAndFeel().setPressed(false);
        resetCommands();
        addCommand(backCommand2);
        LayoutUtil.setConstraint(this, LayoutUtil.TITLE);
        setTransitionIn(new TransitionIn());
        setTransitionOut(new TransitionOut());
        setLayout(new LinearLayout(2));
        // the path alternates names and ids; only the names go into the title
        boolean flag = true;
        // Names sit at even indexes, so the path A, 1, B, 2 with depth 4 gives the title "A - B".
        // With depth 0 the title keeps its value from the constructor.
        for (int k = 0; k < depth; k++)
            if (flag)
            {
                if (k == 0)
                    title = "" + selectedPath.elementAt(k);
                else
                    title += " - " + selectedPath.elementAt(k);
                flag = false;
            } else
            {
                flag = true;
            }
        setTitle(title);
        getTitleItem().getStyle().setFont(Font.create(64, 0, 16));
        getTitleItem().getStyle().setBackgroundColor(16038411);
        // The array is sized to the whole list, so the skipped category leaves a null slot and the
        // indexes still match categories.
        categoryButtons = new ImageButton[categories.size()];

        for (int i = 0; i < categories.size(); i++)
        {
            Category category = (Category) categories.elementAt(i);           
            // category 5845 gets no button
            if (category.getId() != 5845) 
            {
                categoryButtons[i] = new ImageButton(category.getName());
                addComponent(categoryButtons[i]);
                LayoutUtil.setConstraint(categoryButtons[i], LayoutUtil.BUTTON);
                categoryButtons[i].addListener(this);
                categoryButtons[i].getFocusStyle().setBackgroundColor(11776947);
                categoryButtons[i].getFocusStyle().setFont(Font.create(64, 0, 0), true);
                categoryButtons[i].getFocusStyle().setPadding(1, 1, 1, 1);
                categoryButtons[i].getFocusStyle().setMargin(1, 1, 1, 1);
                categoryButtons[i].getFocusStyle().setFont(Font.create(64, 0, 0), true);
                categoryButtons[i].getFocusStyle().setPadding(1, 1, 1, 1);
                categoryButtons[i].getFocusStyle().setMargin(1, 1, 1, 1);
            }
        }
        }catch(Exception e){e.printStackTrace();}
    }

    public final void onCommand(ActionEvent actionevent)
    {
        // i moves in step with j in both branches, so categoryButtons[i] is the button made for
        // categories[j].
        int i = 0;
        for (int j = 0; j < categories.size(); j++)
        {
            Category category = (Category) categories.elementAt(j);

            if (category.getId() != 5845)
            {
                if (categoryButtons[i] == actionevent.getSource())
                {
                    if (category.isEnabled())
                        midlet.showScreen(new SearchScreen(midlet, category, deepNavigation));
                    else
                    {
                        // On the first choice the path is extended. After returning here and
                        // choosing again, the two slots at depth are overwritten so the path does
                        // not grow.
                        if (selectedPath.size() < depth + 2)
                        {
                            selectedPath.addElement(category.getName());
                            selectedPath.addElement("" + category.getId());
                        } else
                        {
                            selectedPath.setElementAt(category.getName(), depth);
                            selectedPath.setElementAt("" + category.getId(), depth + 1);
                        }
                        // Request parameters as key and value pairs, ending with the chosen
                        // category id.
                        Vector vector = new Vector();
                        vector.addElement("idClient");
                        vector.addElement("0");
                        vector.addElement("versionAPP");
                        vector.addElement("100");
                        vector.addElement("idiomAPP");
                        vector.addElement("br");
                        vector.addElement("idCategory");
                        vector.addElement("" + category.getId());
                        // The loader gets 1 or -1 depending on the deep navigation flag, along
                        // with the shared path and the screen stack.
                        if (deepNavigation)
                            new ProductLoadingScreen(midlet, 1, vector, selectedPath, screenStack, category.getId(), "", 0, null);
                        else
                            new ProductLoadingScreen(midlet, -1, vector, selectedPath, screenStack, category.getId(), "", 0, null);

                    }
                }
                i++;
            } else
            {
                i++;
            }
        }
    }

    public final void show()
    {
        try{super.show();}
        catch(Exception e){e.printStackTrace();}
    }

    protected final void onCommand(Command command)
    {
        if (command == backCommand2)
        {
            // screenStack[length - 2] is the screen that was below this one when it was built.
            midlet.showScreen(screenStack[screenStack.length - 2]);
            new ListScreen();
            midlet.showScreen(screenStack[screenStack.length - 2]);
        }
    }
}
