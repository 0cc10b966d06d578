/*
 * Fills the shared static Layout slots with the default theme for one of three screen sizes.
 * applyLayout first writes the theme-wide colours, header font, fade timings and scroll
 * background. It then runs one preset that writes the body font, geometry and image paths for the
 * size Layout reports. Derived fields are computed from screenWidth, screenHeight and margins
 * assigned just above them in the same preset, so those assignments must come first. Slots a
 * preset skips, such as numbersPath outside the 128x149 preset, keep whatever an earlier call left
 * in Layout.
 */
package main;

import javax.microedition.lcdui.Font;

/**
 * Sets all layout constants on the static {@link Layout} facade for the
 * currently selected screen size.
 */
public final class LayoutSetup {

    /**
     * Type 0 picks the small preset, type 1 the large one, and any other value the 128x149 preset;
     * getLayoutType is read once per test. The common defaults go first so the preset's values are
     * the final ones.
     */
    public final void applyLayout() {
        applyCommonDefaults();
        if (Layout.getLayoutType() == 0) {
            applySmallLayout();
        } else if (Layout.getLayoutType() == 1) {
            applyLargeLayout();
        } else {
            applyLittleLayout();
        }
    }

    /**
     * No body font is set here; each preset sets its own, so every path through applyLayout
     * assigns Layout.font.
     */
    private static void applyCommonDefaults() {
        Layout.textColor = 0xFFFFFF;
        Layout.shadowColor = 0x2e2ea4;
        Layout.headerFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        Layout.highlightTextColor = 0x000000;
        Layout.highlightColor = 0xFFFFFF;
        Layout.errorColor = 0xFF0000;
        Layout.infoTextColor = 0x000000;
        Layout.titleColor = 0x000000;
        Layout.titleShadowColor = 0x2e2ec4;
        // Menu text and focus colours differ from the classic theme (0x000000 text, 0xffffff
        // focus), and the classicLayout flag is cleared.
        Layout.menuTextColor = 0x000000;
        Layout.menuFocusColor = 0xffffff;
        Layout.classicLayout = false;
        Layout.menuBorderColor = 0xFFFFFF;
        // Unlike ClassicLayoutSetup, menu offsets are not set here. Each preset sets them instead,
        // which lets the 128x149 preset use 2 where the others use 0.
        Layout.fadeInDelay = 2000;
        Layout.fadeOutDelay = 500;
        Layout.fadeStep = 20;
        // The scroll background is one size-independent resource at the root, while the other
        // images come from per-size folders. The top and bottom scroll-background pieces that the
        // classic theme sets are not assigned here.
        Layout.scrollBkgrPath = "/scroll-bkgr.png";
    }

    /** 176x205 screen presets. */
    private static void applySmallLayout() {
        Layout.screenWidth = 176;
        Layout.screenHeight = 205;
        // Medium proportional font for this size; the large preset uses the platform default font
        // instead.
        Layout.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

        Layout.leftOffset = -2;
        Layout.topOffset = -1;
        Layout.leftMargin = 15;
        Layout.topMargin = 33;
        // The content area is 146 by 143 (176 - 15 - 15, 205 - 29 - 33), the same as the classic
        // small preset.
        Layout.contentWidth = Layout.screenWidth - Layout.leftMargin - 15;
        Layout.contentHeight = Layout.screenHeight - Layout.topMargin - 29;
        Layout.itemOffset = -1;
        Layout.itemSpacing = 1;
        Layout.barLeftMargin = 10;
        Layout.barTopMargin = 29;
        // Bar area is 156 by 151 (176 - 10 - 10, 205 - 29 - 25); the title spans 15 to 161, and
        // centerX is 88.
        Layout.barWidth = Layout.screenWidth - Layout.barLeftMargin - 10;
        Layout.barHeight = Layout.screenHeight - Layout.barTopMargin - 25;
        Layout.titleLeft = 15;
        Layout.titleRight = Layout.screenWidth - 15;
        Layout.titleTop = 0;
        // One pixel right of the classic small value of 170.
        Layout.buttonAreaX = 171;
        Layout.buttonAreaY = 25;
        Layout.buttonAreaWidth = 155;
        Layout.itemGap = 6;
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
        // Both item-height slots are 23 in this preset.
        Layout.itemHeightAlt = Layout.itemHeight;
        Layout.headerHeight = 27;
        Layout.rowHeight = 22;
        Layout.smallRowHeight = 17;
        Layout.rowOffset = -3;
        Layout.menuOffsetX = 0;
        Layout.menuOffsetY = 0;

        // images:
        Layout.bkgrPath = "/small/bkgr.png";
        // Image paths under /small/; only the 128x149 preset also sets numbersPath.
        Layout.menuHighlightPath = "/small/menu-highlight.png";
        Layout.logoPath = "/small/logo.png";
        Layout.popupBkgrPath = "/small/popupBkgr.png";
        Layout.loadingBarBkgrPath = "/small/loading-bar-bkgr.png";
        Layout.loadingBarPath = "/small/loading-bar.png";
        Layout.addMarkPath = "/small/add-mark.png";
        Layout.addMarkSelPath = "/small/add-mark-sel.png";
        Layout.remMarkPath = "/small/rem-mark.png";
        Layout.remMarkSelPath = "/small/rem-mark.png";
        Layout.scrollElementPath = "/small/scroll-element.png";
        Layout.scrollTopPath = "/small/scroll-top.png";
        Layout.scrollBottomPath = "/small/scroll-bottom.png";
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
    }

