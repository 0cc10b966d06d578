/*
 * Fills the shared static Layout slots with the classic theme. applyLayout first writes the
 * colours, fonts, fade timings and menu offsets that both sizes share. It then writes the geometry
 * and image paths for the size that Layout reports. All values land in static fields, so whichever
 * setup ran last wins, and any slot this class never assigns keeps what an earlier setup left
 * there. Derived sizes are computed from screenWidth, screenHeight and margins set a few lines
 * earlier in the same method, so those assignments must stay above them.
 */
package main;

import javax.microedition.lcdui.Font;

/**
 * Sets the classic-theme layout constants on the static {@link Layout} facade
 * (the classic theme's colours and menu helpers share the same {@code Layout}
 * slots as the default theme).
 */
public final class ClassicLayoutSetup {

    /**
     * The common defaults must run before the size preset. The large preset replaces the medium
     * font with the default font, and swapping the two calls would let the common step undo that.
     * Only type 0 selects the small preset; every other type value gets the large one.
     */
    public final void applyLayout() {
        applyCommonDefaults();
        if (Layout.getLayoutType() == 0) {
            applySmallLayout();
        } else {
            applyLargeLayout();
        }
    }

    /**
     * Assigns the slots shared by both classic sizes. The small preset sets no font of its own, so
     * it relies on the medium proportional font chosen here.
     */
    private static void applyCommonDefaults() {
        // Colours are packed 0xRRGGBB ints.
        Layout.textColor = 0xFFFFFF;
        Layout.shadowColor = 0x555555;
        Layout.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        Layout.headerFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        Layout.highlightTextColor = 0x000000;
        Layout.highlightColor = 0xFFFFFF;
        Layout.errorColor = 0xFF0000;
        Layout.infoTextColor = 0x000000;
        Layout.titleColor = 0x000000;
        Layout.titleShadowColor = 0x555555;
        Layout.menuTextColor = 0xFFFFFF;
        Layout.menuFocusColor = 0xff0000;
        // The classic theme sets this flag to true and LayoutSetup sets it to false, so it
        // reflects whichever theme was applied last.
        Layout.classicLayout = true;
        Layout.menuBorderColor = 0xFFFFFF;
        // LayoutSetup never assigns menuAccentColor, so it is written only when the classic theme
        // is applied.
        Layout.menuAccentColor = 0xFF0000;

        // Fade timings and the zero menu offsets are the same for both classic sizes; the large
        // preset writes the offsets again with the same zeros.
        Layout.fadeInDelay = 2000;
        Layout.fadeOutDelay = 500;
        Layout.fadeStep = 20;
        Layout.menuOffsetX = 0;
        Layout.menuOffsetY = 0;
    }

