package main.playlists;

import songsdb.SongFile;

import util.PlaylistData;

/**
 * The order of a playlist's songs while it is being edited.
 */
public final class PlaylistState {

	private final SongFile[] songs;

	public PlaylistState(SongFile[] songs) {
		// The array is kept, not copied: the moves change the caller's array.
		this.songs = songs;
	}

	/** moves the song at the index one place up */
	public void moveUp(int index) {
		// The first song cannot go up; indexes outside the list do nothing.
		if (index > 0 && index < songs.length) {
			swap(index, index - 1);
		}
	}

	/** moves the song at the index one place down */
	public void moveDown(int index) {
		// The last song cannot go down.
		if (index >= 0 && index < songs.length - 1) {
			swap(index, index + 1);
		}
	}

	private void swap(int a, int b) {
		SongFile song = songs[a];
		songs[a] = songs[b];
		songs[b] = song;
	}

	/** the songs in the edited order */
	public PlaylistData getData() {
		// A new list every call, so later moves do not change it.
		PlaylistData data = new PlaylistData();
		for (int i = 0; i < songs.length; i++) {
			data.addElement(songs[i]);
		}
		return data;
	}
}
