package songsdb;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

import lang.LabelStrings;

import util.Log;
import util.PlaylistData;

/**
 * The song library. rebuild() reads the cache that the last scan left in the record store, or
 * scans the file system's roots for audio files and reads their tags, in a thread of its own.
 * Queries may run meanwhile: each works on the song list published last, which is never changed.
 */
public final class SongsDatabase {

	/** the record store that holds the last scan's result, one record a song */
	private static final String CACHE_NAME = "songsdb";

	private static final int ARTIST = 0;
	private static final int ALBUM = 1;
	private static final int GENRE = 2;

	private MediaListener observer;

	/** the published songs, sorted by title; replaced as a whole, never changed */
	private Vector songs = new Vector();

	/** path -> SongFile: the one object of each file, kept over rescans */
	private final Hashtable files = new Hashtable();

	/** value -> SongInfo, one table per kind, so each value has one object */
	private final Hashtable[] infos = { new Hashtable(), new Hashtable(), new Hashtable() };

	/** whether the running scan ignores the cache */
	private boolean forceScan;

	public void setObserver(MediaListener observer) {
		this.observer = observer;
	}

	/** Loads the library in its own thread: from the cache if there is one, else by scanning. */
	public void rebuild() {
		start(false);
	}

	/** Scans the file system again in its own thread, whatever the cache holds. */
	public void reloadDatabase() {
		start(true);
	}

	private synchronized void start(boolean force) {
		// The check and the setState call both run inside this synchronized method, so two quick
		// calls cannot both start a load.
		if (MediaFileChecker.isScanning()) return; // a scan runs already
		// Marks a load as running and keeps the last storage and memory results until it ends.
		MediaFileChecker.setState(true, MediaFileChecker.isStorageOk(), MediaFileChecker.isMemoryOk());
		// Written before Thread.start, so the new thread sees it.
		forceScan = force;
		new Thread() {
			public void run() {
				load();
			}
		}.start();
	}

	/** Deletes the cache, so the next start scans. */
	public void removeCacheFile() {
		try {
			RecordStore.deleteRecordStore(CACHE_NAME);
		} catch (RecordStoreException e) {
			Log.log("songsdb: no cache to remove " + e);
		}
	}

	/**
	 * Hands the song list out again (event 1), so that the screens showing it build a new player
	 * and with it a new shuffle order under the current shuffle setting.
	 */
	public void rebuildShuffleOrder() {
		fire(1, null);
	}

	/** Reads the cache or scans, then publishes the songs: events 2, (3, 4)..., 1, 5, 6. */
	private void load() {
		boolean storageOk = false;
		boolean memoryOk = true;
		boolean scanned = false;
		Vector found = new Vector();
		fire(2, null);
		try {
			// After a cache read, storage counts as fine when any root exists; a scan replaces
			// this with whether a root could be listed.
			storageOk = FileSystemRegistry.listRoots().hasMoreElements();
			if (forceScan || !readCache(found)) {
				scanned = true;
				storageOk = scan(found);
			}
		} catch (OutOfMemoryError e) {
			Log.log("songsdb: out of memory, " + found.size() + " songs kept");
			memoryOk = false;
		} catch (SecurityException e) {
			Log.log("songsdb: file system denied " + e);
			storageOk = false;
		}
		Vector sorted = new Vector();
		for (int i = 0; i < found.size(); i++) {
			SongFile song = (SongFile) found.elementAt(i);
			insertSorted(sorted, song, song.getTitle());
		}
		// Replaces the reference only; queries already running keep the old vector.
		synchronized (this) {
			songs = sorted;
		}
		// Only a complete scan is cached: a cache read is not written back, and a partial list
		// never replaces the cache.
		if (scanned && storageOk && memoryOk) writeCache(sorted);
		// Set before the events, so listeners of 5 and 6 already see that no load is running.
		MediaFileChecker.setState(false, storageOk, memoryOk);
		fire(1, null);
		fire(5, null);
		fire(6, null);
	}

