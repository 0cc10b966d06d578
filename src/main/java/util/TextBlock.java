package util;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import main.AppConfig;

/**
 * Word-wrapped lines that scroll line by line, drawn at the top left of the content area
 * (AppConfig.listX, listY). Text between a pair of '|' is drawn bold (a label such as
 * "|Title:| name"); the bars are not drawn.
 */
public class TextBlock {

  private int width;
  private int height;
  private Font plainFont = AppConfig.mainFont;
  /**
   * Same face and size as the plain font; the line height takes the taller of the two.
   */
  private Font boldFont = Font.getFont(plainFont.getFace(), plainFont.getStyle() | Font.STYLE_BOLD, plainFont.getSize());
  /** wrapped lines, still with their '|' markup */
  private Vector lines = new Vector();
  private int scrollPosition;

  public TextBlock(int width, int height) {
    this.width = width;
    this.height = height;
  }

  /** Replaces all lines with this one. */
  public void setText(String text) {
    lines.removeAllElements();
    // Set back to 0 so an old scroll position cannot go past the new text.
    scrollPosition = 0;
    appendLine(text);
  }

  public void appendLine(String text) {
    if (text == null) {
      text = "";
    }
    // the visible characters, and '1' (bold) or '0' for each
    StringBuffer chars = new StringBuffer();
    StringBuffer styles = new StringBuffer();
    boolean bold = false;
    for (int i = 0; i < text.length(); i++) {
      // An unmatched bar makes the rest of the text bold; bars never count toward the width.
      if (text.charAt(i) == '|') {
        bold = !bold;
      } else {
        chars.append(text.charAt(i));
        styles.append(bold ? '1' : '0');
      }
    }
    int length = chars.length();
    // Empty text, or text made only of bars, still adds one blank line.
    if (length == 0) {
      lines.addElement("");
      return;
    }
    int start = 0;
    while (start < length) {
      int lineWidth = 0;
      int end = start;
      int lastSpace = -1;
      while (end < length) {
        int charWidth = font(styles.charAt(end)).charWidth(chars.charAt(end));
        // The end > start check always puts at least one character on a line, even one wider than
        // the block, so the loop always advances.
        if (end > start && lineWidth + charWidth > width) {
          break;
        }
        if (chars.charAt(end) == ' ') {
          lastSpace = end;
        }
        lineWidth += charWidth;
        end++;
      }
      int next = end;
      if (end < length) {
        // When the break falls on a space, that space is dropped from both lines.
        if (chars.charAt(end) == ' ') {
          next = end + 1;
        } else if (lastSpace > start) {
          end = lastSpace;
          next = lastSpace + 1;
        }
      }
      // each line opens plain, a bar marks each change of style
      StringBuffer line = new StringBuffer();
      // A continued bold run starts its new line with a bar, because paint begins every line
      // plain.
      char style = '0';
      for (int i = start; i < end; i++) {
        if (styles.charAt(i) != style) {
          style = styles.charAt(i);
          line.append('|');
        }
        line.append(chars.charAt(i));
      }
      lines.addElement(line.toString());
      start = next;
    }
  }

  public void paint(Graphics g) {
    int lineHeight = getLineHeight();
    int visible = getVisibleLineCount();
    for (int i = 0; i < visible && scrollPosition + i < lines.size(); i++) {
      String line = (String) lines.elementAt(scrollPosition + i);
      int x = AppConfig.listX;
      int y = AppConfig.listY + i * lineHeight;
      boolean bold = false;
      int segmentStart = 0;
      for (int j = 0; j <= line.length(); j++) {
        // A bar at the start of a line draws nothing and only switches to bold.
        if (j == line.length() || line.charAt(j) == '|') {
          if (j > segmentStart) {
            Font f = bold ? boldFont : plainFont;
            String segment = line.substring(segmentStart, j);
            g.setFont(f);
            g.drawString(segment, x, y, Graphics.TOP | Graphics.LEFT);
            x += f.stringWidth(segment);
          }
          bold = !bold;
          segmentStart = j + 1;
        }
      }
    }
    // Leaves the plain font set for the caller.
    g.setFont(plainFont);
  }

  public void scrollUp() {
    if (scrollPosition > 0) {
      scrollPosition--;
    }
  }

  public void scrollDown() {
    // Stops when the last line reaches the bottom; text that fits never scrolls.
    if (scrollPosition < lines.size() - getVisibleLineCount()) {
      scrollPosition++;
    }
  }

  public int getScrollPosition() {
    return scrollPosition;
  }

  /** The number of wrapped lines. */
  public int getLineCount() {
    return lines.size();
  }

  /** The number of lines that fit the block's height. */
  public int getVisibleLineCount() {
    // At least 1, so a block shorter than one line still shows a line.
    return Math.max(1, height / getLineHeight());
  }

  private int getLineHeight() {
    return Math.max(plainFont.getHeight(), boldFont.getHeight());
  }

  private Font font(char style) {
    return style == '1' ? boldFont : plainFont;
  }
}
