package util;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import main.AppConfig;

/**
 * Text drawing: device-font text, and the time digits in the layout's digit font image.
 */
public final class DrawUtils {

  /** Glyphs of the digit font image, side by side and of equal width, in this order. */
  private static final String DIGITS = "0123456789:";

  private static Image digitFont;

  private DrawUtils() {
  }

  /** Draws the text in the current colour and font at the anchor point. */
  public static void drawString(Graphics g, String text, int x, int y, int anchor) {
    g.drawString(text, x, y, anchor);
  }

  /**
   * Draws digits and ':' with the digit font image at AppConfig.DIGIT_FONT_PATH (a resource path).
   * Other characters leave a gap of one glyph.
   */
  public static void drawDigits(Graphics g, String text, int x, int y, int anchor) {
    Image font = getDigitFont();
    // With no font path, or when the image cannot be loaded, the text is drawn in the device font
    // with the same anchor.
    if (font == null) {
      drawString(g, text, x, y, anchor);
      return;
    }
    // For example, an image 110 pixels wide gives glyphs 10 pixels wide.
    int glyphWidth = font.getWidth() / DIGITS.length();
    int glyphHeight = font.getHeight();
    // Every character takes one glyph width, including the characters that are left as gaps.
    int width = glyphWidth * text.length();
    if ((anchor & Graphics.RIGHT) != 0) {
      x -= width;
    } else if ((anchor & Graphics.HCENTER) != 0) {
      x -= width / 2;
    }
    // Any other vertical anchor, BASELINE included, puts the top of the glyphs at y.
    if ((anchor & Graphics.BOTTOM) != 0) {
      y -= glyphHeight;
    } else if ((anchor & Graphics.VCENTER) != 0) {
      y -= glyphHeight / 2;
    }
    for (int i = 0; i < text.length(); i++) {
      int glyph = DIGITS.indexOf(text.charAt(i));
      if (glyph >= 0) {
        g.drawRegion(font, glyph * glyphWidth, 0, glyphWidth, glyphHeight, Sprite.TRANS_NONE,
            x + i * glyphWidth, y, Graphics.TOP | Graphics.LEFT);
      }
    }
  }

  private static Image getDigitFont() {
    // A failed load leaves digitFont null, so the image is loaded again on the next call.
    if (digitFont == null && AppConfig.DIGIT_FONT_PATH != null) {
      digitFont = Strings.getInstance().loadImage(AppConfig.DIGIT_FONT_PATH);
    }
    return digitFont;
  }
}
