package main;

import javax.microedition.lcdui.Font;
import javax.microedition.midlet.MIDlet;

/**
 * The configuration the screens read: the layout's values (copied from Layout by load(), after
 * the layout setup for this screen ran) under the names the screens read, the ids of the layout's
 * images, and the MIDlet's properties.
 */
public final class AppConfig {

    /** JAD/manifest property that asks for the classic theme: "Layout: classic". */
    private static final String LAYOUT_PROPERTY = "Layout";
    /** JAD/manifest property with the edition number: "Edition: 2" adds "Browse web". */
    private static final String EDITION_PROPERTY = "Edition";

    /**
     * Set by setMIDlet. Until then getProperty returns "" for every name.
     */
    private static MIDlet midlet;

    /** Image paths of the layout, indexed by the image ids below (util.Strings.getImage(id)). */
    public static String[] IMAGE_PATHS;

    // Image ids.
    public static final int backgroundImageId = 0;
    public static final int highlightImage = 1;
    public static final int popupImageId = 2;
    public static final int SPLASH_LOGO_ID = 3;
    public static final int PLAYING_BAR_IMAGE_ID = 4;
    public static final int PLAY_IMAGE_ID = 5;
    public static final int PLAY_PRESSED_IMAGE_ID = 6;
    public static final int PAUSE_IMAGE_ID = 7;
    public static final int PAUSE_PRESSED_IMAGE_ID = 8;
    public static final int FORWARD_IMAGE_ID = 9;
    public static final int FORWARD_PRESSED_IMAGE_ID = 10;
    public static final int REWIND_IMAGE_ID = 11;
    public static final int REWIND_PRESSED_IMAGE_ID = 12;
    public static final int FORWARD_ACTIVE_IMAGE_ID = 13;
    public static final int REWIND_ACTIVE_IMAGE_ID = 14;
    public static final int PROGRESS_BAR_IMAGE_ID = 15;
    public static final int PROGRESS_FILL_IMAGE_ID = 16;

    // Keys for util.Strings.get(int).
    public static final int emptyTextKey = 0;
    public static final int emptyHintKey = 1;
    public static final int hintTitle = 2;
    public static final int hintText = 3;

    // Paths for util.Strings.loadImage(String).
    public static String EMPTY_BAR_IMAGE, FILL_BAR_IMAGE;

    // Screen.
    public static int screenWidth, screenHeight;
    /**
     * After load, mainFont and listFont are the same Font object.
     */
    public static Font mainFont, listFont, SMALL_FONT;
    /** The numbers image path of the 128x149 preset (times drawn with it), else null. */
    public static String DIGIT_FONT_PATH;

    // Title, soft keys and background.
    public static int titleColor, titleX, titleY, titleMaxWidth;
    public static int softKeyColor, softKeyFocusColor, softKeyShadowColor, softKeyFocusShadowColor;
    public static int leftKeyX, rightKeyMargin, softKeyBottomOffset, softBarHeight;
    public static final boolean softKeyShadows = true;
    public static final int backgroundColor = 0x808080;

    // Lists and rows.
    public static int listX, listY, listWidth, listHeight;
    public static int itemSpacing, fontHeight, textRight;
    /**
     * focusedTextColor is drawn over the highlight image, and focusedTextColorPlain is used when
     * that image is absent.
     */
    public static int textColor, focusedTextColor, focusedTextColorPlain;
    public static int highlightX, highlightWidth, highlightOffsetY, iconOffsetY;
    public static final int rowPadding = 0;
    /** From a row's top plus fontHeight to the suffix's underline: 1 px below the font's height. */
    public static int underlineOffset;
    public static final int arrowOffset = 4;
    /** ms between the scroll steps of a long focused row. */
    public static final int scrollInterval = 200;

    // Scroll bars.
    public static int scrollBarX, scrollBarY, scrollBarHeight;
    public static int scrollBarColor, scrollBarBackgroundColor, scrollBarBorderColor;

    // Alerts and popups.
    public static int messageX, messageY, messageWidth, messageHeight, messageColor, HEADING_COLOR;
    public static int popupWidth, popupHeight;
    public static int popupTextColor, popupTimeout;
    public static final int popupImageOffsetY = 0;
    /** ms for Display.flashBacklight. */
    public static final int BACKLIGHT_DURATION = 3000;

