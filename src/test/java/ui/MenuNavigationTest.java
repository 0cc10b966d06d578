/*
 * Runs the default edition's menu tests on one emulator, started with a tagged MP3 that has
 * LONG_TITLE and a 2 s WAV. Setup waits for the scan to finish, so the Songs list holds both rows.
 * Then it closes the start-up popups. Tests run in name order and each one ends back on the main
 * menu, because the next one starts there. e_ closes the MIDlet, so it must sort last.
 * dismissPopups and moveTo are package-visible for reuse by other tests.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static harness.Emulator.get;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import harness.Emulator;

/**
 * The default edition's menu jobs: main menu keys, a list's options menu, an alert's
 * scrolling, a long title's scrolling and the exit box. One MIDlet for the class; the exit is last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuNavigationTest {

    /**
     * Long enough to overflow a list row and to need more lines than the properties alert shows.
     */
    static final String LONG_TITLE = "A very long song title that does not fit in one row of the phone's "
            + "small screen, so it scrolls while it is focused, and its properties need more lines than "
            + "the alert shows at once: the alert has to scroll down and up to show all of them.";
    static Emulator emu;

    @BeforeClass
    public static void start() throws Exception {
        emu = Emulator.create();
        Emulator.writeMp3(new File(emu.root("e"), "Music/long.mp3"), LONG_TITLE, "Ann", "Alb", "Pop", 3);
        Emulator.writeWav(new File(emu.root("e"), "Music/short.wav"), 2);
        emu.start();
        assertTrue(emu.waitForScreen("MainMenu", 15000));
        // Waits until the scan is done, so a_ can count both songs in the list.
        assertTrue(Emulator.waitFor(() -> !(Boolean) emu.callStatic("songsdb.MediaFileChecker", "isScanning"), 15000));
        dismissPopups(emu);
    }

    /** Closes the start-up popups with a key that does nothing else. */
    static void dismissPopups(Emulator emu) throws InterruptedException {
        // The result is ignored: if no popup comes within 3 s, the loop below does nothing.
        Emulator.waitFor(() -> emu.overlay() != null, 3000);
        // At most 5 presses of '1', a key that closes a popup.
        for (int i = 0; i < 5 && emu.overlay() != null; i++) {
            emu.press('1');
        }
    }

    /** Moves the highlight down to the row whose text is that LabelStrings field. */
    static void moveTo(Emulator emu, String label) throws InterruptedException {
        Object text = emu.field("lang.LabelStrings", label);
        // Only moves down, at most 10 presses, so rows above the highlight are reached by
        // wrapping. The assertion below fails when the label is never reached.
        for (int i = 0; i < 10 && !text.equals(emu.call(emu.call(emu.activeScreen(), "getSelectedItem"), "getText")); i++) {
            emu.press(Emulator.DOWN);
        }
        assertEquals(text, emu.call(emu.call(emu.activeScreen(), "getSelectedItem"), "getText"));
    }


    @Test
    public void a_mainMenuMovesWrapsOpensAndGoesBack() throws Exception {
        int last = (Integer) emu.call(emu.activeScreen(), "getItemCount") - 1;
        assertEquals(0, emu.selectedIndex());
        emu.press(Emulator.UP);
        // UP from the first item wraps to the last one.
        assertEquals(last, emu.selectedIndex());
        emu.press(Emulator.DOWN);
        assertEquals(0, emu.selectedIndex());
        emu.press(Emulator.DOWN);
        assertEquals(1, emu.selectedIndex());
        emu.press(Emulator.UP);
        assertEquals(0, emu.selectedIndex());

        moveTo(emu, "songs");
        emu.press(Emulator.SELECT);
        assertEquals("PlaylistScreen", emu.screenName());
        // Two rows, one for each file written at start-up.
        assertEquals(2, emu.call(emu.activeScreen(), "getItemCount"));
        emu.press(Emulator.SOFT_RIGHT);
        assertEquals("MainMenu", emu.screenName());
    }

    @Test
    public void b_listLeftSoftKeyOpensOptions() throws Exception {
        moveTo(emu, "songs");
        emu.press(Emulator.SELECT);
        Object list = emu.activeScreen();
        emu.press(Emulator.SOFT_LEFT);
        assertEquals("PlayerMenu", emu.screenName());
        assertTrue(emu.call(emu.activeScreen(), "getParent") == list);
        // The first press closes the options menu; the second leaves the list.
        emu.press(Emulator.SOFT_RIGHT, Emulator.SOFT_RIGHT);
        assertEquals("MainMenu", emu.screenName());
    }

    @Test
    public void c_alertScrollsWithUpDown() throws Exception {
        moveTo(emu, "songs");
        // SELECT opens the list and SOFT_LEFT opens its options menu.
        emu.press(Emulator.SELECT, Emulator.SOFT_LEFT);
        moveTo(emu, "properties");
        emu.press(Emulator.SELECT);
        assertEquals("AlertScreen", emu.screenName());
        Object pager = get(emu.activeScreen(), "pager");
        // the info starts with its first heading, not with an empty line
        assertEquals(emu.field("lang.LabelStrings", "artist") + ":", ((java.util.Vector<?>) get(pager, "lines")).elementAt(0));
        // For example, 12 lines with 5 visible leave 7 hidden, which is the largest scroll
        // position.
        int hidden = (Integer) emu.call(pager, "getLineCount") - (Integer) emu.call(pager, "getVisibleLineCount");
        assertTrue("text longer than the alert", hidden > 0);
        emu.press(Emulator.DOWN);
        assertEquals(1, emu.call(pager, "getScrollPosition"));
        for (int i = 0; i < hidden + 2; i++) {
            emu.press(Emulator.DOWN);
        }
        // The extra presses stop at the last position; the scroll does not go past it.
        assertEquals(hidden, emu.call(pager, "getScrollPosition"));
        emu.press(Emulator.UP);
        assertEquals(hidden - 1, emu.call(pager, "getScrollPosition"));
        // Closes the alert, the options menu and the list, in that order.
        emu.press(Emulator.SOFT_RIGHT, Emulator.SOFT_RIGHT, Emulator.SOFT_RIGHT);
        assertEquals("MainMenu", emu.screenName());
    }

    @Test
    public void d_longTitleScrollsWhileFocused() throws Exception {
        moveTo(emu, "songs");
        emu.press(Emulator.SELECT);
        // The first row is the long-titled MP3, which has focus when the list opens.
        Object row = ((Object[]) get(emu.activeScreen(), "rows"))[0];
        assertEquals(LONG_TITLE, emu.call(emu.call(row, "getSong"), "getTitle"));
        assertTrue("scrolls while focused", Emulator.waitFor(() -> {
            try {
                // scrollOffset is a char. Any failure while reading it counts as not scrolled yet.
                return ((Character) get(row, "scrollOffset")) > 2;
            } catch (Exception e) {
                return false;
            }
        }, 6000));
        emu.press(Emulator.DOWN);
        // Moving focus away resets the row's scroll to 0.
        assertEquals((char) 0, get(row, "scrollOffset"));
        emu.press(Emulator.SOFT_RIGHT);
    }

    @Test
    public void e_exitBoxNoReturnsYesExits() throws Exception {
        Object menu = emu.activeScreen();
        emu.press(Emulator.SOFT_RIGHT);
        assertTrue(emu.type("UIengine.ConfirmBox").isInstance(emu.activeScreen()));
        // SOFT_RIGHT in the confirm box answers no and returns to the same menu object.
        emu.press(Emulator.SOFT_RIGHT);
        assertTrue(emu.activeScreen() == menu);
        // Opens the box again and answers yes with SOFT_LEFT.
        emu.press(Emulator.SOFT_RIGHT, Emulator.SOFT_LEFT);
        // Once the MIDlet has exited, MicroEmulator's current MIDlet is no longer this one.
        assertTrue("MIDlet closed", Emulator.waitFor(() -> MIDletBridge.getCurrentMIDlet() != emu.midlet(), 5000));
    }
}
