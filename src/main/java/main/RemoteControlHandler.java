/*
 * Connects the platform's RemoteControl extension to playback. Static calls take and give back
 * control through one lazily created handler. The handleEvent callback maps button-release codes
 * to play/pause, stop, next and previous on the now-playing screen.
 */
package main;

import com.motorola.extensions.RemoteControl;

import util.Log;

/**
 * Bridges Motorola's {@link RemoteControl} into the player.
 */
public final class RemoteControlHandler extends RemoteControl {

    private static RemoteControlHandler instance;

    /**
     * Creates the handler on first use and asks for control only when it does not already hold it.
     * Any Throwable, errors included, is logged and not passed to the caller.
     */
    public static void acquireControl() {
        Log.log("Try to ON Remote Control");
        try {
            if (instance == null) {
                instance = new RemoteControlHandler();
            }
            if (!instance.hasControl()) {
                instance.gainControl();
            }
        } catch (Throwable e) {
            Log.log("Remote Control error: " + e);
        }
        Log.log("End trying.");
    }

    /**
     * Does nothing if acquireControl never created the handler; the handler is kept for a later
     * acquireControl.
     */
    public static void releaseControl() {
        Log.log("Try to OFF Remote Control");
        try {
            if (instance != null && instance.hasControl()) {
                instance.loseControl();
            }
        } catch (Throwable e) {
            Log.log("Remote Control error: " + e);
        }
        Log.log("End trying.");
    }

    @Override
    protected final void handleEvent(int keyCode) {
        Log.log("RemoteControl: " + describeEvent(keyCode));
        // Only release codes act; press, volume, mute, gained and lost codes are just logged. Play
        // and pause releases both call togglePlayPause, so the player's current state decides the
        // effect.
        switch (keyCode) {
            case 2: // PLAY_RELEASE
            case 4: // PAUSE_RELEASE
                ValroMex.NowPlayingScreen.getInstance().togglePlayPause();
                break;
            case 6: // STOP_RELEASE
                ValroMex.NowPlayingScreen.getInstance().stopAndWait();
                break;
            case 8: // FORWARD_RELEASE
            // Both forward release events go to the next song.
            case 12: // FAST_FORWARD_RELEASE
                ValroMex.NowPlayingScreen.getInstance().nextTrack();
                break;
            // Both backward release codes go to the previous song.
            case 10: // BACKWARD_RELEASE
            case 14: // REWIND_RELEASE
                ValroMex.NowPlayingScreen.getInstance().previousTrack();
                break;
            default:
                break;
        }
    }

    /**
     * Used only to build the log line; an unrecognised code is shown with its number.
     */
    private static String describeEvent(int keyCode) {
        switch (keyCode) {
            case 1: return "PLAY_PRESS";
            case 2: return "PLAY_RELEASE";
            case 3: return "PAUSE_PRESS";
            case 4: return "PAUSE_RELEASE";
            case 5: return "STOP_PRESS";
            case 6: return "STOP_RELEASE";
            case 7: return "FORWARD_PRESS";
            case 8: return "FORWARD_RELEASE";
            case 9: return "BACKWARD_PRESS";
            case 10: return "BACKWARD_RELEASE";
            case 11: return "FAST_FORWARD_PRESS";
            case 12: return "FAST_FORWARD_RELEASE";
            case 13: return "REWIND_PRESS";
            case 14: return "REWIND_RELEASE";
            case 15: return "VOLUME_UP_PRESS";
            case 16: return "VOLUME_UP_RELEASE";
            case 17: return "VOLUME_DOWN_PRESS";
            case 18: return "VOLUME_DOWN_RELEASE";
            case 19: return "mute";
            case 20: return "MUTE_RELEASE";
            case 21: return "gained";
            case 22: return "lost";
            default: return "unknown event (" + keyCode + ")";
        }
    }
}
