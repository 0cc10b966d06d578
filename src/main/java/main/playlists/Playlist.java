package main.playlists;

import songsdb.SongFile;

import util.PlaylistData;

/**
 * A user's playlist: a name and its songs, kept in a file on the phone's file system by
 * PlaylistManager.
 */
public final class Playlist extends PlaylistItem {

	private String name;
	/** the URL of the playlist's file; set by PlaylistManager once the file exists */
	private String fileName;
	/**
	 * Starts empty, so size and addSong work before the songs are read.
	 */
	private PlaylistData data = new PlaylistData();

	public Playlist() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFileName() {
		return fileName;
	}

	/**
	 * Only code in this package gives the file name.
	 */
	void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public int size() {
		return data.size();
	}

	public PlaylistData getPlaylistData() {
		return data;
	}

	/** replaces the songs */
	public void setData(PlaylistData data) {
		// Earlier results of getPlaylistData are no longer this playlist's songs.
		this.data = data;
	}

	public void addSong(SongFile song) {
		data.addElement(song);
	}

	/** @return false when the song is not in the playlist */
	public boolean removeSong(SongFile song) {
		return data.removeElement(song);
	}
}
