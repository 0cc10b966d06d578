package util;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import main.AppConfig;

/**
 * Word-wrapped text that scrolls line by line, each paragraph in its own colour.
 */
public class TextPager {

  private int width;
  private int height;
  private int left;
  private int top;
  private Font font = AppConfig.mainFont;
  private Vector lines = new Vector();
  /** Integer colour of each line */
  private Vector colors = new Vector();
  private int scrollPosition;

  public TextPager(int width, int height) {
    this.width = width;
    this.height = height;
  }

  public void setLeft(int left) {
    this.left = left;
  }

  public void setTop(int top) {
    this.top = top;
  }

  /** Replaces the text; a null or empty text leaves it empty. */
  public void setText(String text, int color) {
    lines.removeAllElements();
    colors.removeAllElements();
    // A new text always starts at its first line.
    scrollPosition = 0;
    appendText(text, color);
  }

  /** Adds a paragraph below the text. */
  public void appendText(String text, int color) {
    wrap(text, font, width, lines);
    Integer c = new Integer(color);
    // Pads colors to the line count, so entry i is always the colour of line i. Text that adds no
    // lines adds no colours.
    while (colors.size() < lines.size()) {
      colors.addElement(c);
    }
  }

  public void paint(Graphics g) {
    g.setFont(font);
    int lineHeight = font.getHeight();
    int visible = getVisibleLineCount();
    // Stops at the last line when fewer lines remain than fit on the page.
    for (int i = 0; i < visible && scrollPosition + i < lines.size(); i++) {
      g.setColor(((Integer) colors.elementAt(scrollPosition + i)).intValue());
      g.drawString((String) lines.elementAt(scrollPosition + i), left, top + i * lineHeight, Graphics.TOP | Graphics.LEFT);
    }
  }

  public void scrollUp() {
    if (scrollPosition > 0) {
      scrollPosition--;
    }
  }

  public void scrollDown() {
    // Stops once the last line sits at the bottom of the page. With fewer lines than fit, the
    // bound is zero or negative, so the text never scrolls.
    if (scrollPosition < lines.size() - getVisibleLineCount()) {
      scrollPosition++;
    }
  }

  public int getScrollPosition() {
    return scrollPosition;
  }

  public int getLineCount() {
    return lines.size();
  }

  public int getVisibleLineCount() {
    // Never 0, even when the pager is shorter than one line.
    return Math.max(1, height / font.getHeight());
  }

  /**
   * Breaks the text into lines no wider than width: at '\n', else at the last space that fits,
   * else inside a word too long for one line. The lines are added to out; an empty text adds none.
   */
  static void wrap(String text, Font font, int width, Vector out) {
    if (text == null || text.length() == 0) {
      return;
    }
    int start = 0;
    while (true) {
      int newline = text.indexOf('\n', start);
      // Each '\n' ends a paragraph, and an empty paragraph becomes an empty line. For example,
      // "a\n" gives "a" and "", and "a\n\nb" gives "a", "" and "b".
      String paragraph = (newline < 0) ? text.substring(start) : text.substring(start, newline);
      wrapParagraph(paragraph, font, width, out);
      if (newline < 0) {
        return;
      }
      start = newline + 1;
    }
  }

  private static void wrapParagraph(String text, Font font, int width, Vector out) {
    int length = text.length();
    if (length == 0) {
      out.addElement("");
      return;
    }
    int start = 0;
    while (start < length) {
      int end = start;
      int lastSpace = -1;
      // Each pass measures the characters start..end inclusive. The end == start case always takes
      // one character, even one wider than width, so every line holds at least one character and
      // the loop always advances.
      while (end < length && (end == start || font.substringWidth(text, start, end - start + 1) <= width)) {
        if (text.charAt(end) == ' ') {
          lastSpace = end;
        }
        end++;
      }
      int next = end;
      // When the first character that does not fit is a space, the line ends there and that space
      // is skipped.
      if (end < length) {
        if (text.charAt(end) == ' ') {
          next = end + 1;
        } else if (lastSpace > start) {
          end = lastSpace;
          next = lastSpace + 1;
        }
      }
      out.addElement(text.substring(start, end));
      start = next;
    }
  }
}
