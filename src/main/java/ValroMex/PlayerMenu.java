/*
 * Options menu whose entries depend on the parent screen and playback state. Every item is a field
 * built once per PlayerMenu, and buildMenu clears the list and re-adds only those that apply,
 * keeping the selection. refreshCommands, from Commandable, reruns buildMenu. Items act on the
 * parent: playing from a PlaylistScreen or an ItemSource, adding to, removing from or reordering a
 * playlist, showing song properties, and toggling repeat and shuffle in Settings.
 */
package ValroMex;

import UIengine.AlertScreen;
import UIengine.BaseScreen;
import UIengine.MenuItem;
import UIengine.OptionsBaseScreen;
import UIengine.ScreenState;

import main.AppConfig;
import main.Commandable;
import main.DAPMIDlet;
import main.ItemSource;
import main.Settings;
import main.playlists.AllSongsPlaylist;
import main.playlists.Playlist;
import main.playlists.PlaylistManager;

import songsdb.SongFile;

import lang.LabelStrings;

import util.Log;

import ValroMex.playlists.PlaylistSongEditor;
import ValroMex.playlists.SongPlaylistMenu;

/** Options menu for song lists and the nowplaying screen */
public final class PlayerMenu extends OptionsBaseScreen implements Commandable {

	MenuItem nowPlayingItem = new MenuItem(LabelStrings.nowPlaying + " [#]", false) {
		public final void onSelect() {
			DAPMIDlet.getCanvasManager().setActiveScreen(NowPlayingScreen.getInstance());
		}
	};
	/**
	 * onAdd sets the label each time the item is added: pause text for state 1, resume text for
	 * state 2; any other state keeps the initial text.
	 */
	MenuItem pauseResumeItem = new MenuItem(LabelStrings.error, false) {
		public final void onAdd() {
			if (NowPlayingScreen.getInstance().getState() == 1) setText(LabelStrings.pausePlayback + " [*]");
			else
			if (NowPlayingScreen.getInstance().getState() == 2) setText(LabelStrings.resumePlayback + " [*]");
		}
		public final void onSelect() {
			NowPlayingScreen.getInstance().togglePlayPause();
		}
	};
	MenuItem playItem = new MenuItem(LabelStrings.play, false) {
		public final void onSelect() {
			// A PlaylistScreen parent plays its own selection; otherwise the parent is an
			// ItemSource, whose getSource also stores the selected row in its query before the new
			// list is titled and played from index 0.
			if (getParent() instanceof PlaylistScreen) {
				((PlaylistScreen)getParent()).playSongs();
			} else {
				PlaylistScreen playlist = new PlaylistScreen(getParent());
				playlist.setItems((((ItemSource) getParent()).getSource()));
				Log.log("prev screen: " + ((ItemSource)getParent()));
				if (((ItemSource) getParent()).getName() != null) {
					playlist.setTitle(((ItemSource)getParent()).getName());
				}
				playlist.playFromStart();
			}
		}
	};
	/**
	 * Only offered for library lists (no playlist); with no playlists yet, an alert is shown
	 * instead of the chooser.
	 */
	MenuItem addToPlaylistItem = new MenuItem(LabelStrings.addToPlaylist, false) {
		public final void onSelect() {
			SongFile song = ((PlaylistScreen)PlayerMenu.this.getParent()).getSelectedItem();
			BaseScreen menu;
			if (PlaylistManager.getInstance().getAllPlaylists().length > 0) {
				menu = new SongPlaylistMenu(PlayerMenu.this, getParent(), song);
			} else {
				menu = new AlertScreen(getParent(), LabelStrings.APP_TITLE, LabelStrings.noPlaylists);
			}
			DAPMIDlet.getCanvasManager().setActiveScreen(menu);
		}
	};
	MenuItem removeItem = new MenuItem(LabelStrings.removeFromPlaylist, false) {
		public final void onSelect() {
			Playlist playlist = (Playlist)((PlaylistScreen)getParent()).getPlaylist();
			// The slot and old size are read before removeSong, since updateMedia below needs
			// both; removing one song from a list of 5 passes 5 and 4.
			int playlistIndex = PlaylistManager.getInstance().firstSongIndexOf(playlist);
			int playlistSize = playlist.size();
			if (playlist.removeSong(((PlaylistScreen)getParent()).getSelectedItem())) {
				int newPlaylistSize = playlist.size();
				((PlaylistScreen)getParent()).setItems(playlist.getPlaylistData());
				PlaylistManager.getInstance().save(playlist); // persist the change
				
				// If the NowPlayingScreen has an active songlist...
				if (NowPlayingScreen.getInstance().getSongList() != null) {
					// --- Update NowPlayingScreen ---
					// If it's the screen for this playlist...
					if (NowPlayingScreen.getInstance().getSongList().getPlaylist() == playlist) {
						// When the playing list is this playlist, a fresh PlaylistScreen over it
						// replaces the player's media; an emptied playlist deactivates the player.
						if (playlist.size() != 0) {
							Log.log("Current playlist updated! Update NPS...");
							PlaylistScreen newList = new PlaylistScreen(NowPlayingScreen.getInstance().getSongList().getParent(), NowPlayingScreen.getInstance().getSongList().getPlaylist());
							NowPlayingScreen.getInstance().replaceMedia(newList, newList, newList.getPlayQueue());
							Log.log("NPS updated!");
						} else {
							NowPlayingScreen.getInstance().deactivate();
						}
					} else
					// If it's the screen for the all playlist...
					if (NowPlayingScreen.getInstance().getSongList().getPlaylist() instanceof AllSongsPlaylist) {
						if (NowPlayingScreen.getInstance().getSongList().getPlaylist().size() != 0) {
							Log.log("!!!! All playlist updated! Update NPS...");
							Log.log("synchrPlayingWithMarkers...");
							// create a temp new list that points to the same original playlist
							PlaylistScreen newList = new PlaylistScreen(NowPlayingScreen.getInstance().getSongList().getParent(), NowPlayingScreen.getInstance().getSongList().getPlaylist());
							// then update nps with the temp playlist, passing the slot for this playlist and the old and new sizes
							NowPlayingScreen.getInstance().updateMedia(newList, newList, newList.getPlayQueue(), playlistIndex, playlistSize, newPlaylistSize);
							Log.log("NPS updated!");
						} else {
							NowPlayingScreen.getInstance().deactivate();
						}
					}
				}
				
				// Returns to the parent only after a successful removal; if removeSong returns
				// false this menu stays shown.
				DAPMIDlet.getCanvasManager().setActiveScreen(getParent());
			}
		}
	};
	MenuItem reorderItem = new MenuItem(LabelStrings.reorderPlaylist, false) {
		public final void onSelect() {
			BaseScreen menu;
			Playlist playlist = (Playlist)((PlaylistScreen)getParent()).getPlaylist();
			if (playlist instanceof Playlist) {
				menu = new PlaylistSongEditor(PlayerMenu.this, getParent(), playlist, (PlaylistScreen)getParent());
			} else {
				menu = new AlertScreen(getParent(), LabelStrings.error, LabelStrings.error);
			}
			DAPMIDlet.getCanvasManager().setActiveScreen(menu);
		}
	};
	/**
	 * The song comes from the list selection or the player; buildMenu offers this item only for
	 * those two parents.
	 */
	MenuItem infoItem = new MenuItem(LabelStrings.properties, false) {
		public final void onSelect() {
			SongFile song = null;
			if (getParent() instanceof PlaylistScreen) {
				song = ((PlaylistScreen)getParent()).getSelectedItem();
			} else
			if (getParent() instanceof NowPlayingScreen) {
				song = ((NowPlayingScreen)getParent()).getSong();
			}
			
			if (song != null) {
			    AlertScreen infoScreen = new AlertScreen(PlayerMenu.this, LabelStrings.properties, null);
			    
				infoScreen.appendMessage(LabelStrings.artist + ":", AppConfig.HEADING_COLOR);
				// The unknown marker is shown as the unknown-artist label.
				infoScreen.appendMessage(song.getArtist().getTitle().compareTo(LabelStrings.UNKNOWN_MARK) == 0 ? LabelStrings.unknownArtist : song.getArtist().getTitle());

				infoScreen.appendMessage(LabelStrings.title + ":", AppConfig.HEADING_COLOR);
				infoScreen.appendMessage(song.getTitle());
				
				DAPMIDlet.getCanvasManager().setActiveScreen(infoScreen);
			}
		}
	};
	
