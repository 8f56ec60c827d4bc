/*
 * Shows three choice groups preset from AppSettings. On Salvar it writes their picks as one record
 * that replaces the stored one, then shows a confirmation alert that leads to ProfileScreen. The
 * positions in each choice group line up with the value arrays, so the selected index picks the
 * text to store. Going back from this page gives a new ProfileScreen.
 */
package unnamed;

import buscape.BusMIDlet;

/**
 * Edits the "Configuracao" record that AppSettings reads, "showImages;maxItems;imgSize;": whether
 * images are shown, how many items a page brings and the size of the images.
 */
public final class SettingsPage extends BaseScreen {
    /**
     * Stored values for each index of itemsChoice and sizeChoice; IMAGE_SIZES lines up with
     * Pequena, Média and Grande.
     */
    private static final String[] MAX_ITEMS = {"3", "5", "10"};
    private static final String[] IMAGE_SIZES = {"0.10", "0.15", "0.20"};

    private ChoiceGroup imagesChoice = new ChoiceGroup();
    private ChoiceGroup itemsChoice = new ChoiceGroup();
    private ChoiceGroup sizeChoice = new ChoiceGroup();
    private Command saveCommand = new Command("Salvar");

    public SettingsPage(BusMIDlet midlet) {
        setMidlet(midlet);
        setTitle("Configurar");
        setSelectedIndex(20);
        setLayout(new LinearLayout(2));

        imagesChoice.append("Sim");
        imagesChoice.append("Não");
        for (int i = 0; i < MAX_ITEMS.length; i++) {
            itemsChoice.append(MAX_ITEMS[i]);
        }
        sizeChoice.append("Pequena");
        sizeChoice.append("Média");
        sizeChoice.append("Grande");

        imagesChoice.setSelectedIndex(AppSettings.isEnabled() ? 0 : 1);
        // A stored value not in the list, such as a maximum of 7 items, falls back to index 0, so
        // saving then writes 3.
        itemsChoice.setSelectedIndex(indexOf(MAX_ITEMS, "" + AppSettings.getMaxItems()));
        sizeChoice.setSelectedIndex(indexOf(IMAGE_SIZES, AppSettings.getRateText()));

        addChoice("Exibir Imagens:", imagesChoice);
        addChoice("Nº de Itens Exibidos:", itemsChoice);
        addChoice("Tamanho das Imagens:", sizeChoice);

        addCommand(saveCommand);
    }

    /**
     * Each setting is a label followed by its choice group, which gets the field constraint and a
     * gray style.
     */
    private void addChoice(String label, ChoiceGroup choice) {
        LayoutUtil.setConstraint(choice, LayoutUtil.FIELD);
        choice.setStyle(new GrayStyle2());
        addComponent(new TextLabel(label));
        addComponent(choice);
    }

    /**
     * Position of the value in the list; the first entry when it is not there.
     */
    private static int indexOf(String[] values, String value) {
        for (int i = 0; i < values.length; i++) {
            if (values[i].equals(value)) {
                return i;
            }
        }
        return 0;
    }

    protected final void handleCommand(Command command) {
        if (command == saveCommand) {
            // Index 0 is Sim, so the first field is the text true or false; choosing Sim, 10 and
            // Média writes "true;10;0.15;".
            String value = (imagesChoice.getSelectedIndex() == 0) + ";"
                    + MAX_ITEMS[itemsChoice.getSelectedIndex()] + ";"
                    + IMAGE_SIZES[sizeChoice.getSelectedIndex()] + ";";
            // The old record is cleared first, so AppSettings reads this one as the first record.
            Storage.deleteStore("Configuracao");
            Storage.open("Configuracao");
            Storage.addRecord(value, "Configuracao");
            Storage.close();
            Application.getInstance().getScreenManager().setAlertShown(true);
            getMidlet().showScreen(new AlertScreen(getMidlet(), new ProfileScreen(getMidlet()),
                    "Configuração salva com sucesso!", "Aviso", false));
        } else {
            super.handleCommand(command);
        }
    }

    public final BaseScreen getParentScreen() {
        return new ProfileScreen(getMidlet());
    }
}
