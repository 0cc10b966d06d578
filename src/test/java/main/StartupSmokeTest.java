package main;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import harness.Emulator;

/** Starts the MIDlet in MicroEmulator with one song on the phone and checks that its canvas shows. */
public class StartupSmokeTest {

    @Test
    public void startsAndShowsCanvas() throws Exception {
        Emulator emu = Emulator.create();
        Emulator.writeWav(new java.io.File(emu.root("e"), "Music/song.wav"), 2);
        emu.start();
        assertTrue(emu.type("main.MainCanvas").isInstance(emu.current()));
        assertTrue(Emulator.waitFor(() -> emu.activeScreen() != null, 10000));
    }
}
