package ValroMex.playlists;

import UIengine.AlertScreen;
import UIengine.BaseScreen;
import UIengine.MenuItem;
import UIengine.OptionsBaseScreen;

import ValroMex.NowPlayingScreen;
import ValroMex.PlayerMenu;
import ValroMex.PlaylistScreen;

import lang.LabelStrings;

import main.DAPMIDlet;
import main.playlists.AllSongsPlaylist;
import main.playlists.Playlist;
import main.playlists.PlaylistItem;
import main.playlists.PlaylistManager;
import main.playlists.PlaylistMenuSource;

import songsdb.SongFile;

import util.Log;

/**
 * Lists the playlists a given song can be added to; the primary label is empty, so only selection
 * and exit act.
 */
public final class SongPlaylistMenu extends OptionsBaseScreen implements PlaylistMenuSource {

    /**
     * The song to add to some playlist.
     */
    private SongFile song;
    /**
     * Screen to return to if this menu should be closed.
     */
    private BaseScreen returnScreen;

    /**
     * Constructs a new playlist collector.
     * 
     * @param parent
     *            the parent screen
     * @param returnScreen
     *            the screen to return when the menu closes
     * @param song
     *            the song which should be attached to a playlist
     */
    public SongPlaylistMenu(BaseScreen parent, BaseScreen returnScreen, SongFile song) {
        // Empty primary label leaves no options command on this screen.
        super(parent, LabelStrings.selectPlaylist, "", LabelStrings.exit);
        this.returnScreen = returnScreen;
        this.song = song;
        setEmptyText(LabelStrings.noPlaylists);

        // populate this menu
        reload();
    }

    /**
     * Collects the playlists for the song and adds them to the menu.
     */
    public void reload() {
        // Cleared so reload can be called again without duplicating rows.
        clearItems();

        // get playlists from the playlist manager...
        final PlaylistItem[] playlists = PlaylistManager.getInstance().getPlaylistsWithout(song);
        // ... and add them to the menu
        for (int i = 0; i < playlists.length; i++) {

            // autoreferences for iner classes
            final int index = i;

            addItem(new MenuItem(playlists[i].getName(), false) {
                /**
                 * Selects the given song and adds it to this playlist.
                 */
                public void onSelect() {
                    Log.log("add song to playlist!");
                    // Only real playlists accept the song; other items do nothing and the menu
                    // stays open.
                    if (playlists[index] instanceof Playlist) {
                        // adaptig for case when add song to playing playlist
                        int firstSongIndex = PlaylistManager.getInstance().firstSongIndexOf(playlists[index]);
                        // Sizes before and after the add let the "all songs" resync know how many
                        // rows shifted.
                        int oldSize = playlists[index].size();

                        // add song to playlist
                        playlists[index].addSong(song);

                        // adaptig for case when add song to playing playlist
                        int newSize = playlists[index].size();

                        // attempt to save the playlist
                        boolean isSaved = true;
                        // On a failed save the playlist is reloaded from storage, dropping the
                        // in-memory add so memory and file agree.
                        if (!PlaylistManager.getInstance().save(((Playlist) playlists[index]))) {
                            Log.log("Memory full! Reload playlist");
                            if (!PlaylistManager.getInstance().reload(((Playlist) playlists[index]))) Log.log("Reload playlist error!");
                            Log.log("Reload complete!");
                            isSaved = false;
                        }

                        // adaptig for case when add song to playing playlist
                        if (NowPlayingScreen.getInstance().getSongList() != null) {
                            // The playing playlist gets a full media swap; an "all songs" list
                            // gets an index-based update instead.
                            if (NowPlayingScreen.getInstance().getSongList().getPlaylist() == playlists[index]) {
                                Log.log("Current playlist updated! Update NPS...");
                                PlaylistScreen updatedScreen =
                                    new PlaylistScreen(NowPlayingScreen.getInstance().getSongList().getParent(), NowPlayingScreen.getInstance()
                                        .getSongList().getPlaylist());
                                NowPlayingScreen.getInstance().replaceMedia(updatedScreen, updatedScreen, updatedScreen.getPlayQueue());
                                Log.log("NPS updated!");
                            }
                            else if (NowPlayingScreen.getInstance().getSongList().getPlaylist() instanceof AllSongsPlaylist) {
                                Log.log("!!!! All playlist updated! Update NPS...");
                                Log.log("synchrPlayingWithMarkers...");
                                PlaylistScreen updatedScreen =
                                    new PlaylistScreen(NowPlayingScreen.getInstance().getSongList().getParent(), NowPlayingScreen.getInstance()
                                        .getSongList().getPlaylist());
                                NowPlayingScreen.getInstance().updateMedia(updatedScreen, updatedScreen, updatedScreen.getPlayQueue(),
                                    firstSongIndex, oldSize, newSize);
                                Log.log("NPS updated!");
                            }
                        }

                        /*
                         * Return to wherever we came from.
                         */
                        if (!isSaved) {
                            /*
                             * Show a notification that something went wrong
                             * writting to the file system.
                             */
                            Log.log("Show Memory full message...");
                            // The alert returns to the return screen, the same place a successful
                            // add goes.
                            AlertScreen memoryFull = new AlertScreen(returnScreen, LabelStrings.error, LabelStrings.memoryFull, false) {
                            };
                            DAPMIDlet.getCanvasManager().setActiveScreen(memoryFull);
                        }
                        else DAPMIDlet.getCanvasManager().setActiveScreen(returnScreen);
                    }
                }
            });
        }

        /*
         * Needed to guarantee the menu is properly updated.
         */
        DAPMIDlet.getCanvasManager().repaintNow();
    }

    /**
     * Reloads the parent player menu, if any, before going back.
     */
    public void navigateBack() {
        // The parent player menu is refreshed so it shows the playlist membership changed here.
        if (this.getParent() instanceof PlayerMenu) ((PlayerMenu) this.getParent()).refreshCommands();
        super.navigateBack();
    }
}
