/*
 * Holds the layout values as public static fields that AppConfig.load() reads after a setup has
 * filled them; the only logic here is picking the size preset. getLayoutType() measures the screen
 * once with a throwaway full-screen canvas and caches the result in layoutType, so every later
 * call returns the first answer even if the display size changes.
 */
package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The layout values that LayoutSetup or ClassicLayoutSetup writes for the screen size in use;
 * AppConfig.load() copies the ones the screens read.
 */
public final class Layout {

    /**
     * Colours, pixel positions and sizes, and delays; each stays 0 until a layout setup writes it,
     * so it must be read only after that setup has run.
     */
    public static int textColor, shadowColor, highlightTextColor, highlightColor, errorColor,
            infoTextColor, titleColor, titleShadowColor, menuTextColor, menuFocusColor,
            menuBorderColor, fadeInDelay, fadeOutDelay, fadeStep, screenWidth, screenHeight,
            leftOffset, topOffset, leftMargin, topMargin, contentWidth, contentHeight, itemOffset,
            itemSpacing, barLeftMargin, barTopMargin, barWidth, barHeight, titleLeft, titleRight,
            titleTop, buttonAreaX, buttonAreaY, buttonAreaWidth, itemGap, centerX, scrollbarOffset,
            maxTextWidth, popupX, popupY, bubbleWidth, bubbleHeight, bubbleY, bubbleMarginX,
            bubbleMarginY, buttonWidth, buttonHeight, playX, playY, playSize, pauseY, nextY, nextX,
            prevY, prevX, timerDelay, timeOffset, progressX, progressY, progressWidth, loadingBarX,
            loadingBarY, loadingBarOffset, playingX, playingY, playingRight, miniPlayY,
            miniPlayWidth, miniNextX, musicTimeX, musicTimeOffset, musicTimeY, musicTimeBarY,
            musicTimeRight, itemPaddingX, itemPaddingY, itemHeight, itemHeightAlt, headerHeight,
            rowHeight, smallRowHeight, rowOffset, menuOffsetX, menuOffsetY, menuAccentColor;
    public static boolean classicLayout;
    public static Font headerFont, font;
    public static String scrollBkgrPath, bkgrPath, menuHighlightPath, logoPath, popupBkgrPath,
            loadingBarBkgrPath, loadingBarPath, addMarkPath, addMarkSelPath, remMarkPath,
            remMarkSelPath, scrollElementPath, scrollTopPath, scrollBottomPath, playingBarPath,
            playPath, playPressedPath, pausePath, pausePressedPath, prevPath, prevPressedPath,
            nextPath, nextPressedPath, prevFFPath, nextFFPath, musicTimeBarBkgrPath,
            musicTimeBarPath, numbersPath, scrollBkgrTopPath, scrollBkgrBottomPath;

    /** 0, 1 or 2 once known; -1 before. */
    private static int layoutType = -1;

    /**
     * 0 for a 176x205 screen, 1 for 240x300, 2 (the 128x149 preset) for any other size. The size
     * is the full-screen canvas's, measured once.
     */
    public static int getLayoutType() {
        // layoutType starts at -1, so the measuring runs on the first call only.
        if (layoutType < 0) {
            // The canvas is never shown; it exists just to read the size a full-screen canvas
            // gets, so its paint does nothing.
            Canvas canvas = new Canvas() {
                protected void paint(Graphics g) {
                }
            };
            // Full-screen mode comes before the size is read, so the measured area includes the
            // space a normal canvas leaves for the title and soft keys.
            canvas.setFullScreenMode(true);
            int width = canvas.getWidth();
            int height = canvas.getHeight();
            // Only exact sizes match: 176x208 or 240x320 both fall through to type 2.
            if (width == 176 && height == 205) {
                layoutType = 0;
            } else if (width == 240 && height == 300) {
                layoutType = 1;
            } else {
                layoutType = 2;
            }
        }
        return layoutType;
    }
}
