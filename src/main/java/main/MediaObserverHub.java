/*
 * Receives media-folder events as one shared MediaListener. It reacts to a few event codes by
 * switching screens or by showing, updating and hiding a loading bar through the canvas manager.
 * It then forwards every event to the registered listeners and repaints. The listener array is
 * replaced, never edited in place, on each add or remove.
 */
package main;

import songsdb.MediaFileChecker;
import songsdb.MediaListener;
import ValroMex.NowPlayingScreen;
import ValroMex.ProgressBar;
import ValroMex.SplashScreen;
import util.Log;

/**
 * Application-wide hub for media-folder events ({@link MediaListener}): drives the
 * loading bar and notifies all registered listeners.
 */
public final class MediaObserverHub implements MediaListener {

    private static MediaObserverHub instance;
    private ProgressBar loadingBar;
    private MediaListener[] listeners = new MediaListener[0];

    private MediaObserverHub() {
    }

    /**
     * Lazily creates the single instance; synchronized so two first calls cannot create two
     * instances.
     */
    public static synchronized MediaObserverHub getInstance() {
        if (instance == null) {
            instance = new MediaObserverHub();
        }
        return instance;
    }

    public final void onEvent(int event, Object param) {
        try {
            Log.log("event [" + event + "]: " + param);
            switch (event) {
                case 0:
                    DAPMIDlet.getCanvasManager().setActiveScreen(SplashScreen.getInstance());
                    NowPlayingScreen.getInstance().deactivate();
                    break;
                case 2:
                    Log.log("Load loading bar...");
                    // A fresh bar is created for each code 2, replacing any earlier one; code 3
                    // updates the bar only while one exists.
                    loadingBar = new ProgressBar(Layout.loadingBarX, Layout.loadingBarY);
                    DAPMIDlet.getCanvasManager().setLoadBar(loadingBar);
                    break;
                case 3:
                    if (loadingBar != null) {
                        // For code 3, param must be an Integer. Anything else throws, and the
                        // outer catch then skips the listener loop and the repaint.
                        loadingBar.setPercent(((Integer) param).intValue());
                    }
                    break;
                case 5:
                case 6:
                    // For codes 5 and 6, the bar stays up while MediaFileChecker still reports a
                    // scan.
                    if (!MediaFileChecker.isScanning()) {
                        Log.log("Hide loading bar...");
                        DAPMIDlet.getCanvasManager().clearLoadBar();
                        loadingBar = null;
                    }
                    break;
            }
            Log.log("len of obs: " + listeners.length);
            // The field is reread on each pass. Each call has its own catch, so one failing
            // listener does not stop the rest.
            for (int i = 0; i < listeners.length; i++) {
                try {
                    listeners[i].onEvent(event, param);
                } catch (Exception e) {
                    Log.log("MediaFilesObserver: listener exception! " + e);
                }
            }
            DAPMIDlet.getCanvasManager().repaintNow();
        } catch (Exception e) {
            Log.log("MediaFilesObserver: global listener exception! " + e);
        }
    }

    public final void addListener(MediaListener listener) {
        // Grows the array by one and appends at the end. There is no duplicate check, so a
        // listener added twice is called twice per event.
        MediaListener[] tmp = new MediaListener[(listeners.length + 1)];
        int i = 0;
        for (; i < (tmp.length - 1); i++) {
            tmp[i] = listeners[i];
        }
        tmp[i] = listener;
        listeners = tmp;
    }

    public final void removeListener(MediaListener listener) {
        for (int i = 0; i < listeners.length; i++) {
            if (listeners[i] == listener) {
                // Removes every entry identical to listener. Example: removing A from [A, B, A]
                // gives [B, A] at i = 0, then [B] at i = 1.
                MediaListener[] tmp = new MediaListener[(listeners.length - 1 <= 0) ? 0 : (listeners.length - 1)];
                for (int k = 0; k < i; k++) {
                    tmp[k] = listeners[k];
                }
                for (int k = i + 1; k < listeners.length; k++) {
                    tmp[k - 1] = listeners[k];
                }
                listeners = tmp;
                // the next element moved into slot i
                i--;
            }
        }
    }
}
