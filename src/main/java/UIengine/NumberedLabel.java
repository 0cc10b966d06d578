/*
 * Draws a song row with its number right-aligned in a column numberWidth wide, with the title
 * painted by TextItem just past that column. When the row is focused and arrow mode is on, up and
 * down arrows replace the number.
 */
package UIengine;

import javax.microedition.lcdui.Graphics;

import main.AppConfig;
import util.DrawUtils;

public final class NumberedLabel extends TextItem {
   private boolean arrowMode;

   public final void paintIndex(Graphics graphics, int number, int numberWidth, int x, int y) {
      super.paintText(graphics, x + numberWidth, y);
      if(this.getSong() != null) {
         // The clip covers only the number column. Anchor 24 is TOP|RIGHT, so the number ends at
         // the column's right edge.
         graphics.setClip(x, 0, numberWidth, AppConfig.screenHeight);
         DrawUtils.drawString(graphics, "" + number + ") ", x + numberWidth, y, 24);
      }

   }

   public final void paintIndexNav(Graphics graphics, int number, int numberWidth, int x, int y) {
      super.paintScrolling(graphics, x + numberWidth, y);
      if(this.getSong() != null) {
         if(this.arrowMode) {
            // The arrows can reach beyond the number column, so the clip is the whole screen.
            graphics.setClip(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
            // With a nonzero arrowOffset, the arrows sit that far above and below the row, left of
            // ") ". With zero, both arrows are drawn at the row position.
            if(AppConfig.arrowOffset != 0) {
               DrawUtils.drawString(graphics, ") ", x + numberWidth, y, 24);
               DrawUtils.drawString(graphics, "↑", x + numberWidth - graphics.getFont().stringWidth(") "), y - AppConfig.arrowOffset, 24);
               DrawUtils.drawString(graphics, "↓", x + numberWidth - graphics.getFont().stringWidth(") "), y + AppConfig.arrowOffset, 24);
            } else {
               DrawUtils.drawString(graphics, "↑) ", x + numberWidth, y, 24);
               DrawUtils.drawString(graphics, "↓) ", x + numberWidth, y, 24);
            }
         } else {
            graphics.setClip(x, 0, numberWidth, AppConfig.screenHeight);
            DrawUtils.drawString(graphics, "" + number + ") ", x + numberWidth, y, 24);
         }
      }

   }

   public final void toggleArrowMode() {
      this.arrowMode = !this.arrowMode;
   }

   public final void setArrowMode(boolean arrowMode) {
      this.arrowMode = arrowMode;
   }
}
