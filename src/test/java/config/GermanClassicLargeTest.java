/*
 * Starts a 240x300 device profile in the German locale with Layout: classic and one WAV file, then
 * closes the first-run popup during setup. It checks the German labels, checks that the classic
 * row pitch equals the highlight image's height, and checks that every language class fills the
 * same LabelStrings fields as English.
 */
package config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;

import harness.Emulator;

/** The 240x300 phone in German, with the JAD asking for the classic theme (Layout: classic). */
public class GermanClassicLargeTest {

    private static Emulator emu;

    @BeforeClass
    public static void startPlayer() throws Exception {
        // locale() changes the JVM default locale, so it must run before start().
        emu = Emulator.create().locale("de").device("device/phone240x300.xml").property("Layout", "classic");
        Emulator.writeWav(new File(emu.root("e"), "Music/b.wav"), 2);
        emu.start();
        assertTrue(emu.waitForScreen("MainMenu", 15000));
        // The popup is dismissed here because these tests have no fixed order.
        assertTrue(Emulator.waitFor(() -> emu.overlay() != null, 5000));
        emu.press(Emulator.SELECT);
    }

    @Test
    public void germanTitleAndSoftKeys() throws Exception {
        assertEquals("Hauptmen\u00fc", emu.title());
        assertEquals("Optionen", Emulator.get(emu.activeScreen(), "leftKeyText"));
        assertEquals("Ende", Emulator.get(emu.activeScreen(), "rightKeyText"));
    }

    @Test
    public void largeClassicPresetRowsAreTheHighlightsHeight() throws Exception {
        assertEquals(240, DefaultConfigTest.intField(emu, "screenWidth"));
        assertEquals(300, DefaultConfigTest.intField(emu, "screenHeight"));
        assertEquals(Boolean.TRUE, emu.field("main.Layout", "classicLayout"));
        assertEquals(0xFFFFFF, DefaultConfigTest.intField(emu, "softKeyColor"));
        Object strings = emu.callStatic("util.Strings", "getInstance");
        // highlightImage is an image id that Strings resolves through AppConfig.IMAGE_PATHS.
        Object highlight = emu.call(strings, "getImage", DefaultConfigTest.intField(emu, "highlightImage"));
        int pitch = DefaultConfigTest.intField(emu, "fontHeight") + DefaultConfigTest.intField(emu, "itemSpacing");
        assertEquals(emu.call(highlight, "getHeight"), pitch);
    }

    /** Every locale fills every label that English fills (none is left null or in another language). */
    @Test
    public void everyLocaleSetsEveryLabel() throws Exception {
        // filled() returns field names in getDeclaredFields order, so equal strings mean the same
        // set of filled labels.
        String english = filled("English");
        for (String locale : new String[] {"Croatian", "Czech", "Danish", "Hungarian", "Italian", "Norwegian",
                "Polish", "Romanian", "Russian", "Slovak", "Swedish", "German"}) {
            assertEquals(locale, english, filled(locale));
        }
        // Calls loadLanguage on a new LabelStrings, because the loop left the labels as filled()
        // last set them.
        emu.call(emu.type("lang.LabelStrings").getConstructor().newInstance(), "loadLanguage");
    }

    /** The names of the labels that the locale's constructor sets, after all were cleared. */
    private static String filled(String locale) throws Exception {
        java.lang.reflect.Field[] fields = emu.type("lang.LabelStrings").getDeclaredFields();
        for (java.lang.reflect.Field f : fields) {
            // Only non-final fields are cleared, since reflection cannot set a static final field.
            if (!java.lang.reflect.Modifier.isFinal(f.getModifiers())) {
                f.set(null, null);
            }
        }
        // Constructing the locale class is what sets the labels, as a side effect.
        emu.type("lang." + locale + "Strings").getConstructor().newInstance();
        StringBuilder names = new StringBuilder();
        for (java.lang.reflect.Field f : fields) {
            if (f.get(null) != null) {
                names.append(f.getName()).append(' ');
            }
        }
        return names.toString();
    }
}
