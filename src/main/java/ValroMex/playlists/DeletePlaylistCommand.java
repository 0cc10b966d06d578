package ValroMex.playlists;

import UIengine.MenuItem;

/**
 * The "Delete playlist" item of a playlist's options; its confirm box deletes the options
 * screen's playlist.
 */
abstract class DeletePlaylistCommand extends MenuItem {

    /**
     * The options screen that holds this item.
     */
    private final PlaylistOptionsScreen optionsScreen;

    DeletePlaylistCommand(String text, PlaylistOptionsScreen optionsScreen) {
        super(text, false);
        this.optionsScreen = optionsScreen;
    }

    /**
     * Package-private, so only this package reaches the options screen while the field stays
     * private.
     */
    static PlaylistOptionsScreen getOptionsScreen(DeletePlaylistCommand command) {
        return command.optionsScreen;
    }
}