    // Loading bar.
    public static int loadBarX, loadBarY;

    // Splash screen.
    public static int SPLASH_TEXT_COLOR, SPLASH_TITLE_Y, SPLASH_LOGO_Y, SPLASH_DOTS_Y;
    public static int SPLASH_DURATION_MS;

    // Now playing.
    public static int NOW_PLAYING_TEXT_COLOR;
    public static int PLAYING_BAR_X, PLAYING_BAR_Y, PLAY_X, PLAY_Y, FORWARD_X, FORWARD_Y, REWIND_X,
            REWIND_Y;
    public static int MEDIA_TIME_X, MEDIA_TIME_Y, DURATION_X, DURATION_Y;
    public static int PROGRESS_BAR_X, PROGRESS_BAR_Y, PROGRESS_FILL_X, PROGRESS_FILL_Y;
    public static int INFO_BLOCK_WIDTH, INFO_BLOCK_HEIGHT, PANEL_X, PANEL_Y, PANEL_HEIGHT;
    public static final String INFO_FIRST_LINE = "";
    public static final String INFO_SECOND_LINE = "";
    /** ms between the player's position updates. */
    public static final int POSITION_UPDATE_MS = 500;

    /**
     * Holds only statics and is never instantiated.
     */
    private AppConfig() {
    }

    public static void setMIDlet(MIDlet m) {
        midlet = m;
    }

