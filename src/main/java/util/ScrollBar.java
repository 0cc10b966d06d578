package util;

import javax.microedition.lcdui.Graphics;

import main.AppConfig;

/**
 * A vertical scroll bar in the layout's scroll bar colours. Type 0 follows paged text (the
 * position is the top line, 0..total-visible), type 1 a list (the position is the selected
 * index, 0..total-1). Nothing is drawn while everything fits.
 */
public class ScrollBar {

  private static final int WIDTH = 4;
  private static final int MIN_THUMB = 3;

  private int type;
  private int x;
  private int y;
  private int height;
  private int total;
  private int visible;
  private int position;

  public ScrollBar(int type, int x, int y, int height) {
    this.type = type;
    this.x = x;
    this.y = y;
    this.height = height;
  }

  public void setRange(int total, int visible) {
    this.total = total;
    this.visible = visible;
  }

  public void setPosition(int position) {
    this.position = position;
  }

  public void paint(Graphics g) {
    // When total is greater than visible, total is at least 1, so the division below is safe.
    if (total <= visible || height <= 0) {
      return;
    }
    g.setColor(AppConfig.scrollBarBackgroundColor);
    g.fillRect(x, y, WIDTH, height);
    g.setColor(AppConfig.scrollBarBorderColor);
    g.drawRect(x, y, WIDTH - 1, height - 1);

    // For example, a height of 100 with 10 of 50 lines visible gives a 20-pixel thumb; the thumb
    // is never smaller than 3 pixels.
    int thumb = Math.max(MIN_THUMB, height * visible / total);
    // At least 1, so the offset below never divides by zero.
    int last = Math.max(1, (type == 0) ? total - visible : total - 1);
    int pos = Math.max(0, Math.min(position, last));
    g.setColor(AppConfig.scrollBarColor);
    // For example, a height of 100, a thumb of 20 and position 20 of 40 put the thumb 40 pixels
    // down.
    g.fillRect(x, y + (height - thumb) * pos / last, WIDTH, thumb);
  }
}
