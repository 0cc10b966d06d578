package ValroMex;

import UIengine.BaseScreen;
import UIengine.MenuItem;
import UIengine.OptionsBaseScreen;

import lang.LabelStrings;

import main.DAPMIDlet;
import main.ItemSource;

import songsdb.SongGroup;
import songsdb.SongQuery;

import util.PlaylistData;

/**
 * Shows the genres of the library. The class implements
 * {@link ItemSource} to provide the songs of the current selection.
 * 
 */
public final class GenresMenu extends OptionsBaseScreen implements ItemSource {

    /**
     * A query object which holds the current selection of collections.
     */
    private SongQuery selection;

    /**
     * Constructs a new genres menu.
     * 
     * @param parent
     *            the parent screen
     */
    public GenresMenu(final BaseScreen parent) {
        // Delegates with no selection, so the private constructor starts a fresh query.
        this(parent, null);
    }

    /**
     * Constructs a new genres menu.
     * 
     * @param parent
     *            the parent screen
     * @param selection
     *            the current selection of collections contained in a query or
     *            null to start with a new query
     */
    private GenresMenu(final BaseScreen parent, final SongQuery selection) {
        // Title genres, left soft key options, right soft key exit.
        super(parent, LabelStrings.genres, LabelStrings.options, LabelStrings.exit);
        setEmptyHint(LabelStrings.info);
        // Shown when reload adds no rows, which happens when the library returns no genres.
        setEmptyText(LabelStrings.noMusicFound);
        // A null selection is replaced by an empty query, so selection is never null afterwards
        // and onSelect and getSource can call setGenre without a check.
        this.selection = (selection != null) ? selection : new SongQuery();
    }

    /**
     * Adds the genres of the database to this screen.
     */
    public void reload() {
        // Items are appended, not replaced: calling reload twice without clearing lists every
        // group twice.
        addGenres(DAPMIDlet.getSongsDatabase().getGenres());
    }

    /**
     * Adds the genres to this screen.
     * 
     * @param groups
     *            the genres that should be added
     */
    private void addGenres(final SongGroup[] groups) {
        /*
         * An entry standing for all groups is only offered if there is more
         * than one group.
         */
        if (groups.length > 1) addItem(new MenuItem(LabelStrings.allGenres, false));

        // With more than one group, row 0 is the "all" entry and the group rows are shifted by
        // one; with zero groups nothing is added and the empty text shows instead.
        for (int i = 0; i < groups.length; i++) {
            // Rows show label(name), and onSelect and getSource turn the row text back with
            // value(). With exactly one group no "all" row exists, so getItemCount() is 1 and
            // index 0 is that group. The "all" tests rely on this.
            addItem(new MenuItem(label(groups[i].getName()), false));
        }
    }

    /**
     * Opens the albums menu for the selected entry.
     */
    public void onSelect() {

        // If the user selects the "all" entry, reset to null
        if (getSelectedIndex() == 0 && getItemCount() > 1)
            selection.setGenre(null);

        // update the selection
        else
            selection.setGenre(value(((MenuItem) items.elementAt(getSelectedIndex())).getText()));

        // The albums menu gets a copy of the query, so its album choice does not write back here.
        final AlbumsMenu menu = new AlbumsMenu(this, this.selection.copy());
        /*
         * The menu is populated with the albums of the chosen genre.
         */
        menu.addSongItems(DAPMIDlet.getSongsDatabase().queryAlbums(selection));

        // set active screen
        DAPMIDlet.getCanvasManager().setActiveScreen(menu);
    }

    /**
     * Brings up the player options menu.
     */
    public void onLeftSoftKey() {
        // only bring up options if the menu isn't empty
        if (getItemCount() > 0) {
            // The options menu gets this screen as parent, so leaving it returns here.
            final PlayerMenu menu = new PlayerMenu(this);
            DAPMIDlet.getCanvasManager().setActiveScreen(menu);
        }
    }

    // implementing ItemSource

    /**
     * @see main.ItemSource#getSource()
     */
    public PlaylistData getSource() {
        // If the user selects the "all" entry, reset to null
        if (getSelectedIndex() == 0 && getItemCount() > 1) selection.setGenre(null);
        // update the selection
        else selection.setGenre(value(((MenuItem) items.elementAt(getSelectedIndex())).getText()));

        // search for songs
        PlaylistData songItems = DAPMIDlet.getSongsDatabase().querySongs(selection);

        // This mutates the shared selection the same way onSelect does, so getName reflects the
        // entry chosen most recently through either path.
        return (songItems);
    }

    /**
     * @see main.ItemSource#getName()
     */
    public String getName() {
        // A null genre means the "all" entry was chosen, so there is no single name to report.
        if (selection.getGenre() == null) return (null);
        // the placeholder genre name is replaced by its display text
        if (selection.getGenre().compareTo(LabelStrings.UNKNOWN_MARK) == 0) return (LabelStrings.unknownGenre);

        // Any other genre is reported by its stored name as is.
        return (selection.getGenre());
    }

    /** The unknown marker is shown as its label ... */
    private static String label(String value) {
        // The marker holds a NUL character, so no real genre name takes this branch.
        return value.compareTo(LabelStrings.UNKNOWN_MARK) == 0 ? LabelStrings.unknownGenre : value;
    }

    /** ... and that very label is read back as the marker. */
    private static String value(String label) {
        // Compared by reference, not content. Only the String object that label() handed out maps
        // back, so a real genre whose name reads like the label keeps its own name.
        return label == LabelStrings.unknownGenre ? LabelStrings.UNKNOWN_MARK : label;
    }
}
