package unnamed;

import buscape.BusMIDlet;

public final class ProfileScreen extends BaseScreen
{
    private ImageButton configButton;
    private ImageButton registerButton;

    /**
     * A two-column grid of two buttons. Each icon shows whether its storage record is non-empty.
     */
    public ProfileScreen(BusMIDlet paramBusMIDlet)
    {
        setMidlet(paramBusMIDlet);
        setSelectedIndex(10);
        setTitle("Perfil");
        setLayout(new GridLayout(2));
        this.configButton = new ImageButton("Configurar");
        this.configButton.setTextPosition(3);
        LayoutHelper.applyStyle(this.configButton, LayoutHelper.BUTTON_STYLE);
        this.configButton.addListener(this);
        // On any storage or image failure the trace is printed. The button is still added, just
        // without an icon.
        try
        {
            Storage.open("Configuracao");
			boolean bool=Storage.getRecords("Configuracao").isEmpty()?false:true;
			Storage.close();
            if(bool)
                this.configButton.setIcon(ImageLoader.load("/res/checado.png"));
            else
                this.configButton.setIcon(ImageLoader.load("/res/Nchecado.png"));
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
               this.registerButton.setIcon(ImageLoader.load("/res/checado.png"));
			else
               this.registerButton.setIcon(ImageLoader.load("/res/Nchecado.png"));
        }
        catch (Exception localException2)
        {
            localException2.printStackTrace();
        }
        addComponent(this.registerButton);
        LayoutHelper.applyStyle(this.registerButton, LayoutHelper.BUTTON_STYLE);
    }

    public final BaseScreen getParentScreen()
    {
        return new HomeScreen(getMidlet());
    }

    /**
     * Events from any other source are ignored.
     */
    public final void actionPerformed(ActionEvent event)
    {
        if (event.getSource() == this.configButton)
            getMidlet().showScreen(new SettingsPage(getMidlet()));
        else if (event.getSource() == this.registerButton)
           getMidlet().showScreen(new RegisterScreen(getMidlet()));    
	}
}
