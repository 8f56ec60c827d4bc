package unnamed;

import buscape.BusMIDlet;

/**
 * About the application: a text screen like HowToUseScreen; Back returns to the screen given at
 * construction.
 */
public final class AboutPage extends HowToUseScreen {
    public AboutPage(BusMIDlet midlet, BaseScreen parent) {
        super(midlet, parent, "Sobre", "Comparador de preços para celular.\n \n"
                + "Consulte preços de produtos e ofertas de lojas, veja avaliações e detalhes dos produtos "
                + "e fale com as lojas por telefone ou pelo site.\n \n"
                + "Os preços e condições são informados pelas lojas e podem mudar sem aviso.\n \n"
                + "Versão 1.0.0");
    }
}