    /**
     * Preset for a 176x205 screen; the screen size must be assigned before the derived fields
     * below read it.
     */
    private static void applySmallLayout() {
        Layout.screenWidth = 176;
        Layout.screenHeight = 205;
        Layout.leftOffset = -2;
        Layout.topOffset = -1;
        Layout.leftMargin = 15;
        Layout.topMargin = 33;
        // Content area is 176 - 15 - 15 = 146 wide and 205 - 33 - 29 = 143 high. Changing the
        // screen size or the margins above moves these values too.
        Layout.contentWidth = Layout.screenWidth - Layout.leftMargin - 15;
        Layout.contentHeight = Layout.screenHeight - Layout.topMargin - 29;
        Layout.itemOffset = -1;
        Layout.itemSpacing = 1;
        Layout.barLeftMargin = 10;
        Layout.barTopMargin = 29;
        // Bar area is 176 - 10 - 10 = 156 by 205 - 29 - 25 = 151.
        Layout.barWidth = Layout.screenWidth - Layout.barLeftMargin - 10;
        Layout.barHeight = Layout.screenHeight - Layout.barTopMargin - 25;
        Layout.titleLeft = 15;
        // The title spans x 15 to 176 - 15 = 161, and centerX below is 176 / 2 = 88.
        Layout.titleRight = Layout.screenWidth - 15;
        Layout.titleTop = 0;
        Layout.buttonAreaX = 170;
        Layout.buttonAreaY = 25;
        Layout.buttonAreaWidth = 155;
        Layout.centerX = Layout.screenWidth / 2;
        Layout.scrollbarOffset = 4;
        Layout.maxTextWidth = 150;
        Layout.popupX = 11;
        Layout.popupY = 29;
        Layout.bubbleWidth = 157;
        Layout.bubbleHeight = 106;
        Layout.bubbleY = 112;
        Layout.bubbleMarginX = 13;
        Layout.bubbleMarginY = 30;
        Layout.buttonWidth = 152;
        Layout.buttonHeight = 149;
        Layout.playX = 160;
        Layout.playY = 139;
        Layout.playSize = 16;
        Layout.pauseY = 139;
        Layout.nextY = 141;
        Layout.nextX = 90;
        Layout.prevY = 141;
        Layout.prevX = 90;
        Layout.timerDelay = 4000;
        Layout.timeOffset = 0;
        Layout.itemGap = 6;
        Layout.progressX = 30;
        Layout.progressY = 75;
        Layout.progressWidth = 163;
        Layout.loadingBarX = 0;
        Layout.loadingBarY = 0;
        Layout.loadingBarOffset = 0;
        Layout.playingX = 137;
        Layout.playingY = 98;
        Layout.playingRight = 160;
        Layout.miniPlayY = 101;
        Layout.miniPlayWidth = 163;
        Layout.miniNextX = 38;
        Layout.musicTimeX = 156;
        Layout.musicTimeOffset = 10;
        Layout.musicTimeY = 156;
        Layout.musicTimeBarY = 66;
        Layout.musicTimeRight = 156;

        Layout.itemPaddingX = 6;
        Layout.itemPaddingY = 6;
        Layout.itemHeight = 23;
        // The small preset uses one item height for both slots (23), whereas the large classic
        // preset uses 25 and 29.
        Layout.itemHeightAlt = Layout.itemHeight;
        Layout.headerHeight = 27;
        Layout.rowHeight = 22;
        Layout.smallRowHeight = 17;
        Layout.rowOffset = -3;

        // images:
        Layout.bkgrPath = "/small/bkgr.png";
        // These are resource paths under /small/. The large preset sets the same image slots, so
        // switching size replaces all of them.
        Layout.menuHighlightPath = "/small/menu-highlight.png";
        Layout.popupBkgrPath = "/small/popupBkgr.png";
        Layout.loadingBarBkgrPath = "/small/loading-bar-bkgr.png";
        Layout.loadingBarPath = "/small/loading-bar.png";
        Layout.playingBarPath = "/small/playingbar.png";
        Layout.playPath = "/small/play.png";
        Layout.playPressedPath = "/small/play_pressed.png";
        Layout.pausePath = "/small/pause.png";
        Layout.pausePressedPath = "/small/pause_pressed.png";
        Layout.prevPath = "/small/prev.png";
        Layout.prevPressedPath = "/small/prev_pressed.png";
        Layout.nextPath = "/small/next.png";
        Layout.nextPressedPath = "/small/next_pressed.png";
        Layout.prevFFPath = "/small/prevFF.png";
        Layout.nextFFPath = "/small/nextFF.png";
        Layout.musicTimeBarBkgrPath = "/small/musictime-bar-bkgr.png";
        Layout.musicTimeBarPath = "/small/musictime-bar.png";
        Layout.logoPath = "/small/logo.png";
        Layout.addMarkPath = "/small/add-mark.png";
        Layout.addMarkSelPath = "/small/add-mark-sel.png";
        Layout.remMarkPath = "/small/rem-mark.png";
        Layout.remMarkSelPath = "/small/rem-mark.png";
        // The classic presets also set the scroll-background top and bottom pieces, which
        // LayoutSetup never assigns.
        Layout.scrollBkgrPath = "/small/scroll-bkgr.png";
        Layout.scrollBkgrTopPath = "/small/scroll-bkgr-top.png";
        Layout.scrollBkgrBottomPath = "/small/scroll-bkgr-bottom.png";
        Layout.scrollElementPath = "/small/scroll-element.png";
        Layout.scrollTopPath = "/small/scroll-top.png";
        Layout.scrollBottomPath = "/small/scroll-bottom.png";
    }

