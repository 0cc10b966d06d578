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

/** Menu for choosing an artist */
public final class SongsMenu extends OptionsBaseScreen implements ItemSource {

	private SongQuery songQuery;
	
	/**
	 * Opens with an empty SongQuery, which lists every artist.
	 */
	public SongsMenu(BaseScreen parent) {
		this(parent, null);
	}
	
	/**
	 * Creates a new SongsMenu
	 * @param songQuery
	 */
	public SongsMenu(BaseScreen parent, SongQuery songQuery) {
		super(parent, LabelStrings.artists, LabelStrings.options, LabelStrings.back);
		setEmptyHint(LabelStrings.APP_TITLE);
		setEmptyText(LabelStrings.noArtistsFound);

		// setup songQuery
		this.songQuery = songQuery != null ? songQuery : new SongQuery();
		
		// change title if SongQuery has an album
		if (this.songQuery.getAlbum() != null) {
			// Reads the parameter rather than the field; when the parameter is null the album is
			// null anyway, so this branch is never reached.
			setTitle(songQuery.getAlbum().compareTo(LabelStrings.UNKNOWN_MARK) == 0 ? LabelStrings.unknownAlbum : songQuery.getAlbum());
		}
	}
	
	/** Reloads music library contents */
	public final void reload() {
		addSongItems(DAPMIDlet.getSongsDatabase().getArtists());
	}
	
	/** Adds a list of SongInfo objects as menu items */
	public final void addSongItems(SongInfo[] songInfos) {
		// An "all" entry goes at index 0 only when there are two or more entries; onSelect and
		// getSource rely on this layout.
		if (songInfos.length > 1) addItem(new MenuItem(LabelStrings.allArtists, false));
		for (int i = 0; i < songInfos.length; i++) {
			addItem(new MenuItem(label(songInfos[i].getTitle()), false));
		}
	}
	
	/** Opens the selected item */
	public final void onSelect() {
		// Index 0 stands for "all" only when the all item exists (count > 1), so the artist filter
		// is cleared. With a single entry, index 0 is that artist.
		songQuery.setArtist((getSelectedIndex() == 0 && getItemCount() > 1) ? null : value(((MenuItem)items.elementAt(getSelectedIndex())).getText()));
		
		PlaylistScreen playlist = new PlaylistScreen(this);
		playlist.setItems(DAPMIDlet.getSongsDatabase().querySongs(songQuery));

		// set screen title to songQuery title
		if (getName() != null) playlist.setTitle(getName());
			
		DAPMIDlet.getCanvasManager().setActiveScreen(playlist);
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
		// Same selection mapping as onSelect; the two must stay in step with addSongItems.
		songQuery.setArtist((getSelectedIndex() == 0 && getItemCount() > 1) ? null : value(((MenuItem)items.elementAt(getSelectedIndex())).getText()));
		return DAPMIDlet.getSongsDatabase().querySongs(songQuery);
	}
	
	/** Returns a name for this song list */
	public final String getName() {
		// Null means "all artists", which leaves the playlist with its default title.
		if (songQuery.getArtist() == null) return null;
		return songQuery.getArtist().compareTo(LabelStrings.UNKNOWN_MARK) == 0 ? LabelStrings.unknownArtist : songQuery.getArtist();
	}

	/** The unknown marker is shown as its label ... */
	private static String label(String value) {
		return value.compareTo(LabelStrings.UNKNOWN_MARK) == 0 ? LabelStrings.unknownArtist : value;
	}

	/** ... and that very label is read back as the marker. */
	private static String value(String label) {
		return label == LabelStrings.unknownArtist ? LabelStrings.UNKNOWN_MARK : label;
	}
}
