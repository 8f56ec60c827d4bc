/*
 * Builds a profile menu of two stacked buttons, one opening the settings page and one opening
 * registration. Each button's icon is chosen by reading whether its storage record set has any
 * records.
 */
package unnamed;

import buscape.BusMIDlet;

public final class ProfileScreen extends BaseScreen
{
    private ImageButton configButton;
    private ImageButton registerButton;

    /**
     * Two buttons, one above the other. Each icon shows whether its storage record is non-empty.
     */
    public ProfileScreen(BusMIDlet midlet)
    {
        setMidlet(midlet);
        setSelectedIndex(10);
        setTitle("Perfil");
        setLayout(new LinearLayout(2));
        this.configButton = new ImageButton("Configurar");
        this.configButton.setTextPosition(3);
        LayoutUtil.setConstraint(this.configButton, LayoutUtil.BUTTON);
        this.configButton.addListener(this);
        try
        {
            // Each store is opened, read and closed before the icon is chosen. On any exception
            // the button gets no image but is still added.
            Storage.open("Configuracao");
			boolean bool=Storage.getRecords("Configuracao").isEmpty()?false:true;
			Storage.close();
            if(bool)
                this.configButton.setImage(ImageLoader.load("/res/checado.png"));
            else
                this.configButton.setImage(ImageLoader.load("/res/Nchecado.png"));
        }
        catch (Exception localException1)
        {
            localException1.printStackTrace();
        }
        addComponent(this.configButton);
        this.registerButton = new ImageButton("Registrar-se");
        this.registerButton.setTextPosition(3);
        this.registerButton.addListener(this);
        try
        {
            Storage.open("Cadastro");
			boolean bool=Storage.getRecords("Cadastro").isEmpty()?false:true;
			Storage.close();
            if(bool)
               this.registerButton.setImage(ImageLoader.load("/res/checado.png"));
			else
               this.registerButton.setImage(ImageLoader.load("/res/Nchecado.png"));
        }
        catch (Exception localException2)
        {
            localException2.printStackTrace();
        }
        addComponent(this.registerButton);
        LayoutUtil.setConstraint(this.registerButton, LayoutUtil.BUTTON);
    }

    public final BaseScreen getParentScreen()
    {
        // Back leads to a fresh home screen rather than to a screen kept on a stack.
        return new HomeScreen(getMidlet());
    }

    public final void onCommand(ActionEvent event)
    {
        // Buttons are matched by identity against the event source, and any other source is
        // ignored.
        if (event.getSource() == this.configButton)
            getMidlet().showScreen(new SettingsPage(getMidlet()));
        else if (event.getSource() == this.registerButton)
           getMidlet().showScreen(new RegisterScreen(getMidlet()));    
	}
}
