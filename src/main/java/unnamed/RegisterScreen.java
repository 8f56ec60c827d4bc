/*
 * Shows a registration form with five text fields and two choice groups. When the "Cadastro" store
 * has a record, the form is pre-filled from its first record. Every command strips ';' and '#'
 * from the text fields and URL-encodes the CEP. On submit with every field filled, the store is
 * recreated holding a single ';'-joined record and an alert leads to HomeScreen; otherwise an
 * alert returns to this form. The saved field order (name, email, UF, city, CEP, sex index,
 * marital index) must match the indexes read back in the constructor.
 */
package unnamed;

import buscape.BusMIDlet;

import java.util.Vector;

import javax.microedition.lcdui.TextField;

public final class RegisterScreen extends BaseScreen implements CommandListener {
	private TextInput nameField = new TextInput();
	private TextLabel nameLabel = new TextLabel("Nome:");
	private TextInput emailField = new TextInput();
    private TextLabel emailLabel = new TextLabel("Email:");
	private TextInput ufField = new TextInput();
    private TextLabel ufLabel = new TextLabel("UF:");
    private TextInput cityField = new TextInput();
    private TextLabel cityLabel = new TextLabel("Cidade:");
	private TextInput cepField = new TextInput();
    private TextLabel cepLabel = new TextLabel("CEP:");
	private ChoiceGroup sexChoice = new ChoiceGroup();
	private ChoiceGroup maritalChoice = new ChoiceGroup();
	private Command submitButton = new Command("Cadastrar");

	public RegisterScreen(BusMIDlet midlet) {
		setMidlet(midlet);
		setTitle("Registrar");
		setSelectedIndex(20);
		setLayout(new LinearLayout(2));

		Container row1 = new Container(new LinearLayout(1));
		Container row2 = new Container(new LinearLayout(1));
		Container row3 = new Container(new LinearLayout(1));
		Container row4 = new Container(new LinearLayout(1));
		Container row5 = new Container(new LinearLayout(1));

		addComponent(row1);
		addComponent(row2);
		addComponent(row3);
		addComponent(row4);
		addComponent(row5);

		LayoutUtil.setConstraint(row1, LayoutUtil.ROW);
		LayoutUtil.setConstraint(row2, LayoutUtil.ROW);
		LayoutUtil.setConstraint(row3, LayoutUtil.ROW);
		LayoutUtil.setConstraint(row4, LayoutUtil.ROW);
        LayoutUtil.setConstraint(row5, LayoutUtil.ROW);

		row1.addComponent(nameLabel);
		row1.addComponent(nameField);

        LayoutUtil.setConstraint(cepField, LayoutUtil.FIELD);
        cepField.setHint("123");
        cepField.setInputType(TextField.NUMERIC);

        LayoutUtil.setConstraint(cityField, LayoutUtil.FIELD);
        LayoutUtil.setConstraint(emailField, LayoutUtil.FIELD);
        emailField.setInputType(TextField.EMAILADDR);
 		LayoutUtil.setConstraint(nameField, LayoutUtil.FIELD);
		LayoutUtil.setConstraint(ufField, LayoutUtil.FIELD);

		row2.addComponent(emailLabel);
		row2.addComponent(emailField);

		row3.addComponent(ufLabel);
		row3.addComponent(ufField);

		row4.addComponent(cityLabel);
		row4.addComponent(cityField);

		row5.addComponent(cepLabel);
		row5.addComponent(cepField);

		sexChoice.append("Masculino");
		sexChoice.append("Feminino");
		LayoutUtil.setConstraint(sexChoice, LayoutUtil.FIELD);
		sexChoice.setStyle(new GrayStyle2());

		maritalChoice.append("Solteiro(a)");
		maritalChoice.append("Casado(a)");
		maritalChoice.append("Separado(a)");
		maritalChoice.append("Divorciado(a)");
		maritalChoice.append("Viúvo(a)");
		maritalChoice.append("União Estável");

        LayoutUtil.setConstraint(maritalChoice, LayoutUtil.FIELD);
		maritalChoice.setStyle(new GrayStyle2());

		addComponent(new TextLabel("Sexo:"));
		addComponent(sexChoice);

		addComponent(new TextLabel("Estado Civil:"));
		addComponent(maritalChoice);
		revalidate();

		addCommand(getMenuCommand());
		addCommand(submitButton);


		// The stored record is split on ';'. For example, "N;E;SP;C;123;1;0;" fills UF with "SP",
		// CEP with "123", selects "Feminino" at index 1 and "Solteiro(a)" at index 0.
		if (!Storage.getRecords("Cadastro").isEmpty()) {

            String s = "" + Storage.getRecords("Cadastro").elementAt(0);

            Vector vec = StringSplitter.split(s, ";");

            cepField.setInputType(TextField.NUMERIC);
            cepField.setHint("123");
            cepField.setText("" + vec.elementAt(4));
            cepField.addFocusListener(this);
            cityField.setText("" + vec.elementAt(3));
            emailField.setText("" + vec.elementAt(1));
            nameField.setText("" + vec.elementAt(0));
            ufField.setText("" + vec.elementAt(2));

            sexChoice.setSelectedIndex(Integer.parseInt("" + vec.elementAt(5)));
            maritalChoice.setSelectedIndex(Integer.parseInt("" + vec.elementAt(6)));
        }

	}

