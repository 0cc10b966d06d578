/*
 * Drives Now Playing through the UI over six files written before start-up: WAVs of 60, 2 and 3 s,
 * a zero-filled MP3, a 2 s WAV deleted after the scan, and a 30 s WAV. The tests run in name order
 * and each continues from the song the previous one left playing, so a_ through g_ form one
 * session. state() and kept() read the screen's state and private long fields. The assertions use
 * state 1 while playing, 2 after a pause, and 3 after a stop or an error.
 */
package timers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import harness.Emulator;

/**
 * Now Playing, reached as a user does (main menu, Songs, select a song): the time and the bar,
 * hold-to-seek, the next song at a song's end, songs that cannot play, the headset keys.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NowPlayingTest {

    /**
     * select() and playing() take an index into this array; select() also uses that index as the
     * row in the Songs list.
     */
    private static final String[] SONGS = {"a long.wav", "b short.wav", "c next.wav", "d bad.mp3", "e gone.wav", "f last.wav"};
    private static Emulator emu;

    @BeforeClass
    public static void start() throws Exception {
        emu = Emulator.create();
        File music = new File(emu.root("e"), "Music");
        Emulator.writeWav(new File(music, SONGS[0]), 60);
        Emulator.writeWav(new File(music, SONGS[1]), 2);
        Emulator.writeWav(new File(music, SONGS[2]), 3);
        try (FileOutputStream out = new FileOutputStream(new File(music, SONGS[3]))) {
            out.write(new byte[3000]); // an .mp3 that holds no audio
        }
        Emulator.writeWav(new File(music, SONGS[4]), 2);
        Emulator.writeWav(new File(music, SONGS[5]), 30);
        emu.start();
        assertTrue(emu.waitForScreen("MainMenu", 15000));
        assertTrue(Emulator.waitFor(() -> emu.overlay() != null, 2000));
        emu.press(Emulator.SELECT); // closes the first-run warning
        // The file is deleted after the scan, so its row stays in the list but opening it fails
        // (see e_).
        new File(music, SONGS[4]).delete(); // gone after the scan
        // This loop has no bound: it presses DOWN until Songs, item 1, is highlighted.
        while (emu.selectedIndex() != 1) { // Songs
            emu.press(Emulator.DOWN);
        }
        emu.press(Emulator.SELECT);
        assertTrue(emu.waitForScreen("PlaylistScreen", 3000));
    }

    private static Object screen() {
        return emu.callStatic("ValroMex.NowPlayingScreen", "getInstance");
    }

    private static int state() {
        return ((Number) emu.call(screen(), "getState")).intValue();
    }

    /**
     * Reads any numeric field as a long. It wraps reflection failures in an unchecked exception,
     * so the lambdas passed to waitFor can call it.
     */
    private static long kept(String field) {
        try {
            java.lang.reflect.Field f = screen().getClass().getDeclaredField(field);
            f.setAccessible(true);
            return ((Number) f.get(screen())).longValue();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean playing(int song) {
        Object file = emu.call(screen(), "getCurrentSong");
        // Matches on "/" plus the whole name, so the check holds only for that song's file.
        return file != null && ((String) emu.call(file, "getPath")).endsWith("/" + SONGS[song]);
    }

    /** From the Songs list (or back to it from Now Playing) selects the song. */
    private static void select(int song) throws Exception {
        if ("NowPlayingScreen".equals(emu.screenName())) {
            emu.press(Emulator.SOFT_RIGHT);
        }
        assertTrue(emu.waitForScreen("PlaylistScreen", 2000));
        // Moves towards the target row, up or down, with at most 12 presses.
        for (int i = 0; i < 12 && emu.selectedIndex() != song; i++) {
            emu.press(emu.selectedIndex() < song ? Emulator.DOWN : Emulator.UP);
        }
        emu.press(Emulator.SELECT);
        assertTrue(emu.waitForScreen("NowPlayingScreen", 2000));
        assertTrue(Emulator.waitFor(() -> playing(song), 2000));
    }

    @Test
    public void a_timeCountsUpAndTheBarFills() throws Exception {
        select(0);
        assertTrue(Emulator.waitFor(() -> state() == 1, 3000));
        assertTrue(Emulator.waitFor(() -> kept("mediaTimeMicros") > 0, 2000));
        long first = kept("mediaTimeMicros");
        Emulator.sleep(1600); // the time is taken from the player every 500 ms
        // Progress is read every 500 ms, so even a stale reading has advanced at least 1.1 s after
        // 1.6 s.
        assertTrue(kept("mediaTimeMicros") >= first + 1000000);
        // The 60-second WAV reports 60,000,000 microseconds.
        assertEquals(60000000L, kept("durationMicros"));
    }

    @Test
    public void b_holdingRightSeeksForwardAndATapSkips() throws Exception {
        long before = kept("mediaTimeMicros");
        emu.hold(Emulator.RIGHT, 3200); // after 2 s, 8 s forward every 500 ms
        // Holding seeks within the song; it does not skip to the next one.
        assertTrue(playing(0));
        // Two or three 8 s steps, plus the time spent playing, must add at least 15 s; two steps
        // already give 16 s.
        assertTrue(Emulator.waitFor(() -> state() == 1 && kept("mediaTimeMicros") >= before + 15000000, 2000));
        emu.press(Emulator.RIGHT);
        assertTrue(Emulator.waitFor(() -> playing(1) && state() == 1, 2000));
    }

    @Test
    public void c_aSongsEndPlaysTheNextOne() throws Exception {
        assertTrue(playing(1));
        // The 2 s song ends and the 3 s song starts, with durationMicros 3,000,000. The 4 s limit
        // covers the rest of song 1.
        assertTrue(Emulator.waitFor(() -> playing(2) && state() == 1 && kept("durationMicros") == 3000000, 4000));
    }

    @Test
    public void d_aFileThatCannotPlayShowsTheErrorAndMovesOnAfter2s() throws Exception {
        select(3);
        // The zero-filled MP3 yields error code 1 and state 3.
        assertTrue(Emulator.waitFor(() -> kept("errorCode") == 1, 2000));
        assertEquals(3, state());
        Emulator.sleep(1300);
        // After 1.3 s the screen still shows the failed song; it has not yet moved on.
        assertTrue(playing(3));
        assertTrue(Emulator.waitFor(() -> playing(4), 2000));
    }

    @Test
    public void e_aFileDeletedAfterTheScanShowsTheErrorAndMovesOn() throws Exception {
        select(4);
        // The deleted file yields some non-zero error; its exact code is not checked.
        assertTrue(Emulator.waitFor(() -> kept("errorCode") != 0, 2000));
        Emulator.sleep(1300);
        assertTrue(playing(4));
        // The next song plays and the error code is cleared back to 0.
        assertTrue(Emulator.waitFor(() -> playing(5) && state() == 1 && kept("errorCode") == 0, 2000));
    }

    /** A headset key, once the player is done with the last command (it ignores overlapping ones). */
    private static void headset(int event) throws Exception {
        Object player = emu.callStatic("main.PlayerManager", "getInstance");
        assertTrue(Emulator.waitFor(() -> !(Boolean) emu.call(player, "isEventProcessing"), 2000));
        // Sends the event through the static handler instance, as the phone's headset would.
        emu.call(emu.field("main.RemoteControlHandler", "instance"), "handleEvent", event);
    }

    @Test
    public void f_headsetKeysReachNowPlaying() throws Exception {
        assertTrue(playing(5));
        headset(4); // pause
        assertTrue(Emulator.waitFor(() -> state() == 2, 2000));
        headset(2); // play
        assertTrue(Emulator.waitFor(() -> state() == 1, 2000));
        headset(8); // next: wraps to the first
        assertTrue(Emulator.waitFor(() -> playing(0) && state() == 1, 2000));
        // From the first song, previous wraps back to the last song.
        headset(14); // previous
        assertTrue(Emulator.waitFor(() -> playing(5) && state() == 1, 2000));
        headset(6); // stop
        assertTrue(Emulator.waitFor(() -> state() == 3, 2000));
    }

    /** The player's list when it is empty and shuffle is switched on: moving in it reads no order. */
    @Test
    public void g_anEmptyListWithShuffleOnKeepsItsPlace() throws Exception {
        // A new list built with no arguments, separate from the player's own list; the test passes
        // as long as no call throws.
        Object list = emu.type("main.Playlist").getConstructor().newInstance();
        emu.callStatic("main.Settings", "setShuffle", true);
        try {
            emu.call(list, "next");
            emu.call(list, "nextLooped");
            assertEquals(0, emu.call(list, "getIndex"));
            emu.call(list, "previous");
        } finally {
            // Shuffle is a global setting, so it is switched off again even when a call fails.
            emu.callStatic("main.Settings", "setShuffle", false);
        }
    }
}
