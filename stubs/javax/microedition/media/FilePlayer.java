/*
 * STAND-IN for the phone's audio device: the Player that the stand-in Manager returns for a
 * "file://" locator on the MicroEmulator host. It plays no sound. It takes the song's duration
 * from the file itself (a WAV header's byte rate and data length, or an MP3's first frame
 * bitrate and the file's length), moves its media time by the clock while started, keeps it
 * while stopped, seeks with setMediaTime, and sends its listeners STARTED, STOPPED,
 * END_OF_MEDIA and CLOSED, in order, from a thread of its own, as the MMAPI says; close() hands
 * over the last ones itself before it returns.
 * It is not part of the MIDlet's JAR.
 */
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import org.microemu.MIDletBridge;

final class FilePlayer implements Player, Runnable {

    static final String WAV = "audio/x-wav";
    static final String MP3 = "audio/mpeg";

    // MPEG audio bitrates in kbit/s by [version 1 / 2 and 2.5][layer 1, 2, 3][index]
    private static final int[][][] BITRATES = {
        {
            { 0, 32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448 },
            { 0, 32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384 },
            { 0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320 } },
        {
            { 0, 32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256 },
            { 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 },
            { 0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160 } } };

    private final String locator;
    private final String contentType;
    private final long duration; // microseconds

    private int state = UNREALIZED;
    private long mediaTime;      // microseconds, at startedAt while started
    private long startedAt;      // clock in milliseconds when started or last seeked
    private int loopCount = 1;
    private final Vector listeners = new Vector();
    private final Vector events = new Vector(); // pairs: event, data
    private Thread deliverer;                   // the thread inside a listener callback, or null
    private int depth;                          // its callbacks in progress (nested on close)
    private Thread worker;

    private FilePlayer(String locator, String contentType, long duration) {
        this.locator = locator;
        this.contentType = contentType;
        this.duration = duration;
    }

    /** Reads the file's header: the format and the duration. */
    static FilePlayer open(String locator, InputStream in, long length) throws IOException, MediaException {
        byte[] head = new byte[10];
        int n = readFully(in, head, 0, head.length);
        if (n >= 4 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F') {
            return new FilePlayer(locator, WAV, wavDuration(in, head, n));
        }
        long skipped = 0;
        if (n == 10 && head[0] == 'I' && head[1] == 'D' && head[2] == '3') {
            // ID3v2 tag: syncsafe size, plus a footer when flagged
            long size = ((head[6] & 0x7f) << 21) | ((head[7] & 0x7f) << 14) | ((head[8] & 0x7f) << 7) | (head[9] & 0x7f);
            size += (head[5] & 0x10) != 0 ? 20 : 10;
            skipFully(in, size - 10);
            skipped = size;
            n = 0;
        }
        // look for the first MPEG audio frame header within the next 64 KB
        byte[] buf = new byte[65536];
        System.arraycopy(head, 0, buf, 0, n);
        n += readFully(in, buf, n, buf.length - n);
        for (int i = 0; i + 3 < n; i++) {
            int b1 = buf[i + 1] & 0xff;
            int b2 = buf[i + 2] & 0xff;
            if ((buf[i] & 0xff) != 0xff || (b1 & 0xe0) != 0xe0) {
                continue;
            }
            int version = (b1 >> 3) & 3; // 3 = MPEG 1, 2 = MPEG 2, 0 = MPEG 2.5
            int layer = (b1 >> 1) & 3;   // 3 = layer 1, 2 = layer 2, 1 = layer 3
            int bitrateIndex = (b2 >> 4) & 0xf;
            if (version == 1 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || ((b2 >> 2) & 3) == 3) {
                continue;
            }
            int kbps = BITRATES[version == 3 ? 0 : 1][3 - layer][bitrateIndex];
            long audioBytes = length - skipped - i;
            return new FilePlayer(locator, MP3, audioBytes * 8000L / kbps);
        }
        throw new MediaException("Unknown media format: " + locator);
    }

