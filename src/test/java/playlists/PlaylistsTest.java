/*
 * Tests the playlist jobs through the emulator's key presses, in one MIDlet run shared by every
 * test through the static emulator, so the name order t1 to t4 is a real dependency. Three MP3
 * files are written before start-up. The tests then create the playlist Mix, edit it from the
 * Songs list, check that it survives a restart, and finally play, edit, rename and delete it.
 * After each step the tests read the playlist files and index.txt straight from the emulated
 * drive. Small helpers find rows by their shown text, type names, and read titles, labels and file
 * lines.
 */
package playlists;

import static harness.Emulator.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import harness.Emulator;

/**
 * The playlist jobs, driven by keys as a user would, one MIDlet for the class: the tests run in name order,
 * each goes on from where the one before left the playlists.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PlaylistsTest {

    /**
     * Set once in start and shared by all tests, so each test begins on whatever screen the one
     * before left.
     */
    static Emulator emu;

    @BeforeClass
    public static void start() throws Exception {
        emu = Emulator.create();
        for (String s : new String[] {"Alpha", "Bravo", "Charlie"}) {
            // Each file name is the title's first letter, so Alpha becomes A.mp3, and so on; the
            // asserted playlist lines rely on the paths /e/Music/A.mp3, B.mp3 and C.mp3.
            Emulator.writeMp3(new File(emu.root("e"), "Music/" + s.charAt(0) + ".mp3"), s, "Art", "Alb", "Gen", 60);
        }
        emu.start();
        assertTrue(emu.waitForScreen("MainMenu", 15000));
        // Waits up to three seconds for the first-run warning without asserting it, so the LEFT
        // press below is meant for that overlay.
        waitFor(() -> emu.overlay() != null, 3000);
        emu.press(LEFT); // closes the first-run warning
        emu.press(SELECT); // Playlists
        assertTrue(emu.waitForScreen("PlaylistsMenu", 3000));
    }

    @Test
    public void t1_newPlaylistRefusesBadNamesThenPicksAndOrdersSongs() throws Exception {
        to("[" + label("newPlaylist") + "]");
        emu.press(SELECT);
        // Kept so the test can check that dismissing the alert returns to this same name form
        // rather than a new one.
        Form form = (Form) emu.current();
        assertEquals(label("invalidPlaylistName"), enter("", "AlertScreen"));
        emu.press(SOFT_RIGHT);
        assertSame(form, emu.current());
        // A name with a question mark is refused just like an empty one.
        assertEquals(label("invalidPlaylistName"), enter("a?b", "AlertScreen"));
        emu.press(SOFT_RIGHT);
        assertEquals("PlaylistDetailMenu", enter("Mix", "PlaylistDetailMenu"));
        emu.press(LEFT); // closes the hint
        // Ticks Alpha, Charlie and Bravo, then unticks Bravo, so only Alpha and Charlie remain
        // picked.
        to("Alpha");
        emu.press(SELECT);
        to("Charlie");
        emu.press(SELECT);
        to("Bravo");
        emu.press(SELECT);
        to("Bravo");
        emu.press(SELECT); // unticks it again
        // The checked array follows list order (Alpha, Bravo, Charlie), not the order of ticking.
        assertEquals("[true, false, true]", Arrays.toString((boolean[]) get(emu.activeScreen(), "checked")));
        assertNotNull("check mark image", emu.field("UIengine.UiUtils", "markIcon"));
        emu.press(SOFT_LEFT);
        assertTrue(emu.waitForScreen("PlaylistSongEditor", 3000));
        // The editor lists the picked songs in library order, whatever order they were ticked in.
        assertEquals(list("Alpha", "Charlie"), titles());
        to("Charlie");
        // Selects Charlie, moves it up one place above Alpha and drops it, then SOFT_LEFT saves
        // the playlist.
        emu.press(SELECT, UP, SELECT, SOFT_LEFT);
        assertTrue(emu.waitForScreen("PlaylistsMenu", 3000));
        // The m3u file holds one absolute path per line, in the edited order.
        assertEquals(list("/e/Music/C.mp3", "/e/Music/A.mp3"), lines("Mix.m3u"));
        to("Mix");
        emu.press(SELECT);
        assertEquals("Mix", emu.title());
        assertEquals(list("Charlie", "Alpha"), titles());

        emu.press(SOFT_RIGHT);
        to("[" + label("newPlaylist") + "]");
        emu.press(SELECT);
        // MIX is refused as a duplicate of Mix, so the name check ignores case.
        assertEquals(label("playlistNameExists"), enter("MIX", "AlertScreen"));
        emu.press(SOFT_RIGHT);
        emu.softKey(Command.BACK);
        assertEquals("the release of Back does not reach the list", "PlaylistsMenu", emu.screenName());
        // The refused attempt added nothing to the index.
        assertEquals(list("Mix"), lines("index.txt"));
    }

    @Test
    public void t2_songsListOptionsAddToAndRemoveFromPlaylist() throws Exception {
        // SOFT_RIGHT leaves Playlists for the main menu; one DOWN reaches Songs.
        emu.press(SOFT_RIGHT, DOWN, SELECT); // main menu, Songs
        assertEquals(label("songs"), emu.title());
        to("Bravo");
        emu.press(SOFT_LEFT);
        to(label("addToPlaylist"));
        emu.press(SELECT);
        assertEquals(list("Mix"), labels());
        // Picking Mix appends Bravo at the end of the playlist file.
        emu.press(SELECT);
        assertEquals(label("songs"), emu.title());
        assertEquals(list("/e/Music/C.mp3", "/e/Music/A.mp3", "/e/Music/B.mp3"), lines("Mix.m3u"));
        emu.press(SOFT_LEFT);
        to(label("addToPlaylist"));
        emu.press(SELECT);
        // Bravo is still selected and Mix now holds it, so the add-to list comes back empty.
        assertEquals("a playlist that holds the song is not offered", list(), labels());

        emu.press(SOFT_RIGHT, SOFT_RIGHT, SOFT_RIGHT, UP, SELECT); // back to the main menu, Playlists
        to("Mix");
        emu.press(SELECT);
        to("Alpha");
        emu.press(SOFT_LEFT);
        to(label("removeFromPlaylist"));
        emu.press(SELECT);
        assertEquals(list("Charlie", "Bravo"), titles());
        assertEquals(list("/e/Music/C.mp3", "/e/Music/B.mp3"), lines("Mix.m3u"));
        emu.press(SOFT_RIGHT);
    }

    @Test
    public void t3_playlistsAndTheirOrderSurviveARestart() throws Exception {
        // Restarts the MIDlet on the same drives, so the playlists can be read back only from
        // disk.
        emu.restart();
        assertTrue(emu.waitForScreen("MainMenu", 15000));
        sleep(500);
        emu.press(SELECT);
        // The menu wraps the saved playlists between the all-playlists row and the new-playlist
        // row.
        assertEquals(list(label("allPlaylists"), "Mix", "[" + label("newPlaylist") + "]"), labels());
        to("Mix");
        emu.press(SELECT);
        assertEquals(list("Charlie", "Bravo"), titles());
        emu.press(SOFT_RIGHT);
    }

    @Test
    public void t4_playlistOptionsPlayAddRemoveReorderRenameDelete() throws Exception {
        options("Mix", "play");
        assertTrue(emu.waitForScreen("NowPlayingScreen", 3000));
        // Playback starts from the playlist's first song, which is Charlie after t2.
        assertEquals("Charlie", emu.call(emu.call(emu.activeScreen(), "getCurrentSong"), "getTitle"));
        // Presses back until the playlists menu shows, at most three times, because the number of
        // screens between varies.
        for (int i = 0; i < 3 && !"PlaylistsMenu".equals(emu.screenName()); i++) {
            emu.press(SOFT_RIGHT);
        }

        options("Mix", "addSongs");
        emu.press(LEFT); // closes the hint
        // Only songs not yet in Mix are offered; at this point that is Alpha alone.
        assertEquals(list("Alpha"), titles());
        emu.press(SELECT, SOFT_LEFT);
        assertEquals(list("/e/Music/C.mp3", "/e/Music/B.mp3", "/e/Music/A.mp3"), lines("Mix.m3u"));

        options("Mix", "removeSongs");
        to("Bravo");
        emu.press(SELECT, SOFT_LEFT);
        assertEquals(list("/e/Music/C.mp3", "/e/Music/A.mp3"), lines("Mix.m3u"));

        options("Mix", "reorderPlaylist");
        // Picks Charlie, moves it down past Alpha and drops it, which reverses the two-song list.
        emu.press(SELECT, DOWN, SELECT, SOFT_LEFT);
        assertEquals(list("/e/Music/A.mp3", "/e/Music/C.mp3"), lines("Mix.m3u"));

        options("Mix", "renamePlaylist");
        assertTrue(emu.current() instanceof TextBox);
        assertEquals("PlaylistsMenu", enter("Tape", "PlaylistsMenu"));
        assertEquals(list("Tape"), lines("index.txt"));
        // Renaming moves the file: Mix.m3u is gone and Tape.m3u keeps the same lines.
        assertFalse(new File(dir(), "Mix.m3u").exists());
        assertEquals(list("/e/Music/A.mp3", "/e/Music/C.mp3"), lines("Tape.m3u"));

        options("Tape", "deletePlaylist");
        // Answering No leaves the file and returns to the options screen.
        emu.press(SOFT_RIGHT); // No
        assertEquals("PlaylistOptionsScreen", emu.screenName());
        assertTrue(new File(dir(), "Tape.m3u").exists());
        to(label("deletePlaylist"));
        emu.press(SELECT, SOFT_LEFT); // Yes
        // After Yes, an info alert confirms the deletion before the menu returns.
        assertEquals(label("info"), emu.title());
        assertFalse(new File(dir(), "Tape.m3u").exists());
        assertEquals(list(), lines("index.txt"));
        emu.press(SOFT_LEFT);
        assertEquals(list("[" + label("newPlaylist") + "]"), labels());
    }

    /** From the playlists menu: the playlist's options, then the item of that label. */
    static void options(String playlist, String item) throws Exception {
        assertEquals("PlaylistsMenu", emu.screenName());
        to(playlist);
        emu.press(SOFT_LEFT);
        to(label(item));
        emu.press(SELECT);
    }

    /** Types the name into the shown name box, clicks its OK soft key; the screen or alert text. */
    static String enter(String name, String screen) throws Exception {
        // Rename shows a TextBox, while a new playlist shows a Form whose first item is the name
        // field; both paths set the string before OK.
        Displayable d = emu.current();
        if (d instanceof TextBox) {
            ((TextBox) d).setString(name);
        } else {
            ((TextField) ((Form) d).get(0)).setString(name);
        }
        emu.softKey(Command.OK);
        // The canvas must be current again right after OK, or the key release would have reached
        // the next screen.
        assertSame("the release of the key that fired OK does not reach the screen", emu.canvas(), emu.current());
        assertEquals(screen, emu.screenName());
        if (!screen.equals("AlertScreen")) {
            return screen;
        }
        StringBuilder text = new StringBuilder();
        // The alert text is taken from the pager's wrapped lines, and runs of whitespace are
        // collapsed so it can match a label however it was wrapped.
        for (Object line : (Vector<?>) get(get(emu.activeScreen(), "pager"), "lines")) {
            text.append(line).append(' ');
        }
        return text.toString().replaceAll("\\s+", " ").trim();
    }

    /** Moves down the list or menu until the selected row shows that text. */
    static void to(String text) throws Exception {
        // At most twelve DOWN presses; the assert after the loop reports the row actually reached
        // if the text never showed.
        for (int i = 0; i < 12 && !text.equals(rowText(emu.call(emu.activeScreen(), "getSelectedItem"))); i++) {
            emu.press(DOWN);
        }
        assertEquals(text, rowText(emu.call(emu.activeScreen(), "getSelectedItem")));
    }

    static String rowText(Object row) {
        // Rows from the songsdb package are songs and show their title; any other row shows its
        // text.
        return (String) emu.call(row, row.getClass().getName().startsWith("songsdb") ? "getTitle" : "getText");
    }

    static List<String> titles() {
        List<String> t = new ArrayList<>();
        // Song screens hand back their rows as an array through getItems.
        for (Object song : (Object[]) emu.call(emu.activeScreen(), "getItems")) {
            t.add(rowText(song));
        }
        return t;
    }

    static List<String> labels() throws Exception {
        List<String> t = new ArrayList<>();
        // Menu screens keep their rows in a Vector field named items.
        for (Object item : (Vector<?>) get(emu.activeScreen(), "items")) {
            t.add(rowText(item));
        }
        return t;
    }

    static String label(String name) {
        return (String) emu.field("lang.LabelStrings", name);
    }

    static File dir() {
        // Playlists are read from the c drive when a playlists folder exists there, otherwise from
        // the e drive.
        File c = new File(emu.root("c"), "playlists");
        return c.exists() ? c : new File(emu.root("e"), "playlists");
    }

    static List<String> lines(String file) throws Exception {
        List<String> l = new ArrayList<>(Files.readAllLines(new File(dir(), file).toPath()));
        // List.remove(Object) drops only the first empty line, which keeps a trailing blank line
        // from failing the comparisons.
        l.remove("");
        return l;
    }

    static List<String> list(String... s) {
        // Returns a fixed-size list, used only for the equality checks.
        return Arrays.asList(s);
    }

}
