/*
 * STAND-IN for the phone's media manager (MMAPI javax.microedition.media.Manager) on the
 * MicroEmulator host. MicroEmulator 2.0.4's own Manager answers createPlayer(String) with null,
 * so no song could be played. This class is put ahead of the host on the classpath and replaces
 * the host's Manager: createPlayer(String) opens a "file://" locator through the host's
 * javax.microedition.io.Connector (JSR-75 FileConnection) and returns a FilePlayer, the stand-in
 * for the phone's audio device. The host's other members are kept as the host has them.
 * It is not part of the MIDlet's JAR.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;

import org.microemu.MIDletBridge;
import org.microemu.midp.media.audio.PCTone;

public final class Manager {

    public static final String TONE_DEVICE_LOCATOR = "device://tone";

    private static final PCTone pcTone = new PCTone();

    public static String[] getSupportedContentTypes(String protocol) {
        if (protocol == null || protocol.equals("file")) {
            return new String[] { FilePlayer.WAV, FilePlayer.MP3 };
        }
        return new String[0];
    }

    public static String[] getSupportedProtocols(String contentType) {
        if (contentType == null || contentType.equals(FilePlayer.WAV) || contentType.equals(FilePlayer.MP3)) {
            return new String[] { "file" };
        }
        return new String[0];
    }

    /**
     * Opens the file named by a "file://" locator. A missing file throws IOException, a file
     * that is neither WAV nor MP3 throws MediaException.
     */
    public static Player createPlayer(String locator) throws IOException, MediaException {
        if (locator == null) {
            throw new IllegalArgumentException();
        }
        if (!locator.startsWith("file://")) {
            throw new MediaException("Unsupported locator: " + locator);
        }
        FileConnection fc = (FileConnection) Connector.open(locator, Connector.READ);
        try {
            if (!fc.exists() || fc.isDirectory()) {
                throw new IOException("File not found: " + locator);
            }
            long length = fc.fileSize();
            InputStream in = fc.openInputStream();
            try {
                FilePlayer player = FilePlayer.open(locator, in, length);
                MIDletBridge.addMediaPlayer(player);
                return player;
            } finally {
                in.close();
            }
        } finally {
            fc.close();
        }
    }

    /** As the host has it: sampled audio and MIDI streams are played by the host's players. */
    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        if (type.equals("audio/x-wav") || type.equals("audio/basic") || type.equals("audio/mpeg")) {
            SampledAudioPlayer player = new SampledAudioPlayer();
            player.open(stream, type);
            MIDletBridge.addMediaPlayer(player);
            return player;
        }
        if (type.equals("audio/midi")) {
            MidiAudioPlayer player = new MidiAudioPlayer();
            player.open(stream, type);
            MIDletBridge.addMediaPlayer(player);
            return player;
        }
        // A type this stub does not handle gives null here, unlike the MMAPI, which throws
        // MediaException. A null type throws NullPointerException, where the MMAPI tries to
        // determine the type.
        return null;
    }

    public static synchronized void playTone(int note, int duration, int volume) throws MediaException {
        pcTone.play(note, duration, volume);
    }
}
