package ValroMex.playlists;

import UIengine.BaseScreen;
import UIengine.MenuItem;
import UIengine.OptionsBaseScreen;

import ValroMex.PlaylistScreen;

import lang.LabelStrings;

import main.DAPMIDlet;
import main.playlists.PlaylistItem;
import main.playlists.PlaylistManager;
import main.playlists.PlaylistMenuSource;

import util.Log;

/**
 * Lists every playlist followed by a trailing entry for creating a new one, so the menu is never
 * empty.
 */
public final class PlaylistsMenu extends OptionsBaseScreen implements PlaylistMenuSource {

    /**
     * Constructs a new playlist screen.
     * <p>
     * Initially the menu only contains the "Add new playlist..." entry.
     * 
     * @param parent
     *            the parent screen where to go back to
     */
    public PlaylistsMenu(BaseScreen parent) {
        super(parent, LabelStrings.playlists, LabelStrings.options, LabelStrings.exit);
        // Added at construction so the creation entry exists before the first reload.
        addNewEntry();
    }

    /**
     * Collects all playlists and adds them to the menu. The user may select any
     * of them to open the corresponding screen.
     * <p>
     * The last entry to be added is the "Add new playlist..." item, which lets
     * user(s) to create a new playlist.
     */
    public void reload() {
        // Cleared first so repeated reloads do not duplicate rows.
        clearItems();

        // add all playlists
        final PlaylistItem[] playlists = PlaylistManager.getInstance().getAllPlaylists();
        for (int i = 0; i < playlists.length; i++) {
            // A final copy of the loop index is needed for the anonymous class to capture it.
            final int index = i;
            addItem(new MenuItem(playlists[i].getName(), false) {
                /**
                 * Opens the playlist screen corresponding to this entry.
                 */
                public void onSelect() {
                    Log.log("playlist action!");
                    // The array captured at reload time is used, so a later change in the manager
                    // is not seen until the next reload.
                    PlaylistScreen plScreen = new PlaylistScreen((PlaylistsMenu.this), playlists[index]);
                    DAPMIDlet.getCanvasManager().setActiveScreen(plScreen);
                }
            });
        }

        // always add the "add new collection" wizard at the end
        addNewEntry();

        // behave properly
        DAPMIDlet.getCanvasManager().repaintNow();
    }

    /**
     * Adds an entry which allows users to create a new playlist right now. The
     * menu item should be added on creation.
     */
    private void addNewEntry() {
        // The brackets set the creation entry apart from playlist names.
        addItem(new MenuItem("[" + LabelStrings.newPlaylist + "]", false) {
            public void onSelect() {
                PlaylistCreateForm addPlaylistForm = new PlaylistCreateForm(PlaylistsMenu.this);
                DAPMIDlet.getCanvasManager().setDisplayable(addPlaylistForm);
            }
        });
    }

    /**
     * Brings the user to the options of the selected playlist.
     */
    public void onLeftSoftKey() {
        // Rows map to manager indices one to one; selecting the trailing creation row passes an
        // index one past the last playlist.
        PlaylistOptionsScreen optionsScreen = new PlaylistOptionsScreen(this, PlaylistManager.getInstance().getPlaylist(this.getSelectedIndex()));
        DAPMIDlet.getCanvasManager().setActiveScreen(optionsScreen);
    }
}
