package ValroMex;

import main.PlayerControl;
import main.PlayerManager;
import main.PositionTimer;

import util.Log;

/**
 * Hold-to-seek helper. The first tick, after 2000 ms, marks it started, and each later tick every
 * 500 ms moves the position by 8 s, or by 20 s after five steps.
 */
final class FastForwardTask implements PlayerControl {
    private final NowPlayingScreen owner;
    private boolean started;
    private boolean seekBackward;
    private int tickCount;
    private boolean accelerated;
    private boolean terminated;

    FastForwardTask(NowPlayingScreen owner) {
        this.owner = owner;
    }

    public FastForwardTask startSeekForward() {
        seekBackward = false;
        PositionTimer.getInstance().addTask(this);
        return this;
    }

    public FastForwardTask startSeekBack() {
        seekBackward = true;
        PositionTimer.getInstance().addTask(this);
        return this;
    }

    public void terminate() {
        Log.log("FF :: GO TERMINATE");
        PositionTimer.getInstance().removeTask(this);
        terminated = true;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isSeekingForward() {
        // Non-short-circuit &. Both operands are plain booleans, so the result is the same.
        return started & !seekBackward;
    }

    public boolean isSeekingBack() {
        return started & seekBackward;
    }

    public int getPeriod() {
        return started ? 500 : 2000;
    }

    public void tick() {
        // The player stopped, so the task unregisters. The method still continues through this
        // tick.
        if (owner.getState() == 3) {
            terminate();
        }

        if (!started) {
            started = true;
            // The first tick pauses a playing player, because togglePlayPause toggles, and no seek
            // happens on that tick.
            if (owner.getState() == 1) {
                owner.togglePlayPause();
                return;
            }
        }

        long mediaTime = PlayerManager.getInstance().getMediaTime();
        // At 1000 us or less there is no room to seek, so the task ends.
        if (mediaTime > 1000L) {
            // after five steps the seek step grows from 8 s to 20 s
            if (!accelerated && ++tickCount >= 5) {
                accelerated = true;
            }
            long newPos;
            // seekBackward is the hold of the left key (a tap there goes to the previous song), so it
            // steps backwards; the right key's hold steps forwards. Backwards it is clamped to
            // 1000 us so the next tick still passes the guard above.
            if (seekBackward) {
                Log.log("FF :: GO BACK : " + mediaTime);
                newPos = mediaTime - (accelerated ? 20000000L : 8000000L);
                if (newPos < 1000L) {
                    Log.log("Set min time...");
                    newPos = 1000L;
                }
            } else {
                Log.log("FF :: GO FORWARD : " + mediaTime);
                newPos = mediaTime + (accelerated ? 20000000L : 8000000L);
                if (newPos > PlayerManager.getInstance().getDuration()) {
                    newPos = PlayerManager.getInstance().getDuration();
                }
            }
            PlayerManager.getInstance().setMediaTime(newPos);
        } else {
            terminate();
        }
    }

    static boolean isTerminated(FastForwardTask task) {
        return task.terminated;
    }
}