	/**
	 * onLeft and onSelect both toggle; the suffix shows the new state and repaintNow shows it at
	 * once.
	 */
	MenuItem repeatItem = new MenuItem(LabelStrings.repeat + ": ", Settings.stateText(Settings.isRepeat()), false) {
		// change toggle text
		public final void toggle() {
			Settings.setRepeat(!Settings.isRepeat());
			// update labels
			setText(LabelStrings.repeat + ": ");
			setSuffix(Settings.stateText(Settings.isRepeat()));
			DAPMIDlet.getCanvasManager().repaintNow();
		}

		/** toggle repeat */
		public final void onLeft() {
			toggle();
		}
		
		public final void onSelect() {
			toggle();
		}
		
	};
	
	/**
	 * Works like the repeat item, but on the shuffle setting.
	 */
	MenuItem shuffleItem = new MenuItem(LabelStrings.shuffle + ": ", Settings.stateText(Settings.isShuffle()), false) {
		public final void toggle() {
			Settings.setShuffle(!Settings.isShuffle());
			// update labels
			setText(LabelStrings.shuffle + ": ");
			setSuffix(Settings.stateText(Settings.isShuffle()));
			DAPMIDlet.getCanvasManager().repaintNow();
		}
		
		/** toggle shuffle */
		public final void onLeft() { toggle(); }
		
		public final void onSelect() {
			toggle();
		}

	};
	
