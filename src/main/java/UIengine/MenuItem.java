/*
 * Draws one list row of text with an optional underlined suffix. Unfocused painting shows a cached
 * copy cut with an ellipsis to the clip width and cancels any scrolling. Focused painting draws a
 * highlight and, when the text overflows, slides it a pixel per paint. PositionTimer drives the
 * scrolling: advanceScroll registers the item, each tick asks for a repaint, and the item
 * unregisters once a repaint passes without paintFocused running.
 */
package UIengine;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import main.AppConfig;
import main.MainCanvas;
import main.PlayerControl;
import main.PositionTimer;
import util.DrawUtils;
import util.Strings;

public class MenuItem extends ScreenState implements PlayerControl {
   private String text;
   private StringBuffer displayText;
   private StringBuffer suffix;
   private StringBuffer ellipsizedSuffix;
   private Font font;
   /**
    * Pixel shift of the focused text to the left. It is a char, so it is never negative, and the
    * backward pass ends at 0.
    */
   private char scrollOffset;
   private boolean scrollReverse;
   private boolean painted;
   private long scrollStartTime;
   private boolean scrollRegistered;
   /**
    * False when text and suffix were ellipsized together: the display text then already holds the
    * suffix characters, so the separate suffix is not drawn.
    */
   private boolean fits;
   /**
    * These are static, so every item shares them; paintFocused saves the caller's horizontal clip
    * here and restores it at the end.
    */
   private static int clipX;
   private static int clipWidth;

   public MenuItem(String text, boolean focusable) {
      super(focusable);
      this.setText(text);
      this.setFont(AppConfig.listFont);
   }

   public MenuItem(String text, String suffix, boolean focusable) {
      super(focusable);
      this.setText(text);
      this.setSuffix(suffix);
      this.setFont(AppConfig.listFont);
   }

   public final void paint(Graphics graphics) {
      // Any unfocused paint resets scrolling, so the next focus starts again at offset 0 with the
      // pause.
      this.resetScroll();
      // Built once from the first paint's clip width and kept until setText clears it.
      if(this.displayText == null) {
         this.displayText = new StringBuffer(this.buildDisplayText(graphics));
      }

      graphics.setFont(this.font);
      graphics.setColor(AppConfig.textColor);
      DrawUtils.drawString(graphics, this.displayText.toString(), this.getPosX(), this.getPosY(), 20);
      if(this.suffix != null && this.fits) {
         StringBuffer shownSuffix = this.ellipsizedSuffix != null?this.ellipsizedSuffix:this.suffix;
         // The suffix starts where the text ends. Its underline sits fontHeight plus
         // underlineOffset below the row top, and anchor 20 is TOP|LEFT.
         DrawUtils.drawString(graphics, shownSuffix.toString(), this.getPosX() + this.font.stringWidth(this.text) - this.scrollOffset, this.getPosY(), 20);
         graphics.drawLine(this.getPosX() + this.font.stringWidth(this.text) - this.scrollOffset, this.getPosY() + AppConfig.fontHeight + AppConfig.underlineOffset, this.getPosX() + this.font.stringWidth(this.text + shownSuffix.toString()) - this.scrollOffset, this.getPosY() + AppConfig.fontHeight + AppConfig.underlineOffset);
      }

   }

   public final void paintFocused(Graphics graphics) {
      this.painted = true;
      graphics.setFont(this.font);
      this.advanceScroll(graphics);
      clipX = graphics.getClipX();
      clipWidth = graphics.getClipWidth();
      if(Strings.getInstance().getImage(AppConfig.highlightImage) != null) {
         int translateX = graphics.getTranslateX();
         // Horizontal translation is removed so the highlight is centred on the screen (anchor 17
         // is HCENTER|TOP) and clipped to the highlight band; the translation is then put back.
         graphics.translate(-translateX, 0);
         graphics.setClip(AppConfig.highlightX, graphics.getClipY(), AppConfig.highlightWidth, graphics.getClipHeight());
         graphics.drawImage(Strings.getInstance().getImage(AppConfig.highlightImage), AppConfig.screenWidth / 2, this.getPosY() + AppConfig.highlightOffsetY, 17);
         graphics.translate(translateX, 0);
         graphics.setColor(AppConfig.focusedTextColor);
      } else {
         graphics.setColor(AppConfig.focusedTextColorPlain);
      }

      // The clip starts at the row's x, so text shifted left vanishes there, and it keeps the
      // saved right edge.
      graphics.setClip(this.getPosX(), graphics.getClipY(), clipX + clipWidth - this.getPosX(), graphics.getClipHeight());
      DrawUtils.drawString(graphics, this.text, this.getPosX() - this.scrollOffset, this.getPosY(), 20);
      if(this.suffix != null) {
         DrawUtils.drawString(graphics, this.suffix.toString(), this.getPosX() + this.font.stringWidth(this.text) - this.scrollOffset, this.getPosY(), 20);
         graphics.drawLine(this.getPosX() + this.font.stringWidth(this.text) - this.scrollOffset, this.getPosY() + AppConfig.fontHeight + AppConfig.underlineOffset, this.getPosX() + this.font.stringWidth(this.text + this.suffix.toString()) - this.scrollOffset, this.getPosY() + AppConfig.fontHeight + AppConfig.underlineOffset);
      }

      graphics.setClip(clipX, graphics.getClipY(), clipWidth, graphics.getClipHeight());
   }

