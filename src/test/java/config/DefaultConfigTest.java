/*
 * Drives one emulated player, started once with a MIDlet-Version property and two generated songs
 * on root e, through checks that share its state. The tests run in name order because each one
 * leaves the player where the next expects it: a dismisses the first-run popup, c returns to the
 * main menu, and d toggles options and then restarts. The MIDlet's fields and methods are reached
 * by reflection through the Emulator helpers.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static harness.Emulator.get;

import java.io.File;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import harness.Emulator;

/** The 176x205 phone, English, default theme, MIDlet-Version 2.3.4: labels, preset, About, repeat/shuffle. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DefaultConfigTest {

    private static Emulator emu;

    @BeforeClass
    public static void startPlayer() throws Exception {
        // The version is set before start() so that the About text checked in c can show 2.3.4.
        emu = Emulator.create().property("MIDlet-Version", "2.3.4");
        // A tagged 3-second MP3 and an untagged 2-second WAV give the song list two entries.
        Emulator.writeMp3(new File(emu.root("e"), "Music/a.mp3"), "Song A", "Artist A", "Album A", "Rock", 3);
        Emulator.writeWav(new File(emu.root("e"), "Music/b.wav"), 2);
        emu.start();
        assertTrue(emu.waitForScreen("MainMenu", 15000));
    }


    /**
     * Reads a static field of main.AppConfig and unboxes it, so the field must hold a non-null
     * Integer. GermanClassicLargeTest uses it too.
     */
    static int intField(Emulator emu, String name) {
        return (Integer) emu.field("main.AppConfig", name);
    }

    @Test
    public void a_englishTitleAndSoftKeysAndFirstRunWarning() throws Exception {
        // Waits for the first-run popup, then closes it with SELECT. The later tests depend on it
        // being gone.
        assertTrue(Emulator.waitFor(() -> emu.overlay() != null, 5000));
        emu.press(Emulator.SELECT);
        assertTrue(Emulator.waitFor(() -> emu.overlay() == null, 5000));
        assertEquals("Main Menu", emu.title());
        assertEquals("Options", get(emu.activeScreen(), "leftKeyText"));
        assertEquals("Exit", get(emu.activeScreen(), "rightKeyText"));
    }

    @Test
    public void b_smallPresetRowsKeepTheirUnderline() throws Exception {
        assertEquals(176, intField(emu, "screenWidth"));
        assertEquals(205, intField(emu, "screenHeight"));
        assertEquals("/small/menu-highlight.png", ((String[]) emu.field("main.AppConfig", "IMAGE_PATHS"))[1]);
        assertEquals(Boolean.FALSE, emu.field("main.Layout", "classicLayout"));
        // The suffix's underline lies inside its own row, not on the next row's top edge.
        int underline = intField(emu, "fontHeight") + intField(emu, "underlineOffset");
        // The row pitch is the font height plus the spacing. For example, with fontHeight 14,
        // underlineOffset 1 and itemSpacing 4, the underline lies at 15 and the pitch is 18, so
        // the check passes.
        int pitch = intField(emu, "fontHeight") + intField(emu, "itemSpacing");
        assertTrue("underline at " + underline + ", rows " + pitch + " apart", underline > 0 && underline < pitch);
    }

    @Test
    public void c_aboutShowsTheMidletVersion() throws Exception {
        // The last main menu entry is taken to be About, at index getItemCount() - 1.
        openMainMenuItem((Integer) emu.call(emu.activeScreen(), "getItemCount") - 1);
        assertTrue(emu.waitForScreen("AlertScreen", 5000));
        assertEquals("About", emu.title());
        // The lines are the pager's wrapped lines, so "version 2.3.4," must fit on one line to be
        // found.
        Vector<?> lines = (Vector<?>) get(get(emu.activeScreen(), "pager"), "lines");
        assertTrue(lines.toString(), lines.toString().contains("version 2.3.4,"));
        emu.press(Emulator.SOFT_RIGHT);
        assertTrue(emu.waitForScreen("MainMenu", 5000));
    }

    private static void openMainMenuItem(int index) throws Exception {
        // Waits briefly before the first key press, then presses DOWN at most 10 times. The
        // assertion fails if the index is never reached.
        Emulator.sleep(300);
        for (int i = 0; i < 10 && emu.selectedIndex() != index; i++) {
            emu.press(Emulator.DOWN);
        }
        assertEquals(index, emu.selectedIndex());
        emu.press(Emulator.SELECT);
    }

    private Object openSongOptionsAt(String label) throws Exception {
        openMainMenuItem(1);
        assertTrue(Emulator.waitFor(() -> "Songs".equals(emu.title()), 5000));
        emu.press(Emulator.SOFT_LEFT);
        assertTrue(emu.waitForScreen("PlayerMenu", 5000));
        // Stops at the first item whose text starts with the label, or after 10 presses. The item
        // is returned even without a match, so it is the caller's assertion that catches a miss.
        for (int i = 0; i < 10 && !emu.call(emu.call(emu.activeScreen(), "getSelectedItem"), "getText").toString().startsWith(label); i++) {
            emu.press(Emulator.DOWN);
        }
        return emu.call(emu.activeScreen(), "getSelectedItem");
    }

    @Test
    public void d_repeatAndShuffleTogglesKeepTheirStateAfterRestart() throws Exception {
        Object repeat = openSongOptionsAt("Repeat");
        // OFF is expected only because this is the first run, with fresh record stores.
        assertEquals("OFF", get(repeat, "suffix").toString());
        emu.press(Emulator.SELECT);
        assertEquals("ON", get(repeat, "suffix").toString());
        // Shuffle is expected directly below Repeat.
        Object shuffle = openSongOptionsAtNext("Shuffle");
        emu.press(Emulator.SELECT);
        assertEquals("ON", get(shuffle, "suffix").toString());

        // restart() keeps the same home, so the saved settings and the first-run flag must survive
        // in the record stores.
        emu.restart();
        assertTrue(emu.waitForScreen("MainMenu", 15000));
        // Gives a first-run popup time to appear, so that the null check on the next line is
        // meaningful.
        Emulator.sleep(1000);
        assertNull("first-run warning shown again", emu.overlay());
        assertEquals("ON", get(openSongOptionsAt("Repeat"), "suffix").toString());
        assertEquals("ON", get(openSongOptionsAtNext("Shuffle"), "suffix").toString());
    }

    private Object openSongOptionsAtNext(String label) throws Exception {
        emu.press(Emulator.DOWN);
        Object item = emu.call(emu.activeScreen(), "getSelectedItem");
        assertNotNull(item);
        assertTrue(emu.call(item, "getText").toString().startsWith(label));
        return item;
    }
}
