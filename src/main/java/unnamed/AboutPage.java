package unnamed;

import buscape.BusMIDlet;

import java.io.IOException;

/**
 * About the application; Back returns to the screen given at construction.
 */
public final class AboutPage extends BaseScreen {
    /** Screen shown again when this one is closed. */
    private BaseScreen previous;

    public AboutPage(BusMIDlet midlet, BaseScreen parent) {
        previous = parent;
        setMidlet(midlet);
        setScrollable(false);
        setSelectedIndex(500);
        try {
            getTitleItem().setImage(ImageLoader.load("/res/bp.png"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        setLayout(new BorderLayout());
        setTitle("Sobre");
        TextArea text = new TextArea("Comparador de preços para celular.\n \n"
                + "Consulte preços de produtos e ofertas de lojas, veja avaliações e detalhes dos produtos "
                + "e fale com as lojas por telefone ou pelo site.\n \n"
                + "Os preços e condições são informados pelas lojas e podem mudar sem aviso.\n \n"
                + "Versão 1.0.0");
        text.setEditable(false);
        text.setRows(5);
        text.setFocusable(false);
        LayoutUtil.setConstraint(text, LayoutUtil.TEXT);
        text.getNormalStyle().setFont(Font.create(0, 0, 8));
        text.getNormalStyle().setFgColor(0xffffff);
        text.getFocusStyle().setFont(Font.create(0, 0, 8));
        text.getFocusStyle().setFgColor(0xffffff);
        addWithConstraints("Center", text);
    }

    /**
     * Only the back command acts, returning to the screen given at construction.
     */
    protected final void handleCommand(Command command) {
        if (command == getBackCommand()) {
            getMidlet().showScreen(previous);
        }
    }

    public final BaseScreen getParentScreen() {
        return previous;
    }
}
