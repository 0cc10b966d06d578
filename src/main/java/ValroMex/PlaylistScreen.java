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
	
	/** the play queue of the shown songs */
	private Playlist playQueue;
	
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
	
	/** open playQueue menu for current song */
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
	 * Every change of items replaces the playQueue, so the playQueue's indexes always refer to the
	 * current list.
	 */
	public final void setItems(PlaylistData items) {
		super.setPlaylist(items);
		rebuildPlayQueue();
	}

	/** rebuild playQueue using current song list */
	private void rebuildPlayQueue() {
		playQueue = new Playlist(getItems());
	}
	
	/** refresh selection based on the playQueue's current index */
	public final void refreshSelection() {
		if (playQueue != null) {
			// Moves the selection to match the playQueue's index, for example after the playQueue has
			// moved to another track.
			super.select(playQueue.getIndex());
		}
	}
	
	/** call select(0), then playSongs() */
	public final void playFromStart() {
		select(0);
		playSongs();
	}

	/** open selected song in NowPlayingScreen */
	public final void playSongs() {
		// On an empty list nothing happens, so playQueue.setIndex is never called for a missing item.
		if (getItemCount() > 0) {
			playQueue.setIndex(getSelectedIndex());
			playQueue.anchorShuffle();

			// Painting and input stay paused while the now-playing screen is set up, then resume
			// once it is active.
			DAPMIDlet.getCanvasManager().setPaused(true);
			DAPMIDlet.getCanvasManager().setInputLocked(true);
			NowPlayingScreen.getInstance().show(this, this, playQueue);
			
			NowPlayingScreen.getInstance().activate();
			NowPlayingScreen.getInstance().playCurrentSong();
			
			DAPMIDlet.getCanvasManager().setActiveScreen(NowPlayingScreen.getInstance());
			
			DAPMIDlet.getCanvasManager().setPaused(false);
			DAPMIDlet.getCanvasManager().setInputLocked(false);
		}
	}
	
	public final PlaylistItem getPlaylist() {
		return playlist;
	}
	
	public final Playlist getPlayQueue() {
		return playQueue;
	}
	
}
