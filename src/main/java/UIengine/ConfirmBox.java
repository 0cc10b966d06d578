/*
 * A two-key confirmation box with no parent screen: callers set both labels, and subclasses supply
 * both key actions.
 */
package UIengine;

public abstract class ConfirmBox extends AlertScreen {
   public ConfirmBox(String title, String message, String leftKeyText, String rightKeyText) {
      super((BaseScreen)null, title, message);
      this.setLeftKeyText(leftKeyText);
      this.setRightKeyText(rightKeyText);
   }

   public abstract void onLeftSoftKey();

   public abstract void navigateBack();
}
