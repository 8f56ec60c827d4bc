/*
 * Shows one entry of an Operator's list as a bordered box holding the entry's name and a button
 * labelled with its number. Pressing the button opens a DialScreen for that same index and list,
 * with the screen current at that moment as its parent. The box listens to its own button through
 * onCommand.
 */
package unnamed;

import buscape.BusMIDlet;

import java.io.IOException;

/**
 * shows the phone list
 */
public final class PhoneItemScreen extends Container implements ActionListener {

    private BusMIDlet midlet;
    private ImageButton phoneButton;
    private TextLabel nameLabel;
    private int index;
    private Operator phoneList;

    /**
     * Constructor.
     *
     * @param midlet Main class
     * @param phoneList list of phones
     * @param index the selected item index
     */
    public PhoneItemScreen(BusMIDlet midlet, Operator phoneList, int index) {
        super();
        this.midlet = midlet;
        this.phoneList = phoneList;
        this.index = index;
        setLayout(new LinearLayout(2));
        // index must be a valid position in getOperators(), otherwise construction throws; the
        // empty-string concatenation turns a null name into the text "null".
        nameLabel =
                new TextLabel("" + phoneList.getOperators()[index].getName());
        phoneButton =
                new ImageButton("" + phoneList.getOperators()[index].getNumber());
        phoneButton.addListener(this);
        LayoutUtil.setConstraint(phoneButton, LayoutUtil.BUTTON);
        try {
            phoneButton.setImage(
                    ImageLoader.load("/res/telefone.png"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        addComponent(nameLabel);
        addComponent(phoneButton);
        LayoutUtil.setConstraint(this, LayoutUtil.CENTER);
        // Focus and normal styles get the same filled border, so gaining focus does not change the
        // box's border.
        this.getFocusStyle().setBorder(BorderStyle.createFilled(10, 10, 0xFFCC00));
        this.getNormalStyle().setBorder(BorderStyle.createFilled(10, 10, 0xFFCC00));
    }

    /**
     * When an action performed.
     *
     * @param ae given event
     */
    public final void onCommand(ActionEvent ae) {
        if (ae.getSource() == phoneButton) {
            // getCurrentScreen is read at press time, so the dial screen's parent is whatever
            // screen is shown then.
            midlet.showScreen(new DialScreen(midlet, index, phoneList, midlet.getCurrentScreen()));
        }
    }

    public final ImageButton getPhoneButton() {
        return phoneButton;
    }

    public final TextLabel getNameLabel() {
        return nameLabel;
    }
}
