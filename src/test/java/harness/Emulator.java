package harness;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Runs the MIDlet in MicroEmulator in this JVM, headless, as a phone would: loaded (and
 * instrumented) by MicroEmulator's MIDlet class loader from target/classes, with the JSR-75 file
 * system, the device profile stubs/device/phone176x205.xml (or {@link #device}) and the MIDlet's
 * properties. The file system's roots c/ and e/ and the record stores (kept in files, so that
 * {@link #restart()} finds them again) lie in a fresh temporary folder, the home, that the test fills.
 *
 * The MIDlet's classes are loaded by their own class loader, so a test reaches them by
 * reflection: {@link #canvas()}, {@link #activeScreen()}, {@link #call}, {@link #callStatic},
 * {@link #type}. Each test class runs in a JVM of its own (surefire reuseForks=false).
 */
public final class Emulator {

    /**
     * STAR and POUND are the ASCII codes of '*' and '#'.
     */
    public static final int UP = -1, DOWN = -6, LEFT = -2, RIGHT = -5, SELECT = -20;
    public static final int SOFT_LEFT = -21, SOFT_RIGHT = -22, CLEAR = -8, STAR = 42, POUND = 35;

    private final File home;
    /**
     * Insertion order sets the order of the JAD lines. property() on an existing key replaces its
     * value and keeps its place.
     */
    private final Map<String, String> properties = new LinkedHashMap<>();
    private String device = "device/phone176x205.xml";
    private MIDlet midlet;

    private Emulator(File home) {
        this.home = home;
        // Each default can be overridden by a system property of the test run.
        String name = System.getProperty("midlet.name", "DAP Player");
        // JAD form "name,icon,class", with the icon left empty.
        properties.put("MIDlet-1", name + ",," + midletClass());
        properties.put("MIDlet-Name", name);
        properties.put("MIDlet-Vendor", System.getProperty("midlet.vendor", "DAP"));
        properties.put("MIDlet-Version", System.getProperty("midlet.version", "1.0.0"));
        properties.put("MicroEdition-Profile", "MIDP-2.0");
        properties.put("MicroEdition-Configuration", "CLDC-1.1");
        properties.put("Layout", System.getProperty("midlet.layout", "default"));
        properties.put("Edition", System.getProperty("midlet.edition", "1"));
    }

    private static String midletClass() {
        return System.getProperty("midlet.class", "main.DAPMIDlet");
    }

    /** Sets a MIDlet property (getAppProperty), e.g. ("Layout", "classic"); call before start(). */
    public Emulator property(String key, String value) {
        properties.put(key, value);
        return this;
    }

    /** The phone's language (microedition.locale), e.g. "de"; call before start(). */
    public Emulator locale(String language) {
        // This changes the default locale of the whole JVM, not only of this emulator.
        Locale.setDefault(new Locale(language));
        return this;
    }

    /** The device profile on the class path, e.g. "device/phone240x300.xml"; call before start(). */
    public Emulator device(String profile) {
        device = profile;
        return this;
    }

    /** A fresh user home with the emulator's empty file system roots c/ and e/. */
    public static Emulator create() throws IOException {
        File home = Files.createTempDirectory("emu-home").toFile();
        // The temporary home is removed only when the JVM exits, so a restart within the run still
        // finds it.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> delete(home)));
        Emulator emu = new Emulator(home);
        emu.root("c").mkdirs();
        emu.root("e").mkdirs();
        return emu;
    }

    private static void delete(File f) {
        // listFiles returns null for a plain file, which ends the recursion.
        File[] children = f.listFiles();
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    /** A file system root of the phone ("c" or "e"), seen by the MIDlet as file:///c/ or file:///e/. */
    public File root(String name) {
        return new File(home, ".microemulator/filesystem/" + name);
    }

    /** The host file for a phone path such as "/e/Music/a.wav" (the SongFile.getPath() form). */
    public File file(String phonePath) {
        // phonePath must begin with "/", because it is appended straight to the folder name.
        return new File(home, ".microemulator/filesystem" + phonePath);
    }

    /** Starts the MIDlet and waits until its canvas is the current displayable. */
    public Emulator start() throws Exception {
        // MicroEmulator keeps its file system and record stores under user.home. root() and file()
        // rely on this, so user.home must be set before Headless.main.
        System.setProperty("user.home", home.getAbsolutePath());
        System.setProperty("java.awt.headless", "true");
        File base = new File(System.getProperty("basedir", "."));
        File jad = new File(home, "midlet.jad");
        // Rewritten on every start, restart included, with the properties as they are then.
        try (Writer w = new java.io.OutputStreamWriter(new FileOutputStream(jad), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, String> e : properties.entrySet()) {
                w.write(e.getKey() + ": " + e.getValue() + "\n");
            }
        }
        // File-based RMS keeps record stores on disk, so a restart finds them again.
        Headless.main(new String[] {
            "--appclassloader", "relaxed",
            "--appclasspath", System.getProperty("midlet.classes", new File(base, "target/classes").getPath()),
            "--propertiesjad", jad.getAbsolutePath(),
            "--impl", "org.microemu.cldc.file.FileSystem",
            "--rms", "file",
            "--device", device,
            midletClass() });
        midlet = MIDletBridge.getCurrentMIDlet();
        // Fails early when no MIDlet, or a MIDlet of another class, became current.
        if (midlet == null || !midlet.getClass().getName().equals(midletClass())) {
            throw new IllegalStateException("MIDlet did not start: " + midlet);
        }
        // canvas() may throw while the MIDlet is still starting; waitFor counts that as not ready.
        if (!waitFor(() -> current() != null && current() == canvas(), 10000)) {
            throw new IllegalStateException("canvas not shown, current: " + current());
        }
        return this;
    }

    /**
     * Closes the MIDlet as the phone does (destroyApp, then its threads end) and starts it again
     * with the same home: the same files and record stores.
     */
    public Emulator restart() throws Exception {
        // The MIDlet is destroyed and its context dropped before start() creates a new one in the
        // same home.
        MIDletBridge.getMIDletAccess(midlet).destroyApp(true);
        MIDletBridge.destroyMIDletContext(MIDletBridge.getMIDletContext(midlet));
        midlet = null;
        return start();
    }

    public MIDlet midlet() {
        return midlet;
    }

    private DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    /** The displayable the phone shows now. */
    public Displayable current() {
        return display().getCurrent();
    }

    /** main.DAPMIDlet.getCanvasManager() */
    public Object canvas() {
        return callStatic("main.DAPMIDlet", "getCanvasManager");
    }

    /** getCanvasManager().getActiveScreen() */
    public Object activeScreen() {
        return call(canvas(), "getActiveScreen");
    }

    /** The active screen's simple class name, e.g. "MainMenu" (null while none). */
    public String screenName() {
        Object s = activeScreen();
        return s == null ? null : s.getClass().getSimpleName();
    }

    /** Waits until the active screen's simple class name is the given one. */
    public boolean waitForScreen(String simpleName, long timeoutMillis) throws InterruptedException {
        return waitFor(() -> simpleName.equals(screenName()), timeoutMillis);
    }

    /** activeScreen().getTitle() */
    public String title() {
        return (String) call(activeScreen(), "getTitle");
    }

    /** activeScreen().getSelectedIndex() (menus and song lists) */
    public int selectedIndex() {
        return (Integer) call(activeScreen(), "getSelectedIndex");
    }

    /** The popup over the screen (getCanvasManager().getOverlay()), or null. */
    public Object overlay() {
        return call(canvas(), "getOverlay");
    }

    /** A static field of a MIDlet class, e.g. field("lang.LabelStrings", "artists"). */
    public Object field(String className, String name) {
        try {
            java.lang.reflect.Field f = type(className).getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** A field that a MIDlet object keeps (private or inherited ones too), by name. */
    public static Object get(Object target, String name) {
        // Searches from the object's own class upward, so a field in a subclass hides a superclass
        // field of the same name.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }

    /** The MIDlet's class of that name, from the MIDlet's class loader. */
    public Class<?> type(String className) {
        try {
            // Initialising the class runs its static initialisers in the MIDlet's loader.
            return Class.forName(className, true, midlet.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Calls a public (or inherited) method by name and argument count. */
    public Object call(Object target, String method, Object... args) {
        return invoke(target.getClass(), target, method, args);
    }

    public Object callStatic(String className, String method, Object... args) {
        return invoke(type(className), null, method, args);
    }

    private static Object invoke(Class<?> c, Object target, String name, Object[] args) {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            for (Method m : k.getDeclaredMethods()) {
                // Methods are matched by name and argument count only. A static method also
                // matches an instance call, but a call on a null target finds only static methods.
                if (m.getName().equals(name) && m.getParameterCount() == args.length
                        && (target != null || Modifier.isStatic(m.getModifiers()))) {
                    try {
                        // Lets private and protected methods be called too.
                        m.setAccessible(true);
                        return m.invoke(target, args);
                    } catch (IllegalArgumentException e) {
                        // Method.invoke raises IllegalArgumentException only for arguments that do
                        // not fit; an exception thrown by the method comes as
                        // InvocationTargetException. So only a mismatched overload is skipped
                        // here.
                        continue; // another overload
                    } catch (ReflectiveOperationException e) {
                        // Rethrows the method's own exception, wrapped in a RuntimeException.
                        throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                    }
                }
            }
        }
        throw new IllegalArgumentException("no method " + name + "/" + args.length + " in " + c.getName());
    }

    /** Presses and releases each key in turn, as the phone's keypad sends them to MainCanvas. */
    public void press(int... keyCodes) throws InterruptedException {
        // Each key takes about 200 ms: 50 ms held down, then 150 ms after the release.
        for (int keyCode : keyCodes) {
            display().keyPressed(keyCode);
            Thread.sleep(50);
            display().keyReleased(keyCode);
            Thread.sleep(150);
        }
    }

    /**
     * Clicks the soft key that shows the command of that type on a form or text box, as
     * MicroEmulator's input method does: the press fires the command, the release goes to the display.
     */
    public void softKey(int commandType) throws InterruptedException {
        J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
        // Uses the first soft button whose command has that type; the order follows the device's
        // soft button list.
        for (Object b : DeviceFactory.getDevice().getSoftButtons()) {
            Command c = ((SoftButton) b).getCommand();
            if (c != null && c.getCommandType() == commandType) {
                input.buttonPressed((J2SEButton) b, '\0');
                Thread.sleep(50);
                input.buttonReleased((J2SEButton) b, '\0');
                Thread.sleep(150);
                return;
            }
        }
        throw new IllegalStateException("no soft key shows command type " + commandType);
    }

    /** Holds a key down for a while, then releases it. */
    public void hold(int keyCode, long millis) throws InterruptedException {
        display().keyPressed(keyCode);
        Thread.sleep(millis);
        display().keyReleased(keyCode);
        Thread.sleep(100);
    }

    public static void sleep(long millis) throws InterruptedException {
        Thread.sleep(millis);
    }

    /** Polls the condition every 50 ms until it holds or the time is up. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            try {
                // The condition is checked before the deadline test. So it is checked at least
                // once, even with a timeout of 0, and once more after the time runs out.
                if (condition.getAsBoolean()) {
                    return true;
                }
            } catch (RuntimeException e) {
                // not ready yet
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(50);
        }
    }

    /** Writes a silent WAV file (8 kHz, mono, 8 bit) of the given length in seconds. */
    public static File writeWav(File file, int seconds) throws IOException {
        file.getParentFile().mkdirs();
        // One byte per sample at 8000 samples a second. For example, 2 seconds give 16000 data
        // bytes.
        int data = 8000 * seconds;
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        // The RIFF size is the file length minus 8. For 2 seconds that is 36 + 16000 = 16036.
        le(h, 4, 36 + data);
        put(h, 8, "WAVEfmt ");
        // Length of the fmt chunk body.
        le(h, 16, 16);
        h[20] = 1;  // PCM
        h[22] = 1;  // mono
        le(h, 24, 8000); // sample rate
        le(h, 28, 8000); // byte rate
        h[32] = 1;  // block align
        h[34] = 8;  // bits per sample
        put(h, 36, "data");
        le(h, 40, data);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(h);
            byte[] silence = new byte[data];
            // In unsigned 8-bit PCM, 0x80 is the zero level, so these bytes are silence.
            java.util.Arrays.fill(silence, (byte) 0x80);
            out.write(silence);
        }
        return file;
    }

    /** Writes an MP3 (MPEG-1 Layer III, 128 kbps) of about that length with an ID3v2.3 tag. */
    public static File writeMp3(File file, String title, String artist, String album, String genre,
            int seconds) throws IOException {
        file.getParentFile().mkdirs();
        java.io.ByteArrayOutputStream frames = new java.io.ByteArrayOutputStream();
        String[][] tags = {{"TIT2", title}, {"TPE1", artist}, {"TALB", album}, {"TCON", genre}};
        for (String[] t : tags) {
            // Characters outside Latin-1 are written as '?'.
            byte[] text = t[1].getBytes(StandardCharsets.ISO_8859_1);
            byte[] h = new byte[11];
            put(h, 0, t[0]);
            for (int i = 0; i < 4; i++) {
                // The frame size counts the text plus the encoding byte at h[10], as a big-endian
                // value. For example, "Rock" gives 5.
                h[4 + i] = (byte) ((text.length + 1) >> (8 * (3 - i)));
            }
            frames.write(h); // flags 0, encoding 0 (Latin-1)
            frames.write(text);
        }
        int n = frames.size();
        // The tag size uses 7 bits per byte. With the tags "Song A", "Artist A", "Album A" and
        // "Rock", the frames take 17 + 19 + 18 + 15 = 69 bytes, written as 0, 0, 0, 69.
        byte[] tag = {'I', 'D', '3', 3, 0, 0,
            (byte) ((n >> 21) & 127), (byte) ((n >> 14) & 127), (byte) ((n >> 7) & 127), (byte) (n & 127)};
        byte[] frame = new byte[417];
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(tag);
            frames.writeTo(out);
            // 3 seconds give 48000 / 417 + 1 = 116 frames. The + 1 writes one frame even for 0
            // seconds.
            for (int i = seconds * 128000 / 8 / 417 + 1; i > 0; i--) {
                out.write(frame);
            }
        }
        return file;
    }

    private static void put(byte[] b, int off, String s) {
        byte[] a = s.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(a, 0, b, off, a.length);
    }

    /**
     * Least significant byte first, as RIFF needs.
     */
    private static void le(byte[] b, int off, int v) {
        for (int i = 0; i < 4; i++) {
            b[off + i] = (byte) (v >> (8 * i));
        }
    }
}
