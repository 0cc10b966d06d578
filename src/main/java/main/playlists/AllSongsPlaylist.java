package main.playlists;

import java.util.Vector;

import lang.LabelStrings;

import songsdb.SongFile;

import util.PlaylistData;

/**
 * The first entry of the playlists menu: the songs of all playlists together, playlist after
 * playlist. It can be played, but not renamed, filled or deleted.
 */
public final class AllSongsPlaylist extends PlaylistItem {

	/** the manager's Playlist objects, in menu order */
	private final Vector playlists;

	/**
	 * Shares the manager's Vector, so playlists added or deleted later show here without a call.
	 */
	AllSongsPlaylist(Vector playlists) {
		this.playlists = playlists;
	}

	public String getName() {
		return LabelStrings.allPlaylists;
	}

	/**
	 * Matches the count of getPlaylistData.
	 */
	public int size() {
		int size = 0;
		for (int i = 0; i < playlists.size(); i++) {
			size += ((Playlist) playlists.elementAt(i)).size();
		}
		return size;
	}

	/**
	 * A new list every call; a song in two playlists is in it twice.
	 */
	public PlaylistData getPlaylistData() {
		PlaylistData all = new PlaylistData();
		for (int i = 0; i < playlists.size(); i++) {
			PlaylistData songs = ((Playlist) playlists.elementAt(i)).getPlaylistData();
			for (int k = 0; k < songs.size(); k++) {
				all.addElement(songs.elementAt(k));
			}
		}
		return all;
	}

	/** This list takes no songs of its own. */
	public void addSong(SongFile song) {
	}
}
