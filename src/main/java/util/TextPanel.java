package util;

/**
 * The scroll indicator of the now-playing info text: a ScrollBar fed by a TextBlock.
 */
public class TextPanel extends ScrollBar {

  public TextPanel(int type, int x, int y, int height) {
    super(type, x, y, height);
  }

  /**
   * Hands the position to ScrollBar unchanged.
   */
  public void setScrollPosition(int position) {
    setPosition(position);
  }

  /**
   * setRange gets the total line count first, then the visible count.
   */
  public void setContent(int total, int visible) {
    setRange(total, visible);
  }
}