    /**
     * Applies the classic theme where the MIDlet's properties ask for it (Layout: classic), else
     * the default one, for this screen's size; then takes the values the screens read.
     */
    public static void load() {
        // Matches "classic" in any case. A missing property reads as "", so the default layout is
        // used.
        if ("classic".equalsIgnoreCase(getProperty(LAYOUT_PROPERTY))) {
            new ClassicLayoutSetup().applyLayout();
        } else {
            new LayoutSetup().applyLayout();
        }

        // The order matters. Position i must hold the path for image id i above, from 0
        // (background) to 16 (progress fill).
        IMAGE_PATHS = new String[] {
            Layout.bkgrPath, Layout.menuHighlightPath, Layout.popupBkgrPath, Layout.logoPath,
            Layout.playingBarPath, Layout.playPath, Layout.playPressedPath, Layout.pausePath,
            Layout.pausePressedPath, Layout.nextPath, Layout.nextPressedPath, Layout.prevPath,
            Layout.prevPressedPath, Layout.nextFFPath, Layout.prevFFPath,
            Layout.musicTimeBarBkgrPath, Layout.musicTimeBarPath};
        EMPTY_BAR_IMAGE = Layout.loadingBarBkgrPath;
        FILL_BAR_IMAGE = Layout.loadingBarPath;

        screenWidth = Layout.screenWidth;
        screenHeight = Layout.screenHeight;
        mainFont = listFont = Layout.font;
        SMALL_FONT = Layout.headerFont;
        DIGIT_FONT_PATH = Layout.numbersPath;

        titleColor = Layout.titleColor;
        titleX = Layout.centerX;
        titleY = Layout.titleTop;
        titleMaxWidth = Layout.titleRight - Layout.titleLeft;
        softKeyColor = Layout.menuTextColor;
        softKeyFocusColor = Layout.menuFocusColor;
        softKeyShadowColor = Layout.shadowColor;
        softKeyFocusShadowColor = Layout.titleShadowColor;
        leftKeyX = Layout.titleLeft;
        rightKeyMargin = Layout.screenWidth - Layout.titleRight;
        // Height left below the content area. For example, a 205 px screen with topMargin 20 and
        // contentHeight 160 gives 25.
        softBarHeight = Layout.screenHeight - Layout.topMargin - Layout.contentHeight;
        softKeyBottomOffset = Layout.smallRowHeight;

        // highlightX and highlightWidth always equal listX and listWidth.
        listX = highlightX = Layout.leftMargin;
        listY = Layout.topMargin;
        listWidth = highlightWidth = Layout.contentWidth;
        listHeight = Layout.contentHeight;
        textRight = Layout.leftMargin + Layout.contentWidth;
        itemSpacing = Layout.itemSpacing;
        // A row's height: rows are itemHeight apart (the highlight image's height), itemSpacing included.
        fontHeight = Layout.itemHeight - Layout.itemSpacing;
        // Chosen so that posY + fontHeight + underlineOffset equals posY + font height + 1. For
        // example, font height 14, itemHeight 20 and itemSpacing 2 give fontHeight 18 and
        // underlineOffset -3.
        underlineOffset = Layout.font.getHeight() + 1 - fontHeight;
        textColor = Layout.textColor;
        focusedTextColor = Layout.highlightTextColor;
        focusedTextColorPlain = Layout.menuFocusColor;
        highlightOffsetY = Layout.rowOffset;
        iconOffsetY = Layout.itemOffset;

        scrollBarX = Layout.buttonAreaX;
        scrollBarY = Layout.buttonAreaY;
        scrollBarHeight = Layout.buttonAreaWidth;
        scrollBarColor = Layout.textColor;
        scrollBarBackgroundColor = Layout.shadowColor;
        scrollBarBorderColor = Layout.menuBorderColor;

        messageX = Layout.barLeftMargin;
        messageY = Layout.barTopMargin;
        messageWidth = Layout.barWidth;
        messageHeight = Layout.barHeight;
        // Alerts are drawn on the background, as the lists' text; popups on their own light image.
        messageColor = Layout.textColor;
        popupTextColor = Layout.infoTextColor;
        HEADING_COLOR = Layout.errorColor;
        popupWidth = Layout.bubbleWidth;
        popupHeight = Layout.bubbleHeight;
        popupTimeout = Layout.timerDelay;

        loadBarX = Layout.loadingBarX;
        loadBarY = Layout.loadingBarY;

        SPLASH_TEXT_COLOR = Layout.textColor;
        SPLASH_TITLE_Y = Layout.topMargin;
        SPLASH_LOGO_Y = Layout.topMargin + Layout.rowHeight;
        SPLASH_DOTS_Y = Layout.topMargin + Layout.contentHeight - Layout.rowHeight;
        SPLASH_DURATION_MS = Layout.fadeInDelay;

        NOW_PLAYING_TEXT_COLOR = Layout.infoTextColor;
        PLAYING_BAR_X = Layout.playingX;
        PLAYING_BAR_Y = Layout.playingY;
        PLAY_X = Layout.playX;
        PLAY_Y = Layout.playY;
        FORWARD_X = Layout.nextX;
        FORWARD_Y = Layout.nextY;
        REWIND_X = Layout.prevX;
        REWIND_Y = Layout.prevY;
        MEDIA_TIME_X = Layout.musicTimeOffset;
        // Media time and duration always share one baseline.
        MEDIA_TIME_Y = DURATION_Y = Layout.musicTimeY;
        DURATION_X = Layout.musicTimeRight;
        PROGRESS_BAR_X = PROGRESS_FILL_X = Layout.progressX;
        PROGRESS_BAR_Y = PROGRESS_FILL_Y = Layout.progressY;
        INFO_BLOCK_WIDTH = Layout.contentWidth;
        // Both are two rows tall.
        INFO_BLOCK_HEIGHT = PANEL_HEIGHT = 2 * Layout.rowHeight;
        PANEL_X = Layout.buttonAreaX;
        PANEL_Y = Layout.topMargin;
    }

    /** 2 adds "Browse web" to the main menu; from the Edition property, 1 without it. */
    public static int getEdition() {
        // A missing or non-numeric property makes parseInt throw NumberFormatException, which
        // gives 1. Surrounding spaces are trimmed, so " 2 " gives 2. Other numbers are returned as
        // they are.
        try {
            return Integer.parseInt(getProperty(EDITION_PROPERTY).trim());
        } catch (RuntimeException e) {
            return 1;
        }
    }

    public static String getVersion() {
        // "" when the property is absent, as for every getter here.
        return getProperty("MIDlet-Version");
    }

    public static String getAboutText() {
        return getProperty("MIDlet-Name");
    }

    /**
     * Same property as getAboutText, so splash title and about text always match.
     */
    public static String getSplashTitle() {
        return getProperty("MIDlet-Name");
    }

    /** The MIDlet's property, "" where it has none. */
    private static String getProperty(String name) {
        // getAppProperty returns null for an absent property, and that null becomes "" on the next
        // line.
        String value = midlet == null ? null : midlet.getAppProperty(name);
        return value == null ? "" : value;
    }
}
