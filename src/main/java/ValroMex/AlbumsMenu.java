package ValroMex;

import UIengine.BaseScreen;
import UIengine.MenuItem;
import UIengine.OptionsBaseScreen;

import main.DAPMIDlet;
import main.ItemSource;

import songsdb.SongInfo;
import songsdb.SongQuery;

import lang.LabelStrings;

import util.PlaylistData;

/** Menu for choosing an album */
public final class AlbumsMenu extends OptionsBaseScreen implements ItemSource {

	private SongQuery songQuery;
	
	/**
	 * Opens with an empty SongQuery, which lists every album.
	 */
	public AlbumsMenu(BaseScreen parent) {
		this(parent, null);
	}
	
	/**
	 * Creates a new AlbumsMenu
	 * @param songQuery
	 */
	public AlbumsMenu(BaseScreen parent, SongQuery songQuery) {
		super(parent, LabelStrings.albums, LabelStrings.options, LabelStrings.back);
		setEmptyHint(LabelStrings.APP_TITLE);
		setEmptyText(LabelStrings.noAlbumsFound);

		// setup songQuery
		this.songQuery = songQuery != null ? songQuery : new SongQuery();
		
		// change title if SongQuery has a genre
		if (this.songQuery.getGenre() != null) {
			// Reads the parameter rather than the field; when the parameter is null the genre is
			// null anyway, so this branch is never reached.
			setTitle(songQuery.getGenre().compareTo(LabelStrings.UNKNOWN_MARK) == 0 ? LabelStrings.unknownGenre : songQuery.getGenre());
		}
	}
	
	/** Reloads music library contents */
	public final void reload() {
		addSongItems(DAPMIDlet.getSongsDatabase().getAlbums());
	}
	
	/** Adds a list of SongInfo objects as menu items */
	public final void addSongItems(SongInfo[] songInfos) {
        // The "all albums" entry goes at index 0 only when there are two or more entries;
        // selection mapping depends on this.
        if(songInfos.length > 1) addItem(new MenuItem(LabelStrings.allAlbums, false));
		for(int i = 0; i < songInfos.length; i++) {
			addItem(new MenuItem(label(songInfos[i].getTitle()), false));
		}
	}

	/** Opens the selected album in a SongsMenu */
	public final void onSelect() {
		// Index 0 means all albums only when that entry exists (count > 1).
		songQuery.setAlbum((getSelectedIndex() == 0 && getItemCount() > 1) ? null : value(((MenuItem)items.elementAt(getSelectedIndex())).getText()));

		// The child menu gets a copy, so its artist filter does not write back into this menu's
		// query.
		SongsMenu menu = new SongsMenu(this, songQuery.copy());
		menu.addSongItems(DAPMIDlet.getSongsDatabase().queryArtists(songQuery));
		
		DAPMIDlet.getCanvasManager().setActiveScreen(menu);
	}

	/** Shows the options menu */
	public final void onLeftSoftKey() {
		if (getItemCount() > 0) {
			PlayerMenu menu = new PlayerMenu(this);
			DAPMIDlet.getCanvasManager().setActiveScreen(menu);
		}
	}

	/** Gets list of songs that belong to the selected category */
	public final PlaylistData getSource() {
		// Must map the selection the same way as onSelect and addSongItems.
		songQuery.setAlbum((getSelectedIndex() == 0 && getItemCount() > 1) ? null : value(((MenuItem)items.elementAt(getSelectedIndex())).getText()));
		return DAPMIDlet.getSongsDatabase().querySongs(songQuery);
	}

	/** Returns a name for this song list */ 
	public final String getName() {
		// Null means "all albums", which leaves the playlist with its default title.
		if (songQuery.getAlbum() == null) return null;
		return songQuery.getAlbum().compareTo(LabelStrings.UNKNOWN_MARK) == 0 ? LabelStrings.unknownAlbum : songQuery.getAlbum();
	}

	/** The unknown marker is shown as its label ... */
	private static String label(String value) {
		return value.compareTo(LabelStrings.UNKNOWN_MARK) == 0 ? LabelStrings.unknownAlbum : value;
	}

	/** ... and that very label is read back as the marker. */
	private static String value(String label) {
		return label == LabelStrings.unknownAlbum ? LabelStrings.UNKNOWN_MARK : label;
	}
}
