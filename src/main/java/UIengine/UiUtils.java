/*
 * A song row with an icon column on its left: the title from TextItem is shifted right by
 * iconWidth. A mark icon is drawn for checked rows, with separate images for plain and focused
 * painting. Images and sizes are static, so setIcons affects every row, and a missing image just
 * skips the icon.
 */
package UIengine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppConfig;
import main.MainCanvas;

public final class UiUtils extends TextItem {
   private static Image markIcon = null;
   private static Image focusedMarkIcon = null;
   private static Image leftIcon = null;
   private static Image rightIcon = null;
   /**
    * Both stay 0 until setIcons gets a mark image, and until then the title is not shifted.
    */
   private static int iconWidth = 0;
   private static int iconHeight = 0;
   private boolean checked;
   /**
    * The check-box list built last, whose empty texts setEmptyTexts sets.
    */
   static SongListScreen checkList;

   public final void paintText(Graphics graphics, int x, int y) {
      super.paintText(graphics, x + iconWidth, y);
      if(this.getSong() != null) {
         if(this.checked) {
            if(markIcon == null) {
               return;
            }

            // The clip covers only the icon box. Anchor 6 is LEFT|VCENTER, which centres the icon
            // at half the row height plus iconOffsetY.
            graphics.setClip(x, y + AppConfig.iconOffsetY, iconWidth, iconHeight);
            graphics.drawImage(markIcon, x, y + getRowHeight() / 2 + AppConfig.iconOffsetY, 6);
         } else {
            if(leftIcon == null) {
               return;
            }

            graphics.setClip(x, y + AppConfig.iconOffsetY, iconWidth, iconHeight);
            graphics.drawImage(leftIcon, x, y + getRowHeight() / 2 + AppConfig.iconOffsetY, 6);
         }
      }

   }

   public final void paintScrolling(Graphics graphics, int x, int y) {
      super.paintScrolling(graphics, x + iconWidth, y);
      if(this.getSong() != null) {
         if(this.checked) {
            if(focusedMarkIcon == null) {
               return;
            }

            graphics.setClip(x, y + AppConfig.iconOffsetY, iconWidth, iconHeight);
            graphics.drawImage(focusedMarkIcon, x, y + getRowHeight() / 2 + AppConfig.iconOffsetY, 6);
         } else {
            if(rightIcon == null) {
               return;
            }

            graphics.setClip(x, y + AppConfig.iconOffsetY, iconWidth, iconHeight);
            graphics.drawImage(rightIcon, x, y + getRowHeight() / 2 + AppConfig.iconOffsetY, 6);
         }
      }

   }

   public final void setChecked(boolean checked) {
      this.checked = checked;
   }

   public static void setIcons(Image mark, Image focusedMark) {
      markIcon = mark;
      focusedMarkIcon = focusedMark;
      if(markIcon != null) {
         // Adds 4 pixels of width and 8 of height around the mark; a null mark keeps the previous
         // sizes.
         iconWidth = markIcon.getWidth() + 4;
         iconHeight = markIcon.getHeight() + 8;
      }

   }

   /**
    * Shows a popup over the active screen until a key is pressed.
    */
   public static void showPopup(String title, String text) {
      MainCanvas.getInstance().setOverlay(new PopupScreen(title, text));
   }

   /**
    * Sets the text and the title shown by the check-box list built last while it is empty.
    */
   public static void setEmptyTexts(String text, String hint) {
      // checkList must be assigned before this call, or the null reference throws
      // NullPointerException.
      checkList.setEmptyText(text);
      checkList.setEmptyHint(hint);
   }
}
