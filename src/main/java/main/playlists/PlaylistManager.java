package main.playlists;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

import main.DAPMIDlet;
import main.MediaObserverHub;

import songsdb.MediaListener;
import songsdb.SongFile;
import songsdb.SongsDatabase;

import util.Log;
import util.PlaylistData;

/**
 * Keeps the user's playlists. Each playlist is a file in the folder "playlists/" on the first
 * root of the phone's file system, named after the playlist, holding its songs' paths one a
 * line. The file "index.txt" in that folder lists the playlists' names in menu order. Every
 * change is written back at once; the songs are read again from the files whenever the library's
 * song list changes.
 */
public final class PlaylistManager implements MediaListener {

	/** the ending of a playlist's file; names hold no '.', so it never clashes with the index */
	private static final String EXTENSION = ".m3u";
	private static final String INDEX_FILE = "index.txt";
	private static final String ENCODING = "UTF-8";

	private static PlaylistManager instance;

	/** the folder's URL, or null when the phone has no file system root */
	private String folder;
	/** the Playlist objects in menu order */
	private final Vector playlists = new Vector();
	private final AllSongsPlaylist allSongs = new AllSongsPlaylist(playlists);
	private final Vector listeners = new Vector();

	public static synchronized PlaylistManager getInstance() {
		if (instance == null) {
			instance = new PlaylistManager();
		}
		return instance;
	}

	private PlaylistManager() {
		Enumeration roots = FileSystemRegistry.listRoots();
		if (roots.hasMoreElements()) {
			folder = "file:///" + roots.nextElement() + "playlists/";
			try {
				// A missing or unreadable index leaves no playlists; the folder is still set.
				String[] names = SongsDatabase.readLines(folder + INDEX_FILE);
				for (int i = 0; i < names.length; i++) {
					Playlist playlist = new Playlist();
					playlist.setName(names[i]);
					// Only names are listed in the index; the file's URL is made from the name.
					playlist.setFileName(fileNameOf(names[i]));
					playlists.addElement(playlist);
				}
			} catch (Exception e) {
				Log.log("PlaylistManager: cannot read the playlists: " + e);
			}
		}
		// The songs are read once the library has found them.
		MediaObserverHub.getInstance().addListener(this);
	}

	/**
	 * Reads every playlist's songs again when the library hands out its song list (event 1), so
	 * the playlists hold the library's own SongFile objects.
	 */
	public void onEvent(int event, Object param) {
		// Other events leave the songs as they are.
		if (event == 1) {
			for (int i = 0; i < playlists.size(); i++) {
				reload((Playlist) playlists.elementAt(i));
			}
		}
	}

	public void addListener(PlaylistMenuSource listener) {
		listeners.addElement(listener);
	}

	private void notifyListeners() {
		// Called after the change is written.
		for (int i = 0; i < listeners.size(); i++) {
			((PlaylistMenuSource) listeners.elementAt(i)).reload();
		}
	}

	/**
	 * The all-songs entry first, then the playlists; empty while there is no playlist.
	 */
	public PlaylistItem[] getAllPlaylists() {
		// Without playlists there is no all-songs entry either.
		if (playlists.size() == 0) {
			return new PlaylistItem[0];
		}
		// items[0] is the all-songs entry, so playlist i is at i + 1.
		PlaylistItem[] items = new PlaylistItem[playlists.size() + 1];
		items[0] = allSongs;
		for (int i = 0; i < playlists.size(); i++) {
			items[i + 1] = (PlaylistItem) playlists.elementAt(i);
		}
		return items;
	}

	/** @return the entry at the index of getAllPlaylists(), or null past its end */
	public PlaylistItem getPlaylist(int index) {
		PlaylistItem[] items = getAllPlaylists();
		return index >= 0 && index < items.length ? items[index] : null;
	}

	/** the playlists the song can still be added to */
	public PlaylistItem[] getPlaylistsWithout(SongFile song) {
		Vector found = new Vector();
		for (int i = 0; i < playlists.size(); i++) {
			Playlist playlist = (Playlist) playlists.elementAt(i);
			// Only user playlists are offered, never the all-songs entry.
			if (!playlist.getPlaylistData().contains(song)) {
				found.addElement(playlist);
			}
		}
		PlaylistItem[] items = new PlaylistItem[found.size()];
		found.copyInto(items);
		return items;
	}

	/** the library's songs that are not yet in the playlist */
	public PlaylistData getSongsNotIn(Playlist playlist) {
		PlaylistData all = DAPMIDlet.getSongsDatabase().getAllSongs();
		PlaylistData songs = new PlaylistData();
		for (int i = 0; i < all.size(); i++) {
			if (!playlist.getPlaylistData().contains(all.elementAt(i))) {
				songs.addElement(all.elementAt(i));
			}
		}
		return songs;
	}

	/**
	 * @return the place of the playlist's first song in the all-songs list (0 for the all-songs
	 *         entry), or -1 when it is not kept here
	 */
	public int firstSongIndexOf(PlaylistItem item) {
		if (item == allSongs) {
			return 0;
		}
		// E.g. playlists of 3 and 5 songs: the second starts at 3, the all-songs list holds 8.
		int start = 0;
		for (int i = 0; i < playlists.size(); i++) {
			Playlist playlist = (Playlist) playlists.elementAt(i);
			if (playlist == item) {
				return start;
			}
			start += playlist.size();
		}
		return -1;
	}

