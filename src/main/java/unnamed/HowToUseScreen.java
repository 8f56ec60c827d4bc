/*
 * Shows a fixed, read-only help text under a title with an icon, and returns to the screen it was
 * opened from when Back is pressed. The public constructor supplies the Portuguese help title and
 * text. The package constructor takes any title and text, so the same screen can show other
 * content. The screen passed in is kept only to go back to it and to report it as the parent.
 */
package unnamed;

import buscape.BusMIDlet;

import java.io.IOException;

/**
 * Help text on how to use the application; Back returns to the screen given at construction.
 * AboutPage is the same kind of text screen with its own title and text.
 */
public class HowToUseScreen extends BaseScreen {
    /** Screen shown again when this one is closed. */
    private BaseScreen previous;

    public HowToUseScreen(BusMIDlet midlet, BaseScreen parent) {
        this(midlet, parent, "Como Usar", "Buscar: digite o nome do produto ou escolha uma categoria e confirme. "
                + "Os produtos encontrados mostram a faixa de preços; o botão Buscar de cada um lista as lojas que o vendem.\n \n"
                + "Ofertas: mostra as ofertas do momento.\n \n"
                + "Favoritos: na tela de um produto, o botão Favorito guarda o produto para consultá-lo depois.\n \n"
                + "Perfil: configure a exibição de imagens, o tamanho delas e o número de itens por página, e faça o seu cadastro.\n \n"
                + "Use as setas para mover entre os itens e a tecla central para escolher. O Menu traz esta Ajuda a partir de qualquer tela.");
    }

    HowToUseScreen(BusMIDlet midlet, BaseScreen parent, String title, String content) {
        previous = parent;
        setMidlet(midlet);
        setScrollable(false);
        setSelectedIndex(500);
        try {
            // If the icon resource fails to load, the error is printed and the screen is still
            // built, just without the icon.
            getTitleItem().setImage(ImageLoader.load("/res/bp.png"));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        setLayout(new BorderLayout());
        setTitle(title);
        TextArea text = new TextArea(content);
        text.setEditable(false);
        text.setRows(5);
        // Not focusable, so the text area never switches to its focus style.
        text.setFocusable(false);
        LayoutUtil.setConstraint(text, LayoutUtil.TEXT);
        // The same font and white colour are set on both styles, so the text looks the same in
        // either state.
        text.getNormalStyle().setFont(Font.create(0, 0, 8));
        text.getNormalStyle().setFgColor(0xffffff);
        text.getFocusStyle().setFont(Font.create(0, 0, 8));
        text.getFocusStyle().setFgColor(0xffffff);
        addWithConstraints("Center", text);
    }

    protected final void handleCommand(Command command) {
        // Commands other than Back are ignored.
        if (command == getBackCommand()) {
            getMidlet().showScreen(previous);
        }
    }

    public final BaseScreen getParentScreen() {
        return previous;
    }
}
