package songsdb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import harness.Emulator;

/** A phone whose file system has no root: the library's check ends with the no-storage popup. */
public class NoStorageTest {

    @Test
    public void rescanWithoutRootShowsNoStoragePopup() throws Exception {
        Emulator emu = Emulator.create();
        // With both roots gone, the scan finds no storage at all.
        emu.root("c").delete();
        emu.root("e").delete();
        // LibraryTest's helpers read its static emu, so it must point at this emulator before
        // keys, mainMenu or songs are called.
        LibraryTest.emu = emu.start();
        assertTrue(Emulator.waitFor(() -> emu.activeScreen() == LibraryTest.mainMenu(), 10000));
        emu.press(Emulator.SELECT); // closes the first-run warning, which covers the first check's popup
        LibraryTest.keys("095327#");
        assertTrue(Emulator.waitFor(() -> emu.overlay() != null, 5000));
        Object popup = emu.overlay();
        assertEquals(emu.type("lang.LabelStrings").getField("noMusicFound").get(null),
                LibraryTest.text(Emulator.get(popup, "popupBox")));
        assertEquals(0, LibraryTest.songs().size());
    }
}
