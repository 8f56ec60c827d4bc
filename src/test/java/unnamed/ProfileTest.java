/*
 * Checks that saved settings and registration are stored through Storage, marked with the checked
 * icon on the profile screen, and shown again when their forms reopen. The settings are also
 * checked in the limit and image parameters of later search requests. The app starts once for the
 * class, and @After returns home after each test. Each saving test first asserts that its entry is
 * unchecked, so it assumes no record under Configuracao or Cadastro at its start.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Profile: the settings that the searches use, and the registration form, each marked on the
 * profile screen once saved.
 */
public class ProfileTest {
    @BeforeClass
    public static void startApp() throws Exception {
        AppDriver.startAtHome();
    }

    @After
    public void backHome() throws Exception {
        AppDriver.home();
    }

    /** Opens Perfil and tells whether the button with the label shows the checked icon. */
    private static boolean checked(String label) throws Exception {
        AppDriver.choose("Perfil");
        AppDriver.waitFor(ProfileScreen.class, 5000);
        Vector buttons = AppDriver.all(ImageButton.class);
        for (int i = 0; i < buttons.size(); i++) {
            ImageButton button = (ImageButton)buttons.elementAt(i);
            if (button.getText().equals(label)) {
                // Compares the pixel arrays of the loaded checked image and of the button's icon,
                // so any icon with identical pixels counts as checked. The app is left on the
                // profile screen, from where callers choose the entry.
                return Arrays.equals(ImageLoader.load("/res/checado.png").getRgb(), button.getIcon().getRgb());
            }
        }
        // A label missing from the profile screen fails with the label as its message.
        throw new AssertionError(label);
    }

    private static void pressTimes(Item item, int times) {
        for (int i = 0; i < times; i++) {
            AppDriver.press(item);
        }
    }

    private static String request(int fromEnd) {
        List requests = AppDriver.service.getRequests();
        // fromEnd counts back from the newest request: 0 is the last, 1 the one before it.
        return requests.get(requests.size() - 1 - fromEnd).toString();
    }

    @Test
    public void settingsAreSavedShownAgainAndUsedBySearches() throws Exception {
        assertTrue(!checked("Configurar"));
        AppDriver.choose("Configurar");
        AppDriver.waitFor(SettingsPage.class, 5000);
        assertTrue(AppDriver.texts(), AppDriver.texts().indexOf(
                "|Exibir Imagens:|Sim|Nº de Itens Exibidos:|3|Tamanho das Imagens:|Pequena|") >= 0);
        // FIRE on a choice picks its next value: Não, 5, Grande.
        Vector choices = AppDriver.all(ChoiceGroup.class);
        pressTimes((Item)choices.elementAt(0), 1);
        pressTimes((Item)choices.elementAt(1), 1);
        // Two presses take the image size from Pequena past its next value to Grande.
        pressTimes((Item)choices.elementAt(2), 2);
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(AlertScreen.class, 5000);
        // The record holds the three values in order, each followed by ';': images false, 5 items,
        // and Grande stored as 0.20.
        assertEquals("false;5;0.20;", Storage.getRecords("Configuracao").elementAt(0));
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(ProfileScreen.class, 5000);
        backHome();

        assertTrue(checked("Configurar"));
        AppDriver.choose("Configurar");
        AppDriver.waitFor(SettingsPage.class, 5000);
        assertTrue(AppDriver.texts(), AppDriver.texts().indexOf(
                "|Exibir Imagens:|Não|Nº de Itens Exibidos:|5|Tamanho das Imagens:|Grande|") >= 0);
        backHome();

        AppDriver.choose("Buscar");
        AppDriver.waitFor(SearchScreen.class, 5000);
        AppDriver.press((Item)AppDriver.all(KeywordInput.class).elementAt(0));
        AppDriver.type("pol");
        AppDriver.press((Item)AppDriver.all(ImageButton.class).lastElement());
        AppDriver.waitFor(ProductListScreen.class, 10000);
        // The search uses the saved values: limit=5 in place of 3 and mostraImgs=false, and five
        // products are listed.
        assertTrue(request(0), request(0).indexOf(" keyword=pol limit=5 page=0 ") > 0 && request(0).indexOf(" mostraImgs=false ") > 0);
        assertEquals(5, AppDriver.all(ProductScreen.class).size());
        AppDriver.press(((ProductScreen)AppDriver.all(ProductScreen.class).elementAt(0)).getSearchButton());
        AppDriver.waitFor(OfferListScreen.class, 10000);
        // The offer request carries the same limit and ends with the saved image size 0.20.
        assertTrue(request(0), request(0).startsWith("findOfferByProductID ") && request(0).indexOf(" limit=5 page=0 ") > 0
                && request(0).endsWith(" mostraImgs=false imgSize=0.20"));
    }

