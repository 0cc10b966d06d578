/*
 * Shows the startup splash: a title, a logo and a "loading" text followed by zero to three dots
 * that advance every 400 ms. Event 0 starts the animation thread and event 2 sets loadingStarted.
 * run leaves the loop only once SPLASH_DURATION_MS has passed and loadingStarted is set. It then
 * switches to the main menu and, on a first run, overlays a warning popup.
 */
package ValroMex;

import UIengine.BaseScreen;
import UIengine.PopupScreen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lang.LabelStrings;

import main.AppConfig;
import main.DAPMIDlet;
import main.MainCanvas;

import songsdb.MediaListener;
import songsdb.SettingsStore;

import util.Log;
import util.Strings;
import util.DrawUtils;

/**
 * Splash shown at startup. Event 0 starts the animation thread and event 2 marks loading started.
 * It leaves only when both have happened and SPLASH_DURATION_MS has passed.
 */
public final class SplashScreen extends BaseScreen implements MediaListener, Runnable {
    private static SplashScreen instance;

    /**
     * Volatile because onEvent writes it on the event thread while run reads it in its loop on
     * another thread.
     */
    private volatile boolean loadingStarted;
    private long startTime;
    /**
     * Cycles 1, 2, 3, 0 as run advances it, and paint appends that many dots.
     */
    private byte dotCount;
    private StringBuffer dotsText = new StringBuffer();

    private SplashScreen() {
        super((BaseScreen) null, null, "", "", "");
    }

    public static SplashScreen getInstance() {
        if (instance == null) {
            instance = new SplashScreen();
        }
        return instance;
    }

    public void paint(Graphics g) {
        // The soft bar is invalidated before and after painting, so the empty soft-key labels are
        // redrawn around the splash.
        invalidateSoftBar();
        super.paint(g);

        g.setColor(AppConfig.SPLASH_TEXT_COLOR);
        DrawUtils.drawString(g, AppConfig.getSplashTitle(),
                AppConfig.screenWidth / 2, AppConfig.SPLASH_TITLE_Y,
                Graphics.HCENTER | Graphics.TOP);

        Image logo = Strings.getInstance().getImage(AppConfig.SPLASH_LOGO_ID);
        g.drawImage(logo, AppConfig.screenWidth / 2, AppConfig.SPLASH_LOGO_Y,
                Graphics.HCENTER | Graphics.TOP);

        dotsText.delete(0, dotsText.length());
        dotsText.append(LabelStrings.loading);
        for (int i = 0; i < dotCount; i++) {
            dotsText.append('.');
        }

        g.setColor(AppConfig.SPLASH_TEXT_COLOR);
        DrawUtils.drawString(g, dotsText.toString(),
                AppConfig.screenWidth / 2, AppConfig.SPLASH_DOTS_Y,
                Graphics.HCENTER | Graphics.TOP);

        invalidateSoftBar();
    }

    public void run() {
        startTime = System.currentTimeMillis();
        while (true) {
            // If the time is up but loading has not started, the dots keep animating until event 2
            // arrives.
            boolean timeUp = System.currentTimeMillis() - startTime >= AppConfig.SPLASH_DURATION_MS;
            if (timeUp && loadingStarted) {
                break;
            }
            if (dotCount < 3) {
                dotCount++;
            } else {
                dotCount = 0;
            }
            DAPMIDlet.getCanvasManager().repaintNow();
            try {
                Thread.sleep(400);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }

        Log.log("splash screen :: set active screen to MAIN MENU");
        Strings.getInstance().loadImage("/splash1.png");
        DAPMIDlet.getCanvasManager().setActiveScreen(DAPMIDlet.getMainMenu());

        // Only on the first run does a warning popup appear over the main menu.
        boolean showWarning = SettingsStore.isFirstRun();
        if (showWarning) {
            PopupScreen popup = new PopupScreen(LabelStrings.info, LabelStrings.WARNING_TEXT);
            MainCanvas.getInstance().setOverlay(popup);
        }
    }

    public void onEvent(int eventType, Object data) {
        String msg = "splashScreen event [";
        msg += eventType;
        msg += "]: ";
        msg += data;
        Log.log(msg);

        switch (eventType) {
            case 0:
                // Clears the flag before the loop starts, so an event 2 from an earlier run cannot
                // end this animation early.
                loadingStarted = false;
                Thread t = new Thread(this);
                t.setPriority(Thread.MAX_PRIORITY);
                t.start();
                break;
            case 2:
                loadingStarted = true;
                break;
        }
    }
}
