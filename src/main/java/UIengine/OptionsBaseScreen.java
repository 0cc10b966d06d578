/*
 * Keeps a vertical list of ScreenState rows with one selected, and paints the rows that fit in the
 * list area, starting at firstVisible. Selection changes walk one row at a time through
 * stepForward and stepBack, which move firstVisible to keep the selected row in view, then update
 * the scroll bar. While the list is empty, painting, cursor moves and soft-key focus go to an
 * AlertScreen that stands for the empty list.
 */
package UIengine;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import main.AppConfig;
import main.DAPMIDlet;
import lang.LabelStrings;
import util.ScrollBar;

public class OptionsBaseScreen extends BaseScreen {
   protected Vector items = new Vector();
   /**
    * Index of the row drawn at the top of the list area.
    */
   private int firstVisible;
   private int selectedIndex;
   private AlertScreen emptyBox;
   ScrollBar scrollBar = new ScrollBar(1, AppConfig.scrollBarX, AppConfig.scrollBarY, AppConfig.scrollBarHeight);

   public OptionsBaseScreen(BaseScreen parent, String title, String leftKeyText, String rightKeyText) {
      super(parent, title, leftKeyText, rightKeyText);
      // The empty-list screen is given this screen's parent, not this screen.
      this.emptyBox = new AlertScreen(parent, LabelStrings.info, "Empty");
   }