    /** Walks the RIFF chunks to "fmt " (byte rate) and "data" (length). */
    private static long wavDuration(InputStream in, byte[] head, int n) throws IOException, MediaException {
        byte[] riff = new byte[12];
        System.arraycopy(head, 0, riff, 0, n);
        if (readFully(in, riff, n, 12 - n) + n < 12 || riff[8] != 'W' || riff[9] != 'A' || riff[10] != 'V' || riff[11] != 'E') {
            throw new MediaException("Not a WAVE file");
        }
        long byteRate = 0;
        byte[] chunk = new byte[8];
        while (readFully(in, chunk, 0, 8) == 8) {
            String id = new String(chunk, 0, 4);
            long size = littleEndian(chunk, 4);
            if (id.equals("fmt ")) {
                byte[] fmt = new byte[(int) size];
                readFully(in, fmt, 0, fmt.length);
                byteRate = littleEndian(fmt, 8);
                if ((size & 1) != 0) {
                    skipFully(in, 1);
                }
            } else if (id.equals("data")) {
                if (byteRate <= 0) {
                    break;
                }
                return size * 1000000L / byteRate;
            } else {
                skipFully(in, size + (size & 1));
            }
        }
        throw new MediaException("Broken WAVE header");
    }

    private static long littleEndian(byte[] b, int off) {
        return (b[off] & 0xffL) | ((b[off + 1] & 0xffL) << 8) | ((b[off + 2] & 0xffL) << 16) | ((b[off + 3] & 0xffL) << 24);
    }

    private static int readFully(InputStream in, byte[] b, int off, int len) throws IOException {
        int total = 0;
        while (total < len) {
            int r = in.read(b, off + total, len - total);
            if (r < 0) {
                break;
            }
            total += r;
        }
        return total;
    }

    private static void skipFully(InputStream in, long count) throws IOException {
        while (count > 0) {
            long s = in.skip(count);
            if (s <= 0) {
                if (in.read() < 0) {
                    return;
                }
                s = 1;
            }
            count -= s;
        }
    }

    private void checkClosed() {
        if (state == CLOSED) {
            throw new IllegalStateException("Player is closed");
        }
    }

    public synchronized void realize() throws MediaException {
        checkClosed();
        if (state == UNREALIZED) {
            state = REALIZED;
        }
    }

    public synchronized void prefetch() throws MediaException {
        realize();
        if (state == REALIZED) {
            state = PREFETCHED;
        }
    }

    public synchronized void start() throws MediaException {
        prefetch();
        if (state == STARTED) {
            return;
        }
        if (mediaTime >= duration) {
            mediaTime = 0;
        }
        startedAt = System.currentTimeMillis();
        state = STARTED;
        post(PlayerListener.STARTED, new Long(mediaTime));
        if (worker == null) {
            worker = new Thread(this, "FilePlayer " + locator);
            worker.setDaemon(true);
            worker.start();
        }
        notifyAll();
    }

    public synchronized void stop() throws MediaException {
        checkClosed();
        if (state == STARTED) {
            mediaTime = getMediaTime();
            state = PREFETCHED;
            post(PlayerListener.STOPPED, new Long(mediaTime));
        }
    }

    public synchronized void deallocate() {
        checkClosed();
        if (state == STARTED) {
            try {
                stop();
            } catch (MediaException e) {
                // stop of this player throws no MediaException
            }
        }
        if (state == PREFETCHED) {
            state = REALIZED;
        }
    }

    public void close() {
        Thread self = Thread.currentThread();
        boolean hand;
        synchronized (this) {
            if (state == CLOSED) {
                return;
            }
            if (state == STARTED) {
                mediaTime = getMediaTime();
            }
            state = CLOSED;
            post(PlayerListener.CLOSED, null);
            // The queued events (STOPPED, CLOSED) are handed to the listeners on this thread before
            // close() returns, so that a player made next sends its events after them; called from
            // this player's own callback (END_OF_MEDIA), before that callback goes on. Should the
            // worker be inside a callback just now, it hands them over after it.
            hand = deliverer == null || deliverer == self;
            if (hand) {
                deliverer = self;
                depth++;
            }
        }
        MIDletBridge.removeMediaPlayer(this);
        if (hand) {
            deliver();
            delivered();
        }
    }

