/*
 * Shows a message as an overlay in a TextBox centred on the screen, over a popup image or, without
 * one, over a filled rectangle. It is also a PlayerControl timer task with period popupTimeout:
 * with autoRepaint set it registers itself with PositionTimer when built. Its tick removes it from
 * the canvas overlay if it is still the overlay and unregisters it, so it runs only once.
 */
package UIengine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppConfig;
import main.MainCanvas;
import main.PlayerControl;
import main.PositionTimer;
import util.Log;
import util.Strings;
import util.TextBox;

/**
 * Popup screen that is painted as overlay and disappears on its own after timeout.
 */
public final class PopupScreen extends BaseScreen implements PlayerControl {

  private TextBox popupBox;
  private Image popupBackground;

  private boolean autoRepaint;

  public PopupScreen(String title, String message) {
    this(title, message, false, AppConfig.popupWidth, AppConfig.popupHeight);
  }

  public PopupScreen(String title, String message, boolean autoRepaint, int width, int height) {
    // The cast picks the parent-screen constructor over the Displayable one, since a bare null
    // would match both; the popup has no parent and empty key labels.
    super((BaseScreen) null, title, "", "");
    this.autoRepaint = autoRepaint;
    if (this.autoRepaint) {
      // Without autoRepaint this class never schedules tick, so the popup does not time out on its
      // own.
      PositionTimer.getInstance().addTask(this);
    }
    initBox(width, height);
    setText(message);
  }

  private void initBox(int width, int height) {
    popupBackground = Strings.getInstance().getImage(AppConfig.popupImageId);

    popupBox = new TextBox (width,height);
    // Centres the box: for example a screen 240 wide and a box 200 wide give x = 20.
    popupBox.setX(AppConfig.screenWidth / 2 - width / 2);
    popupBox.setY(AppConfig.screenHeight / 2 - height / 2);        
  }

  public final void paint(Graphics g) {
    Log.log("start paint popup");
    if (popupBackground != null)
      g.drawImage(popupBackground, AppConfig.screenWidth / 2, AppConfig.screenHeight / 2 + AppConfig.popupImageOffsetY, Graphics.HCENTER | Graphics.VCENTER);
    else {
      g.setColor(AppConfig.backgroundColor);
      g.fillRect(popupBox.getX(), popupBox.getY(), popupBox.getWidth(), popupBox.getHeight());
    }

    g.setColor(AppConfig.popupTextColor);
    if(popupBox != null)
      (popupBox).paint(g, true);
    Log.log("end paint popup");
  }

  private void setText(String message) {
    popupBox.setText(message);
  }

  public final int getPeriod() {
      return AppConfig.popupTimeout;
  }

  public final void tick() {
    // Clears the overlay only while it is still this popup, so a newer overlay shown meanwhile is
    // not removed.
    if (MainCanvas.getInstance().getOverlay() == this) {
      MainCanvas.getInstance().clearOverlay();
    }
    PositionTimer.getInstance().removeTask(this);
  }

  /**
   * Drops the reference and releases the cached image; later paints fall back to the filled
   * rectangle.
   */
  public final void releaseBackground() {
    popupBackground = null;
    Strings.getInstance().releaseImage(AppConfig.popupImageId);    
  }
}