	/**
	 * The cleanup below runs for every command, including the menu command, after the base class
	 * has handled it.
	 */
	protected final void onCommand(Command command) {

		super.onCommand(command);

		// ';' and '#' are stripped because they delimit the stored record
		cepField.setText(cepField.getText().replace(';', ' ').replace('#', ' '));

		cityField.setText(cityField.getText().replace(';', ' ').replace('#', ' '));

		emailField.setText(emailField.getText().replace(';', ' ').replace('#', ' '));

		nameField.setText(nameField.getText().replace(';', ' ').replace('#', ' '));

		ufField.setText(ufField.getText().replace(';', ' ').replace('#', ' '));

		// The CEP is URL-encoded only after the delimiter characters have been replaced.
		cepField.setText(UrlUtil.encode(cepField.getText()));

		if(command == submitButton) {
			String mensagem = "";

			// The empty check runs after stripping, so a field typed as just ";" has become a
			// space and counts as filled.
			if(cepField.getText().equals("") || cityField.getText().equals("") || emailField.getText().equals("") || nameField.getText().equals("") || ufField.getText().equals("")) {
				mensagem = "Por favor preencha todos os dados antes de prosseguir";
			}

			if(mensagem.equals("")) {

			// The trailing ';' follows the marital index, so each value is followed by a
			// delimiter.
			String finalvalue = nameField.getText() + ";" + emailField.getText() + ";" + ufField.getText() + ";" + cityField.getText() + ";" + cepField.getText() + ";" + sexChoice.getSelectedIndex() + ";" + maritalChoice.getSelectedIndex() + ";";
                // Deleting the store before adding keeps exactly one record, which is the one the
                // constructor reads at index 0.
                Storage.deleteStore("Cadastro");
                Storage.open("Cadastro");
                Storage.addRecord(finalvalue , "Cadastro");
                Storage.close();
                Application.getInstance().getScreenManager().setAlertShown(true);
				getMidlet().showScreen(new AlertScreen(getMidlet(), new HomeScreen(getMidlet()), "Cadastro efetuado com Sucesso!", "Aviso", false));
				return;
			}

			// Reached only when the message is set; the alert returns the user to this same form
			// with the entered values.
			Application.getInstance().getScreenManager().setAlertShown(true);
			getMidlet().showScreen(new AlertScreen(getMidlet(), this, mensagem, "Aviso", false));

		}

	}

	/**
	 * Builds a new HomeScreen on each call rather than returning a kept instance.
	 */
	public final BaseScreen getParentScreen() {
		return new HomeScreen(getMidlet());
	}

	public final void onInputChanged(Item item) {
	}

	/**
	 * Edits to the CEP field are URL-encoded as soon as they are made; edits to other fields are
	 * left as typed.
	 */
	public final void onInputEdited(Item item) {

		if (item == cepField)
			cepField.setText(UrlUtil.encode(cepField.getText()));
	}

}
