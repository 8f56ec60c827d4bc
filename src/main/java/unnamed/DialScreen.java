/*
 * Shows a dialing screen for one entry of an Operator's list: a prompt, a three-digit code field,
 * the entry's number and an image button. The input callbacks keep the code field to at most three
 * characters, and onCommand joins code and number into a tel: request through
 * MIDlet.platformRequest. After the first successful request, a RedialThread is started once for
 * this screen if any entry in the list has type "ppc".
 */
package unnamed;

import buscape.BusMIDlet;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.midlet.MIDlet;

public final class DialScreen extends BaseScreen implements CommandListener {
	private BaseScreen previous;
	private TextInput phoneField;
	private ImageButton dialCommand;
	private TextLabel prompt;
	private Operator operators;
	private int operatorIndex;
	private boolean firstDial = true;

	private boolean redialPending = false;

	public DialScreen(BusMIDlet midlet, int operatorIndex, Operator op, BaseScreen parent) {
		setSelectedIndex(260);
		setMidlet(midlet);
		previous = parent;
		operators = op;
		this.operatorIndex = operatorIndex;
		setLayout(new LinearLayout(2));
		//prompt
		prompt = new TextLabel("Digite o número da Operadora:");
		addComponent(prompt);
		Container interior = new Container(new LinearLayout(1));
		/*
		 * campo para digitação do código da operadora
		 */
		phoneField = new TextInput(3);
		phoneField.setInputType(2);
		phoneField.setHint("123");
		phoneField.setMaxLength(3);
		LayoutUtil.setConstraint(phoneField, LayoutUtil.FIELD);
		phoneField.addFocusListener(this);
		// Numbers beginning 0300 or 0800 get no code field on screen, but the field object is
		// still created and its text is still read when dialing.
		if ((op.getOperators()[operatorIndex].getNumber().startsWith("0300")) || (op.getOperators()[operatorIndex].getNumber().startsWith("0800"))) {
		}
            else {
                interior.addComponent(phoneField);
            }
		interior.addComponent(new TextLabel(op.getOperators()[operatorIndex].getNumber()));
		addComponent(interior);
		//botao discar
		this.dialCommand = new ImageButton("Discar");
		LayoutUtil.setConstraint(dialCommand, LayoutUtil.BUTTON);
		try {
			this.dialCommand.setImage(ImageLoader.load("/res/telefone.png"));
		} catch (IOException e) {
			e.printStackTrace();
		}
		this.dialCommand.addListener(this);
		addComponent(dialCommand);

		if(getWidth() < 180) {
			new DelayedStartThread(this).start();
		}
	}

	@Override
	public final void onInputChanged(Item item) {
		if(item == phoneField) {
			// The text is passed through UrlUtil.stripNonDigits and then cut to its first three
			// characters, the same handling as onInputEdited.
			phoneField.setText(UrlUtil.stripNonDigits(phoneField.getText()));
			if(phoneField.getText().length() > 3) {
				phoneField.setText(phoneField.getText().substring(0, 3));
			}
		}
	}

	@Override
	public final void onInputEdited(Item item) {
		if(item == phoneField) {
			phoneField.setText(UrlUtil.stripNonDigits(phoneField.getText()));
			if(phoneField.getText().length() > 3) {
				phoneField.setText(phoneField.getText().substring(0, 3));
			}
		}
	}

	@Override
	public final void onCommand(ActionEvent event) {

		if(event.getSource() == dialCommand) {
			try {
				// A leading 0 is added only when the joined digits lack one. Code 21 with number
				// 31234 dials tel:02131234, while an 0800 number keeps its single leading zero.
				if(UrlUtil.stripNonDigits(phoneField.getText() + operators.getOperators()[operatorIndex].getNumber()).startsWith("0")) {
					((MIDlet)getMidlet()).platformRequest("tel:" + UrlUtil.stripNonDigits(phoneField.getText() + operators.getOperators()[operatorIndex].getNumber()));
				} else {((MIDlet)getMidlet()).platformRequest("tel:0" + UrlUtil.stripNonDigits(phoneField.getText() + operators.getOperators()[operatorIndex].getNumber()));}
				// firstDial never returns to true, so redialPending is raised at most once per
				// screen and only when platformRequest did not throw.
				if(firstDial == true) {
					firstDial = false;
					redialPending  = true;
				}
			} catch(ConnectionNotFoundException e) {
				e.printStackTrace();
			}
			// This check runs even after a failed request, but redialPending is cleared as soon as
			// a thread is started, so at most one RedialThread starts.
			if(indexOfPpcOperator(operators.getOperators()) > -1) {

				if(redialPending == true) {
					redialPending = false;
					new RedialThread(this).start();
				}
			}
		}
	}

	/**
	 * Returns the index of the last non-null entry whose type text equals "ppc", or -1 if none
	 * does. A null type becomes the text "null" and does not match.
	 */
	private static int indexOfPpcOperator(OperatorEntry[] operators) {
		int res = -1;
		for(int i = 0; i < operators.length; i++) {
			if(operators[i] != null) {
				if((operators[i].getType() + "").equals("ppc")) {
					res = i;
				}
			}
		}
		return res;
	}

    @Override
    public final BaseScreen getParentScreen() {
        return previous;
    }



    /**
     * Appends spaces until s is n characters long, so ("ab", 4) gives "ab  ". Strings already
     * longer than n are returned unchanged.
     */
    public static String padRight(String s, int n) {
		if(s.length() <= n) {
			for(; s.length() != n; s += " ");
			return s;
		} else {
			return s;
		}
	}

	/**
	 * Static package-level accessors that expose this screen's private fields to other classes in
	 * the package.
	 */
	static TextLabel getPrompt(DialScreen x) {
		return x.prompt;
	}

	static TextInput getPhoneField(DialScreen x) {
		return x.phoneField;
	}

	static Operator getOperators(DialScreen x) {
		return x.operators;
	}

	static int getOperatorIndex(DialScreen x) {
		return x.operatorIndex;
	}
}