	public PlayerMenu(BaseScreen parent) {
		// The empty string leaves the left soft key blank.
		super(parent, LabelStrings.options, "", LabelStrings.back);
	    buildMenu();
	}
	
	private void buildMenu() {
		// The selection is saved before clearItems and restored by selectItem, so a rebuild keeps
		// the cursor on the same item when it is still present.
		ScreenState selected = getSelectedItem();
		// Painting and input stay off until the list is rebuilt and the selection restored.
		DAPMIDlet.getCanvasManager().setPaused(true);
		DAPMIDlet.getCanvasManager().setInputLocked(true);
		
		clearItems();

		// Now-playing items appear only while the player is active.
		if (NowPlayingScreen.getInstance().isActive()) {
			addItem(nowPlayingItem);
			// While the state is 3, the pause/resume item is left out.
			if (NowPlayingScreen.getInstance().getState() != 3) addItem(pauseResumeItem);
		}

		if (getParent() instanceof ItemSource || getParent() instanceof PlaylistScreen) {
			addItem(playItem);
		}
		
		// A PlaylistScreen without a playlist is a library list, so songs can be added to
		// playlists but not removed.
		if ((getParent() instanceof PlaylistScreen && ((PlaylistScreen)getParent()).getPlaylist() == null)) {
			addItem(addToPlaylistItem);
		}
		
		if ((getParent() instanceof PlaylistScreen && ((PlaylistScreen)getParent()).getPlaylist() instanceof Playlist)) {
			addItem(removeItem);
			// Reordering needs at least two songs.
			if (((PlaylistScreen)getParent()).getPlaylist().getPlaylistData().size() > 1) {
				addItem(reorderItem);
			}
		}
		
		if (getParent() instanceof PlaylistScreen || getParent() instanceof NowPlayingScreen) {
			addItem(infoItem);
		}

		// Repeat and shuffle are always the last two entries.
		addItem(repeatItem);
		addItem(shuffleItem);
		selectItem(selected);
		DAPMIDlet.getCanvasManager().setPaused(false);
		DAPMIDlet.getCanvasManager().setInputLocked(false);
	}

	/**
	 * Rebuilding the whole list lets the pause/resume label and the set of items follow the
	 * current state.
	 */
	public final void refreshCommands() {
		buildMenu();
	}

}
