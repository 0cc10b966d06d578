/*
 * Draws a screen's background, a centred title and, when asked, two soft key labels with optional
 * outline shadows; subclasses override the empty key and navigation hooks. The static paintSoftBar
 * flag is shared by every screen: constructors, focus changes and the periodic repainter set it,
 * and paint clears it after drawing the bar. While the flag is clear, paint clips drawing to the
 * area above the bar, so the labels drawn earlier stay on screen. navigateBack returns to the
 * parent screen if there is one, or else to an outside Displayable.
 */
package UIengine;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppConfig;
import main.DAPMIDlet;
import main.PlayerControl;
import main.PositionTimer;
import util.Log;
import util.Strings;
import util.DrawUtils;

/**
 * Base screen with a title and a soft key bar.
 */
public class BaseScreen {

  /**
   * The single timer task created by installScreenRepainter; it stays null until that method is
   * first called.
   */
  private static PlayerControl screenRepainter;

  /**
   * Indicates that soft bar must be repainted.
   */
  private static boolean paintSoftBar;

  /**
   * Only a default: every constructor overwrites it with its argument and then shortens it with
   * fitTitle.
   */
  private String title = "";
  private String rightKeyText = "";
  private String leftKeyText = "";

  // parent screen support
  private BaseScreen parent;

  // displayable support
  private Displayable displayable;

  // background image
  private Image background;
  /**
   * Used only when the background image is null.
   */
  private int backgroundColor = AppConfig.backgroundColor;

  // key colors
  private int rightKeyColor = AppConfig.softKeyColor;
  private int leftKeyColor = AppConfig.softKeyColor;

  /**
   * Loads the shared background image from Strings by AppConfig.backgroundImageId and passes it on
   * to the image constructor.
   */
  public BaseScreen(BaseScreen parentScreen, String title, String leftKeyText, String rightKeyText) {
    this(parentScreen, Strings.getInstance().getImage(AppConfig.backgroundImageId), title, leftKeyText, rightKeyText);
  }

  public BaseScreen(BaseScreen parentScreen, Image background, String  title, String leftKeyText, String rightKeyText) {
    this.setParent(parentScreen);

    this.background = background;

    this.title = title;
    this.fitTitle();

    this.rightKeyText = rightKeyText;
    this.leftKeyText = leftKeyText;

    // The flag is static, so building any screen makes the next paint of whichever screen is
    // active redraw the soft bar.
    paintSoftBar = true;
  }

  // for outside displayables support ----------------------------------

  public BaseScreen(Displayable displayable, String title, String leftKeyText, String rightKeyText) {
    this(displayable, Strings.getInstance().getImage(AppConfig.backgroundImageId), title, leftKeyText, rightKeyText);
  }

  public BaseScreen(Displayable displayable, Image background, String  title, String leftKeyText, String rightKeyText) {
    this.setDisplayable(displayable);

    this.background = background;

    this.title = title;
    this.fitTitle();

    this.rightKeyText = rightKeyText;
    this.leftKeyText = leftKeyText;

    paintSoftBar = true;
  }

