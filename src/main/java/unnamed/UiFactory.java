/*
 * Supplies the start page: each createPage call returns a new HomePage as a Page.
 */
package unnamed;

public final class UiFactory
{

    private static UiFactory instance = new UiFactory();

    /**
     * Creates a new UiFactory object.
     */
    protected UiFactory()
    {
    }

    public static Page createPage()
    {
        Page mainPage = new HomePage();

        return mainPage;
    }
}
