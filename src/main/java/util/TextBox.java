package util;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import main.AppConfig;

/**
 * A fixed-size box of word-wrapped text, drawn in the caller's colour.
 */
public class TextBox {

  private int x;
  private int y;
  private int width;
  private int height;
  private Font font = AppConfig.mainFont;
  private Vector lines = new Vector();

  public TextBox(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public void setX(int x) {
    this.x = x;
  }

  public void setY(int y) {
    this.y = y;
  }

  public int getX() {
    return x;
  }

  public int getY() {
    return y;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public void setText(String text) {
    // wrap only appends, so the old lines are cleared first.
    lines.removeAllElements();
    TextPager.wrap(text, font, width, lines);
  }

  /**
   * Draws the lines that fit the box; centred draws each line centred and the block in the middle
   * of the box, else from the top left corner.
   */
  public void paint(Graphics g, boolean centered) {
    g.setFont(font);
    int lineHeight = font.getHeight();
    // At least one line is drawn even when the box is shorter than a line. For example, a height
    // of 40 with 16-pixel lines shows up to 2 lines.
    int count = Math.min(lines.size(), Math.max(1, height / lineHeight));
    // With 2 lines of 16 pixels in a 40-pixel box, the block starts at y + 4. When a single line
    // is taller than the box, the offset is negative and the line starts above y.
    int top = centered ? y + (height - count * lineHeight) / 2 : y;
    for (int i = 0; i < count; i++) {
      if (centered) {
        g.drawString((String) lines.elementAt(i), x + width / 2, top + i * lineHeight, Graphics.TOP | Graphics.HCENTER);
      } else {
        g.drawString((String) lines.elementAt(i), x, top + i * lineHeight, Graphics.TOP | Graphics.LEFT);
      }
    }
  }
}
