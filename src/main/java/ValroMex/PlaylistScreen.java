package ValroMex;

import UIengine.BaseScreen;
import UIengine.SongListScreen;

import lang.LabelStrings;

import main.DAPMIDlet;
import main.Playlist;
import main.playlists.AllSongsPlaylist;
import main.playlists.PlaylistItem;

import util.PlaylistData;

/** Screen for playing a playlist */
public final class PlaylistScreen extends SongListScreen {
	/** list data */
	private PlaylistItem playlist;
	
	/** mediaplayer */
	private Playlist player;
	
	/**
	 * Without a PlaylistItem, the screen has no title override, no items and no empty text until
	 * setItems or reloadSongs is called.
	 */
	public PlaylistScreen(BaseScreen parent) {
		this(parent, null);
	}
	
	public PlaylistScreen(BaseScreen parent, PlaylistItem playlist) {
		super(parent, (byte) 0, LabelStrings.songs, LabelStrings.options, LabelStrings.back);
		this.playlist = playlist;
		if (playlist != null) {
			setTitle(playlist.getName());
			setEmptyHint(playlist.getName());
			setItems(playlist.getPlaylistData());
			// The all-songs playlist gets its own empty-list hint.
			setEmptyText(playlist instanceof AllSongsPlaylist ? LabelStrings.allPlaylistsEmpty : LabelStrings.playlistEmpty);
		}
	}
	
	/** plays the selected song */
	public final void onSelect() {
		playSongs();
	}
	
	/** open player menu for current song */
	public final void onLeftSoftKey() {
		if (getItemCount() > 0) {
			PlayerMenu menu = new PlayerMenu(this);
			DAPMIDlet.getCanvasManager().setActiveScreen(menu);
		}
	}
	
	public final void reloadSongs() {
		setItems(DAPMIDlet.getSongsDatabase().getAllSongs());
	}
	
	/**
	 * Every change of items replaces the player, so the player's indexes always refer to the
	 * current list.
	 */
	public final void setItems(PlaylistData items) {
		super.setPlaylist(items);
		rebuildPlayer();
	}

	/** rebuild player using current song list */
	private void rebuildPlayer() {
		player = new Playlist(getItems());
	}
	
	/** refresh selection based on the player's current index */
	public final void refreshSelection() {
		if (player != null) {
			// Moves the selection to match the player's index, for example after the player has
			// moved to another track.
			super.select(player.getIndex());
		}
	}
	
	/** call select(0), then playSongs() */
	public final void playFromStart() {
		select(0);
		playSongs();
	}

	/** open selected song in NowPlayingScreen */
	public final void playSongs() {
		// On an empty list nothing happens, so player.setIndex is never called for a missing item.
		if (getItemCount() > 0) {
			player.setIndex(getSelectedIndex());
			player.anchorShuffle();

			// Painting and input stay paused while the now-playing screen is set up, then resume
			// once it is active.
			DAPMIDlet.getCanvasManager().setPaused(true);
			DAPMIDlet.getCanvasManager().setInputLocked(true);
			NowPlayingScreen.getInstance().show(this, this, player);
			
			NowPlayingScreen.getInstance().fitTitle();
			NowPlayingScreen.getInstance().syncWithPlayer();
			
			DAPMIDlet.getCanvasManager().setActiveScreen(NowPlayingScreen.getInstance());
			
			DAPMIDlet.getCanvasManager().setPaused(false);
			DAPMIDlet.getCanvasManager().setInputLocked(false);
		}
	}
	
	public final PlaylistItem getPlaylist() {
		return playlist;
	}
	
	public final Playlist getPlayer() {
		return player;
	}
	
}
