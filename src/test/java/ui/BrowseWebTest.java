/*
 * Starts the emulator as edition 2 with one song and closes the start-up popups with
 * MenuNavigationTest's helper. It records every MicroEmulator message, selects the first main-menu
 * item, and expects a platform request for an http URL, with the main menu still shown.
 */
package ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.microemu.app.ui.Message;

import harness.Emulator;

/** Edition 2 (JAD property Edition: 2): the main menu's first item asks the phone to open the web. */
public class BrowseWebTest {

    @Test
    public void browseWebItemRequestsThePlatform() throws Exception {
        Emulator emu = Emulator.create().property("Edition", "2");
        Emulator.writeWav(new java.io.File(emu.root("e"), "Music/a.wav"), 2);
        emu.start();
        assertTrue(emu.waitForScreen("MainMenu", 15000));
        MenuNavigationTest.dismissPopups(emu);
        // The listener may add messages from another thread while waitFor reads the list.
        List<String> requests = new CopyOnWriteArrayList<>();
        // MicroEmulator answers MIDlet.platformRequest with this message
        Message.addListener((level, title, text, error) -> requests.add(text));
        assertEquals(emu.field("lang.LabelStrings", "musicChannel"), emu.call(emu.call(emu.activeScreen(), "getSelectedItem"), "getText"));
        emu.press(Emulator.SELECT);
        assertTrue(Emulator.waitFor(() -> requests.toString().contains("handle the following URL: http://"), 3000));
        assertEquals("MainMenu", emu.screenName());
    }
}
