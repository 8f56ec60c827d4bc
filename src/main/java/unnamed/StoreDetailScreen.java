package unnamed;

import buscape.BusMIDlet;

import java.util.Vector;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

/**
 * Detail screen for one branch: name, site link, description lines and phone entries. It listens
 * for activation of the site link and phone buttons.
 */
public final class StoreDetailScreen
    extends AbstractScreen
    implements ActionListener
{
    private Operator branch;
    private ImageButton nameField;
    private ImageButton siteLink;
    private Label siteLabel;
    private PhoneItemScreen firstPhone;
    private AbstractScreen backScreen;

    public StoreDetailScreen(BusMIDlet midlet, Operator branch,
        AbstractScreen previousScreen, ImageLoader backIcon,
        String backLabel)
    {
        super();
        super.setSelectedIndex(260);
        super.setMidlet(midlet);
        this.branch = branch;
        super.setLayout(new GridLayout(2));
        Container temp;
        this.nameField = new ImageButton(branch.getIcon());
        this.nameField.setStyle(branch.getLongName());
        LayoutHelper.place(this.nameField, LayoutHelper.CENTER);
        this.nameField.getNormalStyle()
            .setFont(StyleFactory.create(0, 0, 0));
        this.nameField.getFocusStyle()
            .setFont(StyleFactory.create(0, 0, 0));
        this.siteLabel = new Label("Site:");
        // String.valueOf turns a null URL into "null". Null, empty and the text "null" in any case
        // all show the unavailable button, which gets no listener.
        if ((!String.valueOf(branch.getUrl()).equals("")) &&
                (!String.valueOf(branch.getUrl()).toLowerCase()
                .equals("null")))
        {
            this.siteLink = new ImageButton(branch.getUrl());
            this.siteLink.addListener(this);
        }
        else
        {
            this.siteLink = new ImageButton("Site não disponível");
        }
        LayoutHelper.place(this.siteLink, LayoutHelper.CENTER);
        this.siteLink.getNormalStyle()
            .setFont(StyleFactory.create(0, 0, 0x8));
        this.siteLink.getFocusStyle()
            .setFont(StyleFactory.create(0, 0, 0x8));
        this.backScreen = previousScreen;
        ImageButton backButton = new ImageButton(backLabel);
        backButton.setNormalImage(backIcon);
        LayoutHelper.place(backButton, LayoutHelper.CENTER);
        temp = new Container(new GridLayout(2));
        LayoutHelper.place(temp, LayoutHelper.FILL);
        temp.getNormalStyle()
            .setBorder(BorderFactory.createFilled(10, 10, 0xffcc00));
        temp.getFocusStyle()
            .setBorder(BorderFactory.createFilled(10, 10, 0xffcc00));
        Item item = new Label("Descrição:");
        LayoutHelper.place(item, LayoutHelper.LEFT);
        temp.addComponent(item);
        // splitLines returns chunks from the end backwards, so reading from the last element
        // restores the original order.
        Vector description = StoreDetailScreen.splitLines(branch.getShortName());
        for (int i = 0; i < description.size(); i++)
        {
            Item nameField = new ImageButton(description.elementAt(description.size() -
                        (i + 1)).toString());
            LayoutHelper.place(nameField, LayoutHelper.CENTER);
            nameField.getNormalStyle()
                .setFont(StyleFactory.create(0x40, 0, 0));
            nameField.getFocusStyle()
                .setFont(StyleFactory.create(0x40, 0, 0));
            temp.addComponent(nameField);
        }
        Container dummy = new Container(new GridLayout(2));
        LayoutHelper.place(dummy, LayoutHelper.FILL);
        dummy.getNormalStyle()
            .setBorder(BorderFactory.createFilled(10, 10, 0xffcc00));
        dummy.getFocusStyle()
            .setBorder(BorderFactory.createFilled(10, 10, 0xffcc00));
        Item storeLabel = new Label("Loja:");
        LayoutHelper.place(storeLabel, LayoutHelper.LEFT);
        dummy.addComponent(storeLabel);
        dummy.addComponent(this.nameField);
        dummy.addComponent(this.siteLabel);
        dummy.addComponent(this.siteLink);
        // Placing again with FILL replaces the LEFT placement set earlier.
        LayoutHelper.place(storeLabel, LayoutHelper.FILL);
        LayoutHelper.place(item, LayoutHelper.FILL);
        storeLabel.getNormalStyle()
            .setColor(16777215);
        item.getNormalStyle()
            .setColor(16777215);
        storeLabel.getNormalStyle()
            .setFont(StyleFactory.create(0, 5, 0));
        item.getNormalStyle()
            .setFont(StyleFactory.create(0, 5, 0));
        storeLabel.getFocusStyle()
            .setColor(16777215);
        item.getFocusStyle()
            .setColor(16777215);
        storeLabel.getFocusStyle()
            .setFont(StyleFactory.create(0, 5, 0));
        item.getFocusStyle()
            .setFont(StyleFactory.create(0, 5, 0));
        super.addComponent(backButton);
        super.addComponent(dummy);
        super.addComponent(temp);
        // First pass: entries of type "ppc" become labelled main phones. String.valueOf keeps a
        // null type from throwing, and a null number is not checked here.
        for (int i = 0; i < branch.getOperators().length; i++)
        {
            if ((branch.getOperators()[i] != null) &&
                    String.valueOf(branch.getOperators()[i].getType())
                    .equals("ppc"))
            {
                PhoneItemScreen item1 = new PhoneItemScreen(super.getMidlet(),
                        this.branch,
                        i);
                LayoutHelper.place(item1, LayoutHelper.FILL);
                item1.getNameLabel()
                    .setText("Telefone Principal");
                LayoutHelper.place(item1.getNameLabel(),
                    LayoutHelper.FILL);
                item1.getNameLabel()
                    .getNormalStyle()
                    .setFont(StyleFactory.create(0, 5, 0));
                item1.getNameLabel()
                    .getFocusStyle()
                    .setFont(StyleFactory.create(0, 5, 0));
                dummy.addComponent(item1);
            }
        }
        // Second pass: every other entry with a non-null type and number. Only these buttons
        // report to this screen. firstPhone is set only when such an entry sits at index 0.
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
                    LayoutHelper.place(screen, LayoutHelper.FILL);
                    screen.getPhoneButton()
                        .setListener(this);
                    dummy.addComponent(screen);
                    if (i == 0)
                    {
                        this.firstPhone = screen;
                    }
                }
            }
        }
    }

    public final AbstractScreen getParentScreen()
    {
        return this.backScreen;
    }

    public final void onShow(Item which)
    {
        // Scrolling needs firstPhone and a name over 22 characters. onHide checks the same
        // condition so start and stop stay paired.
        if ((this.firstPhone != null) &&
                (this.nameField.getText()
                .length() > 22))
        {
            this.nameField.setScrolling(true);
            this.nameField.scroll(120, true);
            this.nameField.start();
        }
    }

    /**
     * Splits the text into chunks of at most 25 characters, breaking at spaces
     * where possible; the chunks are collected from the end of the text backwards.
     */
    private static Vector splitLines(String name)
    {
        Vector temp = new Vector();
        String str = null;
        do
        {
            str = name;
            int index;
            if (name.length() >= 25)
            {
                index = (str.substring((str.length() - 25), (str.length())))
                    .indexOf(' ') + (str.length() - 25);
            }
            else
            {
                index = 0;
            }
            if (str.length() < 25)
            {
                temp.addElement(str);
            }
            else if (index != 0)
            {
                temp.addElement(str.substring((index + 1), (str.length())));
                name = str.substring(0, index);
            }
            else
            {
                temp.addElement(name.substring((name.length() - 25),
                        (name.length())));
                name = name.substring(0, index);
            }
        }
        while (str.length() > 25);
        return temp;
    }

    public final void onHide(Item which)
    {
        if ((this.firstPhone != null) &&
                (this.nameField.getText()
                .length() > 22))
        {
            this.nameField.stop();
            this.nameField.setScrolling(false);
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
                e1.printStackTrace();
            }
        }
    }
}
