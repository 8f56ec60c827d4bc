/*
 * Builds a screen for one branch: a back button, a store box with the long name, a site link and
 * phone rows, and a description box with the short name broken into lines. The constructor
 * assembles all of it from the given Operator. Afterwards the screen reacts only to the site link,
 * which hands the URL to the platform, and to show and hide events, which scroll a long name
 * field. getParentScreen returns the screen passed in as previous, for navigating back.
 */
package unnamed;

import buscape.BusMIDlet;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

public final class StoreDetailScreen
    extends BaseScreen
    implements ActionListener
{
    private Operator branch;
    private ImageButton nameField;
    private ImageButton siteLink;
    private TextLabel siteLabel;
    /**
     * Phone row built for operator index 0 when that operator is not of type ppc; its presence
     * gates the scrolling in onShow and onHide.
     */
    private PhoneItemScreen firstPhone;
    private BaseScreen backScreen;

    public StoreDetailScreen(BusMIDlet midlet, Operator branch,
        BaseScreen previousScreen, ImageLoader backIcon,
        String backLabel)
    {
        super();
        super.setSelectedIndex(260);
        super.setMidlet(midlet);
        this.branch = branch;
        super.setLayout(new LinearLayout(2));
        Container temp;
        this.nameField = new ImageButton(branch.getIcon());
        this.nameField.setText(branch.getLongName());
        LayoutUtil.setConstraint(this.nameField, LayoutUtil.CENTER);
        this.nameField.getNormalStyle()
            .setFont(Font.create(0, 0, 0));
        this.nameField.getFocusStyle()
            .setFont(Font.create(0, 0, 0));
        this.siteLabel = new TextLabel("Site:");
        // String.valueOf turns a null URL into the text null, so a null URL, an empty one, or the
        // literal text null in any letter case all take the fallback branch.
        if ((!String.valueOf(branch.getUrl()).equals("")) &&
                (!String.valueOf(branch.getUrl()).toLowerCase()
                .equals("null")))
        {
            this.siteLink = new ImageButton(branch.getUrl());
            // Only a real link gets this screen as listener, so onCommand never fires for the
            // fallback button.
            this.siteLink.addListener(this);
        }
        else
        {
            this.siteLink = new ImageButton("Site não disponível");
        }
        LayoutUtil.setConstraint(this.siteLink, LayoutUtil.CENTER);
        this.siteLink.getNormalStyle()
            .setFont(Font.create(0, 0, 0x8));
        this.siteLink.getFocusStyle()
            .setFont(Font.create(0, 0, 0x8));
        this.backScreen = previousScreen;
        ImageButton backButton = new ImageButton(backLabel);
        backButton.setNormalImage(backIcon);
        LayoutUtil.setConstraint(backButton, LayoutUtil.CENTER);
        temp = new Container(new LinearLayout(2));
        LayoutUtil.setConstraint(temp, LayoutUtil.FILL);
        temp.getNormalStyle()
            .setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));
        temp.getFocusStyle()
            .setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));
        Item item = new TextLabel("Descrição:");
        LayoutUtil.setConstraint(item, LayoutUtil.LEFT);
        temp.addComponent(item);
        // splitLines returns chunks from the end of the text backwards, so the loop reads them
        // from the last element down to restore reading order.
        Vector description = StoreDetailScreen.splitLines(branch.getShortName());
        for (int i = 0; i < description.size(); i++)
        {
            Item nameField = new ImageButton(description.elementAt(description.size() -
                        (i + 1)).toString());
            LayoutUtil.setConstraint(nameField, LayoutUtil.CENTER);
            nameField.getNormalStyle()
                .setFont(Font.create(0x40, 0, 0));
            nameField.getFocusStyle()
                .setFont(Font.create(0x40, 0, 0));
            temp.addComponent(nameField);
        }
        Container dummy = new Container(new LinearLayout(2));
        LayoutUtil.setConstraint(dummy, LayoutUtil.FILL);
        dummy.getNormalStyle()
            .setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));
        dummy.getFocusStyle()
            .setBorder(BorderStyle.createFilled(10, 10, 0xffcc00));
        Item storeLabel = new TextLabel("Loja:");
        LayoutUtil.setConstraint(storeLabel, LayoutUtil.LEFT);
        dummy.addComponent(storeLabel);
        dummy.addComponent(this.nameField);
        dummy.addComponent(this.siteLabel);
        dummy.addComponent(this.siteLink);
        LayoutUtil.setConstraint(storeLabel, LayoutUtil.FILL);
        LayoutUtil.setConstraint(item, LayoutUtil.FILL);
        storeLabel.getNormalStyle()
            .setFgColor(16777215);
        item.getNormalStyle()
            .setFgColor(16777215);
        storeLabel.getNormalStyle()
            .setFont(Font.create(0, 5, 0));
        item.getNormalStyle()
            .setFont(Font.create(0, 5, 0));
        storeLabel.getFocusStyle()
            .setFgColor(16777215);
        item.getFocusStyle()
            .setFgColor(16777215);
        storeLabel.getFocusStyle()
            .setFont(Font.create(0, 5, 0));
        item.getFocusStyle()
            .setFont(Font.create(0, 5, 0));
        // The store box is added before the description box, so it appears first even though the
        // description box was built earlier.
        super.addComponent(backButton);
        super.addComponent(dummy);
        super.addComponent(temp);
        // Operators of type ppc are appended first and relabelled Telefone Principal, so they sit
        // above all other numbers in the store box; unlike the second loop, this one does not
        // require a non-null type or number.
        for (int i = 0; i < branch.getOperators().length; i++)
        {
            if ((branch.getOperators()[i] != null) &&
                    String.valueOf(branch.getOperators()[i].getType())
                    .equals("ppc"))
            {
                PhoneItemScreen item1 = new PhoneItemScreen(super.getMidlet(),
                        this.branch,
                        i);
                LayoutUtil.setConstraint(item1, LayoutUtil.FILL);
                item1.getNameLabel()
                    .setText("Telefone Principal");
                LayoutUtil.setConstraint(item1.getNameLabel(),
                    LayoutUtil.FILL);
                item1.getNameLabel()
                    .getNormalStyle()
                    .setFont(Font.create(0, 5, 0));
                item1.getNameLabel()
                    .getFocusStyle()
                    .setFont(Font.create(0, 5, 0));
                dummy.addComponent(item1);
            }
        }
        // Every other operator with both a type and a number gets its own row, and this screen
        // listens to that row's phone button.
        for (int i = 0; i < branch.getOperators().length; i++)
        {
            if ((branch.getOperators()[i] != null) &&
                    (branch.getOperators()[i].getType() != null) &&
                    (branch.getOperators()[i].getNumber() != null))
            {
                if (!branch.getOperators()[i].getType()
                        .equals("ppc"))
                {
                    PhoneItemScreen screen = new PhoneItemScreen(super.getMidlet(),
                            this.branch,
                            i);
                    LayoutUtil.setConstraint(screen, LayoutUtil.FILL);
                    screen.getPhoneButton()
                        .addListener(this);
                    dummy.addComponent(screen);
                    // Only index 0 is remembered, so firstPhone stays null when the first operator
                    // is of type ppc or lacks a type or number.
                    if (i == 0)
                    {
                        this.firstPhone = screen;
                    }
                }
            }
        }
    }

    public final BaseScreen getParentScreen()
    {
        return this.backScreen;
    }

    public final void onShow()
    {
        // The name field scrolls only when its text exceeds 22 characters and a first phone row
        // exists; onHide undoes the scroll under the same condition.
        if ((this.firstPhone != null) &&
                (this.nameField.getText()
                .length() > 22))
        {
            this.nameField.scroll(120, true);
        }
    }

    /**
     * Splits the text into chunks of at most 25 characters, breaking at spaces
     * where possible; the chunks are collected from the end of the text backwards.
     */
    private static Vector splitLines(String name)
    {
        // Precondition: name is non-null. Each pass takes a tail of the text. If the last 25
        // characters contain a space, the chunk runs from just after the first such space to the
        // end; otherwise it is exactly the last 25 characters. Example: for 32 characters made of
        // three 10-letter words joined by spaces, the first space in the window is at index 10.
        // The chunk is then the final 21 characters, and the first word is added on the next pass.
        Vector temp = new Vector();
        String str = null;
        do
        {
            str = name;
            int index;
            if (name.length() >= 25)
            {
                // indexOf returns -1 when the window has no space, which makes index one below the
                // window start and routes the pass to the fixed-width cut below.
                index = (str.substring((str.length() - 25), (str.length())))
                    .indexOf(' ') + (str.length() - 25);
            }
            else
            {
                index = 0;
            }
            // A text of 25 characters or fewer, including an empty one, is added whole and ends
            // the loop, because the loop condition tests the text as it was before this pass cut
            // it.
            if (str.length() <= 25)
            {
                temp.addElement(str);
            }
            else if (index >= str.length() - 25)
            {
                temp.addElement(str.substring((index + 1), (str.length())));
                name = str.substring(0, index);
            }
            else
            {
                temp.addElement(name.substring((name.length() - 25),
                        (name.length())));
                name = name.substring(0, name.length() - 25);
            }
        }
        while (str.length() > 25);
        return temp;
    }

    public final void onHide()
    {
        if ((this.firstPhone != null) &&
                (this.nameField.getText()
                .length() > 22))
        {
            this.nameField.scroll(0, false);
        }
    }

    /**
     * @see unnamed.ActionListener#onCommand(unnamed.ActionEvent)
     */
    public final void onCommand(ActionEvent e)
    {
        if (e.getSource() == this.siteLink)
        {
            try
            {
                ((MIDlet) super.getMidlet()).notifyPaused();
                // URLs beginning with www get an http scheme prefixed; all others go through
                // UrlUtil.normalize before platformRequest.
                if (this.branch.getUrl()
                        .startsWith("www"))
                {
                    ((MIDlet) super.getMidlet()).platformRequest("http://" +
                        this.branch.getUrl());
                }
                else
                {
                    ((MIDlet) super.getMidlet()).platformRequest(UrlUtil.normalize(this.branch.getUrl()));
                }
            }
            catch (ConnectionNotFoundException e1)
            {
                // A ConnectionNotFoundException is only printed to the stack trace; no message is
                // shown on screen.
                e1.printStackTrace();
            }
        }
    }
}
