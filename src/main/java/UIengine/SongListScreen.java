/*
 * Shows a scrolling window over an array of songs through a fixed set of reusable row objects,
 * where rows[i] shows items[firstIndex + i]. listType picks the row class: plain TextItem rows,
 * UiUtils check box rows whose states live in the parallel checked array, or NumberedLabel rows
 * showing 1-based numbers. setPlaylist copies the songs, sizes the scroll bar, fills the rows from
 * the top and selects the first item. selectItem then moves the selection and, through fillRows,
 * shifts firstIndex so the selected item stays on screen. With no items, painting, focus and moves
 * go to an AlertScreen instead.
 */
package UIengine;

import javax.microedition.lcdui.Graphics;

import lang.LabelStrings;
import main.AppConfig;
import main.DAPMIDlet;
import songsdb.SongFile;
import util.PlaylistData;
import util.ScrollBar;

/**
 * List screen showing songs as plain, check box or numbered rows.
 */
public class SongListScreen extends BaseScreen {

  /**
   * Rows that fit in listHeight, by integer division: listHeight 200, row height 18 and spacing 2
   * give 10. Being static, it is computed once for all lists.
   */
  private static final int visibleRows = AppConfig.listHeight / (TextItem.getRowHeight() + AppConfig.itemSpacing);

  // 0 - plain rows, 1 - check box rows, 2 - numbered rows
  private byte listType;
  private SongFile[] items;
  private boolean[] checked;
  private int firstIndex;
  private int selectedIndex;
  private TextItem[] rows;
  private int labelWidth;
  
  private AlertScreen emptyMessage;
  
  private ScrollBar scrollBar;

  public SongListScreen(BaseScreen parent,
                        byte listType,
                        String title,
                        String leftKey,
                        String rightKey)  {

    super(parent, title, leftKey, rightKey);
    
    this.listType = listType;
    
    if(listType == 0) {
      this.rows = new TextItem[visibleRows];
      for (int i = 0; i < rows.length; i++) {
        this.rows[i] = new TextItem();
      }
    } else if(listType == 1) {
      // Points the shared static UiUtils.checkList at this screen, so a check box list built later
      // replaces it.
      this.rows = new UiUtils[visibleRows];
      UiUtils.checkList = this;
      for (int i = 0; i < rows.length; i++) {
        this.rows[i] = new UiUtils();
      }
    } else if(listType == 2) {
      this.rows = new NumberedLabel[visibleRows];
      for (int i = 0; i < rows.length; i++) {
        this.rows[i] = new NumberedLabel();
      }
    }
  
    // scroll bar part
    this.scrollBar = new ScrollBar(1, AppConfig.scrollBarX,
        AppConfig.scrollBarY, AppConfig.scrollBarHeight);
    
    // The empty-list alert uses the same parent and title as the list.
    this.emptyMessage = new AlertScreen(parent, title, LabelStrings.noMusicFound);
  }

