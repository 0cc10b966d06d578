package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;

import harness.Emulator;

/**
 * The start as a user sees it: the splash, then the main menu with the first-run warning over it;
 * a key closes the warning; after a restart the splash and main menu show again, without it.
 */
public class StartupSmokeTest {

    @Test
    public void splashThenMainMenuWithFirstRunWarningOnce() throws Exception {
        Emulator emu = Emulator.create();
        Emulator.writeWav(new File(emu.root("e"), "Music/song.wav"), 2);
        emu.start();
        // start() waits only for the canvas, so the splash is still the active screen when it
        // returns.
        assertEquals("SplashScreen", emu.screenName());
        assertTrue(emu.waitForScreen("MainMenu", 15000));
        assertTrue(Emulator.waitFor(() -> emu.overlay() != null, 2000));
        // The warning's title is the info label of the running language.
        assertEquals(emu.field("lang.LabelStrings", "info"), emu.call(emu.overlay(), "getTitle"));
        emu.press(Emulator.SELECT);
        // No wait is needed here: press() has already paused 200 ms after the key.
        assertNull(emu.overlay());

        emu.restart();
        assertEquals("SplashScreen", emu.screenName());
        assertTrue(emu.waitForScreen("MainMenu", 15000));
        // Gives a warning time to appear before asserting that none did.
        Emulator.sleep(500);
        assertNull(emu.overlay());
    }
}
