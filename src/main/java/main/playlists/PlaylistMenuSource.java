package main.playlists;

/**
 * A menu built from the playlists; PlaylistManager calls reload() when the list of playlists
 * changes.
 */
public interface PlaylistMenuSource {

	/**
	 * Called after a playlist was added, renamed or deleted and the index written.
	 */
	void reload();
}
