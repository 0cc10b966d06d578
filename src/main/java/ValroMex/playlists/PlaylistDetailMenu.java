package ValroMex.playlists;

import UIengine.AlertScreen;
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
 * Check-box list of the library's songs not yet in a playlist, where the user picks songs to add.
 * 
 */
public class PlaylistDetailMenu extends SongListScreen {

    /**
     * The songs picked so far.
     */
    private SongList picks;

    /**
     * The playlist to modify.
     */
    private Playlist playlist;

    /**
     * Return screen when user(s) choose back or exit command.
     */
    private BaseScreen returnScreen;

    /**
     * The mode of this menu: in mode 0 the song editor follows if the playlist
     * has more than one song.
     */
    private byte mode;

    /**
     * Constructs a new playlist editor.
     * 
     * @param parent
     *            the parent screen
     * @param returnScreen
     *            the return screen (can be NULL)
     * @param mode
     *            the mode of this menu
     * @param playlist
     *            the playlist to modify
     */
    public PlaylistDetailMenu(BaseScreen parent, BaseScreen returnScreen, byte mode, Playlist playlist) {
        // Mode 1 list screen with checkboxes for picking songs.
        super(parent, (byte) 1, LabelStrings.addSongs, LabelStrings.ok, LabelStrings.back);
        this.playlist = playlist;
        this.mode = mode;
        this.returnScreen = returnScreen;
        UiUtils.setIcons(Strings.getInstance().loadImage(Layout.addMarkPath), Strings.getInstance().loadImage(Layout.addMarkSelPath));

        // about pop up
        UiUtils.showPopup(Strings.getInstance().get(AppConfig.hintTitle), Strings.getInstance().get(AppConfig.hintText));
        // load the playlist
        setItems(PlaylistManager.getInstance().getSongsNotIn(playlist));
    }

    /**
     * Inserts the data into this editor and makes a copy of them to working on.
     * 
     * @see UIengine.SongListScreen#setItems(PlaylistData)
     */
    public void setItems(PlaylistData songs) {
        // make a local copy
        picks = new SongList(songs.getItems());
        // Selections go to the local copy; the playlist changes only when the primary command
        // saves.
        super.setPlaylist(songs);
    }

    /**
     * Ticks or unticks the currently selected song.
     */
    public void onSelect() {

        /*
         * Move to next row after toggling.
         */

        // remember the selected song in order to do the move
        picks.togglePick(this.getSelectedIndex());
        // act as re-toggling
        this.toggleChecked(this.getSelectedIndex());
        // now move
        super.moveDown();
    }

    /**
     * Stores the modified playlist to file.
     */
    public void onLeftSoftKey() {

        // adaptig for case when edit playing playlist
        int firstSongIndex = PlaylistManager.getInstance().firstSongIndexOf(playlist);
        // Captured before setData so the "all songs" resync knows how many rows were added or
        // removed.
        int oldSize = playlist.size();
        // set new data for list
        PlaylistData data = picks.getPicked();
        for (int i = 0; i < data.size(); i++) playlist.addSong((SongFile) data.elementAt(i));
        // adaptig for case when edit playing playlist
        int newSize = playlist.size();

        // attempt to save the playlist
        boolean isSaved = true;
        if (!PlaylistManager.getInstance().save(playlist)) {
            Log.log("Memory full! Reload playlist");
            // A failed save reloads the stored version so memory matches the file.
            if (!PlaylistManager.getInstance().reload(playlist)) Log.log("Reload playlist error!");
            newSize = playlist.size();
            Log.log("Reload complete!");
            isSaved = false;
        }

        // adaptig for case when edit playing playlist
        if (NowPlayingScreen.getInstance().getSongList() != null) {
            if (NowPlayingScreen.getInstance().getSongList().getPlaylist() == playlist) {
                Log.log("Current playlist updated! Update NPS...");
                PlaylistScreen updatedScreen =
                    new PlaylistScreen(NowPlayingScreen.getInstance().getSongList().getParent(), NowPlayingScreen.getInstance().getSongList()
                        .getPlaylist());
                NowPlayingScreen.getInstance().replaceMedia(updatedScreen, updatedScreen, updatedScreen.getPlayQueue());
                Log.log("NPS updated!");
            }
            else if (NowPlayingScreen.getInstance().getSongList().getPlaylist() instanceof AllSongsPlaylist) {
                Log.log("!!!! All playlist updated! Update NPS...");
                Log.log("synchrPlayingWithMarkers...");
                PlaylistScreen updatedScreen =
                    new PlaylistScreen(NowPlayingScreen.getInstance().getSongList().getParent(), NowPlayingScreen.getInstance().getSongList()
                        .getPlaylist());
                NowPlayingScreen.getInstance().updateMedia(updatedScreen, updatedScreen, updatedScreen.getPlayQueue(), firstSongIndex,
                    oldSize, newSize);
                Log.log("NPS updated!");
            }
        }

        /*
         * Return to wherever we came from.
         */
        if (!isSaved) {
            /*
             * Show a notification that something went wrong writting to the
             * file system.
             */
            Log.log("Show Memory full message...");
            // The alert carries the same continuation as success, so the editor still follows
            // after dismissing it.
            AlertScreen memoryFull = new AlertScreen(returnScreen, LabelStrings.error, LabelStrings.memoryFull, false) {
                public void onLeftSoftKey() {
                    // Reordering needs at least two songs, so with one or none the editor is
                    // skipped.
                    if (mode == 0 && playlist.size() > 1) {
                        PlaylistSongEditor editor =
                            new PlaylistSongEditor(PlaylistDetailMenu.this.getParent(), PlaylistDetailMenu.this.getParent(), playlist);
                        DAPMIDlet.getCanvasManager().setActiveScreen(editor);
                    }
                    else DAPMIDlet.getCanvasManager().setActiveScreen(PlaylistDetailMenu.this.returnScreen);
                }
            };

            DAPMIDlet.getCanvasManager().setActiveScreen(memoryFull);
        }
        else {
            // Mode 0, used after creating a playlist, continues to the reorder editor; other modes
            // return directly.
            if (mode == 0 && playlist.size() > 1) {
                PlaylistSongEditor editor = new PlaylistSongEditor(getParent(), getParent(), playlist);
                DAPMIDlet.getCanvasManager().setActiveScreen(editor);
            }
            else DAPMIDlet.getCanvasManager().setActiveScreen(PlaylistDetailMenu.this.returnScreen);
        }
    }
}