    /** 240x300 screen presets. */
    private static void applyLargeLayout() {
        Layout.screenWidth = 240;
        Layout.screenHeight = 300;
        // The platform default font. The common defaults set no body font, so this is the only
        // font assignment on the large path.
        Layout.font = Font.getDefaultFont();

        Layout.leftOffset = 5;
        Layout.topOffset = 5;
        Layout.leftMargin = 20;
        Layout.topMargin = 48;
        // Content area is 200 by 212 (240 - 20 - 20, 300 - 48 - 40).
        Layout.contentWidth = Layout.screenWidth - Layout.leftMargin - 20;
        Layout.contentHeight = Layout.screenHeight - Layout.topMargin - 40;
        Layout.itemOffset = -1;
        // Item spacing is -4 here, against 1 on the small screen and 4 on the 128x149 screen.
        Layout.itemSpacing = -4;
        Layout.barLeftMargin = 15;
        Layout.barTopMargin = 47;
        // Bar area is 210 by 218 (240 - 15 - 15, 300 - 47 - 35). The title spans 20 to 220, and
        // centerX is 120.
        Layout.barWidth = Layout.screenWidth - Layout.barLeftMargin - 15;
        Layout.barHeight = Layout.screenHeight - Layout.barTopMargin - 35;
        Layout.titleLeft = 20;
        Layout.titleRight = Layout.screenWidth - 20;
        Layout.titleTop = 6;
        // The button area differs from the classic large preset (x 233, width 226) by one pixel in
        // x and three in width.
        Layout.buttonAreaX = 232;
        Layout.buttonAreaY = 37;
        Layout.buttonAreaWidth = 229;
        Layout.itemGap = 6;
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
        // Both item-height slots are 25 here, whereas the classic large preset sets the alternate
        // to 29.
        Layout.itemHeightAlt = Layout.itemHeight;
        Layout.headerHeight = 27;
        Layout.rowHeight = 22;
        Layout.smallRowHeight = 17;
        Layout.rowOffset = -3;
        Layout.menuOffsetX = 0;
        Layout.menuOffsetY = 0;

        // images:
        Layout.bkgrPath = "/large/bkgr.png";
        // Same image slots as the small preset, read from /large/.
        Layout.menuHighlightPath = "/large/menu-highlight.png";
        Layout.logoPath = "/large/logo.png";
        Layout.popupBkgrPath = "/large/popupBkgr.png";
        Layout.loadingBarBkgrPath = "/large/loading-bar-bkgr.png";
        Layout.loadingBarPath = "/large/loading-bar.png";
        Layout.remMarkPath = "/large/rem-mark.png";
        Layout.remMarkSelPath = "/large/rem-mark.png";
        Layout.addMarkPath = "/large/add-mark.png";
        Layout.addMarkSelPath = "/large/add-mark-sel.png";
        Layout.scrollElementPath = "/large/scroll-element.png";
        Layout.scrollTopPath = "/large/scroll-top.png";
        Layout.scrollBottomPath = "/large/scroll-bottom.png";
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
    }

    /** 128x149 screen presets. */
    private static void applyLittleLayout() {
        Layout.screenWidth = 128;
        Layout.screenHeight = 149;
        // Medium proportional font, as on the small screen.
        Layout.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);

        Layout.leftOffset = -2;
        // A top offset of -4 is the most negative of the three presets.
        Layout.topOffset = -4;

        Layout.leftMargin = 11;
        Layout.topMargin = 23;
        // Content area is 106 by 103 (128 - 11 - 11, 149 - 23 - 23).
        Layout.contentWidth = Layout.screenWidth - Layout.leftMargin - 11;
        Layout.contentHeight = Layout.screenHeight - Layout.topMargin - 23;
        Layout.itemOffset = -1;
        Layout.itemSpacing = 4;

