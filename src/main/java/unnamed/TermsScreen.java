/*
 * Shows a fixed terms text filling the screen, with the default menu and back commands replaced by
 * disagree and agree. Agreeing stores a record and opens HomeScreen. Disagreeing exits the MIDlet.
 */
package unnamed;

import buscape.BusMIDlet;

import java.io.IOException;

public final class TermsScreen extends BaseScreen {

    private Command agreeButton = new Command("Concordo");
    private Command disagreeButton = new Command("Não Concordo");

    public TermsScreen(BusMIDlet midlet) {
        setMidlet(midlet);
        setScrollVisible(false);
        setSelectedIndex(-1);

        try {
            // If the title image cannot be loaded, the error is printed and the title is shown
            // without an image.
            getTitleItem().setImage(ImageLoader.load("/res/bp.png"));
        } catch (IOException exception) {
            exception.printStackTrace();
        }
        setLayout(new BorderLayout());

        setTitle("Termos de Uso");
        TextArea text = new TextArea("Bem-vindo ao sistema de comparação de preços PrecoFacil.\n \nAs comparações de preços feitas aqui equivalem às consultas realizadas no site www.precofacil.example, porém com informações resumidas. \n \nPara utilizar este aplicativo você precisará ter plano de pacote de dados (GPRS/EDGE/ 3G) contratado junto à sua operadora.\n \nA disponibilidade dos recursos deste aplicativo poderão variar, de acordo com as características técnicas do seu aparelho. Assim, em aparelhos com capacidade reduzida de memória e processamento, recomendamos que configure o aplicativo para não mostrar imagens e trazer um número menor de resultados a cada consulta. \n \nAo utilizar pela primeira vez, faça um teste de Busca. Isso permitirá analisar a capacidade do seu aparelho e assim configurá-lo devidamente.\n \nAo baixar e utilizar este aplicativo gratuito, o Usuário está cabalmente informado e ciente de que deve utilizar o sistema de busca com o mesmo cuidado com que utiliza anúncios classificados de jornal. O PRECOFACIL NÃO se responsabiliza pela veracidade de preços e condições informadas pelos anunciantes, nem pelas negociações que o usuário venha a realizar.");

        text.setScrollVisible(false);
        // Read-only and without a scroll bar. It is sized to the whole screen and sits in the
        // BorderLayout center.
        text.setRows(5);
        text.setEditable(false);

        LayoutUtil.setConstraint(text, LayoutUtil.TEXT);
        text.getFocusStyle().setFont(Font.create(0, 0, 8));
        text.getNormalStyle().setFont(Font.create(0, 0, 8));
        text.getNormalStyle().setFgColor(0xffffff);

        text.setWidth(getWidth());
        text.setHeight(getHeight());

        addWithConstraints("Center", text);

        // Replace the default commands with agree / disagree
        removeCommand(getMenuCommand());
        removeCommand(getBackCommand());

        // Disagree is added before agree, and both are handled in handleCommand by reference.
        addCommand(disagreeButton);
        addCommand(agreeButton);
    }

    protected final void handleCommand(Command c) {
        if (c == agreeButton) {
            // Writes the record before switching screens, so the agreement is stored even if
            // HomeScreen fails.
            Storage.addRecord("concordo", "Contrato");
            getMidlet().showScreen(new HomeScreen(getMidlet()));
        } else if (c == disagreeButton) {
            getMidlet().exit();
        }
    }

    /**
     * There is no parent screen, so a back step from here has nowhere to go.
     */
    public final BaseScreen getParentScreen() {
        return null;
    }
}
