/*
 * Runs the now-playing screen: it shows the current song's tags, the play or pause button, the
 * seek buttons, the elapsed and total time and a progress bar, and it drives the PlayerManager
 * singleton. Player events come in through the MediaListener callbacks, which set playState and
 * the time strings and repaint only while this screen is the active one. A held left or right key
 * starts a FastForwardTask that seeks, and a short press changes track instead. playCurrentSong is
 * the only method here that loads a file into the player, and it does so only after activate().
 * After a playback error, onError registers this object with PositionTimer, and tick later calls
 * autoAdvance.
 */
package ValroMex;

import UIengine.BaseScreen;

import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lang.LabelStrings;

import main.AppConfig;
import main.Commandable;
import main.DAPMIDlet;
import main.MediaObserverHub;
import main.PlayerControl;
import main.PlayerManager;
import main.Playlist;
import main.PositionTimer;
import main.Settings;

import songsdb.MediaFileChecker;
import songsdb.MediaListener;
import songsdb.SongFile;
import songsdb.SongInfo;
import songsdb.SongTag;

import util.Log;
import util.Strings;
import util.TextBlock;
import util.TextPanel;
import util.DrawUtils;

/**
 * Singleton now-playing screen. It is a MediaListener for the observer hub, the play queue's
 * listener, and a PlayerControl for the timer's auto-advance after an error.
 */
public final class NowPlayingScreen extends BaseScreen implements MediaListener, PlayerControl {
    /**
     * Created lazily by getInstance. Its constructor registers it with MediaObserverHub, so this
     * one object receives every player event.
     */
    private static NowPlayingScreen instance;
    /**
     * Static gate that playCurrentSong, tick and onSelectedIndexChanged check. Only activate sets
     * it and only deactivate clears it.
     */
    private static boolean active;

    /**
     * Images are looked up once, in the constructor. paint falls back to the plain image when a
     * pressed image is null, and it skips the play, seek and progress-bar images when they are
     * null.
     */
    private Image playingBarImage;
    private Image playImage;
    private Image playPressedImage;
    private Image pauseImage;
    private Image pausePressedImage;
    private Image forwardImage;
    private Image forwardPressedImage;
    private Image rewindImage;
    private Image rewindPressedImage;
    private Image forwardActiveImage;
    private Image rewindActiveImage;
    private Image progressBarImage;
    private Image progressFillImage;

    /**
     * These flags only choose which image paint draws. playCurrentSong and reset clear the two key
     * flags.
     */
    private boolean playPressed;
    private boolean leftKeyPressed;
    private boolean rightKeyPressed;

    /**
     * Set by show, replaceMedia and updateMedia, each of which also registers this screen as the
     * playlist's listener. deactivate sets it to null, so autoAdvance, previousTrack and
     * updateInfoText need one of those calls first.
     */
    private Playlist playlist;
    private PlaylistScreen songList;
    private TextBlock infoLines;
    private TextPanel infoPanel;

    /**
     * Both stay at -1 until the player reports a value. paint draws the times and the progress bar
     * only when both are positive.
     */
    private long durationMicros = -1;
    private long mediaTimeMicros = -1;
    /**
     * These buffers are reused for every update and hold text of the form mm:ss.
     */
    private StringBuffer durationText;
    private StringBuffer mediaTimeText;

    // 1 = playing, 2 = paused, 3 = stopped
    private byte playState;
    // 0 = no error
    private byte errorCode;

    /**
     * True while this object is registered with PositionTimer for auto-advance. It blocks a second
     * registration and makes tick ignore a call that comes after cancelNextSongTimer.
     */
    private boolean nextSongTimerActive;
    private SongFile currentSong;

    /**
     * The seek task of the key currently held, or null. Each key press replaces it.
     */
    private FastForwardTask fastForwardTask;