    /**
     * Preset for a 240x300 screen. It is the only classic preset that sets its own font, replacing
     * the medium font chosen by the common defaults.
     */
    private static void applyLargeLayout() {
        Layout.screenWidth = 240;
        Layout.screenHeight = 300;
        Layout.font = Font.getDefaultFont();
        Layout.leftOffset = 5;
        Layout.topOffset = 5;
        Layout.leftMargin = 20;
        Layout.topMargin = 48;
        // Content area is 240 - 20 - 20 = 200 wide and 300 - 48 - 40 = 212 high.
        Layout.contentWidth = Layout.screenWidth - Layout.leftMargin - 20;
        Layout.contentHeight = Layout.screenHeight - Layout.topMargin - 40;
        Layout.itemOffset = -1;
        Layout.itemSpacing = -4;
        Layout.barLeftMargin = 15;
        Layout.barTopMargin = 47;
        // Bar area is 240 - 15 - 15 = 210 by 300 - 47 - 35 = 218. The title spans 20 to 220, and
        // centerX is 120.
        Layout.barWidth = Layout.screenWidth - Layout.barLeftMargin - 15;
        Layout.barHeight = Layout.screenHeight - Layout.barTopMargin - 35;
        Layout.titleLeft = 20;
        Layout.titleRight = Layout.screenWidth - 20;
        Layout.titleTop = 6;
        Layout.buttonAreaX = 233;
        Layout.buttonAreaY = 37;
        Layout.buttonAreaWidth = 226;
        Layout.centerX = Layout.screenWidth / 2;
        Layout.scrollbarOffset = 13;
        Layout.maxTextWidth = 150;
        Layout.popupX = 20;
        Layout.popupY = 46;
        Layout.bubbleWidth = 200;
        Layout.bubbleHeight = 162;
        Layout.bubbleY = 172;
        Layout.bubbleMarginX = 20;
        Layout.bubbleMarginY = 46;
        Layout.buttonWidth = 200;
        Layout.buttonHeight = 212;
        Layout.playX = 216;
        Layout.playY = 214;
        Layout.playSize = 24;
        Layout.pauseY = 214;
        Layout.nextY = 160;
        Layout.nextX = 95;
        Layout.prevY = 155;
        Layout.prevX = 95;
        Layout.timerDelay = 4000;
        Layout.timeOffset = -3;
        Layout.itemGap = 6;
        Layout.progressX = 50;
        Layout.progressY = 113;
        Layout.progressWidth = 245;
        Layout.loadingBarX = 0;
        Layout.loadingBarY = 0;
        Layout.loadingBarOffset = 0;
        Layout.playingX = 209;
        Layout.playingY = 134;
        Layout.playingRight = 241;
        Layout.miniPlayY = 137;
        Layout.miniPlayWidth = 243;
        Layout.miniNextX = 54;
        Layout.musicTimeX = 233;
        Layout.musicTimeOffset = 16;
        Layout.musicTimeY = 233;
        Layout.musicTimeBarY = 92;
        Layout.musicTimeRight = 233;

        Layout.itemPaddingX = 8;
        Layout.itemPaddingY = 8;
        Layout.itemHeight = 25;
        // Unlike the small preset, the alternate item height here is 29, four more than
        // itemHeight.
        Layout.itemHeightAlt = 29;
        Layout.headerHeight = 27;
        Layout.rowHeight = 22;
        Layout.smallRowHeight = 17;
        Layout.rowOffset = -3;
        Layout.menuOffsetX = 0;
        Layout.menuOffsetY = 0;

        // Same image slots as the small preset, read from /large/.
        Layout.bkgrPath = "/large/bkgr.png";
        Layout.menuHighlightPath = "/large/menu-highlight.png";
        Layout.popupBkgrPath = "/large/popupBkgr.png";
        Layout.loadingBarBkgrPath = "/large/loading-bar-bkgr.png";
        Layout.loadingBarPath = "/large/loading-bar.png";
        Layout.playingBarPath = "/large/playingbar.png";
        Layout.playPath = "/large/play.png";
        Layout.playPressedPath = "/large/play_pressed.png";
        Layout.pausePath = "/large/pause.png";
        Layout.pausePressedPath = "/large/pause_pressed.png";
        Layout.prevPath = "/large/prev.png";
        Layout.prevPressedPath = "/large/prev_pressed.png";
        Layout.nextPath = "/large/next.png";
        Layout.nextPressedPath = "/large/next_pressed.png";
        Layout.prevFFPath = "/large/prevFF.png";
        Layout.nextFFPath = "/large/nextFF.png";
        Layout.musicTimeBarBkgrPath = "/large/musictime-bar-bkgr.png";
        Layout.musicTimeBarPath = "/large/musictime-bar.png";
        Layout.logoPath = "/large/logo.png";
        Layout.addMarkPath = "/large/add-mark.png";
        Layout.addMarkSelPath = "/large/add-mark-sel.png";
        Layout.remMarkPath = "/large/rem-mark.png";
        Layout.remMarkSelPath = "/large/rem-mark.png";
        Layout.scrollBkgrPath = "/large/scroll-bkgr.png";
        Layout.scrollBkgrTopPath = "/large/scroll-bkgr-top.png";
        Layout.scrollBkgrBottomPath = "/large/scroll-bkgr-bottom.png";
        Layout.scrollElementPath = "/large/scroll-element.png";
        Layout.scrollTopPath = "/large/scroll-top.png";
        Layout.scrollBottomPath = "/large/scroll-bottom.png";
    }
}
