package UIengine;

import javax.microedition.lcdui.Graphics;

import main.AppConfig;

/**
 * Base for list rows. posX and posY are layout positions within the list. itemWidth serves as the
 * row height in OptionsBaseScreen's layout.
 */
public abstract class ScreenState {
   private int posX;
   private int posY;
   private int itemWidth;

   public ScreenState(boolean focusable) {
      this.setPosX(this.posX);
      this.setPosY(this.posY);
      // Rows default to one font height tall.
      this.setItemWidth(AppConfig.fontHeight);
   }

   public abstract void paint(Graphics graphics);

   public abstract void paintFocused(Graphics graphics);

   /**
    * Called by addItem before the row joins the list. The other hooks run on the selected row. All
    * four default to no-ops.
    */
   public void onSelect() {
   }

   public void onShow() {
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

   public final void setItemWidth(int itemWidth) {
      this.itemWidth = itemWidth;
   }

   public final int getPosX() {
      return this.posX;
   }

   public final int getPosY() {
      return this.posY;
   }

   public final int getItemWidth() {
      return this.itemWidth;
   }
}
