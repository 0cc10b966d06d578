package songsdb;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The user's settings kept in the phone's record store, so they survive a restart: repeat,
 * shuffle and whether the first run's warning was shown. One record of three bytes.
 */
public final class SettingsStore {

    private static final String STORE_NAME = "settings";
    private static final int REPEAT = 0;
    private static final int SHUFFLE = 1;
    private static final int WARNING_SHOWN = 2;

    /**
     * Null until the first get or set, then the three flags indexed by REPEAT, SHUFFLE and
     * WARNING_SHOWN.
     */
    private static byte[] values;

    private SettingsStore() {
    }

    public static boolean isShuffle() {
        return get(SHUFFLE);
    }

    public static boolean isRepeat() {
        return get(REPEAT);
    }

    public static void setShuffle(boolean on) {
        set(SHUFFLE, on);
    }

    public static void setRepeat(boolean on) {
        set(REPEAT, on);
    }

    /**
     * True on the first run until this has been asked once: the caller shows the first run's
     * warning, and later calls (and later runs) answer false.
     */
    public static boolean isFirstRun() {
        // The flag is set in memory even when the store write fails, so one run answers true at
        // most once.
        if (get(WARNING_SHOWN)) {
            return false;
        }
        set(WARNING_SHOWN, true);
        return true;
    }

    /** The create form offers the playlist type (intelligent or manual). */
    public static boolean supportsPlaylistTypes() {
        return true;
    }

    private static synchronized boolean get(int index) {
        load();
        return values[index] != 0;
    }

    private static synchronized void set(int index, boolean on) {
        load();
        values[index] = (byte) (on ? 1 : 0);
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(STORE_NAME, true);
            // The flags are kept in record 1: the first record added to a new store gets id 1,
            // which load reads back.
            if (store.getNumRecords() == 0) {
                store.addRecord(values, 0, values.length);
            } else {
                store.setRecord(1, values, 0, values.length);
            }
        } catch (RecordStoreException e) {
            // The value still holds for this run.
        } finally {
            close(store);
        }
    }

    /**
     * Called only from the synchronized get and set, so the array is created once.
     */
    private static void load() {
        if (values != null) {
            return;
        }
        values = new byte[3];
        RecordStore store = null;
        try {
            store = RecordStore.openRecordStore(STORE_NAME, true);
            if (store.getNumRecords() > 0) {
                byte[] stored = store.getRecord(1);
                // A shorter stored record leaves the remaining flags at 0 (false); extra bytes are
                // ignored.
                System.arraycopy(stored, 0, values, 0, Math.min(stored.length, values.length));
            }
        } catch (RecordStoreException e) {
            // Defaults: repeat and shuffle off, first run.
        } finally {
            close(store);
        }
    }

    static void close(RecordStore store) {
        if (store != null) {
            try {
                store.closeRecordStore();
            } catch (RecordStoreException e) {
                // nothing to do
            }
        }
    }
}
