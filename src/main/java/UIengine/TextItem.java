/*
 * Paints a song title row. The plain paint cuts the title with an ellipsis to the space before
 * textRight and cancels scrolling. The focused paint draws the highlight and slides titles that
 * overflow by more than 5 pixels back and forth. Ticks from PositionTimer set scrollDone, which
 * lets updateScroll move the offset. A tick whose repaint misses paintScrolling unregisters the
 * row. The static textWidth and truncatedText are scratch values shared by all instances.
 */
package UIengine;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppConfig;
import main.MainCanvas;
import main.PlayerControl;
import main.PositionTimer;
import songsdb.SongFile;
import util.DrawUtils;
import util.Strings;

public class TextItem implements PlayerControl {
   private static Image backgroundImage = Strings.getInstance().getImage(AppConfig.highlightImage);
   private SongFile song;
   /**
    * Pixel shift of the focused title; it is a char, so it is never negative.
    */
   private char scrollOffset;
   private boolean scrolling;
   private boolean scrollDone;
   private boolean scrollReverse;
   private boolean drawnThisFrame;
   private long scrollStartTime;
   private static String truncatedText;
   private static int textWidth;

   public void paintText(Graphics graphics, int x, int y) {
      if(this.song != null) {
         this.resetScroll();
         graphics.setColor(AppConfig.textColor);
         graphics.setClip(x, 0, AppConfig.textRight - x, AppConfig.screenHeight);
         DrawUtils.drawString(graphics, truncate(AppConfig.textRight - x, this.song.getTitle()), x, y, 20);
      }

   }

   public void paintScrolling(Graphics graphics, int x, int y) {
      if(this.song != null) {
         this.drawnThisFrame = true;
         this.updateScroll(AppConfig.textRight - x, this.song.getTitle());
         if(backgroundImage != null) {
            graphics.setClip(AppConfig.highlightX, 0, AppConfig.highlightWidth, AppConfig.screenHeight);
            // Anchor 17 is HCENTER|TOP, so the image is centred in the highlight band.
            graphics.drawImage(backgroundImage, AppConfig.highlightX + AppConfig.highlightWidth / 2, y + AppConfig.highlightOffsetY, 17);
            graphics.setColor(AppConfig.focusedTextColor);
         } else {
            graphics.setColor(AppConfig.focusedTextColorPlain);
         }

         graphics.setClip(x, 0, AppConfig.textRight - x, AppConfig.screenHeight);
         DrawUtils.drawString(graphics, this.song.getTitle(), x - this.scrollOffset, y, 20);
      }

   }

   private static String truncate(int maxWidth, String text) {
      textWidth = AppConfig.listFont.stringWidth(text);
      if(textWidth < maxWidth) {
         return text;
      }

      // estimate the fitting length, then shorten until the text with ellipsis fits
      textWidth = text.length() * maxWidth / textWidth;

      // Example: a 30-char title 150 pixels wide with maxWidth 100 starts at 30 * 100 / 150 = 20
      // chars. The loop first tries 19 chars plus "..." and keeps cutting until that fits.
      do {
         truncatedText = text.substring(0, --textWidth) + "...";
      } while(AppConfig.listFont.stringWidth(truncatedText) > maxWidth);

      return truncatedText;
   }

   private void updateScroll(int visibleWidth, String text) {
      // Here textWidth is how far the title overflows the visible width.
      textWidth = AppConfig.listFont.stringWidth(text) - visibleWidth;
      if(textWidth > 5) {
         // The first call records the start time and registers with the timer; the offset only
         // moves once a tick has set scrollDone.
         if(this.scrollStartTime == 0L) {
            this.scrollStartTime = System.currentTimeMillis();
            if(!this.scrolling) {
               this.scrollDone = false;
               PositionTimer.getInstance().addTask(this);
               this.scrolling = true;
            }
         } else if(this.scrollDone) {
            // move back and forth until the offset returns to the start
            this.scrollOffset += this.scrollReverse?-1:1;
            if(this.scrollOffset >= textWidth) {
               this.scrollReverse = true;
            }

            // Back at 0, scrollDone is cleared, so movement waits for the next tick, which sets it
            // again.
            if(this.scrollOffset <= 0) {
               this.scrollOffset = 0;
               this.scrollReverse = false;
               this.scrollDone = false;
            }
         }

      }
   }

   private void resetScroll() {
      if(this.scrollStartTime != 0L) {
         this.scrollOffset = 0;
         this.scrollReverse = false;
         this.scrollStartTime = 0L;
         if(this.scrolling) {
            PositionTimer.getInstance().removeTask(this);
            this.scrolling = false;
         }
      }

   }

   public final void setSong(SongFile song) {
      this.song = song;
      this.resetScroll();
   }

   public final SongFile getSong() {
      return this.song;
   }

   public static int getRowHeight() {
      return AppConfig.fontHeight + AppConfig.rowPadding;
   }

   public static Font getFont() {
      return AppConfig.listFont;
   }

   public final int getPeriod() {
      // Reports 1500 while scrollDone is false, and scrollInterval once it is set.
      return this.scrollDone?AppConfig.scrollInterval:1500;
   }

   public final void tick() {
      if(!this.scrollDone) {
         this.scrollDone = true;
      }

      this.drawnThisFrame = false;
      MainCanvas.getInstance().repaintNow();
      // Only paintScrolling sets drawnThisFrame. If it is still false after repaintNow returns,
      // the row is no longer focused and leaves the timer.
      if(!this.drawnThisFrame) {
         PositionTimer.getInstance().removeTask(this);
         this.scrolling = false;
         this.resetScroll();
      }

   }
}