    private NowPlayingScreen() {
        super((BaseScreen) null, LabelStrings.nowPlaying, LabelStrings.options, LabelStrings.back);

        playingBarImage = Strings.getInstance().getImage(AppConfig.PLAYING_BAR_IMAGE_ID);
        playImage = Strings.getInstance().getImage(AppConfig.PLAY_IMAGE_ID);
        playPressedImage = Strings.getInstance().getImage(AppConfig.PLAY_PRESSED_IMAGE_ID);
        pauseImage = Strings.getInstance().getImage(AppConfig.PAUSE_IMAGE_ID);
        pausePressedImage = Strings.getInstance().getImage(AppConfig.PAUSE_PRESSED_IMAGE_ID);
        forwardImage = Strings.getInstance().getImage(AppConfig.FORWARD_IMAGE_ID);
        forwardPressedImage = Strings.getInstance().getImage(AppConfig.FORWARD_PRESSED_IMAGE_ID);
        rewindImage = Strings.getInstance().getImage(AppConfig.REWIND_IMAGE_ID);
        rewindPressedImage = Strings.getInstance().getImage(AppConfig.REWIND_PRESSED_IMAGE_ID);
        forwardActiveImage = Strings.getInstance().getImage(AppConfig.FORWARD_ACTIVE_IMAGE_ID);
        rewindActiveImage = Strings.getInstance().getImage(AppConfig.REWIND_ACTIVE_IMAGE_ID);
        progressBarImage = Strings.getInstance().getImage(AppConfig.PROGRESS_BAR_IMAGE_ID);
        progressFillImage = Strings.getInstance().getImage(AppConfig.PROGRESS_FILL_IMAGE_ID);

        // Holds the two configured lines until updateInfoText replaces them with the song's tags.
        infoLines = new TextBlock(AppConfig.INFO_BLOCK_WIDTH, AppConfig.INFO_BLOCK_HEIGHT);
        infoLines.setText(AppConfig.INFO_FIRST_LINE);
        infoLines.appendLine(AppConfig.INFO_SECOND_LINE);
        // Scroll indicator for infoLines. It is kept in step through setContent and
        // setScrollPosition.
        infoPanel = new TextPanel(0, AppConfig.PANEL_X, AppConfig.PANEL_Y, AppConfig.PANEL_HEIGHT);
        durationText = new StringBuffer();
        mediaTimeText = new StringBuffer();

        MediaObserverHub.getInstance().addListener(this);
    }

    /**
     * Synchronized so that two threads calling at the same moment still build a single instance.
     */
    public static synchronized NowPlayingScreen getInstance() {
        if (instance == null) {
            instance = new NowPlayingScreen();
        }
        return instance;
    }

    /**
     * Opens a fresh playlist. It sets the state to stopped and clears errors and the auto-advance
     * timer, then closes the player, so playback starts only through playCurrentSong.
     */
    public synchronized void show(BaseScreen previousScreen, PlaylistScreen playlistScreen, Playlist playlist) {
        setParent(previousScreen);
        this.songList = playlistScreen;
        this.playlist = playlist;
        // Registering here lets onSelectedIndexChanged follow selection changes in the new list.
        this.playlist.addListener(this);
        updateInfoText();
        // Setting the state to stopped first means the next togglePlayPause takes the
        // playCurrentSong branch.
        setState((byte) 3);
        errorCode = 0;
        cancelNextSongTimer();
        PlayerManager.getInstance().closePlayer();
    }

    /**
     * Swaps in a new playlist and keeps the song that is playing. The old playlist must be
     * non-null, because the log line already reads it.
     */
    public synchronized void replaceMedia(BaseScreen previous, PlaylistScreen playlistScreen, Playlist playlist) {
        setParent(previous);
        this.songList = playlistScreen;
        Log.log("Old selected media file: " + this.playlist.getIndex() + " (reference: "
                + this.playlist.getCurrentSong() + ")");

        // The new list is asked to select the same song object. If its current song still differs
        // by reference, the song is taken to be gone, and playback is stopped and the screen
        // deactivated.
        playlist.setCurrentSong(this.playlist.getCurrentSong());

        if (playlist.getCurrentSong() != this.playlist.getCurrentSong()) {
            errorCode = 0;
            cancelNextSongTimer();
            updateInfoText();
            deactivate();
        }

        this.playlist = playlist;
        this.playlist.addListener(this);
        Log.log("Current selected media file: " + this.playlist.getIndex() + " (reference: "
                + this.playlist.getCurrentSong() + ")");
    }