   public final void paint(Graphics graphics) {
      if(this.getItemCount() > 0) {
         super.paint(graphics);
         // Leftover translation is cleared so the scroll bar draws in screen coordinates.
         if(graphics.getTranslateX() != 0 || graphics.getTranslateY() != 0) {
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
         }

         this.scrollBar.paint(graphics);
         graphics.translate(AppConfig.listX, AppConfig.listY);
         graphics.setClip(0, -5, AppConfig.listWidth, AppConfig.listHeight + 5);
         int index = this.firstVisible;
         // Shifts the origin so the first visible row's layout position lands at the list origin.
         graphics.translate(-((ScreenState)this.items.elementAt(index)).getPosX(), -((ScreenState)this.items.elementAt(index)).getPosY());

         // draw items from the first visible one until one no longer fits
         do {
            // The selected row gets paintFocused; the do-while paints at least the first visible
            // row.
            if(index == this.getSelectedIndex()) {
               ((ScreenState)this.items.elementAt(index)).paintFocused(graphics);
            } else {
               ((ScreenState)this.items.elementAt(index)).paint(graphics);
            }

            ++index;
         } while(index < this.items.size() && this.isVisibleItem(index));

         if(graphics.getTranslateX() != 0 || graphics.getTranslateY() != 0) {
            graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
         }

         graphics.setClip(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
      } else {
         this.emptyBox.paint(graphics);
      }
   }

   public void onSelect() {
      if(this.getItemCount() > 0) {
         ((ScreenState)this.items.elementAt(this.getSelectedIndex())).onSelect();
      }

   }

   public final void onLeft() {
      if(this.getItemCount() > 0) {
         ((ScreenState)this.items.elementAt(this.getSelectedIndex())).onLeft();
      }

   }

   public final void onRight() {
      if(this.getItemCount() > 0) {
         ((ScreenState)this.items.elementAt(this.getSelectedIndex())).onRight();
      }

   }

   public final void setLeftKeyFocus(boolean focused) {
      if(this.getItemCount() > 0) {
         super.setLeftKeyFocus(focused);
      } else {
         this.emptyBox.setLeftKeyFocus(focused);
      }

   }

   public final void setRightKeyFocus(boolean focused) {
      if(this.getItemCount() > 0) {
         super.setRightKeyFocus(focused);
      } else {
         this.emptyBox.setRightKeyFocus(focused);
      }

   }

   public final void moveUp() {
      if(this.getItemCount() > 0) {
         // Moving up from row 0 wraps to the last row, and moveDown wraps from the last row to row
         // 0.
         if(this.selectedIndex > 0) {
            this.select(this.selectedIndex - 1);
         } else {
            this.select(this.getItemCount() - 1);
         }
      } else {
         this.emptyBox.moveUp();
      }

   }

   public final void moveDown() {
      if(this.getItemCount() > 0) {
         if(this.selectedIndex < this.items.size() - 1) {
            this.select(this.selectedIndex + 1);
         } else {
            this.select(0);
         }
      } else {
         this.emptyBox.moveDown();
      }

   }

   /**
    * Each new row goes below the previous one: posY = last.posY + last.itemHeight + itemSpacing.
    * With a height of 16 and spacing of 4 that gives 0, 20, 40. The first row keeps its own
    * position. onAdd runs before the item joins the list.
    */
   public final void addItem(ScreenState item) {
      item.onAdd();
      if(this.items.size() != 0) {
         ScreenState last = (ScreenState)this.items.elementAt(this.items.size() - 1);
         item.setPosX(last.getPosX());
         item.setPosY(last.getPosY() + last.getItemHeight() + AppConfig.itemSpacing);
      }

      this.items.addElement(item);
      this.scrollBar.setRange(this.items.size(), this.visibleCount());
   }

   public final void clearItems() {
      // The selection is reset while the rows still exist. After removal, select(0) would be out
      // of range and ignored.
      this.resetSelection();
      this.items.removeAllElements();
   }

   public final void resetSelection() {
      this.firstVisible = 0;
      this.select(0);
   }

   public final void select(int index) {
      this.selectIndex(index, true);
   }

   private void selectIndex(int index, boolean repaint) {
      // Out-of-range indexes, including -1, are ignored.
      if(index < this.items.size() && index >= 0) {
         if(this.selectedIndex != index) {
            // Moves one row at a time so each step can adjust firstVisible; for example, going
            // from 2 to 5 calls stepForward three times.
            while(this.selectedIndex != index) {
               if(this.selectedIndex < index) {
                  this.stepForward();
               } else {
                  this.stepBack();
               }
            }

            this.scrollBar.setPosition(index);
            // Repaints only when asked to, and only while this screen is the active one.
            if(repaint && DAPMIDlet.getCanvasManager().getActiveScreen() == this) {
               DAPMIDlet.getCanvasManager().repaintNow();
            }
         }

      }
   }

   public final void selectItem(ScreenState item) {
      if(item != null && this.getSelectedItem() != item) {
         int index = -1;

         for(int i = 0; i < this.items.size(); ++i) {
            if(this.items.elementAt(i) == item) {
               index = i;
               break;
            }
         }

         // An item not in the list moves the selection to row 0; the selectIndex(-1) that follows
         // is ignored.
         if(index == -1) {
            this.resetSelection();
         }

         this.selectIndex(index, true);
      }
   }

   public final void stepBack() {
      if(this.getSelectedIndex() > 0) {
         this.selectedIndex = this.getSelectedIndex() - 1;
         // Moving above the top row scrolls the view up by one.
         if(this.getSelectedIndex() < this.firstVisible) {
            --this.firstVisible;
         }
      }

   }

   public final void stepForward() {
      if(this.getSelectedIndex() < this.items.size() - 1) {
         this.selectedIndex = this.getSelectedIndex() + 1;

         // Advances the top row until the selected row fits, never past the last row.
         while(!this.isVisibleItem(this.getSelectedIndex()) && this.firstVisible < this.items.size() - 1) {
            ++this.firstVisible;
         }
      }

   }

   public final void setTitle(String title) {
      super.setTitle(title);
      this.emptyBox.setTitle(title);
   }

   public final void setEmptyText(String text) {
      this.emptyBox.setMessage(text);
   }

   public final void setEmptyHint(String text) {
      // The hint becomes the empty screen's title, replacing the one setTitle copied there.
      this.emptyBox.setTitle(text);
   }

   private boolean isVisibleItem(int index) {
      ScreenState first = (ScreenState)this.items.elementAt(this.firstVisible);
      ScreenState item = (ScreenState)this.items.elementAt(index);
      // A row is visible when its bottom, measured from the first visible row's top, is under
      // listHeight. Example: listHeight 60, rows at 0, 20, 40, 60, height 16. Seen from row 0, the
      // row at 40 ends at 56 and shows, but the row at 60 ends at 76 and does not. With
      // firstVisible 1 it ends at 56 and shows.
      return item.getPosY() + item.getItemHeight() - first.getPosY() < AppConfig.listHeight;
   }

   final int visibleCount() {
      ScreenState first = (ScreenState)this.items.elementAt(this.firstVisible);
      // Rows per page, from the first visible row's height plus spacing, e.g. 60 / (16 + 4) = 3;
      // it sets the scroll bar range.
      return AppConfig.listHeight / (first.getItemHeight() + AppConfig.itemSpacing);
   }

   public final int getSelectedIndex() {
      return this.selectedIndex;
   }

   public final ScreenState getSelectedItem() {
      // Null when the list is empty.
      return this.items != null && this.items.size() > 0?(ScreenState)this.items.elementAt(this.selectedIndex):null;
   }

   public final int getItemCount() {
      return this.items != null?this.items.size():0;
   }
}
