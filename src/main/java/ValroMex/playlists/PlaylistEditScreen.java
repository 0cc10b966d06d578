package ValroMex.playlists;

import UIengine.BaseScreen;
import UIengine.SongListScreen;
import UIengine.UiUtils;

import ValroMex.NowPlayingScreen;
import ValroMex.PlaylistScreen;

import lang.LabelStrings;

import main.AppConfig;
import main.DAPMIDlet;
import main.Layout;
import main.playlists.AllSongsPlaylist;
import main.playlists.Playlist;
import main.playlists.PlaylistManager;
import main.playlists.SongList;

import songsdb.SongFile;

import util.Log;
import util.PlaylistData;
import util.Strings;

/**
 * Checklist screen over a playlist's songs, where the user marks songs to remove. The marks are
 * written back to the playlist and stored when the screen is hidden.
 */
public class PlaylistEditScreen extends SongListScreen 
{

	private SongList picks;
	private Playlist playlist;
	private BaseScreen returnScreen;
	
	public PlaylistEditScreen(BaseScreen parent, 
			BaseScreen returnScreen, Playlist playlist)
	{
		super(parent, (byte) 1, 
				LabelStrings.removeSongs, LabelStrings.done, LabelStrings.cancel);
		this.playlist = playlist;
		this.returnScreen = returnScreen;
		UiUtils.setIcons(Strings.getInstance().loadImage(Layout.remMarkPath), Strings.getInstance().loadImage(Layout.remMarkSelPath));

		// Set empty message
		UiUtils.setEmptyTexts(Strings.getInstance().get(AppConfig.emptyTextKey),
				Strings.getInstance().get(AppConfig.emptyHintKey));
		// Runs through the overridden setItems, so picks is built before the base list gets its
		// items.
		setItems(playlist.getPlaylistData());
	}
	
	public final void setItems(PlaylistData items)
	{
		// A new SongList is made on every call, so any selection marks made on the earlier list
		// are dropped.
		picks = new SongList(items.getItems());
		super.setPlaylist(items);
	}

	/**
	 * On the select key (MainCanvas calls onSelect for it), the song under the cursor is marked,
	 * its check mark is toggled and the cursor moves down one row.
	 */
	public final void onSelect()
	{
		Log.log("a");
		// Toggle the selected song and move to the next one
		picks.togglePick(getSelectedIndex());
		toggleChecked(getSelectedIndex());
		super.moveDown();
	}
	
	/**
	 * Writes the edited song list back into the playlist and stores it. If the now-playing screen
	 * uses this playlist, or the all-songs playlist, it is refreshed or turned off. Then the
	 * return screen is shown.
	 */
	public final void onLeftSoftKey()
	{
		// Update playlist
		int firstSongIndex = PlaylistManager.getInstance().firstSongIndexOf(playlist);
		int oldSize = playlist.size();
		PlaylistData updatedData = picks.getPicked();
		for (int i = 0; i < updatedData.size(); i++) playlist.removeSong((SongFile) updatedData.elementAt(i));
		int newSize = playlist.size();
		// Store the playlist
		PlaylistManager.getInstance().save(playlist);
		
		// With no active song list there is nothing playing to keep in step.
		if (NowPlayingScreen.getInstance().getSongList() != null)
		{
			// This compares references: only the same playlist object counts as the one being
			// played.
			if (NowPlayingScreen.getInstance().getSongList().getPlaylist() == playlist)
			{
				// NPS uses the same playlist, update it
				if (playlist.size() != 0)
				{
					Log.log("Current playlist updated! Update NPS...");
					PlaylistScreen playlistScreen = 
						new PlaylistScreen(NowPlayingScreen.getInstance().
									getSongList().getParent(), 
									NowPlayingScreen.getInstance().
									getSongList().getPlaylist());
					// The now-playing screen is given a fresh PlaylistScreen built over the
					// updated playlist, so it does not keep playing from the old contents.
					NowPlayingScreen.getInstance().replaceMedia(playlistScreen, playlistScreen, 
							playlistScreen.getPlayQueue());
					Log.log("NPS updated!");
				}
				// All songs removed - turn off NPS
				else
				{
					Log.log("Current playlist updated! All songs removed.. Update NPS...");
					NowPlayingScreen.getInstance().deactivate();
					Log.log("NPS offed!");
				}
			}
			// All songs playlist is used for NPS
			else if (NowPlayingScreen.getInstance().getSongList().getPlaylist() instanceof 
					AllSongsPlaylist)
			{
				// At least some songs, update
				if (NowPlayingScreen.getInstance().getSongList().getPlaylist().size() != 0)
				{
					Log.log("!!!! All playlist updated! Update NPS...");
					Log.log("synchrPlayingWithMarkers...");
				
					PlaylistScreen playlistScreen = 
						new PlaylistScreen(NowPlayingScreen.getInstance().
									getSongList().getParent(), 
									NowPlayingScreen.getInstance().
									getSongList().getPlaylist());
					// Unlike replaceMedia, this call passes the index and the sizes before and
					// after the edit, so the current position can be adjusted.
					NowPlayingScreen.getInstance().updateMedia(playlistScreen, playlistScreen, 
							playlistScreen.getPlayQueue(), firstSongIndex, oldSize, newSize);
					Log.log("NPS updated!");
				}
				else
				{
					// With no songs left there is nothing to play, so the now-playing screen is
					// turned off.
					NowPlayingScreen.getInstance().deactivate();
				}
			}
		}
		// This runs last, after saving and updating the now-playing screen, so the next screen
		// sees the new data.
		DAPMIDlet.getCanvasManager().setActiveScreen(returnScreen);
	}
}
