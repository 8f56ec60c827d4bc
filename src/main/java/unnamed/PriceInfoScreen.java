/*
 * Builds a fixed, non-scrollable screen with a title image, a title and one read-only text block
 * about usage being free and connection costs depending on the data plan. The screen that opened
 * it is kept so the back command and getParentScreen can return to it.
 */
package unnamed;

import buscape.BusMIDlet;

import java.io.IOException;

public final class PriceInfoScreen extends BaseScreen {
    /** A tela anterior */
    private BaseScreen previous;

    public PriceInfoScreen(BusMIDlet midlet, BaseScreen prevForm) {
        previous = prevForm;
        setMidlet(midlet);
        setScrollable(false);
        setSelectedIndex(500);
        // If the title image cannot be loaded, the error is only printed and the screen is still
        // built, just without the image.
        try {
            getTitleItem().setImage(ImageLoader.load("/res/bp.png"));
        } catch (IOException ex) {
        	ex.printStackTrace();
        }

    	setLayout(new BorderLayout());
        setTitle("Quanto custa");
        // The text is shown in a text area that cannot be edited and stays at five rows without
        // growing, so the layout does not change with the text length.
        TextArea tl =
            new TextArea("Esta versão do PrecoJa Mobile é de uso gratuito.\n " +
                    "\nOs custos de cada conexão dependem do seu plano de pacote de dados, " +
                    "junto à sua Operadora. Verifique no site da Operadora os planos de tarifação." +
                    "\n \nComo referência, uma conexão típica tem tráfego na ordem de 1 a 5 kB (quilobytes).");
        tl.setEditable(false);
        tl.setRows(5);
        tl.setGrowable(false);
        LayoutUtil.setConstraint(tl, LayoutUtil.TEXT);
        tl.getStyle().setFont(Font.create(0, 0, 8));
        tl.getStyle().setFgColor(0xffffff);
        tl.getFocusStyle().setFont(Font.create(0, 0, 8));
        tl.getFocusStyle().setFgColor(0xffffff);  
        addWithConstraints("Center", tl);

        this.addCommand(getMenuCommand());
    }

    protected final void handleCommand(Command cmd) {
        // Only the back command is handled; any other command does nothing here.
        if (cmd == getBackCommand()) {
            this.getMidlet().showScreen(previous);
        }
    }

    public final BaseScreen getParentScreen() {
        return previous;
    }
}
