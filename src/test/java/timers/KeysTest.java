/*
 * Checks the main menu's key timers against one emulator that every test shares: it starts once
 * with a single song and the first-run popup closed. JUnit runs the tests in name order, so each
 * one starts from the selection and keypad state that the one before left. Held keys are pressed
 * through the harness, and moved() measures how far the selection went. The backlight tests skip
 * the 30 s wait by writing the backlight timer's last-activity time through reflection.
 */
package timers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static harness.Emulator.get;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

import harness.Emulator;

/** The key timers on the main menu: held keys repeat, hold * locks the keypad, the backlight timeout. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class KeysTest {

    private static Emulator emu;

    @BeforeClass
    public static void startOnMainMenu() throws Exception {
        emu = Emulator.create();
        // Writes a 2-second WAV into root "e", so the start-up scan finds a song.
        Emulator.writeWav(new File(emu.root("e"), "Music/song.wav"), 2);
        emu.start();
        assertTrue(emu.waitForScreen("MainMenu", 15000));
        // Waits for the first-run popup to appear before pressing SELECT; a press that came sooner
        // would act on the menu instead.
        assertTrue(Emulator.waitFor(() -> emu.overlay() != null, 2000));
        emu.press(Emulator.SELECT); // closes the first-run warning
    }

    /**
     * Counts forward moves modulo the menu's 6 items. For example, from 5 to 1 gives (1 - 5 + 6) %
     * 6 = 2. One step backwards shows up as 5.
     */
    private int moved(int from) {
        return (emu.selectedIndex() - from + 6) % 6; // the main menu's 6 items wrap
    }

    /**
     * A key pressed while the canvas takes no input (as while a song is being opened) and released
     * after it. It runs first, while no press has started a hold yet.
     */
    @Test
    public void aKeyReleasedAfterInputWasLockedLeavesTheKeysWorking() throws Exception {
        Object canvas = emu.canvas();
        // Uses the emulator's DisplayAccess directly because the test needs a separate press and
        // release, with the unlock between them.
        DisplayAccess display = MIDletBridge.getMIDletAccess(emu.midlet()).getDisplayAccess();
        int from = emu.selectedIndex();
        emu.call(canvas, "setInputLocked", true);
        display.keyPressed(Emulator.DOWN);
        // Gives the canvas time to receive the press while input is still locked.
        Emulator.sleep(50);
        emu.call(canvas, "setInputLocked", false);
        display.keyReleased(Emulator.DOWN);
        emu.press(Emulator.DOWN);
        // Exactly one move: the press that was released late started no hold that keeps repeating.
        assertEquals(1, moved(from));
    }

    @Test
    public void holdingDownMovesTheSelectionRepeatedly() throws Exception {
        int from = emu.selectedIndex();
        emu.press(Emulator.DOWN);
        assertEquals(1, moved(from));
        from = emu.selectedIndex();
        emu.hold(Emulator.DOWN, 620); // one move, then a repeat at 500 ms and every 50 ms
        // The first move, then repeats at 500, 550 and 600 ms, make at most 4. The lower bound of
        // 2 allows for late timer ticks.
        assertTrue("moved " + moved(from), moved(from) >= 2 && moved(from) <= 4);
    }

    @Test
    public void holdingStarLocksWithAHintThatClosesItselfAndHoldingAgainUnlocks() throws Exception {
        Object canvas = emu.canvas();
        emu.hold(Emulator.STAR, 2300);
        assertEquals(Boolean.TRUE, emu.call(canvas, "isKeypadBlocked"));
        int at = emu.selectedIndex();
        emu.press(Emulator.DOWN);
        // While the keypad is locked, DOWN does not move the selection.
        assertEquals(at, emu.selectedIndex());
        Object hint = emu.overlay();
        assertNotNull(hint);
        assertEquals(emu.field("lang.LabelStrings", "info"), emu.call(hint, "getTitle"));
        int timeout = (Integer) emu.field("main.AppConfig", "popupTimeout");
        // One second before the popup timeout the hint must still be the same overlay. It must
        // then be gone within 2.5 s, which is no later than the timeout plus 1.5 s.
        Emulator.sleep(timeout - 1000);
        assertTrue(emu.overlay() == hint);
        assertTrue(Emulator.waitFor(() -> emu.overlay() == null, 2500));

        emu.hold(Emulator.STAR, 2300);
        assertEquals(Boolean.FALSE, emu.call(canvas, "isKeypadBlocked"));
        // Unlocking shows no hint.
        assertTrue(emu.overlay() == null);
        emu.press(Emulator.DOWN);
        // Checks that keys work again after unlocking; (at + 1) % 6 allows for wrapping from the
        // last item.
        assertEquals((at + 1) % 6, emu.selectedIndex());
    }

    /** Sets the backlight timer's last key time 31 s back rather than waiting 30 s. */
    private void idleFor31Seconds() throws Exception {
        Object timer = get(emu.canvas(), "backlightTimer");
        Field f = timer.getClass().getDeclaredField("lastActivity");
        f.setAccessible(true);
        // 31 s back is past the 30 s timeout, so the timer's next check turns the light off.
        f.setLong(timer, System.currentTimeMillis() - 31000);
    }

    private boolean backlightOn() {
        return (Boolean) get(emu.canvas(), "backlightOn");
    }

    @Test
    public void backlightGoesOffAfter30sWithoutKeysAndOnAtAKey() throws Exception {
        idleFor31Seconds();
        assertTrue(Emulator.waitFor(() -> !backlightOn(), 2000));
        emu.press(Emulator.UP);
        // Checked without waiting: a key turns the backlight on at once.
        assertTrue(backlightOn());
    }

    @Test
    public void backlightStaysOnWhileTheKeypadIsLocked() throws Exception {
        emu.hold(Emulator.STAR, 2300);
        idleFor31Seconds();
        Emulator.sleep(1500);
        assertTrue(backlightOn());
        // Unlocks again, so the tests that run later have a working keypad.
        emu.hold(Emulator.STAR, 2300);
        assertFalse((Boolean) emu.call(emu.canvas(), "isKeypadBlocked"));
    }

}
