package main.playlists;

import songsdb.SongFile;

import util.PlaylistData;

/**
 * The check-box picks of a song list: each song is picked or not, in step with its check box.
 */
public final class SongList {

	private final SongFile[] songs;
	private final boolean[] picked;

	public SongList(SongFile[] songs) {
		this.songs = songs;
		// Every song starts unpicked.
		this.picked = new boolean[songs.length];
	}

	/** picks the song at the index, or drops the pick */
	public void togglePick(int index) {
		// Indexes past the end are ignored.
		if (index < picked.length) {
			picked[index] = !picked[index];
		}
	}

	/** the picked songs, in list order */
	public PlaylistData getPicked() {
		PlaylistData data = new PlaylistData();
		for (int i = 0; i < songs.length; i++) {
			if (picked[i]) {
				data.addElement(songs[i]);
			}
		}
		return data;
	}
}