	/**
	 * Creates the playlist's file and adds the playlist at the end. Every playlist is kept the
	 * same way, whatever its type.
	 * 
	 * @return false when it could not be written
	 */
	public boolean addPlaylist(Playlist playlist, byte type) {
		playlist.setFileName(fileNameOf(playlist.getName()));
		// Added before writing, since writeIndex lists the Vector; taken out again when writing
		// fails.
		playlists.addElement(playlist);
		try {
			writeSongs(playlist);
			writeIndex();
		} catch (Exception e) {
			Log.log("PlaylistManager: cannot add the playlist: " + e);
			playlists.removeElement(playlist);
			return false;
		}
		notifyListeners();
		return true;
	}

	/**
	 * Writes the playlist's songs to its file.
	 * 
	 * @return false when it could not be written
	 */
	public boolean save(Playlist playlist) {
		try {
			writeSongs(playlist);
			return true;
		} catch (Exception e) {
			Log.log("PlaylistManager: cannot save the playlist: " + e);
			return false;
		}
	}

	/**
	 * Reads the playlist's songs back from its file.
	 * 
	 * @return false when it could not be read
	 */
	public boolean reload(Playlist playlist) {
		try {
			// On failure the playlist keeps the songs it had.
			playlist.setData(DAPMIDlet.getSongsDatabase().loadPlaylistData(playlist.getFileName()));
			return true;
		} catch (Exception e) {
			Log.log("PlaylistManager: cannot reload the playlist: " + e);
			return false;
		}
	}

	/**
	 * Gives the playlist's file the name the playlist now has.
	 * 
	 * @return false when it could not be renamed
	 */
	public boolean renamePlaylist(Playlist playlist) {
		// The caller has set the new name already; the file still has the old one.
		String oldFileName = playlist.getFileName();
		FileConnection file = null;
		try {
			file = (FileConnection) Connector.open(oldFileName, Connector.READ_WRITE);
			// rename takes a bare name, so the file stays in the folder.
			file.rename(playlist.getName() + EXTENSION);
			playlist.setFileName(fileNameOf(playlist.getName()));
			writeIndex();
		} catch (Exception e) {
			Log.log("PlaylistManager: cannot rename the playlist: " + e);
			return false;
		} finally {
			close(file);
		}
		notifyListeners();
		return true;
	}

	/**
	 * Deletes the playlist and its file.
	 * 
	 * @return false when it could not be deleted
	 */
	public boolean deletePlaylist(Playlist playlist) {
		// The all-songs entry is not in the Vector, so it cannot be deleted.
		int index = playlists.indexOf(playlist);
		if (index < 0) {
			return false;
		}
		FileConnection file = null;
		try {
			file = (FileConnection) Connector.open(playlist.getFileName(), Connector.READ_WRITE);
			// A missing file does not stop the playlist from being deleted.
			if (file.exists()) {
				file.delete();
			}
			// Taken out of the list only once the file is gone, then the index is written without
			// it.
			playlists.removeElementAt(index);
			writeIndex();
		} catch (Exception e) {
			Log.log("PlaylistManager: cannot delete the playlist: " + e);
			return false;
		} finally {
			close(file);
		}
		notifyListeners();
		return true;
	}

	/** @return whether a playlist other than except has the name (case is not told apart) */
	public boolean isNameTaken(String name, Playlist except) {
		for (int i = 0; i < playlists.size(); i++) {
			Playlist playlist = (Playlist) playlists.elementAt(i);
			// The playlist being renamed passes itself, so keeping its own name is allowed.
			if (playlist != except && playlist.getName().equalsIgnoreCase(name)) {
				return true;
			}
		}
		return false;
	}

	/** A name is not empty and holds none of / \ : * ? < > | ! . " */
	public boolean isNameValid(String name) {
		// An empty name would give a file named only ".m3u".
		if (name.length() == 0) {
			return false;
		}
		for (int i = 0; i < name.length(); i++) {
			// The name becomes part of the file's URL.
			if ("/\\:*?<>|!.\"".indexOf(name.charAt(i)) >= 0) {
				return false;
			}
		}
		return true;
	}

	private String fileNameOf(String name) {
		return folder + name + EXTENSION;
	}

	private void writeSongs(Playlist playlist) throws IOException {
		StringBuffer text = new StringBuffer();
		PlaylistData songs = playlist.getPlaylistData();
		for (int i = 0; i < songs.size(); i++) {
			// One path a line, each ended by '\n'; an empty playlist writes an empty file.
			text.append(((SongFile) songs.elementAt(i)).getPath()).append('\n');
		}
		writeFile(playlist.getFileName(), text.toString());
	}

	private void writeIndex() throws IOException {
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < playlists.size(); i++) {
			text.append(((Playlist) playlists.elementAt(i)).getName()).append('\n');
		}
		writeFile(folder + INDEX_FILE, text.toString());
	}

	/** writes the text as the file's whole content, making the folder and the file as needed */
	private void writeFile(String url, String text) throws IOException {
		FileConnection file = null;
		OutputStream out = null;
		try {
			// The folder is made first, so that the file can be created inside it.
			file = (FileConnection) Connector.open(folder, Connector.READ_WRITE);
			if (!file.exists()) {
				file.mkdir();
			}
			// Closed before the variable holds the file's connection.
			file.close();
			file = (FileConnection) Connector.open(url, Connector.READ_WRITE);
			if (file.exists()) {
				// Emptied first, so a shorter text leaves no tail of the old content.
				file.truncate(0);
			} else {
				file.create();
			}
			out = file.openOutputStream();
			out.write(text.getBytes(ENCODING));
		} finally {
			// The stream is closed before its connection.
			if (out != null) {
				out.close();
			}
			close(file);
		}
	}

	/**
	 * Close errors are logged, not thrown, so they do not hide how the work went.
	 */
	private static void close(FileConnection file) {
		if (file != null) {
			try {
				file.close();
			} catch (IOException e) {
				Log.log("PlaylistManager: cannot close a file: " + e);
			}
		}
	}
}
