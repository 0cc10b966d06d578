package ValroMex.playlists;

import UIengine.MenuItem;

/**
 * The "Add songs" item of a playlist's options; the screen it opens rebuilds those options when
 * the user goes back.
 */
abstract class AddSongsCommand extends MenuItem {

    /**
     * The options screen that holds this item.
     */
    private final PlaylistOptionsScreen optionsScreen;

    /**
     * Not focusable. optionsScreen is fixed at construction and read through the static accessor
     * below.
     */
    AddSongsCommand(String text, PlaylistOptionsScreen optionsScreen) {
        super(text, false);
        this.optionsScreen = optionsScreen;
    }

    static PlaylistOptionsScreen getOptionsScreen(AddSongsCommand command) {
        return command.optionsScreen;
    }
}