    @Test
    public void registrationNeedsEveryFieldThenIsSavedAndShownAgain() throws Exception {
        assertTrue(!checked("Registrar-se"));
        AppDriver.choose("Registrar-se");
        Form form = AppDriver.waitFor(RegisterScreen.class, 5000);
        Vector fields = AppDriver.all(TextInput.class);
        // ';' would split the record; the CEP takes digits only.
        String[] typed = {"Ana;Maria", "ana@x.br", "SP", "Santos", "11010-000"};
        // Only the first four fields are filled and the CEP stays empty, so saving must be
        // refused.
        for (int i = 0; i < 4; i++) {
            AppDriver.press((Item)fields.elementAt(i));
            AppDriver.type(typed[i]);
        }
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(AlertScreen.class, 5000);
        assertTrue(AppDriver.texts().indexOf("|Por favor preencha todos os dados antes de prosseguir|") >= 0);
        AppDriver.key(AppDriver.SOFT_LEFT);
        // The refusal keeps the same form instance with its typed text, and writes no Cadastro
        // record.
        assertSame(form, AppDriver.waitFor(RegisterScreen.class, 5000));
        assertEquals("Santos", ((TextInput)fields.elementAt(3)).getText());
        assertTrue(Storage.getRecords("Cadastro").isEmpty());

        AppDriver.press((Item)fields.elementAt(4));
        AppDriver.type(typed[4]);
        Vector choices = AppDriver.all(ChoiceGroup.class);
        // One press on the first choice and two on the second, stored below as 1 and 2 and shown
        // later as Feminino and Separado(a).
        pressTimes((Item)choices.elementAt(0), 1);
        pressTimes((Item)choices.elementAt(1), 2);
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(AlertScreen.class, 5000);
        assertTrue(AppDriver.texts().indexOf("|Cadastro efetuado com Sucesso!|") >= 0);
        // The ';' typed in the name is stored as a space, and the CEP keeps its digits only,
        // dropping the hyphen.
        assertEquals("Ana Maria;ana@x.br;SP;Santos;11010000;1;2;", Storage.getRecords("Cadastro").elementAt(0));
        AppDriver.key(AppDriver.SOFT_LEFT);
        AppDriver.waitFor(HomeScreen.class, 5000);

        assertTrue(checked("Registrar-se"));
        AppDriver.choose("Registrar-se");
        AppDriver.waitFor(RegisterScreen.class, 5000);
        // Fields are fetched again because a new RegisterScreen is shown; each must come back
        // filled from the saved record.
        fields = AppDriver.all(TextInput.class);
        String shown = "";
        for (int i = 0; i < fields.size(); i++) {
            shown += ((TextInput)fields.elementAt(i)).getText() + "|";
        }
        assertEquals("Ana Maria|ana@x.br|SP|Santos|11010000|", shown);
        assertTrue(AppDriver.texts(), AppDriver.texts().indexOf("|Sexo:|Feminino|Estado Civil:|Separado(a)|") >= 0);
    }

    /** Registrar has three commands: the right soft key lists those the left one does not hold. */
    @Test
    public void commandsBeyondTheSoftKeysAreListedUnderOptions() throws Exception {
        AppDriver.choose("Perfil");
        AppDriver.waitFor(ProfileScreen.class, 5000);
        AppDriver.choose("Registrar-se");
        Form form = AppDriver.waitFor(RegisterScreen.class, 5000);
        TextInput name = (TextInput)AppDriver.all(TextInput.class).elementAt(0);
        AppDriver.press(name);
        AppDriver.type("Bia");
        // The field's own text is kept, to check after the trip through help that nothing typed
        // was lost.
        String typed = name.getText();
        AppDriver.key(AppDriver.SOFT_RIGHT);
        AppDriver.waitForTitle("Opções", 5000);
        // title, the entries, then the soft keys: Voltar and nothing
        assertEquals("Opções|Menu|Voltar|Voltar||", AppDriver.texts());
        AppDriver.key(AppDriver.SOFT_LEFT);
        // The left soft key on the options list returns to the same form instance.
        assertSame(form, AppDriver.waitFor(RegisterScreen.class, 5000));

        AppDriver.key(AppDriver.SOFT_RIGHT);
        AppDriver.waitForTitle("Opções", 5000);
        AppDriver.choose("Menu");
        AppDriver.waitFor(HelpScreen.class, 5000);
        AppDriver.key(AppDriver.SOFT_LEFT);
        assertSame(form, AppDriver.waitFor(RegisterScreen.class, 5000));
        assertEquals(typed, name.getText());

        // Voltar acts as on the form: Registrar's parent is the home menu.
        AppDriver.key(AppDriver.SOFT_RIGHT);
        AppDriver.waitForTitle("Opções", 5000);
        // Choosing Voltar from the options list acts as the form's own Voltar and leads to the
        // home menu.
        AppDriver.choose("Voltar");
        AppDriver.waitFor(HomeScreen.class, 5000);
    }
}