  public final void paint(Graphics g) {

    // With no items, nothing of the list is drawn and the whole screen is left to emptyMessage.
    if (getItemCount() > 0) {
      
      super.paint(g);

      // scroll bar part
      this.scrollBar.paint(g);

      g.setFont(AppConfig.mainFont);
      int y = AppConfig.listY;

      for (int i = 0; i < rows.length; i++) {
        // Rows past the end hold a null song and are skipped; y grows only for filled rows.
        if (rows[i].getSong() != null) {
          if(listType == 2) {
	          // The number shown is the item's 1-based position: firstIndex 10 and i 2 give 13.
	          if (firstIndex + i == selectedIndex) {
	            ((NumberedLabel) rows[i]).paintIndexNav(g,
	                firstIndex + i + 1,
	                labelWidth,
	                AppConfig.listX,
	                y);
	          } else {
	            ((NumberedLabel) rows[i]).paintIndex(g,
	            		firstIndex + i + 1,
	                labelWidth,
	                AppConfig.listX,
	                y);
	          }
	        } else if(firstIndex + i == selectedIndex) {
            // Only the selected row is drawn with the scrolling paint; the others are drawn as
            // static text.
            rows[i].paintScrolling(g, AppConfig.listX, y);
          } else {
            rows[i].paintText(g, AppConfig.listX, y);
          }
	        y += TextItem.getRowHeight() + AppConfig.itemSpacing;
        }
      }

      // Leaves a full-screen clip for whatever is drawn next with this Graphics.
      g.setClip(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
    } else  {
      emptyMessage.paint(g);
    }
  }

  public final void setLeftKeyFocus(boolean focus) {
    if (getItemCount() > 0) {
      super.setLeftKeyFocus(focus);
    } else {
      emptyMessage.setLeftKeyFocus(focus);
    }
  }

  public final void setRightKeyFocus(boolean focus) {
    if (getItemCount() > 0) {
      super.setRightKeyFocus(focus);
    } else {
      emptyMessage.setRightKeyFocus(focus);
    }
  }


  public void moveUp() {

    // Moving up from the first item wraps to the last; moveDown wraps the other way.
    if (getItemCount() > 0) {
      if (selectedIndex > 0) {
        select (selectedIndex - 1);
      } else {
        select (getItemCount() - 1); // move to last
      }
    } else {
      emptyMessage.moveUp();
    }
  }

  public void moveDown() {

    if (getItemCount() > 0) {
      if (selectedIndex < getItemCount() - 1) {
        select (selectedIndex + 1);
      } else {
        select (0); // move to first
      }
    } else {
      emptyMessage.moveDown();
    }
  }

  public void setPlaylist(PlaylistData playlist) {

    // Replaces any earlier items. For a check list all check states start out false.
    items = new SongFile[playlist.size()];
    playlist.copyInto(items);
    
    if(listType == 1) {
      checked = new boolean[playlist.size()];
    } else if(listType == 2) {
    	// Width of the widest number label, so every row's text starts at one x. The widest label
    	// is the largest number shown (rows count from 1) plus ") ", e.g. 12 songs gives "12) ".
    	labelWidth = TextItem.getFont().stringWidth(playlist.size() + ") ");
    }
    
    // scroll bar part
    this.scrollBar.setRange(getItemCount(), visibleRows);

    // The window starts at the top before the first item is selected.
    fillRows(0);
    
    select(0); // select first item
  }

  /**
   * Binds each of the visibleRows rows to the item at firstIndex plus its offset; rows beyond the
   * item count get a null song. Check rows also take their state from checked at the same item
   * index.
   */
  private void fillRows(int topIndex) {

    firstIndex = topIndex;

    int idx = firstIndex;

    for (int i = 0; i < visibleRows; i++) {
      if (idx < getItemCount()) {
        rows[i].setSong(items[idx]);
        if(listType == 1) {
          ((UiUtils)rows[i]).setChecked(checked[idx]);
        }
      } else {
        rows[i].setSong(null);
      }

      idx++;
    }
  }

  public final void selectFirst() {
    select(0);
  }

  protected final void select(int index) {
    selectItem (index, true);
  }
  
  protected final void selectItem(int index, boolean repaint) {

    int old = 0;
    
    // Three cases. A target already in the window only moves the selection, clamped to the last
    // item. A target past the window moves the window down by the same step as the selection, or
    // to the last page if that would run past the end: with 5 rows, 20 items, firstIndex 0,
    // selection 4 and target 5, the check gives 0+1+5-1 = 5 < 20, so the window starts at 1 and
    // item 5 sits on the bottom row.
    if (index >= firstIndex && index < firstIndex + visibleRows) {
      // destination item already visible
      if (index < getItemCount())
        selectedIndex = index;
      else
        selectedIndex = getItemCount() - 1;

      // recreate row list
    } else if ((index >= firstIndex +  visibleRows)) {
      // jump to far forward

      if (index < getItemCount()) {
        old = selectedIndex;
        selectedIndex = index;
        fillRows(firstIndex + (selectedIndex - old) + visibleRows - 1 <  getItemCount() ? firstIndex + (selectedIndex - old) : getItemCount() - visibleRows);

      // jump to EOF
      } else {
        // A target past the end selects the last item and shows it on the bottom row, or starts at
        // 0 when there are fewer items than rows.
        selectedIndex = getItemCount() - 1;
        fillRows(selectedIndex - visibleRows + 1 >= 0 ? selectedIndex - visibleRows + 1 : 0);
      }
      // jump to far backward
    } else {

      // Any target of 0 or below selects the first item and shows the window from the top.
      if (index > 0) {
        old = selectedIndex;
        selectedIndex = index;
        // The window moves up by the same step as the selection, but not below 0: firstIndex 3,
        // selection 3 and target 2 give a window starting at 2.
        fillRows(firstIndex - (old - selectedIndex) > 0 ? firstIndex - (old - selectedIndex) : 0);

      // jump to SOF
      } else {
        selectedIndex = 0;
        fillRows(0);
      }
    }

    // scroll bar part
    this.scrollBar.setPosition(selectedIndex);

    // Repaints only when the caller asks for it and this list is the active screen.
    if(repaint && DAPMIDlet.getCanvasManager().getActiveScreen() == this) {
      DAPMIDlet.getCanvasManager().repaintNow();
    }
  }

  public final void moveItemUp() {

    // Swaps the selected song with the one above it, and the selection follows, so the same song
    // stays selected. On a numbered list, arrow mode is taken off the old row and put on the row
    // of the new selection after selectItem, which may have moved the window; fillRows then
    // rebinds the rows to the swapped items, with no repaint. Other lists refill the rows and then
    // repaint through select.
    if(selectedIndex > 0 && selectedIndex < items.length) {
      if(listType == 2) {
        ((NumberedLabel)rows[selectedIndex - firstIndex]).setArrowMode(false);
        SongFile temp = items[selectedIndex];
        items[selectedIndex] = items[selectedIndex - 1];
        items[selectedIndex - 1] = temp;

        selectItem(selectedIndex -1, false);
        ((NumberedLabel)rows[selectedIndex - firstIndex]).setArrowMode(true);

        fillRows(firstIndex);

      } else {
        SongFile temp = items[selectedIndex];
        items[selectedIndex] = items[selectedIndex - 1];
        items[selectedIndex - 1] = temp;

        fillRows(firstIndex);
        select(selectedIndex -1);
      }
    }
  }

  public final void moveItemDown() {
    // Works like moveItemUp, towards the end: nothing happens when the last item is selected.
    if(selectedIndex >= 0 && selectedIndex < items.length - 1) {
      if(listType == 2) {
        ((NumberedLabel)rows[selectedIndex - firstIndex]).setArrowMode(false);
        SongFile temp = items[selectedIndex];
        items[selectedIndex] = items[selectedIndex + 1];
        items[selectedIndex + 1] = temp;

        selectItem(selectedIndex +1, false);
        ((NumberedLabel)rows[selectedIndex - firstIndex]).setArrowMode(true);

        fillRows(firstIndex);
      } else {
        SongFile temp = items[selectedIndex];
        items[selectedIndex] = items[selectedIndex + 1];
        items[selectedIndex + 1] = temp;

        fillRows(firstIndex);
        select(selectedIndex + 1);
      }
    }
  }

  public final void setEmptyText(String text) {
    this.emptyMessage.setMessage(text);
  }

  public final void setEmptyHint(String hint) {
    this.emptyMessage.setTitle(hint);
  }

  // Checked list support --------------------------------------------------
  
  public final void toggleChecked(int index) {
    // Ignored on lists that are not check lists and for indexes at or past the end. A visible row
    // is updated at once but not repainted.
    if(listType == 1
       && checked != null && index < this.checked.length) {
      checked[index] = !checked[index];
      if (index >= firstIndex && index < firstIndex + visibleRows) {
        ((UiUtils)rows[index-firstIndex]).setChecked(checked[index]);
      }
    }
  }


  public final void refreshRow(int rowIndex) {
    // Takes an item index, not a row position, and maps it to its row only when that item is in
    // the window.
    if(listType == 2 && rowIndex >= firstIndex && rowIndex < firstIndex + visibleRows) {
      ((NumberedLabel)rows[rowIndex-firstIndex]).toggleArrowMode();
    }
  }

  // Properties Accessor --------------------------------------------------

  public final int getSelectedIndex() {
    return selectedIndex;
  }
  
  public final SongFile getSelectedItem() {
    // Reads the song from the row showing the selection, which is items[selectedIndex] because
    // selectItem keeps the selection inside the window.
    return rows[selectedIndex - firstIndex].getSong();
  }
  
  public final SongFile[] getItems() {
    // The same array that moveItemUp and moveItemDown reorder, so callers see the current order.
    return items;
  }

  public final int getItemCount() {
    return (items != null ? items.length : 0);
  }

}
