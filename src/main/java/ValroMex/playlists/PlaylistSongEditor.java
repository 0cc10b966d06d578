package ValroMex.playlists;

import UIengine.BaseScreen;
import UIengine.SongListScreen;

import ValroMex.NowPlayingScreen;
import ValroMex.PlaylistScreen;

import lang.LabelStrings;

import main.DAPMIDlet;
import main.playlists.AllSongsPlaylist;
import main.playlists.Playlist;
import main.playlists.PlaylistManager;
import main.playlists.PlaylistState;

import util.Log;
import util.PlaylistData;

/**
 * This is where user(s) may edit existing playlists to reorder and delete
 * songs.
 * 
 */
public final class PlaylistSongEditor extends SongListScreen {

    /**
     * Internal state object which maintains current user selection.
     */
    private PlaylistState playlistState;

    /**
     * Stores the playlist to modify.
     */
    private Playlist playlist;

    /**
     * The songs screen showing this playlist, if any.
     */
    private PlaylistScreen playingSnapshot;

    /**
     * Return screen to forward to options.
     */
    private BaseScreen returnScreen;

    /**
     * Mode of this screen.
     */
    private boolean markMode;

    /**
     * Constructs a new playlist editor.
     * 
     * @param parent
     *            the parent screen
     * @param returnScreen
     *            the return screen for the options handler of this screen
     * @param playlist
     *            the playlist to modify
     */
    public PlaylistSongEditor(BaseScreen parent, BaseScreen returnScreen, Playlist playlist) {
        // No open songs screen to refresh after saving.
        this(parent, returnScreen, playlist, null);
    }

    /**
     * Constructs a new playlist editor.
     * 
     * @param parent
     *            the parent screen
     * @param returnScreen
     *            the return screen for the options handler of this screen
     * @param playlist
     *            the playlist to modify
     * @param playingSnapshot
     *            the songs screen showing the playlist, or null
     */
    public PlaylistSongEditor(BaseScreen parent, BaseScreen returnScreen, Playlist playlist, PlaylistScreen playingSnapshot) {
        // Mode 2 of the list screen; the missing-song text falls back to the playlist file name.
        super(parent, (byte) 2, LabelStrings.editPlaylistTitle, LabelStrings.okLabel, LabelStrings.backLabel);
        this.returnScreen = returnScreen;
        this.playlist = playlist;
        this.playingSnapshot = playingSnapshot;
        // The file name is shown when the list is empty.
        setEmptyText(playlist.getFileName());
        setItems(playlist.getPlaylistData());
    }

    /**
     * Inserts the data into this editor and makes a copy of them to working on.
     * 
     * @see UIengine.SongListScreen#setItems(PlaylistData)
     */
    public void setItems(PlaylistData c1) {
        // make a local copy
        playlistState = new PlaylistState(c1.getItems());
        // The state copy is made before the base class takes the data, so edits go to the copy
        // until the primary command saves.
        super.setPlaylist(c1);
    }

    /**
     * Toggels between mode of the screen.
     */
    public void onSelect() {
        /*
         * Must be called to properly toggle rows.
         */
        refreshRow(this.getSelectedIndex());

        // Toggles between moving the cursor and moving the marked row; the row is refreshed first
        // so its drawing matches the old mode.
        markMode = !markMode;

        /*
         * Must be called to properly toggle screens.
         */
        DAPMIDlet.getCanvasManager().repaintNow();
    }

    /*
     * Make sure order of moved rows is stored into the state.
     * 
     * @see UIengine.SongListScreen#moveUp()
     */
    public void moveUp() {
        // Outside mark mode the key only moves the cursor.
        if (!markMode) {
            super.moveUp();
            return;
        }
        // The state is updated before the visible row moves so both stay in the same order.
        playlistState.mark(this.getSelectedIndex());
        moveItemUp();

        DAPMIDlet.getCanvasManager().repaintNow();
    }

    /*
     * Make sure order of moved rows is stored into the state.
     * 
     * @see UIengine.SongListScreen#moveDown()
     */
    public void moveDown() {
        if (!markMode) {
            super.moveDown();
            return;
        }
        // Moving down records the row with unmark, the counterpart of mark for moving up.
        playlistState.unmark(this.getSelectedIndex());
        moveItemDown();

        DAPMIDlet.getCanvasManager().repaintNow();
    }

    /**
     * Stores the modified playlist to file.
     */
    public void onLeftSoftKey() {

        // adaptig for case when edit playing playlist
        int playingIndex = PlaylistManager.getInstance().indexOf(playlist);
        // Captured before replacing data so the "all songs" resync knows the old length.
        int playingStartSize = playlist.size();

        // set new data for list
        playlist.setData(playlistState.getData());
        // save playlist
        PlaylistManager.getInstance().save(playlist);

        // adaptig for case when edit playing playlist
        int playingEndSize = playlist.size();

        // if songs menu active update it for new playlist
        if (playingSnapshot != null) {
            Log.log("Update songs menu");
            // A fresh songs screen is built because the old one still shows the pre-edit order; it
            // becomes the return target.
            playingSnapshot = new PlaylistScreen(playingSnapshot.getParent(), playingSnapshot.getPlaylist());
            returnScreen = playingSnapshot;
        }

        // adaptig for case when edit playing playlist
        if (NowPlayingScreen.getInstance().getSongList() != null) {
            if (NowPlayingScreen.getInstance().getSongList().getPlaylist() == playlist) {
                Log.log("Current playlist updated! Update NPS...");
                // Reuses the refreshed songs screen when there is one, avoiding a second copy.
                if (playingSnapshot == null) {
                    // create new screen on nsp.playlist
                    playingSnapshot =
                        new PlaylistScreen(NowPlayingScreen.getInstance().getSongList().getParent(), NowPlayingScreen.getInstance()
                            .getSongList().getPlaylist());
                }
                // update screen on nsp.playlist
                NowPlayingScreen.getInstance().replaceMedia(playingSnapshot, playingSnapshot, playingSnapshot.getPlayer());
                Log.log("NPS updated!");
            }
            else if (NowPlayingScreen.getInstance().getSongList().getPlaylist() instanceof AllSongsPlaylist) {
                Log.log("All playlist updated! Update NPS...");
                Log.log("synchrPlayingWithMarkers...");
                PlaylistScreen updatedScreen =
                    new PlaylistScreen(NowPlayingScreen.getInstance().getSongList().getParent(), NowPlayingScreen.getInstance().getSongList()
                        .getPlaylist());
                NowPlayingScreen.getInstance().updateMedia(updatedScreen, updatedScreen, updatedScreen.getPlayer(), playingIndex,
                    playingStartSize, playingEndSize);
                Log.log("NPS updated!");
            }
        }

        // return to screen
        DAPMIDlet.getCanvasManager().setActiveScreen(returnScreen);
    }
}
