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
 * This is where user(s) may reorder the songs of an existing playlist.
 * 
 */
public final class PlaylistSongEditor extends SongListScreen {

    /**
     * The songs in the order being edited.
     */
    private PlaylistState songOrder;

    /**
     * Stores the playlist to modify.
     */
    private Playlist playlist;

    /**
     * The songs screen showing this playlist, if any.
     */
    private PlaylistScreen songsScreen;

    /**
     * Return screen to forward to options.
     */
    private BaseScreen returnScreen;

    /**
     * True while up and down move the song under the cursor, false while they move the cursor.
     */
    private boolean moveMode;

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
     * @param songsScreen
     *            the songs screen showing the playlist, or null
     */
    public PlaylistSongEditor(BaseScreen parent, BaseScreen returnScreen, Playlist playlist, PlaylistScreen songsScreen) {
        // Mode 2 of the list screen; the missing-song text falls back to the playlist file name.
        super(parent, (byte) 2, LabelStrings.reorderPlaylist, LabelStrings.ok, LabelStrings.back);
        this.returnScreen = returnScreen;
        this.playlist = playlist;
        this.songsScreen = songsScreen;
        // The file name is shown when the list is empty.
        setEmptyText(playlist.getFileName());
        setItems(playlist.getPlaylistData());
    }

    /**
     * Inserts the data into this editor and makes a copy of them to working on.
     * 
     * @see UIengine.SongListScreen#setItems(PlaylistData)
     */
    public void setItems(PlaylistData songs) {
        // make a local copy
        songOrder = new PlaylistState(songs.getItems());
        // The state copy is made before the base class takes the data, so edits go to the copy
        // until the primary command saves.
        super.setPlaylist(songs);
    }

    /**
     * Toggels between mode of the screen.
     */
    public void onSelect() {
        /*
         * Must be called to properly toggle rows.
         */
        refreshRow(this.getSelectedIndex());

        // Toggles between moving the cursor and moving the song; the row is refreshed first
        // so its drawing matches the old mode.
        moveMode = !moveMode;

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
        // Outside move mode the key only moves the cursor.
        if (!moveMode) {
            super.moveUp();
            return;
        }
        // The state is updated before the visible row moves so both stay in the same order.
        songOrder.moveUp(this.getSelectedIndex());
        moveItemUp();

        DAPMIDlet.getCanvasManager().repaintNow();
    }

    /*
     * Make sure order of moved rows is stored into the state.
     * 
     * @see UIengine.SongListScreen#moveDown()
     */
    public void moveDown() {
        if (!moveMode) {
            super.moveDown();
            return;
        }
        // Moving down records the row with moveDown, the counterpart of moveUp.
        songOrder.moveDown(this.getSelectedIndex());
        moveItemDown();

        DAPMIDlet.getCanvasManager().repaintNow();
    }

    /**
     * Stores the modified playlist to file.
     */
    public void onLeftSoftKey() {

        // adaptig for case when edit playing playlist
        int firstSongIndex = PlaylistManager.getInstance().firstSongIndexOf(playlist);
        // Captured before replacing data so the "all songs" resync knows the old length.
        int oldSize = playlist.size();

        // set new data for list
        playlist.setData(songOrder.getData());
        // save playlist
        PlaylistManager.getInstance().save(playlist);

        // adaptig for case when edit playing playlist
        int newSize = playlist.size();

        // if songs menu active update it for new playlist
        if (songsScreen != null) {
            Log.log("Update songs menu");
            // A fresh songs screen is built because the old one still shows the pre-edit order; it
            // becomes the return target.
            songsScreen = new PlaylistScreen(songsScreen.getParent(), songsScreen.getPlaylist());
            returnScreen = songsScreen;
        }

        // adaptig for case when edit playing playlist
        if (NowPlayingScreen.getInstance().getSongList() != null) {
            if (NowPlayingScreen.getInstance().getSongList().getPlaylist() == playlist) {
                Log.log("Current playlist updated! Update NPS...");
                // Reuses the refreshed songs screen when there is one, avoiding a second copy.
                if (songsScreen == null) {
                    // create new screen on nsp.playlist
                    songsScreen =
                        new PlaylistScreen(NowPlayingScreen.getInstance().getSongList().getParent(), NowPlayingScreen.getInstance()
                            .getSongList().getPlaylist());
                }
                // update screen on nsp.playlist
                NowPlayingScreen.getInstance().replaceMedia(songsScreen, songsScreen, songsScreen.getPlayQueue());
                Log.log("NPS updated!");
            }
            else if (NowPlayingScreen.getInstance().getSongList().getPlaylist() instanceof AllSongsPlaylist) {
                Log.log("All playlist updated! Update NPS...");
                Log.log("synchrPlayingWithMarkers...");
                PlaylistScreen updatedScreen =
                    new PlaylistScreen(NowPlayingScreen.getInstance().getSongList().getParent(), NowPlayingScreen.getInstance().getSongList()
                        .getPlaylist());
                NowPlayingScreen.getInstance().updateMedia(updatedScreen, updatedScreen, updatedScreen.getPlayQueue(), firstSongIndex,
                    oldSize, newSize);
                Log.log("NPS updated!");
            }
        }

        // return to screen
        DAPMIDlet.getCanvasManager().setActiveScreen(returnScreen);
    }
}