    /**
     * Follows the current song through an edit in which oldCount entries starting at start were
     * replaced by newCount entries. Example: start=2, oldCount=3, newCount=1, old index 6. The
     * index is neither before the edit nor inside it, so the search starts at 3, where the later
     * songs now begin; a song that was at 6 has moved to 4.
     */
    public synchronized void updateMedia(BaseScreen previous, PlaylistScreen playlistScreen, Playlist playlist,
                                         int start, int oldCount, int newCount) {
        setParent(previous);
        this.songList = playlistScreen;

        Log.log("start=" + start + " oldSize=" + oldCount + " newSize=" + newCount);

        Log.log("Old selected media file: " + this.playlist.getIndex() + " (reference: "
                + this.playlist.getCurrentSong() + ")");

        // An index inside the replaced range is looked for only among the newCount inserted
        // entries.
        if (this.playlist.getIndex() >= start) {
            if (this.playlist.getIndex() < start + oldCount) {
                int found = playlist.indexOfRange(this.playlist.getCurrentSong(), start, newCount);
                if (found != -1) {
                    playlist.setIndex(found);
                } else {
                    errorCode = 0;
                    cancelNextSongTimer();
                    updateInfoText();
                    deactivate();
                }
            } else {
                int found = playlist.indexOfFrom(this.playlist.getCurrentSong(), start + newCount);
                if (found != -1) {
                    playlist.setIndex(found);
                } else {
                    errorCode = 0;
                    cancelNextSongTimer();
                    updateInfoText();
                    deactivate();
                }
            }
        } else {
            // Songs before the edit keep their position, so the old index is copied over
            // unchanged.
            playlist.setIndex(this.playlist.getIndex());
        }

        this.playlist = playlist;
        this.playlist.addListener(this);
        Log.log("Current selected media file: " + this.playlist.getIndex() + " (reference: "
                + this.playlist.getCurrentSong() + ")");
    }

    /**
     * This only sets the active flag. playCurrentSong starts playback only while the flag is set.
     */
    public static void activate() {
        active = true;
    }

    /**
     * Blocks in stopAndWait until the player has finished its current event and been stopped. It
     * then drops both lists, so a later key or timer call that reads the playlist needs show,
     * replaceMedia or updateMedia first.
     */
    public void deactivate() {
        active = false;
        stopAndWait();
        songList = null;
        playlist = null;
    }

    public static boolean isActive() {
        return active;
    }

