package ValroMex.playlists;

import UIengine.AlertScreen;
import UIengine.ConfirmBox;

import ValroMex.NowPlayingScreen;
import ValroMex.PlaylistScreen;

import main.DAPMIDlet;
import main.playlists.AllSongsPlaylist;
import main.playlists.Playlist;
import main.playlists.PlaylistManager;

import lang.LabelStrings;

import util.Log;

/**
 * Asks users if they really want to delete this playlist.
 * 
 */
final class PlaylistDeleteConfirm extends ConfirmBox {

    /**
     * The command which created this handler.
     */
    private final DeletePlaylistCommand owner;

    /**
     * Constructs a new confirmation screen for deleting playlists.
     * 
     * @param owner
     *            the command which created this handler
     * @param title
     *            the screens title
     * @param text
     *            the screens text
     * @param yesText
     *            the text for the affirmative option
     * @param noText
     *            the text for the negative option
     */
    PlaylistDeleteConfirm(final DeletePlaylistCommand owner, final String title, final String text, final String yesText,
        final String noText) {

        super(title, text, yesText, noText);
        this.owner = owner;
    }


    /**
     * Deletes the playlist from the database and shows the result.
     */
    public void onLeftSoftKey() {

        // Only real playlists may be deleted; any other item shows a generic error.
        if (PlaylistOptionsScreen.getPlaylistItem(DeletePlaylistCommand.getOptionsScreen(owner)) instanceof Playlist) {
            AlertScreen next;

            // Index and size are captured before deletion because the now-playing screen needs the
            // old position and length to resync the "all songs" list.
            int firstSongIndex =
                PlaylistManager.getInstance().firstSongIndexOf(
                    PlaylistOptionsScreen.getPlaylistItem(DeletePlaylistCommand.getOptionsScreen(owner)));
            int oldSize =
                PlaylistOptionsScreen.getPlaylistItem(DeletePlaylistCommand.getOptionsScreen(owner)).size();

            // Everything after this relies on the item still being reachable from the options
            // screen even though it is gone from the manager.
            if (PlaylistManager.getInstance().deletePlaylist(
                (Playlist) PlaylistOptionsScreen.getPlaylistItem(DeletePlaylistCommand.getOptionsScreen(owner)))) {

                // adapting for case when remove playing playlist
                if (NowPlayingScreen.getInstance().getSongList() != null) {
                    // Deleting the playlist that is playing stops playback instead of trying to
                    // resync.
                    if (NowPlayingScreen.getInstance().getSongList().getPlaylist() == PlaylistOptionsScreen
                        .getPlaylistItem(DeletePlaylistCommand.getOptionsScreen(owner))) {
                        Log.log("Current playlist deleted! OFF NPS...");
                        NowPlayingScreen.getInstance().deactivate();
                        Log.log("NPS OFFed!");
                    }
                    // adapting for the case when the "all songs" playlist is
                    // playing
                    else if (NowPlayingScreen.getInstance().getSongList().getPlaylist() instanceof AllSongsPlaylist) {
                        Log.log("All playlist updated! Update NPS...");
                        // The "all songs" list is resynced only if it is still present at index 0;
                        // otherwise playback is stopped.
                        if (PlaylistManager.getInstance().getAllPlaylists().length != 0
                            && PlaylistManager.getInstance().getPlaylist(0) instanceof AllSongsPlaylist) {
                            PlaylistScreen updatedScreen =
                                new PlaylistScreen(NowPlayingScreen.getInstance().getSongList().getParent(), NowPlayingScreen.getInstance()
                                    .getSongList().getPlaylist());
                            // An end size of 0 tells updateMedia that the removed playlist
                            // contributed no songs anymore.
                            NowPlayingScreen.getInstance().updateMedia(updatedScreen, updatedScreen, updatedScreen.getPlayQueue(),
                                firstSongIndex, oldSize, 0);
                            Log.log("NPS updated!");
                        }
                        else {
                            Log.log("All playlist deleted...");
                            NowPlayingScreen.getInstance().deactivate();
                            Log.log("NPS OFFed!");
                        }
                    }
                }

                // After success the alert leads past the options screen to its parent, since the
                // options belong to a deleted playlist.
                next =
                    new AlertScreen(DeletePlaylistCommand.getOptionsScreen(owner).getParent(), LabelStrings.info,
                        LabelStrings.playlistDeleted, false);
            }
            else {
                /*
                 * Show a notification that deleting the playlist failed.
                 */
                next = new AlertScreen(DeletePlaylistCommand.getOptionsScreen(owner).getParent(), LabelStrings.error,
                    LabelStrings.playlistCannotBeDeleted);
            }

            DAPMIDlet.getCanvasManager().setActiveScreen(next);
        }
        else {
            // The error title is used both as title and as text here.
            AlertScreen fault = new AlertScreen(DeletePlaylistCommand.getOptionsScreen(owner).getParent(), LabelStrings.error,
                LabelStrings.error);

            DAPMIDlet.getCanvasManager().setActiveScreen(fault);
        }

    }

    /**
     * Go back to the options menu.
     */
    public void navigateBack() {
        // return directly to the playlist options
        DAPMIDlet.getCanvasManager().setActiveScreen(DeletePlaylistCommand.getOptionsScreen(owner));
    }

}
