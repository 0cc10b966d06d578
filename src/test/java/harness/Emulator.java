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

import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs the MIDlet in MicroEmulator in this JVM, headless, as a phone would: loaded (and
 * instrumented) by MicroEmulator's MIDlet class loader from target/classes, with the JSR-75 file
 * system, the device profile stubs/device/phone176x205.xml and the MIDlet's properties.
 * The file system's roots c/ and e/ lie in a fresh temporary folder that the test fills.
 *
 * The MIDlet's classes are loaded by their own class loader, so a test reaches them by
 * reflection: {@link #canvas()}, {@link #activeScreen()}, {@link #call}, {@link #callStatic},
 * {@link #type}. Each test class runs in a JVM of its own (surefire reuseForks=false).
 */
public final class Emulator {

    public static final int UP = -1, DOWN = -6, LEFT = -2, RIGHT = -5, SELECT = -20;
    public static final int SOFT_LEFT = -21, SOFT_RIGHT = -22, CLEAR = -8, STAR = 42, POUND = 35;

    private final File home;
    private final Map<String, String> properties = new LinkedHashMap<>();
    private MIDlet midlet;

    private Emulator(File home) {
        this.home = home;
        String name = System.getProperty("midlet.name", "DAP Player");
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
        Locale.setDefault(new Locale(language));
        return this;
    }

    /** A fresh user home with the emulator's empty file system roots c/ and e/. */
    public static Emulator create() throws IOException {
        File home = Files.createTempDirectory("emu-home").toFile();
        Emulator emu = new Emulator(home);
        emu.root("c").mkdirs();
        emu.root("e").mkdirs();
        return emu;
    }

    /** A file system root of the phone ("c" or "e"), seen by the MIDlet as file:///c/ or file:///e/. */
    public File root(String name) {
        return new File(home, ".microemulator/filesystem/" + name);
    }

    /** Starts the MIDlet and waits until its canvas is the current displayable. */
    public Emulator start() throws Exception {
        System.setProperty("user.home", home.getAbsolutePath());
        System.setProperty("java.awt.headless", "true");
        File base = new File(System.getProperty("basedir", "."));
        File jad = new File(home, "midlet.jad");
        try (Writer w = new java.io.OutputStreamWriter(new FileOutputStream(jad), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, String> e : properties.entrySet()) {
                w.write(e.getKey() + ": " + e.getValue() + "\n");
            }
        }
        Headless.main(new String[] {
            "--appclassloader", "relaxed",
            "--appclasspath", new File(base, "target/classes").getAbsolutePath(),
            "--propertiesjad", jad.getAbsolutePath(),
            "--impl", "org.microemu.cldc.file.FileSystem",
            "--device", "device/phone176x205.xml",
            midletClass() });
        midlet = MIDletBridge.getCurrentMIDlet();
        if (midlet == null || !midlet.getClass().getName().equals(midletClass())) {
            throw new IllegalStateException("MIDlet did not start: " + midlet);
        }
        if (!waitFor(() -> current() != null && current() == canvas(), 10000)) {
            throw new IllegalStateException("canvas not shown, current: " + current());
        }
        return this;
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

    /** The MIDlet's class of that name, from the MIDlet's class loader. */
    public Class<?> type(String className) {
        try {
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
                if (m.getName().equals(name) && m.getParameterCount() == args.length
                        && (target != null || Modifier.isStatic(m.getModifiers()))) {
                    try {
                        m.setAccessible(true);
                        return m.invoke(target, args);
                    } catch (IllegalArgumentException e) {
                        continue; // another overload
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
                    }
                }
            }
        }
        throw new IllegalArgumentException("no method " + name + "/" + args.length + " in " + c.getName());
    }

    /** Presses and releases a key, as the phone's keypad sends it to MainCanvas. */
    public void press(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        Thread.sleep(50);
        display().keyReleased(keyCode);
        Thread.sleep(100);
    }

    /** Holds a key down for a while, then releases it. */
    public void hold(int keyCode, long millis) throws InterruptedException {
        display().keyPressed(keyCode);
        Thread.sleep(millis);
        display().keyReleased(keyCode);
        Thread.sleep(100);
    }

    /** Polls the condition every 50 ms until it holds or the time is up. */
    public static boolean waitFor(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            try {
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
        int data = 8000 * seconds;
        byte[] h = new byte[44];
        put(h, 0, "RIFF");
        le(h, 4, 36 + data);
        put(h, 8, "WAVEfmt ");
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
            java.util.Arrays.fill(silence, (byte) 0x80);
            out.write(silence);
        }
        return file;
    }

    private static void put(byte[] b, int off, String s) {
        byte[] a = s.getBytes(StandardCharsets.US_ASCII);
        System.arraycopy(a, 0, b, off, a.length);
    }

    private static void le(byte[] b, int off, int v) {
        for (int i = 0; i < 4; i++) {
            b[off + i] = (byte) (v >> (8 * i));
        }
    }
}