    public synchronized long setMediaTime(long now) throws MediaException {
        checkClosed();
        if (state == UNREALIZED) {
            throw new IllegalStateException("Player is unrealized");
        }
        mediaTime = now < 0 ? 0 : (now > duration ? duration : now);
        startedAt = System.currentTimeMillis();
        notifyAll();
        return mediaTime;
    }

    public synchronized long getMediaTime() {
        checkClosed();
        if (state != STARTED) {
            return mediaTime;
        }
        long now = mediaTime + (System.currentTimeMillis() - startedAt) * 1000L;
        return now > duration ? duration : now;
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized long getDuration() {
        checkClosed();
        return duration;
    }

    /**
     * Unlike the MMAPI, which throws IllegalStateException while UNREALIZED as well as CLOSED,
     * this stub returns the content type then too.
     */
    public String getContentType() {
        checkClosed();
        return contentType;
    }

    public synchronized void setLoopCount(int count) {
        checkClosed();
        if (count == 0) {
            throw new IllegalArgumentException();
        }
        if (state == STARTED) {
            throw new IllegalStateException();
        }
        loopCount = count;
    }

    public void addPlayerListener(PlayerListener listener) {
        checkClosed();
        if (listener != null && !listeners.contains(listener)) {
            listeners.addElement(listener);
        }
    }

    public void removePlayerListener(PlayerListener listener) {
        checkClosed();
        listeners.removeElement(listener);
    }

    /**
     * Both control getters answer in every state but CLOSED, unlike the MMAPI, which throws
     * IllegalStateException while UNREALIZED too.
     */
    public Control[] getControls() {
        checkClosed();
        return new Control[0];
    }

    public Control getControl(String type) {
        checkClosed();
        if (type == null) {
            throw new IllegalArgumentException();
        }
        return null;
    }

    private void post(String event, Object data) {
        events.addElement(event);
        events.addElement(data);
        notifyAll();
    }

    /** Ends the media when its time has come and hands the events to the listeners in order. */
    public void run() {
        for (;;) {
            synchronized (this) {
                while (events.isEmpty() || deliverer != null) {
                    if (state == CLOSED && events.isEmpty()) {
                        return;
                    }
                    if (state == STARTED) {
                        long left = duration - getMediaTime();
                        if (left <= 0) {
                            // Unlike the MMAPI, which posts END_OF_MEDIA at each end and STARTED
                            // on each new loop, this stub loops without sending either until the
                            // last end.
                            if (loopCount != 1) {
                                if (loopCount > 1) {
                                    loopCount--;
                                }
                                mediaTime = 0;
                                startedAt = System.currentTimeMillis();
                                continue;
                            }
                            mediaTime = duration;
                            state = PREFETCHED;
                            post(PlayerListener.END_OF_MEDIA, new Long(duration));
                            break;
                        }
                        waitFor(left / 1000 + 1);
                    } else {
                        waitFor(0);
                    }
                }
            }
            deliver();
        }
    }

    /** Hands the queued events to the listeners in order, one thread at a time. */
    private void deliver() {
        Thread self = Thread.currentThread();
        for (;;) {
            String event;
            Object data;
            synchronized (this) {
                if (events.isEmpty() || deliverer != null && deliverer != self) {
                    return;
                }
                event = (String) events.elementAt(0);
                data = events.elementAt(1);
                events.removeElementAt(0);
                events.removeElementAt(0);
                deliverer = self;
                depth++;
            }
            for (int i = 0; i < listeners.size(); i++) {
                try {
                    ((PlayerListener) listeners.elementAt(i)).playerUpdate(this, event, data);
                } catch (RuntimeException e) {
                    // as on the phone, a listener's failure (e.g. asking a closed player for its
                    // media time) does not stop the events that follow
                    System.out.println("FilePlayer: listener failed on " + event + ": " + e);
                }
            }
            delivered();
        }
    }

    private synchronized void delivered() {
        if (--depth == 0) {
            deliverer = null;
        }
        notifyAll();
    }

    private void waitFor(long millis) {
        try {
            wait(millis);
        } catch (InterruptedException e) {
            // woken early: the loop checks again
        }
    }
}