	/**
	 * Finds the .mp3 and .wav files under every root, then reads their tags (events 3 and 4).
	 * Returns whether any root could be listed.
	 */
	private boolean scan(Vector found) {
		boolean storageOk = false;
		// A stack of directory paths walked depth first. Root names and listed directory names end
		// with '/', so a name can be appended directly.
		Vector dirs = new Vector();
		Enumeration roots = FileSystemRegistry.listRoots();
		while (roots.hasMoreElements()) {
			dirs.addElement("/" + roots.nextElement());
		}
		while (!dirs.isEmpty()) {
			String dir = (String) dirs.elementAt(dirs.size() - 1);
			dirs.removeElementAt(dirs.size() - 1);
			FileConnection fc = null;
			try {
				fc = (FileConnection) Connector.open("file://" + dir, Connector.READ);
				Enumeration names = fc.list();
				// Storage counts as fine as soon as one directory can be listed.
				storageOk = true;
				while (names.hasMoreElements()) {
					String name = (String) names.nextElement();
					String lower = name.toLowerCase();
					// The extension is compared in lower case, so ".MP3" files are found too.
					if (name.endsWith("/")) {
						dirs.addElement(dir + name);
					} else if (lower.endsWith(".mp3") || lower.endsWith(".wav")) {
						// getFile reuses the existing object, so songs held in playlists stay the
						// same objects after a rescan.
						found.addElement(getFile(dir + name));
					}
				}
			} catch (IOException e) {
				Log.log("songsdb: cannot list " + dir + ": " + e);
			} catch (SecurityException e) {
				Log.log("songsdb: may not list " + dir + ": " + e);
			} finally {
				MediaFileChecker.close(fc);
			}
		}
		int percent = 0;
		for (int i = 0; i < found.size(); i++) {
			SongFile song = (SongFile) found.elementAt(i);
			Hashtable tags = MediaFileChecker.readFileTags(song);
			// With no title tag the file name is kept; tagged is true when any tag was read.
			song.setTags(tags.get(SongTag.TITLE) != null ? (String) tags.get(SongTag.TITLE) : song.getFileName(),
					getInfo(ARTIST, (String) tags.get(SongTag.ARTIST)),
					getInfo(ALBUM, (String) tags.get(SongTag.ALBUM)),
					getInfo(GENRE, (String) tags.get(SongTag.GENRE)), !tags.isEmpty());
			// Event 3 fires only when the whole percent changes. For example, with 250 songs it
			// fires first at the third song (1%) and last at 100%. The loop runs only while found
			// is not empty, so there is no division by zero.
			if ((i + 1) * 100 / found.size() != percent) {
				percent = (i + 1) * 100 / found.size();
				fire(3, new Integer(percent));
			}
			// Fired after setTags, so the listener sees the new tags.
			fire(4, song);
		}
		return storageOk;
	}

	/** the one SongFile of the path */
	private synchronized SongFile getFile(String path) {
		SongFile song = (SongFile) files.get(path);
		if (song == null) {
			song = new SongFile(path, getInfo(ARTIST, null));
			files.put(path, song);
		}
		return song;
	}

	/** the one SongInfo of the value; null or empty is the unknown marker */
	private synchronized SongInfo getInfo(int kind, String value) {
		// Null and empty both map to UNKNOWN_MARK, so the empty values written to the cache come
		// back as the same unknown object.
		if (value == null || value.length() == 0) value = LabelStrings.UNKNOWN_MARK;
		SongInfo info = (SongInfo) infos[kind].get(value);
		if (info == null) {
			info = new SongInfo(value);
			infos[kind].put(value, info);
		}
		return info;
	}

	/**
	 * Synchronized so query threads see the vector published last by the loading thread.
	 */
	private synchronized Vector getSnapshot() {
		return songs;
	}

	private void fire(int event, Object param) {
		// The listener runs on the caller's thread, so a slow listener holds up the load.
		if (observer != null) observer.onEvent(event, param);
	}

	// queries

	public PlaylistData getAllSongs() {
		return querySongs(new SongQuery());
	}