   private String buildDisplayText(Graphics graphics) {
      // Width from the row's x to the clip's right edge; for example, clip 0..100 and x 10 give
      // 90.
      int available = graphics.getClipWidth() + graphics.getClipX() - this.getPosX();
      this.fits = true;
      if(this.font.stringWidth(this.text) < available) {
         if(this.suffix != null) {
            if(this.font.stringWidth(this.text + this.suffix.toString()) < available) {
               return this.text;
            }

            StringBuffer buffer;
            // If text plus ellipsis fits, the text stays whole and the suffix loses one char at a
            // time until text, suffix part and "..." fit. That result goes into ellipsizedSuffix
            // and the plain text is returned. Example: available 90 and text 60 wide leave the
            // suffix part plus "..." at most 30 pixels.
            if(this.font.stringWidth(this.text + "...") < available) {
               // shorten only the suffix
               buffer = new StringBuffer(this.suffix.toString());
               while(buffer.length() > 0) {
                  buffer.deleteCharAt(buffer.length() - 1);
                  if(this.font.stringWidth(this.text + buffer.toString() + "...") <= available) {
                     break;
                  }
               }

               this.ellipsizedSuffix = new StringBuffer(buffer.toString() + "...");
            } else if(this.font.stringWidth(this.text + "...") >= available) {
               this.fits = false;

               // shorten text and suffix together
               buffer = new StringBuffer(this.text + this.suffix.toString());
               while(buffer.length() > 0) {
                  buffer.deleteCharAt(buffer.length() - 1);
                  if(this.font.stringWidth(buffer.toString() + "...") <= available) {
                     break;
                  }
               }

               return buffer.toString() + "...";
            }
         }

         return this.text;
      } else {
         // Text alone is too wide: the do-while drops at least one char, then keeps dropping until
         // the rest plus "..." fits.
         StringBuffer buffer = new StringBuffer(this.text);

         do {
            buffer.deleteCharAt(buffer.length() - 1);
         } while(this.font.stringWidth(buffer.toString() + "...") > available);

         return buffer.toString() + "...";
      }
   }

   private void advanceScroll(Graphics graphics) {
      int available = graphics.getClipWidth() + graphics.getClipX() - this.getPosX();
      String fullText = this.text;
      if(this.scrollStartTime == 0L) {
         this.scrollStartTime = System.currentTimeMillis();
      }

      // Scrolling only starts when the overflow is more than 5 pixels; the travel then covers text
      // and suffix together.
      if(this.font.stringWidth(this.text) > available + 5) {
         if(this.suffix != null) {
            fullText = this.text + this.suffix.toString();
         }

         if(!this.scrollRegistered) {
            PositionTimer.getInstance().addTask(this);
            this.scrollRegistered = true;
         }

         // Holds at offset 0 for 1500 ms after scrolling starts.
         if(System.currentTimeMillis() - this.scrollStartTime <= 1500L) {
            return;
         }

         this.scrollOffset += this.scrollReverse?-1:1;
         // Turns back at the overflow; for example, 130 pixels of text in 90 reverses at offset
         // 40.
         if(this.scrollOffset >= this.font.stringWidth(fullText) - available) {
            this.scrollReverse = true;
         }

         // On the way back, reaching 0 falls through to resetScroll. That clears the start time,
         // so the next call starts the pause again.
         if(this.scrollOffset > 0) {
            return;
         }
      } else if(this.suffix != null && this.font.stringWidth(this.text + this.suffix.toString()) > available + 5) {
         if(!this.scrollRegistered) {
            PositionTimer.getInstance().addTask(this);
            this.scrollRegistered = true;
         }

         if(System.currentTimeMillis() - this.scrollStartTime <= 1500L) {
            return;
         }

         this.scrollOffset += this.scrollReverse?-1:1;
         if(this.scrollOffset >= this.font.stringWidth(this.text + this.suffix.toString()) - available) {
            this.scrollReverse = true;
         }

         if(this.scrollOffset > 0) {
            return;
         }
      } else {
         return;
      }

      this.resetScroll();
   }

   private void resetScroll() {
      this.scrollOffset = 0;
      this.scrollReverse = false;
      this.scrollStartTime = 0L;
   }

   public final void setFont(Font font) {
      this.font = font;
      this.setItemHeight(AppConfig.fontHeight);
   }

   public final void setText(String text) {
      this.text = text;
      // Clearing the cached strings makes the next paint rebuild them for the new text.
      this.displayText = null;
      this.ellipsizedSuffix = null;
      this.resetScroll();
   }

   public final void setSuffix(String suffix) {
      this.suffix = new StringBuffer().append(suffix);
   }

   public final String getText() {
      return this.text;
   }

   public final int getPeriod() {
      return AppConfig.scrollInterval;
   }

   public final void tick() {
      // Only paintFocused sets painted. If it is still false after repaintNow returns, the row is
      // treated as no longer focused: it leaves the timer and its scroll resets.
      this.painted = false;
      MainCanvas.getInstance().repaintNow();
      if(!this.painted) {
         PositionTimer.getInstance().removeTask(this);
         this.scrollRegistered = false;
         this.resetScroll();
      }

   }
}