        Layout.barLeftMargin = 7;
        Layout.barTopMargin = 23;
        // Bar area is 114 by 103 (128 - 7 - 7, 149 - 23 - 23). The title spans 11 to 117, and
        // centerX is 64.
        Layout.barWidth = Layout.screenWidth - Layout.barLeftMargin - 7;
        Layout.barHeight = Layout.screenHeight - Layout.barTopMargin - 23;
        Layout.titleLeft = 11;
        Layout.titleRight = Layout.screenWidth - 11;
        Layout.titleTop = -2;
        Layout.buttonAreaX = 125;
        Layout.buttonAreaY = 21;
        Layout.buttonAreaWidth = 108;
        Layout.itemGap = 6;
        Layout.centerX = Layout.screenWidth / 2;
        // No scrollbar offset at this size, against 4 and 13 in the other presets.
        Layout.scrollbarOffset = 0;
        // maxTextWidth is 150 in every preset, including this 128-wide one.
        Layout.maxTextWidth = 150;
        Layout.popupX = 8;
        Layout.popupY = 20;
        Layout.bubbleWidth = 112;
        Layout.bubbleHeight = 72;
        Layout.bubbleY = 77;
        Layout.bubbleMarginX = 8;
        Layout.bubbleMarginY = 23;
        Layout.buttonWidth = 112;
        Layout.buttonHeight = 103;
        Layout.playX = 118;
        Layout.playY = 100;
        Layout.playSize = 10;
        Layout.pauseY = 100;
        Layout.nextY = 130;
        Layout.nextX = 75;
        Layout.prevY = 116;
        Layout.prevX = 75;
        Layout.timerDelay = 4000;
        Layout.timeOffset = 0;
        Layout.progressX = 15;
        Layout.progressY = 54;
        Layout.progressWidth = 113;
        Layout.loadingBarX = 0;
        Layout.loadingBarY = 0;
        Layout.loadingBarOffset = 0;
        Layout.playingX = 98;
        Layout.playingY = 71;
        Layout.playingRight = 114;
        Layout.miniPlayY = 73;
        Layout.miniPlayWidth = 116;
        Layout.miniNextX = 27;
        Layout.musicTimeX = 111;
        Layout.musicTimeOffset = 7;
        Layout.musicTimeY = 111;
        Layout.musicTimeBarY = 47;
        Layout.musicTimeRight = 111;

        Layout.itemPaddingX = 6;
        Layout.itemPaddingY = 6;
        Layout.itemHeight = 23;
        // The alternate item height is derived: 23 - 3 = 20.
        Layout.itemHeightAlt = Layout.itemHeight - 3;
        Layout.headerHeight = 27;
        Layout.rowHeight = 22;
        Layout.smallRowHeight = 17;
        // A row offset of -2 and menu offsets of 2 are specific to this size; the other presets
        // use -3 and 0.
        Layout.rowOffset = -2;
        Layout.menuOffsetX = 2;
        Layout.menuOffsetY = 2;

        // images:
        Layout.bkgrPath = "/little/bkgr.png";
        // Images for this size come from /little/.
        Layout.menuHighlightPath = "/little/menu-highlight.png";
        Layout.logoPath = "/little/logo.png";
        Layout.popupBkgrPath = "/little/popupBkgr.png";
        Layout.loadingBarBkgrPath = "/little/loading-bar-bkgr.png";
        Layout.loadingBarPath = "/little/loading-bar.png";
        Layout.addMarkPath = "/little/add-mark.png";
        Layout.addMarkSelPath = "/little/add-mark-sel.png";
        Layout.remMarkPath = "/little/rem-mark.png";
        Layout.remMarkSelPath = "/little/rem-mark.png";
        Layout.scrollElementPath = "/little/scroll-element.png";
        Layout.scrollTopPath = "/little/scroll-top.png";
        Layout.scrollBottomPath = "/little/scroll-bottom.png";
        Layout.playingBarPath = "/little/playingbar.png";
        Layout.playPath = "/little/play.png";
        Layout.playPressedPath = "/little/play_pressed.png";
        Layout.pausePath = "/little/pause.png";
        Layout.pausePressedPath = "/little/pause_pressed.png";
        Layout.prevPath = "/little/prev.png";
        Layout.prevPressedPath = "/little/prev_pressed.png";
        Layout.nextPath = "/little/next.png";
        Layout.nextPressedPath = "/little/next_pressed.png";
        Layout.prevFFPath = "/little/prevFF.png";
        Layout.nextFFPath = "/little/nextFF.png";
        Layout.musicTimeBarBkgrPath = "/little/musictime-bar-bkgr.png";
        Layout.musicTimeBarPath = "/little/musictime-bar.png";

        // Only this preset sets numbersPath, so after switching to another size the slot still
        // holds this path.
        Layout.numbersPath = "/little/numbers.png";
    }
}