	/** the songs matching the query, by title */
	public PlaylistData querySongs(SongQuery query) {
		// One snapshot per query, so a rescan during the loop cannot mix two lists.
		Vector snapshot = getSnapshot();
		PlaylistData data = new PlaylistData();
		for (int i = 0; i < snapshot.size(); i++) {
			SongFile song = (SongFile) snapshot.elementAt(i);
			if (query.matches(song)) data.addElement(song);
		}
		return data;
	}

	public SongInfo[] getArtists() {
		return toInfos(distinct(ARTIST, new SongQuery()));
	}

	public SongInfo[] getAlbums() {
		return queryAlbums(new SongQuery());
	}

	/** the albums of the songs matching the query */
	public SongInfo[] queryAlbums(SongQuery query) {
		return toInfos(distinct(ALBUM, query));
	}

	/** the artists of the songs matching the query, i.e. those on its album */
	public SongInfo[] queryArtists(SongQuery query) {
		return toInfos(distinct(ARTIST, query));
	}

	/** the genres */
	public SongGroup[] getGenres() {
		Vector genres = distinct(GENRE, new SongQuery());
		SongGroup[] groups = new SongGroup[genres.size()];
		for (int i = 0; i < groups.length; i++) {
			groups[i] = new SongGroup(((SongInfo) genres.elementAt(i)).getTitle());
		}
		return groups;
	}

	/** the distinct values of one kind among the songs matching the query, sorted */
	private Vector distinct(int kind, SongQuery query) {
		Vector snapshot = getSnapshot();
		Vector values = new Vector();
		Hashtable seen = new Hashtable();
		for (int i = 0; i < snapshot.size(); i++) {
			SongFile song = (SongFile) snapshot.elementAt(i);
			if (!query.matches(song)) continue;
			SongInfo info = kind == ARTIST ? song.getArtist() : kind == ALBUM ? song.getAlbum() : song.getGenre();
			// Hashtable.put returns the previous value, so null means this title is new. Values
			// are distinct by title, not by object.
			if (seen.put(info.getTitle(), info) == null) insertSorted(values, info, info.getTitle());
		}
		return values;
	}

	private static SongInfo[] toInfos(Vector values) {
		SongInfo[] result = new SongInfo[values.size()];
		values.copyInto(result);
		return result;
	}

	/** inserts after the last element whose key (case ignored) is not greater */
	private static void insertSorted(Vector sorted, Object element, String key) {
		key = key.toLowerCase();
		int low = 0;
		int high = sorted.size();
		while (low < high) {
			int middle = (low + high) / 2;
			Object other = sorted.elementAt(middle);
			String otherKey = other instanceof SongFile ? ((SongFile) other).getTitle() : ((SongInfo) other).getTitle();
			if (otherKey.toLowerCase().compareTo(key) <= 0) {
				low = middle + 1;
			} else {
				high = middle;
			}
		}
		sorted.insertElementAt(element, low);
	}

	/**
	 * The songs of a playlist file: one path a line, as SongFile.getPath() gives it. Paths that
	 * are not in the library are skipped; a missing file gives an empty list.
	 */
	public PlaylistData loadPlaylistData(String fileName) {
		PlaylistData data = new PlaylistData();
		try {
			// Accepts the file name with or without the scheme.
			String[] lines = readLines(fileName.startsWith("file://") ? fileName : "file://" + fileName);
			for (int i = 0; i < lines.length; i++) {
				String path = lines[i].trim();
				if (path.startsWith("file://")) path = path.substring(7);
				SongFile song;
				// files is shared with the loading thread and guarded by this.
				synchronized (this) {
					// Only paths that a scan or cache read has met in this run are found.
					song = (SongFile) files.get(path);
				}
				if (song != null) data.addElement(song);
			}
		} catch (IOException e) {
			Log.log("songsdb: cannot read playlist " + fileName + ": " + e);
		} catch (SecurityException e) {
			Log.log("songsdb: may not read playlist " + fileName + ": " + e);
		}
		return data;
	}

