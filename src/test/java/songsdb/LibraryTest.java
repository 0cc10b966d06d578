/*
 * Checks how the library is read, listed and browsed in one MIDlet run, with tests in name order
 * because each one goes on from the screens and scan state the last one left. start writes three
 * files before launch: an MP3 whose ID3v2 frames must win over its ID3v1 trailer, an MP3 with only
 * a trailer, and an untagged WAV. The tests then walk the main menu's lists, trigger a rescan and
 * a cache removal by typed key codes across restarts, and check the listener hub. The helpers
 * reach screens and fields through the emulator's reflective calls and build the tagged files byte
 * by byte.
 */
package songsdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static harness.Emulator.get;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import harness.Emulator;

/**
 * The library as a user meets it, in one run of the MIDlet (the tests run in name order): an MP3
 * with ID3v2 frames (and an ID3v1 trailer that must lose), an MP3 with an ID3v1 trailer only and
 * an untagged WAV.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class LibraryTest {

    static Emulator emu;
    /**
     * Captured right after start, before the splash can give way, so t1 can check that the first
     * screen was the splash instance.
     */
    static Object splashSeen;

    @BeforeClass
    public static void start() throws Exception {
        emu = Emulator.create();
        File music = new File(emu.root("e"), "Music");
        // The trailer holds different values, so the Sunrise, Ann, First and Rock asserted later
        // show that the ID3v2 frames were the ones read.
        mp3(new File(music, "a1.mp3"), id3v2("Sunrise", "Ann", "First", "Rock"), id3v1("Old Title", "Old", "Old", 0));
        mp3(new File(music, "b1.mp3"), new byte[0], id3v1("Moonlight", "Bob", "Second", 8));
        // With no tags at all, the WAV is listed under its file name and under the unknown artist,
        // album and genre.
        Emulator.writeWav(new File(music, "Untagged.wav"), 1);
        emu.start();
        splashSeen = emu.activeScreen();
    }

    @Test
    public void t1_splashThenMainMenuWithWarning() throws Exception {
        assertSame(emu.callStatic("ValroMex.SplashScreen", "getInstance"), splashSeen);
        assertTrue(Emulator.waitFor(() -> emu.activeScreen() == mainMenu() && emu.overlay() != null, 10000));
        assertTrue(text(get(emu.overlay(), "popupBox")).contains("lock"));
        emu.press(Emulator.SELECT); // closes the warning
        assertEquals(null, emu.overlay());
    }

    @Test
    public void t2_songsListsEveryFileByTitle() throws Exception {
        openMainItem(1);
        // Titles sort alphabetically, and the WAV sorts by its file name.
        assertEquals(Arrays.asList("Moonlight", "Sunrise", "Untagged.wav"), songTitles());
    }

    @Test
    public void t3_eachStepNarrowsTheNext() throws Exception {
        openMainItem(4);
        // Jazz can only come from b1's trailer genre byte, since a1's frames give Rock and the WAV
        // has no genre.
        assertEquals(Arrays.asList("All Genres", "Unknown Genre", "Jazz", "Rock"), rows());
        choose("Rock");
        assertEquals("Rock", emu.call(emu.activeScreen(), "getTitle"));
        assertEquals(Arrays.asList("First"), rows());
        choose("First");
        assertEquals(Arrays.asList("Ann"), rows());
        choose("Ann");
        assertEquals(Arrays.asList("Sunrise"), songTitles());
    }

    @Test
    public void t4_unknownValuesFormTheirOwnChain() throws Exception {
        openMainItem(2);
        assertEquals(Arrays.asList("All Artists", "Unknown Artist", "Ann", "Bob"), rows());
        openMainItem(3);
        assertEquals(Arrays.asList("All Albums", "Unknown Album", "First", "Second"), rows());
        openMainItem(4);
        // The untagged WAV forms the whole unknown chain: its genre leads only to the unknown
        // album, which leads only to the unknown artist.
        choose("Unknown Genre");
        assertEquals(Arrays.asList("Unknown Album"), rows());
        choose("Unknown Album");
        assertEquals(Arrays.asList("Unknown Artist"), rows());
        choose("Unknown Artist");
        assertEquals(Arrays.asList("Untagged.wav"), songTitles());
    }

    @Test
    public void t5_infoShowsArtistAndTitle() throws Exception {
        openMainItem(1);
        // The list opens on Moonlight, so one DOWN lands on Sunrise.
        emu.press(Emulator.DOWN); // Sunrise
        emu.press(Emulator.SOFT_LEFT);
        choose("Properties");
        String info = text(get(emu.activeScreen(), "pager"));
        assertTrue(info, info.contains("Ann") && info.contains("Sunrise"));
    }

    @Test
    public void t6_serviceCodeRescansAfterAFileIsAdded() throws Exception {
        for (int i = 0; i < 300; i++) {
            // Adds 300 empty WAVs on the c drive after the first scan, so 3 + 300 = 303 songs
            // appear only if the rescan runs.
            Emulator.writeWav(new File(emu.root("c"), "Added/x" + i + ".wav"), 0);
        }
        emu.call(emu.canvas(), "setActiveScreen", mainMenu());
        // Typing this sequence on the main menu is expected to start a rescan that shows a loading
        // bar.
        keys("095327#");
        assertTrue("loading bar", Emulator.waitFor(() -> get(emu.canvas(), "loadBar") != null, 3000));
        assertTrue(Emulator.waitFor(() -> !busy(), 20000));
        assertEquals(303, songs().size());
    }

    @Test
    public void t7_nextStartReadsTheCacheUntilTheCodeRemovesIt() throws Exception {
        Emulator.writeWav(new File(emu.root("e"), "Late.wav"), 1);
        restart();
        Emulator.sleep(500);
        assertEquals("no second warning", null, emu.overlay());
        // Late.wav was written before this restart, yet the count stays at 303, so the list came
        // from the cache and not from a new scan.
        assertEquals(303, songs().size());
        assertEquals("Sunrise", emu.call(songs().get(1), "getTitle"));
        // After this second code, the next start scans again and picks up Late.wav, giving 304.
        keys("095314#");
        restart();
        assertEquals(304, songs().size());
    }

    /** The hub that hands the library's events on drops every copy of a listener it holds twice. */
    @Test
    public void t8_theHubDropsEveryCopyOfAListener() throws Exception {
        Object hub = emu.callStatic("main.MediaObserverHub", "getInstance");
        Object splash = emu.callStatic("ValroMex.SplashScreen", "getInstance");
        emu.call(hub, "addListener", splash);
        emu.call(hub, "addListener", splash);
        emu.call(hub, "removeListener", splash);
        assertFalse(Arrays.asList((Object[]) get(hub, "listeners")).contains(splash));
    }

    static void restart() throws Exception {
        emu.restart();
        // Start-up is complete only when the main menu shows and no scan is running; ten seconds
        // is the limit.
        assertTrue(Emulator.waitFor(() -> emu.activeScreen() == mainMenu() && !busy(), 10000));
    }

    // helpers

    static Object mainMenu() {
        return emu.callStatic("main.DAPMIDlet", "getMainMenu");
    }

    static boolean busy() {
        return (Boolean) emu.callStatic("songsdb.MediaFileChecker", "isScanning");
    }

    static List<?> songs() {
        return (List<?>) emu.call(emu.callStatic("main.DAPMIDlet", "getSongsDatabase"), "getAllSongs");
    }

    static void openMainItem(int row) throws Exception {
        emu.call(emu.canvas(), "setActiveScreen", mainMenu());
        // Resets the selection to the first row, so row counts the DOWN presses from the top.
        emu.call(mainMenu(), "select", 0);
        for (int i = 0; i < row; i++) {
            emu.press(Emulator.DOWN);
        }
        emu.press(Emulator.SELECT);
    }

    /** moves down to the row of that text and selects it */
    static void choose(String row) throws Exception {
        emu.call(emu.activeScreen(), "select", 0);
        // Presses DOWN as many times as the row's index; a missing row gives -1, so no key is
        // pressed and the first row is selected.
        for (int i = rows().indexOf(row); i > 0; i--) {
            emu.press(Emulator.DOWN);
        }
        emu.press(Emulator.SELECT);
    }

    static List<String> rows() {
        List<String> rows = new ArrayList<>();
        // Browse screens keep their rows in a List, while song screens keep an array (see
        // songTitles).
        for (Object item : (List<?>) get(emu.activeScreen(), "items")) {
            rows.add((String) emu.call(item, "getText"));
        }
        return rows;
    }

    static List<String> songTitles() {
        List<String> titles = new ArrayList<>();
        for (Object song : (Object[]) get(emu.activeScreen(), "items")) {
            titles.add((String) emu.call(song, "getTitle"));
        }
        return titles;
    }

    static void keys(String code) throws Exception {
        for (char c : code.toCharArray()) {
            emu.press(c);
        }
    }

    static String text(Object pagerOrBox) {
        // Joins the wrapped lines with single spaces so a word can be found across a line break.
        return String.join(" ", (List<String>) get(pagerOrBox, "lines"));
    }


    // tagged MP3 files

    static void mp3(File file, byte[] head, byte[] trailer) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(head);
            for (int i = 0; i < 20; i++) {
                // Twenty blocks of this 4-byte header followed by 413 zero bytes, 8,340 bytes in
                // all, sit between the tag and the trailer.
                out.write(new byte[] { (byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0 });
                out.write(new byte[413]);
            }
            out.write(trailer);
        }
    }

    /** an ID3v2.3 tag with the four text frames */
    static byte[] id3v2(String title, String artist, String album, String genre) {
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        String[] ids = { "TIT2", "TPE1", "TALB", "TCON" };
        String[] values = { title, artist, album, genre };
        for (int i = 0; i < 4; i++) {
            // The leading zero byte is the frame's text-encoding byte, which marks ISO-8859-1
            // text.
            byte[] body = ("\0" + values[i]).getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
            frames.write(ids[i].getBytes(), 0, 4);
            // A four-byte frame size then two flag bytes; only the last size byte is set, so each
            // body must fit in one byte.
            frames.write(new byte[] { 0, 0, 0, (byte) body.length, 0, 0 }, 0, 6);
            frames.write(body, 0, body.length);
        }
        int n = frames.size();
        ByteArrayOutputStream tag = new ByteArrayOutputStream();
        // ID3 version 3, no flags, and a four-byte syncsafe size with 7 bits per byte; for a1 the
        // frames are 18 + 14 + 16 + 15 = 63 bytes, which gives the size bytes 0 and 63.
        tag.write(new byte[] { 'I', 'D', '3', 3, 0, 0, 0, 0, (byte) (n >> 7), (byte) (n & 127) }, 0, 10);
        tag.write(frames.toByteArray(), 0, n);
        return tag.toByteArray();
    }

    /** a 128-byte ID3v1 trailer */
    static byte[] id3v1(String title, String artist, String album, int genre) {
        byte[] b = new byte[128];
        System.arraycopy("TAG".getBytes(), 0, b, 0, 3);
        // The fields start at 3, 33 and 63, 30 bytes apart; each string is copied at its own
        // length, and the unused bytes stay zero.
        System.arraycopy(title.getBytes(), 0, b, 3, title.length());
        System.arraycopy(artist.getBytes(), 0, b, 33, artist.length());
        System.arraycopy(album.getBytes(), 0, b, 63, album.length());
        // The last byte is the genre number.
        b[127] = (byte) genre;
        return b;
    }
}