  public void paint(Graphics g) {
    // With no soft bar redraw pending, the clip excludes the bottom softBarHeight pixels, so the
    // background fill cannot erase the key labels drawn before.
    if (!paintSoftBar) {
      Log.log("BS ::: isPaintSoftBar = "+paintSoftBar );
      g.setClip(0, 0, AppConfig.screenWidth, AppConfig.screenHeight - AppConfig.softBarHeight);
      Log.log("BS ::: CLIP" + this );
    }

    // The image is drawn unscaled at the top-left corner; without one, the whole screen is filled
    // with backgroundColor.
    if (background != null)
      g.drawImage(background, 0, 0, Graphics.TOP | Graphics.LEFT);
    else {
      g.setColor(backgroundColor);
      g.fillRect(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
    }

    // paint title -----------------------------------------------
    g.setColor(AppConfig.titleColor);
    DrawUtils.drawString(g, title,
        AppConfig.titleX,
        AppConfig.titleY,
        Graphics.HCENTER | Graphics.TOP);

    // paint softbar ---------------------------------------------
    if(paintSoftBar) {
      // left key shadow
      if (AppConfig.softKeyShadows) {
        // A focused key gets the focus shadow colour. The loops draw the text only where i and j
        // are both non-zero, that is at the four diagonal offsets (-1,-1), (-1,1), (1,-1) and
        // (1,1), which forms an outline behind the label drawn next.
        g.setColor(leftKeyColor == AppConfig.softKeyFocusColor ? AppConfig.softKeyFocusShadowColor : AppConfig.softKeyShadowColor);
        for (int i = -1; i < 2; i++)
          for (int j = -1; j < 2; j++)
            if (j != 0 && i != 0)
              DrawUtils.drawString(g, leftKeyText,
                  AppConfig.leftKeyX + i,
                  AppConfig.screenHeight - AppConfig.softKeyBottomOffset + j,
                  Graphics.LEFT | Graphics.TOP);
      }

      g.setColor(leftKeyColor);
      DrawUtils.drawString(g, leftKeyText,
          AppConfig.leftKeyX,
          AppConfig.screenHeight - AppConfig.softKeyBottomOffset,
          Graphics.LEFT | Graphics.TOP);

      // right key shadow
      if (AppConfig.softKeyShadows) {
        g.setColor(rightKeyColor == AppConfig.softKeyFocusColor ? AppConfig.softKeyFocusShadowColor : AppConfig.softKeyShadowColor);
        for (int i = -1; i < 2; i++)
          for (int j = -1; j < 2; j++)
            if (j != 0 && i != 0)
              DrawUtils.drawString(g, rightKeyText,
                  AppConfig.screenWidth - AppConfig.rightKeyMargin + i,
                  AppConfig.screenHeight - AppConfig.softKeyBottomOffset + j,
                  Graphics.RIGHT | Graphics.TOP);
      }

      // The right label is anchored by its right edge at screenWidth - rightKeyMargin, so text of
      // any length ends at the same x.
      g.setColor(rightKeyColor);
      DrawUtils.drawString(g, rightKeyText,
          AppConfig.screenWidth - AppConfig.rightKeyMargin,
          AppConfig.screenHeight - AppConfig.softKeyBottomOffset,
          Graphics.RIGHT | Graphics.TOP);

      // Later paints keep the narrowed clip until something calls invalidateSoftBar again.
      paintSoftBar = false;
    } else {
      // Restores the full-screen clip narrowed at the start, so later drawing on the same Graphics
      // is not confined above the bar.
      g.setClip(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
    }
    
  }

  /**
   * Static: marks the soft bar for redraw on the next paint of any screen.
   */
  public static void invalidateSoftBar() {
    paintSoftBar = true;
  }

  public void onSelect() {
  }

  public void onSelectKey(boolean pressed) {
  }

  public void onLeftSoftKey() {
  }

  public void onRight() {
  }

  public void onRightKey(boolean pressed) {
  }

  public void onLeftKey(boolean pressed) {
    // do nothing
  }

  /**
   * Changes only the label colour, then invalidates the bar and repaints at once, so the new
   * colour shows without waiting for another event.
   */
  public void setLeftKeyFocus(boolean on) {
    this.leftKeyColor = (on ? AppConfig.softKeyFocusColor : AppConfig.softKeyColor);
    invalidateSoftBar();
    DAPMIDlet.getCanvasManager().repaintNow();
  }

  public void setRightKeyFocus(boolean on) {
    this.rightKeyColor = (on ? AppConfig.softKeyFocusColor : AppConfig.softKeyColor);
    invalidateSoftBar();
    DAPMIDlet.getCanvasManager().repaintNow();
  }

  public void moveUp() {
  }

  public void moveDown() {
  }

  public void onLeft() {
  }

  /**
   * The parent takes precedence over the displayable; when both are null nothing happens.
   */
  public void navigateBack() {
    if (parent != null) {
      DAPMIDlet.getCanvasManager().setActiveScreen(parent);
    } else if (displayable != null) {
      DAPMIDlet.getCanvasManager().setDisplayable(displayable);
    }
  }

  /**
   * Creates the task only once, so repeated calls add no second task. The instance initializer
   * registers it with PositionTimer as it is built, and each tick sets the flag and repaints, so
   * the soft bar is redrawn regularly even with no focus change.
   */
  public static void installScreenRepainter() {
    Log.log("BS ::: screenRepainter = "+screenRepainter);
    if (screenRepainter == null) {
      screenRepainter = new PlayerControl() {

        {
        	PositionTimer.getInstance().addTask(this);
        }

        // Period reported to PositionTimer for scheduling tick.
        public final int getPeriod() {
          return 2000;
        }

        public final void tick() {
          invalidateSoftBar();
          DAPMIDlet.getCanvasManager().repaintNow();
        }
      };
    }
    Log.log("Added BS screen repainter");
  }

  public void setTitle(String title) {
    this.title = title;
    this.fitTitle();
  }

  /**
   * Does not invalidate the soft bar, so the new text shows only on the next paint that has the
   * flag set.
   */
  public final void setRightKeyText(String rightKeyText) {
    this.rightKeyText = rightKeyText;
  }

  public final void setLeftKeyText(String leftKeyText) {
    this.leftKeyText = leftKeyText;
  }

  public final void setParent(BaseScreen parent) {
    this.parent = parent;
  }

  public final void setDisplayable(Displayable displayable) {
    this.displayable = displayable;
  }

  // shortens the title with "..." until it fits the title width
  private void fitTitle() {
    // If the title is at least titleMaxWidth wide, the last character is removed until the rest
    // plus "..." is no wider than the limit, and "..." is then appended; a title narrower than the
    // limit is kept whole.
    if (AppConfig.mainFont.stringWidth(title) >= AppConfig.titleMaxWidth) {
      StringBuffer result = new StringBuffer(title);
      do {
        result.deleteCharAt(result.length()-1);
      }while (AppConfig.mainFont.stringWidth(result.toString()+"...") > AppConfig.titleMaxWidth);
      title = result.append("...").toString();
    }
  }

  public final BaseScreen getParent() {
    return parent;
  }

  public final Displayable getDisplayable() {
    return displayable;
  }

  public final String getTitle() {
    return title;
  }

}
