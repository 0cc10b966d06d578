package ValroMex.playlists;

import UIengine.BaseScreen;

import main.playlists.Playlist;

/**
 * This is a special subclass of the add songs screen which rebuilds the
 * options menu when the user leaves it.
 * <p>
 * <strong>Note:</strong> This class is tightly coupled to
 * {@link ValroMex.playlists.AddSongsCommand}.
 * 
 */
final class PlaylistBackAction extends PlaylistDetailMenu {

    /**
     * The command which created this screen.
     */
    private final AddSongsCommand owner;

    /**
     * Constructs a new add songs screen that rebuilds the playlist's options on back.
     * 
     * @param owner
     *            the command which created this screen
     * @param parent
     *            the parent screen
     * @param returnScreen
     *            the return screen for the add songs screen
     * @param mode
     *            the mode of the add songs screen
     * @param playlist
     *            the playlist to support
     */
    PlaylistBackAction(final AddSongsCommand owner, final BaseScreen parent, final BaseScreen returnScreen,
        final byte mode, final Playlist playlist) {

        // The superclass constructor loads the playlist and shows the hint popup before owner is
        // assigned, so nothing reached from it can use owner.
        super(parent, returnScreen, mode, playlist);
        this.owner = owner;
    }

    // overriding PlaylistDetailMenu

    /**
     * @see ValroMex.playlists.PlaylistDetailMenu#navigateBack()
     */
    public void navigateBack() {
        // update the menu
        PlaylistOptionsScreen.rebuildMenu(AddSongsCommand.getOptionsScreen(owner));
        // The options menu is rebuilt before leaving, so the screen shown next already reflects
        // the songs added here.
        super.navigateBack();
    }
}
