package main.playlists;

import songsdb.SongFile;

import util.PlaylistData;

/**
 * An entry of the playlists menu: a user's playlist or the list of all playlists' songs.
 */
public abstract class PlaylistItem {

	/** the name shown in the menus */
	public abstract String getName();

	/** the number of songs */
	public abstract int size();

	/** the songs in play order */
	public abstract PlaylistData getPlaylistData();

	/** appends a song at the end */
	public abstract void addSong(SongFile song);
}
