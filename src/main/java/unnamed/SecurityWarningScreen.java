package unnamed;

import buscape.BusMIDlet;

import java.io.IOException;

/**
 * Class that performs the function of a Warning window.
 */
public final class SecurityWarningScreen extends BaseScreen {
    /*Screen that is shown again when this one is closed*/
    private BaseScreen previous;

    /**
     * SecurityWarningScreen constructor.
     * @param midlet MIDlet reference.
     * @param previous Screen to return to when this one is closed.
     */
    public SecurityWarningScreen(BusMIDlet midlet, BaseScreen previous) {
        this.previous = previous;
        setMidlet(midlet);
        setScrollable(false);
        setSelectedIndex(500);
        try {
            // A failed image load is only logged; the screen is still built.
            getTitleItem().setImage(ImageLoader.load("/res/bp.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }
        setLayout(new BorderLayout());
        setTitle("Segurança");

        TextArea lab;
        lab = new TextArea("Não faça download de aplicativos, a não ser de fornecedores confiáveis.\n \nNão mantenha cópias ou lembretes de senhas no próprio aparelho, especialmente seus dados bancários.\n \nEste aplicativo não afeta o funcionamento do seu aparelho, porém requer espaço de memória suficiente para arquivar as suas consultas.");
        lab.setEditable(false);
        lab.setRows(5);
        lab.setFocusable(false);
        LayoutUtil.setConstraint(lab, LayoutUtil.TEXT);
        lab.getStyle().setFont(Font.create(0, 0, 8));
        lab.getStyle().setFgColor(0xffffff);

        lab.getFocusStyle().setFont(Font.create(0, 0, 8));
        lab.getFocusStyle().setFgColor(0xffffff);
        addWithConstraints("Center", lab);
        addCommand(getMenuCommand());

    }

    /**
     * Only the back command acts, returning to the screen given at construction.
     */
    protected final void onCommand(Command command) {
        if (command == getBackCommand())
            getMidlet().showScreen(this.previous);

    }

    public final BaseScreen getParentScreen() {
        return this.previous;
    }
}
