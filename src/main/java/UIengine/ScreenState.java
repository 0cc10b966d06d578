package UIengine;

import javax.microedition.lcdui.Graphics;

import main.AppConfig;

/**
 * Base for list rows. posX and posY are layout positions within the list. itemHeight is the row
 * height in OptionsBaseScreen's layout.
 */
public abstract class ScreenState {
   private int posX;
   private int posY;
   private int itemHeight;

   public ScreenState(boolean focusable) {
      // Rows default to one font height tall.
      this.setItemHeight(AppConfig.fontHeight);
   }

   public abstract void paint(Graphics graphics);

   public abstract void paintFocused(Graphics graphics);

   /**
    * Called by addItem before the row joins the list. The other hooks run on the selected row. All
    * four default to no-ops.
    */
   public void onAdd() {
   }

   public void onSelect() {
   }

   public void onLeft() {
   }

   public void onRight() {
   }

   public final void setPosX(int posX) {
      this.posX = posX;
   }

   public final void setPosY(int posY) {
      this.posY = posY;
   }

   public final void setItemHeight(int itemHeight) {
      this.itemHeight = itemHeight;
   }

   public final int getPosX() {
      return this.posX;
   }

   public final int getPosY() {
      return this.posY;
   }

   public final int getItemHeight() {
      return this.itemHeight;
   }
}
