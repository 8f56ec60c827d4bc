/*
 * Builds a modal message screen with a title image, a warning or error icon above, and the
 * read-only message text filling the center. While the screen is shown, the screen manager's alert
 * flag is set; the Back command clears it and returns to the screen given at construction. When
 * the message contains either outdated-version phrase, an extra update command asks the platform
 * to handle a download request and then exits the midlet.
 */
package unnamed;

import buscape.BusMIDlet;

import java.io.IOException;

import javax.microedition.io.ConnectionNotFoundException;

public final class AlertScreen extends BaseScreen
{
   private TextArea      messageText;
   private BaseScreen    returnScreen;
   private Command       updateCommand;

   /**
    * aMessage must be non-null because indexOf is called on it. aTitle sets the title text, and
    * isError chooses which icon is loaded.
    */
   public AlertScreen(final BusMIDlet busMIDlet, final BaseScreen returnScreen, final String aMessage, final String aTitle, final boolean isError)
   {
      super();
      // The text passed here is replaced by setText(aMessage) below, so only the message argument
      // is displayed.
      this.messageText = new TextArea("A qualquer momento dentro do sistema o usuário podera acessar este menu, onde vai conter Informações de como usar o sistema.");
      this.updateCommand = new Command("Atualizar");
      super.resetCommands();
      // Commands are added after resetCommands: the update command first, then Back.
      if (aMessage.indexOf("A versão de seu aplicativo está desatualizada!") != -1 || aMessage.indexOf("Uma nova versão de seu") != -1) {
         this.addCommand(this.updateCommand);
      }
      this.addCommand(super.getBackCommand());
      super.setMidlet(busMIDlet);
      this.returnScreen = returnScreen;
      super.setSelectedIndex(500);
      super.setScrollable(false);
      // The flag is raised here and lowered only in onCommand's Back branch, so leaving through
      // the update path keeps it set.
      Application.getInstance().getScreenManager().setAlertShown(true);
      try {
         super.getTitleItem().setImage(ImageLoader.load("/res/bp.png"));
      }
      catch (IOException ex) {
         ex.printStackTrace();
      }
      this.setLayout(new BorderLayout());
      this.setTitle(aTitle);
      this.messageText.setEditable(false);
      this.messageText.setRows(5);
      this.messageText.setText(aMessage);
      this.messageText.setFocusable(false);
      LayoutUtil.setConstraint(this.messageText, LayoutUtil.FILL);
      this.messageText.getFocusStyle().setFont(Font.create(0, 0, 8));
      this.messageText.getFocusStyle().setBackgroundColor(16777215);
      this.messageText.getNormalStyle().setFont(Font.create(0, 0, 8));
      this.messageText.getNormalStyle().setBackgroundColor(16777215);
      // If the icon fails to load, the stack trace is printed and the screen shows the message
      // without an icon.
      try {
         if (!isError) {
            final TextLabel addWithConstraints;
            (addWithConstraints = new TextLabel(ImageLoader.load("/res/alert_aviso.png"))).setAlignment(4);
            this.addWithConstraints("North", addWithConstraints);
         }
         else {
            final TextLabel addWithConstraints2;
            (addWithConstraints2 = new TextLabel(ImageLoader.load("/res/alert_erro.png"))).setAlignment(4);
            this.addWithConstraints("North", addWithConstraints2);
         }
      }
      catch (IOException ex2) {
         ex2.printStackTrace();
      }
      this.addWithConstraints("Center", this.messageText);
   }
   
   protected final void onCommand(final Command command) {
      if (command == this.getBackCommand()) {
         Application.getInstance().getScreenManager().setAlertShown(false);
         super.getMidlet().showScreen(this.returnScreen);
         return;
      }
      if (command == this.updateCommand) {
         try {
            // The midlet exits only after platformRequest returns. If platformRequest throws
            // ConnectionNotFoundException, the trace is printed and the alert stays open.
            super.getMidlet().platformRequest("http://downloads.example/app.jad");
            super.getMidlet().exit();
         }
         catch (ConnectionNotFoundException ex) {
            ex.printStackTrace();
         }
      }
   }
   
   public final BaseScreen getParentScreen() {
      return this.returnScreen;
   }
}
