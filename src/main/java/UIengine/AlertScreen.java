/*
 * Shows a titled message that can be longer than the screen. A TextPager holds and pages the text,
 * and a ScrollBar is synced to the pager's line count and scroll position after every text change
 * or scroll. The okMode flag, set at construction, picks how the screen is dismissed. In okMode
 * the right key, labelled back, dismisses it through navigateBack. Otherwise the left key,
 * labelled ok, returns to the parent screen or to the stored Displayable.
 */
package UIengine;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import main.AppConfig;
import main.DAPMIDlet;
import lang.LabelStrings;

import util.ScrollBar;
import util.TextPager;

public class AlertScreen extends BaseScreen {
   private TextPager pager;
   private ScrollBar scrollBar;
   private boolean okMode;

   public AlertScreen(Displayable displayable, String title, String message) {
      this(displayable, title, message, true);
   }

   public AlertScreen(Displayable displayable, String title, String message, boolean okMode) {
      super(displayable, title, "", "");
      // createPager must run before setMessage, which writes into both the pager and the scroll
      // bar.
      this.createPager();
      this.setMessage(message);
      this.okMode = okMode;
      if(okMode) {
         this.setRightKeyText(LabelStrings.back);
      } else {
         this.setLeftKeyText(LabelStrings.ok);
      }

   }

   public AlertScreen(BaseScreen parent, String title, String message) {
      this(parent, title, message, true);
   }

   public AlertScreen(BaseScreen parent, String title, String message, boolean okMode) {
      super(parent, title, "", "");
      this.createPager();
      // A null message becomes empty text, so the pager always gets a string.
      if(message == null) {
         message = "";
      }

      this.setMessage(message);
      this.okMode = okMode;
      if(okMode) {
         this.setRightKeyText(LabelStrings.back);
      } else {
         this.setLeftKeyText(LabelStrings.ok);
      }

   }

   private void createPager() {
      this.pager = new TextPager(AppConfig.messageWidth, AppConfig.messageHeight);
      this.pager.setLeft(AppConfig.messageX);
      this.pager.setTop(AppConfig.messageY);
      this.scrollBar = new ScrollBar(0, AppConfig.scrollBarX, AppConfig.scrollBarY, AppConfig.scrollBarHeight);
   }

   public final void paint(Graphics graphics) {
      super.paint(graphics);
      if(this.pager != null) {
         this.pager.paint(graphics);
      }

      if(this.scrollBar != null) {
         this.scrollBar.paint(graphics);
      }

   }

   public void onLeftSoftKey() {
      // This only acts outside okMode. It returns to the parent screen when there is one,
      // otherwise to the Displayable; with neither, the key does nothing.
      if(!this.okMode) {
         if(this.getParent() != null) {
            DAPMIDlet.getCanvasManager().setActiveScreen(this.getParent());
         } else if(this.getDisplayable() != null) {
            DAPMIDlet.getCanvasManager().setDisplayable(this.getDisplayable());
         }
      }

   }

   public void navigateBack() {
      // Outside okMode the back action is ignored, so only the ok key closes the screen.
      if(this.okMode) {
         super.navigateBack();
      }

   }

   public final void moveUp() {
      this.pager.scrollUp();
      // The bar is re-synced from the pager's new position before the immediate repaint.
      this.scrollBar.setPosition(this.pager.getScrollPosition());
      DAPMIDlet.getCanvasManager().repaintNow();
   }

   public final void moveDown() {
      this.pager.scrollDown();
      this.scrollBar.setPosition(this.pager.getScrollPosition());
      DAPMIDlet.getCanvasManager().repaintNow();
   }

   public final void setMessage(String message) {
      this.setMessage(message, AppConfig.messageColor);
   }

   public final void setMessage(String message, int color) {
      // Replaces the whole text, then resets the bar's range to total lines versus visible lines.
      this.pager.setText(message, color);
      this.scrollBar.setRange(this.pager.getLineCount(), this.pager.getVisibleLineCount());
   }

   public final void appendMessage(String message) {
      this.appendMessage(message, AppConfig.messageColor);
   }

   public final void appendMessage(String message, int color) {
      // Adds to the existing text; the range is recomputed because the line count may have grown.
      this.pager.appendText(message, color);
      this.scrollBar.setRange(this.pager.getLineCount(), this.pager.getVisibleLineCount());
   }
}