    public void paint(Graphics g) {
        super.paint(g);

        Image buttonImage;

        g.drawImage(playingBarImage, AppConfig.PLAYING_BAR_X, AppConfig.PLAYING_BAR_Y, Graphics.TOP | Graphics.LEFT);

        // The forward-image slot follows the left key: it shows forwardActiveImage while the left
        // key's task seeks backwards, and otherwise the pressed image while leftKeyPressed is set.
        if (fastForwardTask != null && fastForwardTask.isSeekingBack()) {
            buttonImage = forwardActiveImage;
            g.drawImage(buttonImage, AppConfig.FORWARD_X, AppConfig.FORWARD_Y, Graphics.TOP | Graphics.LEFT);
        } else if (forwardImage != null) {
            if (forwardPressedImage == null || !leftKeyPressed) {
                buttonImage = forwardImage;
            } else {
                buttonImage = forwardPressedImage;
            }
            g.drawImage(buttonImage, AppConfig.FORWARD_X, AppConfig.FORWARD_Y, Graphics.TOP | Graphics.LEFT);
        }

        // The rewind slot shows rewindActiveImage while the right key seeks forward.
        if (fastForwardTask != null && fastForwardTask.isSeekingForward()) {
            buttonImage = rewindActiveImage;
            g.drawImage(buttonImage, AppConfig.REWIND_X, AppConfig.REWIND_Y, Graphics.TOP | Graphics.LEFT);
        } else if (rewindImage != null) {
            if (rewindPressedImage == null || !rightKeyPressed) {
                buttonImage = rewindImage;
            } else {
                buttonImage = rewindPressedImage;
            }
            g.drawImage(buttonImage, AppConfig.REWIND_X, AppConfig.REWIND_Y, Graphics.TOP | Graphics.LEFT);
        }

        g.setColor(AppConfig.NOW_PLAYING_TEXT_COLOR);
        infoLines.paint(g);
        infoPanel.paint(g);

        // When errorCode is nonzero, no play button, times or progress bar are drawn, and the info
        // text shows the error instead.
        if (errorCode == 0) {
            // Playing shows the pause image. Paused and stopped both show the play image.
            if (playState == 1) {
                if (pauseImage != null) {
                    if (pausePressedImage != null && playPressed) {
                        buttonImage = pausePressedImage;
                    } else {
                        buttonImage = pauseImage;
                    }
                    g.drawImage(buttonImage, AppConfig.PLAY_X, AppConfig.PLAY_Y, Graphics.TOP | Graphics.LEFT);
                }
            } else {
                if (playImage != null) {
                    if (playPressedImage != null && playPressed) {
                        buttonImage = playPressedImage;
                    } else {
                        buttonImage = playImage;
                    }
                    g.drawImage(buttonImage, AppConfig.PLAY_X, AppConfig.PLAY_Y, Graphics.TOP | Graphics.LEFT);
                }
            }

            boolean hasTimes = durationMicros > 0 && mediaTimeMicros > 0;
            if (hasTimes) {
                // Without a digit font the times are drawn as text in SMALL_FONT and mainFont is
                // restored afterwards; otherwise drawDigits renders them.
                if (AppConfig.DIGIT_FONT_PATH == null) {
                    g.setFont(AppConfig.SMALL_FONT);
                    DrawUtils.drawString(g, mediaTimeText.toString(),
                                          AppConfig.MEDIA_TIME_X, AppConfig.MEDIA_TIME_Y,
                                          Graphics.TOP | Graphics.LEFT);
                    DrawUtils.drawString(g, durationText.toString(),
                                          AppConfig.DURATION_X, AppConfig.DURATION_Y,
                                          Graphics.TOP | Graphics.RIGHT);
                    g.setFont(AppConfig.mainFont);
                } else {
                    DrawUtils.drawDigits(g, mediaTimeText.toString(),
                                                AppConfig.MEDIA_TIME_X, AppConfig.MEDIA_TIME_Y,
                                                Graphics.TOP | Graphics.LEFT);
                    DrawUtils.drawDigits(g, durationText.toString(),
                                                AppConfig.DURATION_X, AppConfig.DURATION_Y,
                                                Graphics.TOP | Graphics.RIGHT);
                }

                if (progressBarImage != null) {
                    g.drawImage(progressBarImage, AppConfig.PROGRESS_BAR_X, AppConfig.PROGRESS_BAR_Y,
                                Graphics.TOP | Graphics.LEFT);
                }

                // The fill width follows elapsed time over total time. Example: a 100 px fill at
                // 30 s of 120 s gives 30000000*100/120000000 = 25.0, plus 0.5 is 25.5, ceil gives
                // 26. The clip then shows only that many pixels of the fill image.
                int clipWidth = (int)Math.ceil((float)(mediaTimeMicros * progressFillImage.getWidth()) / durationMicros + 0.5);
                g.setClip(AppConfig.PROGRESS_FILL_X, AppConfig.PROGRESS_FILL_Y, clipWidth, progressFillImage.getHeight());
                g.drawImage(progressFillImage, AppConfig.PROGRESS_FILL_X, AppConfig.PROGRESS_FILL_Y,
                            Graphics.TOP | Graphics.LEFT);
            } else {
                Log.log("musicDuration = " + durationMicros);
                Log.log("musicMediaTime = " + mediaTimeMicros);
            }
        }

        // Resets the clip to the whole screen so that later drawing is not cut to the progress
        // bar.
        g.setClip(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
    }

    public void onSelect() {
        togglePlayPause();
    }

    /**
     * Only changes how the button looks; the action is in onSelect.
     */
    public void onSelectKey(boolean pressed) {
        playPressed = pressed;
        DAPMIDlet.getCanvasManager().repaint();
    }

    public void onLeftSoftKey() {
        PlayerMenu menu = new PlayerMenu(this);
        DAPMIDlet.getCanvasManager().setActiveScreen(menu);
    }

    public void navigateBack() {
        // deactivate drops the song list, so there may be no selection to follow
        if (songList != null) {
            songList.refreshSelection();
        }
        super.navigateBack();
    }

    /**
     * Scrolls the tag text and moves the panel's indicator to the same position.
     */
    public void moveUp() {
        infoLines.scrollUp();
        infoPanel.setScrollPosition(infoLines.getScrollPosition());
        refreshCanvas();
    }

    public void moveDown() {
        infoLines.scrollDown();
        infoPanel.setScrollPosition(infoLines.getScrollPosition());
        refreshCanvas();
    }

    /**
     * On press, any older seek task is ended and, unless the player is stopped, a backward seek
     * task starts, which first ticks after 2000 ms and then every 500 ms. On release after a tick,
     * the seek ends, a paused player resumes and the method returns unless the player is stopped.
     * On a short release, the task that has not run yet is ended and previousTrack is called.
     */
    public void onLeftKey(boolean pressed) {
        leftKeyPressed = pressed;
        DAPMIDlet.getCanvasManager().repaint();

        if (pressed) {
            if (fastForwardTask != null) {
                fastForwardTask.terminate();
                fastForwardTask = null;
            }
            if (getState() != 3) {
                fastForwardTask = new FastForwardTask(this).startSeekBack();
            }
            Log.log("FF :: ACT INIT");
        } else {
            if (fastForwardTask != null) {
                if (fastForwardTask.isStarted()) {
                    fastForwardTask.terminate();
                    fastForwardTask = null;
                    Log.log("FF :: ACT PLAY");
                    if (getState() == 2) {
                        togglePlayPause();
                    }
                    if (getState() != 3) {
                        return;
                    }
                }
                // A task that was already terminated before it ever ticked, as playCurrentSong
                // does without clearing this field, is only cleared here, and the track does not
                // change.
                if (fastForwardTask != null) {
                    if (!FastForwardTask.isTerminated(fastForwardTask)) {
                        fastForwardTask.terminate();
                        fastForwardTask = null;
                    } else {
                        fastForwardTask = null;
                        return;
                    }
                }
            }
            Log.log("FF :: ACT PREV");
            previousTrack();
        }
    }

    /**
     * Same press and release logic as onLeftKey, but it seeks forwards and a short press calls
     * nextTrack.
     */
    public void onRightKey(boolean pressed) {
        rightKeyPressed = pressed;
        DAPMIDlet.getCanvasManager().repaint();

        if (pressed) {
            if (fastForwardTask != null) {
                fastForwardTask.terminate();
                fastForwardTask = null;
            }
            if (getState() != 3) {
                fastForwardTask = new FastForwardTask(this).startSeekForward();
            }
            Log.log("FF :: ACT INIT");
        } else {
            if (fastForwardTask != null) {
                if (fastForwardTask.isStarted()) {
                    fastForwardTask.terminate();
                    fastForwardTask = null;
                    Log.log("FF :: ACT PLAY");
                    if (getState() == 2) {
                        togglePlayPause();
                    }
                    if (getState() != 3) {
                        return;
                    }
                }
                if (fastForwardTask != null) {
                    if (!FastForwardTask.isTerminated(fastForwardTask)) {
                        fastForwardTask.terminate();
                        fastForwardTask = null;
                    } else {
                        fastForwardTask = null;
                        return;
                    }
                }
            }
            Log.log("FF :: ACT NEXT");
            nextTrack();
        }
    }

    public void onPlayerStarted() {
        setState((byte) 1);
        refreshCanvas();
    }

    public void onPlayerPaused() {
        setState((byte) 2);
        refreshCanvas();
    }

    public void onPlayerStopped() {
        setState((byte) 3);
        refreshCanvas();
    }

    /**
     * Also sets both times to -1, so paint hides the times and the progress bar.
     */
    public void onPlayerClosed() {
        setState((byte) 3);
        updateDurationText(-1);
        updateMediaTimeText(-1);
        refreshCanvas();
    }

    /**
     * Called from tick after an error. With repeat on, nextLooped is used; otherwise next is used,
     * and if it leaves the index unchanged nothing new plays.
     */
    public void autoAdvance() {
        updateDurationText(-1);
        updateMediaTimeText(-1);

        int prevIndex = playlist.getIndex();
        if (Settings.isRepeat()) {
            playlist.nextLooped();
        } else {
            playlist.next();
        }
        // A one-song list under repeat keeps the same index, so this extra test is what replays
        // that song.
        if (prevIndex != playlist.getIndex() || playlist.getSongCount() == 1 && Settings.isRepeat()) {
            playCurrentSong();
        }
        refreshCanvas();
    }

    public void onDurationChanged(long durationMicros) {
        updateDurationText(durationMicros);
        refreshCanvas();
    }

    public void onMediaTimeChanged(long mediaTimeMicros) {
        updateMediaTimeText(mediaTimeMicros);
        refreshCanvas();
    }

    /**
     * The error is shown and auto-advance is armed. tick calls autoAdvance after 2000 ms.
     */
    public void onError(byte code) {
        Log.log("NowPlayingScreen: Error playing!");
        errorCode = code;
        // togglePlayPause refuses to act while errorCode is set, so the stopped state holds until
        // the selection changes or a track is played.
        setState((byte) 3);
        updateDurationText(-1);
        updateMediaTimeText(-1);
        showErrorText();
        startNextSongTimer();
        refreshCanvas();
    }

    public SongFile getCurrentSong() {
        return currentSong;
    }

    /**
     * Only clears the error and refreshes the tags; playback does not start here.
     */
    public void onSelectedIndexChanged(int index) {
        Log.log("NowPlayingScreen: change selected index to: " + index);
        if (isActive()) {
            errorCode = 0;
            cancelNextSongTimer();
            updateInfoText();
        }
    }

    public void onEvent(int eventType, Object data) {
        // Event 4 refreshes the tags only when its data is the current song, compared by
        // reference.
        if (eventType == 4 && playlist != null) {
            if (playlist.getCurrentSong() == data) {
                Log.log("Update meta data!");
                updateInfoText();
                refreshCanvas();
            }
        }
    }

    /**
     * Does nothing while an error is shown, while PlayerManager is handling an event, or when
     * there is no playlist or it is empty. Stopped loads the current song, paused resumes and
     * playing pauses. FastForwardTask's first tick relies on the pause branch.
     */
    public void togglePlayPause() {
        String skipReason;
        if (errorCode != 0) {
            skipReason = "Can't play current music...";
        } else if (PlayerManager.getInstance().isEventProcessing()) {
            skipReason = "NowPlayingScreen :: PlayerManager event process...";
        } else {
            if (playlist != null && playlist.getSongCount() != 0) {
                if (getState() == 3) {
                    playCurrentSong();
                    return;
                }
                if (getState() == 2) {
                    PlayerManager.getInstance().playMusic();
                    return;
                }
                if (getState() == 1) {
                    PlayerManager.getInstance().pauseMusic();
                    return;
                }
            }
            return;
        }
        Log.log(skipReason);
    }

    public void previousTrack() {
        playlist.previous();
        playCurrentSong();
    }

    /**
     * Uses nextLooped even when repeat is off, unlike autoAdvance.
     */
    public void nextTrack() {
        playlist.nextLooped();
        playCurrentSong();
    }

    /**
     * Clears the auto-advance timer, the seek task and the key images before anything else. The
     * task field stays set, so a later key release finds it terminated. While active, it records
     * currentSong under the PlayerManager lock and starts the file; if an event is still being
     * processed, the request is dropped.
     */
    public void playCurrentSong() {
        cancelNextSongTimer();
        if (fastForwardTask != null) {
            fastForwardTask.terminate();
        }
        rightKeyPressed = false;
        leftKeyPressed = false;

        if (isActive()) {
            synchronized (PlayerManager.getInstance()) {
                Log.log("synchronization 2...");
                currentSong = playlist.getCurrentSong();
                if (!PlayerManager.getInstance().isEventProcessing()) {
                    PlayerManager.getInstance().playMusicFromFile(this);
                } else {
                    Log.log("NowPlayingScreen :: PlayerManager event process...");
                }
                Log.log("end 2");
            }
        }
    }

    /**
     * Polls every 100 ms, with no timeout, until PlayerManager stops handling an event, then stops
     * the music. An interrupt is only printed and polling carries on.
     */
    public static void stopAndWait() {
        while (true) {
            if (!PlayerManager.getInstance().isEventProcessing()) {
                break;
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        PlayerManager.getInstance().stopMusic();
    }

    /**
     * Events that arrive while another screen is on top update the state without drawing.
     */
    private void refreshCanvas() {
        BaseScreen activeScreen = DAPMIDlet.getCanvasManager().getActiveScreen();
        if (activeScreen == this) {
            DAPMIDlet.getCanvasManager().repaintNow();
        }
    }

    /**
     * Tagged songs use their SongInfo objects and skip values equal to UNKNOWN_MARK. Other songs
     * have their tags read through MediaFileChecker.readTags, and any tag missing from that table
     * is left out. The title line is always written first and replaces the old text.
     */
    private synchronized void updateInfoText() {
        if (playlist.getCurrentSong().hasTags()) {
            String title = playlist.getCurrentSong().getTitle();
            infoLines.setText("|" + LabelStrings.title + ":| " + title);

            SongInfo album = playlist.getCurrentSong().getAlbum();
            if (album != null && !LabelStrings.UNKNOWN_MARK.equals(album.getTitle())) {
                infoLines.appendLine("|" + LabelStrings.album + ":| " + album.getTitle());
            }

            SongInfo artist = playlist.getCurrentSong().getArtist();
            if (artist != null && !LabelStrings.UNKNOWN_MARK.equals(artist.getTitle())) {
                infoLines.appendLine("|" + LabelStrings.artist + ":| " + artist.getTitle());
            }

            SongInfo genre = playlist.getCurrentSong().getGenre();
            if (genre != null && !LabelStrings.UNKNOWN_MARK.equals(genre.getTitle())) {
                infoLines.appendLine("|" + LabelStrings.genre + ":| " + genre.getTitle());
            }
        } else {
            Hashtable tags = MediaFileChecker.readTags(playlist.getCurrentSong());
            String title = (String)tags.get(SongTag.TITLE);
            infoLines.setText("|" + LabelStrings.title + ":| " + title);

            String album = (String)tags.get(SongTag.ALBUM);
            if (album != null) {
                infoLines.appendLine("|" + LabelStrings.album + ":| " + album);
            }

            String artist = (String)tags.get(SongTag.ARTIST);
            if (artist != null) {
                infoLines.appendLine("|" + LabelStrings.artist + ":| " + artist);
            }

            String genre = (String)tags.get(SongTag.GENRE);
            if (genre != null) {
                infoLines.appendLine("|" + LabelStrings.genre + ":| " + genre);
            }
        }

        infoPanel.setContent(infoLines.getLineCount(), infoLines.getVisibleLineCount());
    }

    private void showErrorText() {
        String title = playlist.getCurrentSong().getTitle();

        // Code 2 shows the permissions message. Code 1 and every other code show the cannot-play
        // message.
        if (errorCode == 1) {
            infoLines.setText(LabelStrings.cannotPlayFile + " ");
        } else if (errorCode == 2) {
            infoLines.setText(LabelStrings.playbackPermissions + " ");
        } else {
            infoLines.setText(LabelStrings.cannotPlayFile + " ");
        }

        infoLines.appendLine(title);
        infoPanel.setContent(infoLines.getLineCount(), infoLines.getVisibleLineCount());
    }

    /**
     * If the active screen is Commandable, it is asked to refresh its commands so that an open
     * menu rebuilds them for the new state.
     */
    private void setState(byte state) {
        playState = state;
        BaseScreen activeScreen = DAPMIDlet.getCanvasManager().getActiveScreen();
        if (activeScreen instanceof Commandable) {
            ((Commandable)activeScreen).refreshCommands();
        }
    }

    public byte getState() {
        return playState;
    }

    /**
     * Returns {minutes, seconds}; a value of zero or less gives {0, 0}. Example: 215500000 us
     * gives 215 s, which is {3, 35}.
     */
    private static int[] splitMicros(long micros) {
        int[] parts = new int[2];
        if (micros > 0) {
            long seconds = micros / 1000000L;
            parts[0] = (int)seconds / 60;
            parts[1] = (int)seconds % 60;
        }
        return parts;
    }

    /**
     * Builds zero-padded mm:ss text. Example: 3 min 5 s gives "3", then "03", then "03:5";
     * inserting at length-1 gives "03:05". -1 gives "00:00", but paint hides it because
     * durationMicros is negative. 100 minutes or more gives three minute digits.
     */
    private void updateDurationText(long micros) {
        durationMicros = micros;
        int[] parts = splitMicros(micros);
        durationText.delete(0, durationText.length());
        durationText.append(parts[0]);
        if (parts[0] < 10) {
            durationText.insert(0, '0');
        }

        durationText.append(':');
        durationText.append(parts[1]);
        if (parts[1] < 10) {
            durationText.insert(durationText.length() - 1, '0');
        }
    }

    /**
     * Same formatting as updateDurationText, written into mediaTimeText.
     */
    private void updateMediaTimeText(long micros) {
        mediaTimeMicros = micros;
        int[] parts = splitMicros(micros);
        mediaTimeText.delete(0, mediaTimeText.length());
        mediaTimeText.append(parts[0]);
        if (parts[0] < 10) {
            mediaTimeText.insert(0, '0');
        }

        mediaTimeText.append(':');
        mediaTimeText.append(parts[1]);
        if (parts[1] < 10) {
            mediaTimeText.insert(mediaTimeText.length() - 1, '0');
        }
    }

    private void startNextSongTimer() {
        if (nextSongTimerActive) {
            return;
        }
        nextSongTimerActive = true;
        PositionTimer.getInstance().addTask(this);
    }

    /**
     * removeTask is called even when nothing is registered, and the flag is then cleared.
     */
    public void cancelNextSongTimer() {
        Log.log("NPS ::: stop next song timer");
        PositionTimer.getInstance().removeTask(this);
        nextSongTimerActive = false;
    }

    /**
     * Reads the playlist's current selection and returns null after deactivate. getCurrentSong
     * instead returns the song last passed to the player.
     */
    public SongFile getSong() {
        return playlist != null ? playlist.getCurrentSong() : null;
    }

    public PlaylistScreen getSongList() {
        return songList;
    }

    public int getPeriod() {
        return 2000;
    }

    /**
     * One-shot: it removes itself before advancing. The flag check drops any tick that comes after
     * a cancel, and autoAdvance runs only while the screen is active.
     */
    public void tick() {
        if (nextSongTimerActive) {
            PositionTimer.getInstance().removeTask(this);
            nextSongTimerActive = false;
            Log.log("Auto switching next song (2000)...");
            if (isActive()) {
                autoAdvance();
            }
        }
    }

    /**
     * Clears every pressed-key image and ends any seek task.
     */
    public void reset() {
        playPressed = false;
        leftKeyPressed = false;
        rightKeyPressed = false;
        if (fastForwardTask != null) {
            fastForwardTask.terminate();
            fastForwardTask = null;
        }
    }
}