	/** the UTF-8 file's lines that are not empty; none when the file does not exist */
	public static String[] readLines(String url) throws IOException {
		FileConnection file = null;
		InputStream in = null;
		Vector lines = new Vector();
		try {
			file = (FileConnection) Connector.open(url, Connector.READ);
			if (file.exists()) {
				in = file.openInputStream();
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buffer = new byte[512];
				// read returns -1 at the end of the file, which ends the loop.
				for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
					bytes.write(buffer, 0, n);
				}
				String text = new String(bytes.toByteArray(), "UTF-8");
				int start = 0;
				while (start < text.length()) {
					int end = text.indexOf('\n', start);
					if (end < 0) end = text.length();
					// A trailing '\r' is dropped, so CRLF files give the same lines; for example,
					// "a\r\nb" gives "a" and "b".
					String line = text.substring(start, end > start && text.charAt(end - 1) == '\r' ? end - 1 : end);
					if (line.length() > 0) lines.addElement(line);
					// When the last line has no newline, end is the text's length, so start passes
					// the end and the loop stops.
					start = end + 1;
				}
			}
		} finally {
			MediaFileChecker.close(in);
			MediaFileChecker.close(file);
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}

	// cache

	private static boolean cacheExists() {
		String[] stores = RecordStore.listRecordStores();
		// listRecordStores returns null when the MIDlet has no record stores.
		for (int i = 0; stores != null && i < stores.length; i++) {
			if (CACHE_NAME.equals(stores[i])) return true;
		}
		return false;
	}

	/** reads the cached songs into found; false when there is no cache */
	private boolean readCache(Vector found) {
		if (!cacheExists()) return false;
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(CACHE_NAME, false);
			// Reads ids 1 up to next - 1, which holds because writeCache fills a newly created
			// store.
			int next = store.getNextRecordID();
			for (int id = 1; id < next; id++) {
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
				// The fields must be read in the order writeCache writes them: path, invalid,
				// tagged, title, artist, album, genre.
				SongFile song = getFile(in.readUTF());
				song.setInvalid(in.readBoolean());
				boolean tagged = in.readBoolean();
				song.setTags(in.readUTF(), getInfo(ARTIST, in.readUTF()), getInfo(ALBUM, in.readUTF()),
						getInfo(GENRE, in.readUTF()), tagged);
				found.addElement(song);
			}
			return true;
		} catch (RecordStoreException e) {
			Log.log("songsdb: cannot read cache " + e);
		} catch (IOException e) {
			Log.log("songsdb: bad cache " + e);
		} finally {
			SettingsStore.close(store);
		}
		// Partly read songs are dropped, so load falls back to a full scan.
		found.removeAllElements();
		return false;
	}

	/** replaces the cache with the songs, one record a song; an unknown value is kept empty */
	private void writeCache(Vector list) {
		// Deleting the store first means the new store's record ids start again at 1.
		removeCacheFile();
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(CACHE_NAME, true);
			for (int i = 0; i < list.size(); i++) {
				SongFile song = (SongFile) list.elementAt(i);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				DataOutputStream out = new DataOutputStream(bytes);
				out.writeUTF(song.getPath());
				out.writeBoolean(song.isInvalid());
				out.writeBoolean(song.hasTags());
				out.writeUTF(song.getTitle());
				// The unknown marker is written as an empty string; getInfo maps it back on
				// reading.
				out.writeUTF(cached(song.getArtist()));
				out.writeUTF(cached(song.getAlbum()));
				out.writeUTF(cached(song.getGenre()));
				byte[] record = bytes.toByteArray();
				store.addRecord(record, 0, record.length);
			}
		} catch (RecordStoreException e) {
			Log.log("songsdb: cannot write cache " + e);
		} catch (IOException e) {
			Log.log("songsdb: cannot write cache " + e);
		} finally {
			SettingsStore.close(store);
		}
	}

	private static String cached(SongInfo info) {
		return LabelStrings.UNKNOWN_MARK.equals(info.getTitle()) ? "" : info.getTitle();
	}
}
