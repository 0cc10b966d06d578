/*
 * Switches the application's UI text to Danish by writing into the shared static fields of
 * LabelStrings from its constructor. The instance keeps no state of its own, so constructing it is
 * the whole effect. Because each language class assigns the same fields, the one constructed last
 * decides what any code reading LabelStrings sees, and nothing is merged between languages.
 */
package lang;

public final class DanishStrings
{
	/**
	 * Constructor. Loads the language - strings
	 */
	public DanishStrings()
	{
		// The on/off pair is upper case here, as in the German and Norwegian classes, so toggle
		// labels look alike whichever language is loaded.
		LabelStrings.on = "TIL";
		LabelStrings.off = "FRA";
		LabelStrings.done = "Udført";
		LabelStrings.cancel = "Annuller";
		LabelStrings.options = "Funktion";
		LabelStrings.back = "Tilbage";
		LabelStrings.ok = "OK";
		LabelStrings.nowPlaying = "Afspilles nu";
		LabelStrings.repeat = "Gentag";
		LabelStrings.shuffle = "Bland";
		LabelStrings.albums = "Albummer";
		LabelStrings.artists = "Kunstnere";
		LabelStrings.genres = "Genrer";
		LabelStrings.storageLocation = "Lagerplacering";
		LabelStrings.playlists = "Afspilningslister";
		LabelStrings.songs = "Sange";
		LabelStrings.about = "Om";
		LabelStrings.reorder = "Ændre rækkefølge";
		LabelStrings.loadingMusic = "Indlæser musik";
		LabelStrings.confirmation = "Bekræftelse";
		LabelStrings.info = "Oplysninger";
		LabelStrings.noMusicFound = "Ingen musik fundet i telefon eller på kort";
		LabelStrings.memoryFull = "Hukommelse fuld";
		// In Java source \\ is one backslash and \" a quote, so the message shows 11 symbols: / \
		// : * ? < > | ! . and the double quote.
		LabelStrings.invalidPlaylistName = "Ugyldigt navn på afspilningsliste. Navnet må ikke være tomt eller indeholde følgende symboler: /\\:*?<>|!.\"";
		// The two literals are joined at compile time into one constant, and the space ending the
		// first keeps the two sentences apart on screen.
		LabelStrings.playlistNameExists = "Der findes allerede en afspilningsliste med det samme navn. " +
										"Vælg et andet afspilningslistenavn.";
		LabelStrings.error = "Fejl";
		LabelStrings.unknown = "Ukendt";
		LabelStrings.noArtistsFound = "Fandt ingen kunstnere";
		LabelStrings.noAlbumsFound = "Fandt ingen albummer";
		LabelStrings.noGenresFound = "Fandt ingen genrer";
		LabelStrings.removeFromPlaylist = "Fjern fra afspilningsliste";
		LabelStrings.reorderPlaylist = "Ændre afspilningslistes rækkefølge";
		LabelStrings.deletePlaylist = "Slet afspilningsliste";
		LabelStrings.addSongs = "Tilføj sange";
		LabelStrings.removeSongs = "Fjern sange";
		LabelStrings.play = "Afspil";
		LabelStrings.allAlbums = "Alle albummer";
		LabelStrings.allArtists = "Alle kunstnere";
		LabelStrings.allGenres = "Alle genrer";
		LabelStrings.allPlaylists = "Alle Spillelister";
		LabelStrings.renamePlaylist = "Omdøb afspilningsliste";
		LabelStrings.copyright = "Copyright 2006 Example Corp.";
		LabelStrings.version = "version";
		LabelStrings.cannotPlayFile = "Kan ikke afspille fil:";
		LabelStrings.playbackPermissions = "Afspilningstilladelse ikke tilgængelig for filen:";
		// Written with the single ellipsis character rather than three separate periods.
		LabelStrings.loading = "Indlæser…";
		LabelStrings.exitApplication = "Afslut program";
		LabelStrings.resumePlayback = "Genoptag afspilning";
		LabelStrings.pausePlayback = "Sæt afspilning på pause";
		LabelStrings.allPlaylistsEmpty = "Alle afspilningslister er tomme";
		LabelStrings.playlistEmpty = "Afspilningslisten er tom";
		LabelStrings.properties= "Egenskaber";
		// DAPMIDlet.startApp shows this in a PopupScreen titled with LabelStrings.info when the
		// canvas reports the keypad as blocked.
		LabelStrings.keysLocked = "Tasterne er låst. Lås op ved at holde tasten * nede.";
		LabelStrings.selectPlaylist = "Vælg afspilningsliste";
		LabelStrings.noPlaylists = "Ingen afspilningslister";
		LabelStrings.addToPlaylist = "Føj til afspilningsliste";
		LabelStrings.yes = "Ja";
		LabelStrings.no = "Nej";
		LabelStrings.mainMenu = "Hovedmenu";
		LabelStrings.exit = "Afslut";
		LabelStrings.title = "Titel";
		LabelStrings.album = "Album";
		LabelStrings.artist = "Kunstner";
		LabelStrings.genre = "Genre";
		LabelStrings.save = "Gem";
		LabelStrings.memoryCard = "Hukommelseskort";
		LabelStrings.phone = "Telefon";
		LabelStrings.newPlaylist = "Ny afspilningsliste";
		LabelStrings.playlistsOptions = "Indstil afspilningslister";
		LabelStrings.deletePlaylistConfirm = "Slet afspilningsliste?";
		LabelStrings.playlistDeleted = "Afspilningslisten er slettet";
		LabelStrings.playlistCannotBeDeleted = "Afspilningslisten kan ikke slettes";
		LabelStrings.name = "Navn";
		LabelStrings.couldNotLoadAllMusic = "For lidt hukommelse til at indlæse al musikken";
		LabelStrings.couldNotLoadMusicInfo = "For lidt hukommelse til at indlæse alle musikoplysninger";
		LabelStrings.couldNotLoadPlaylists = "For lidt hukommelse til at indlæse alle afspilningslister";
		LabelStrings.fileName = "Filnavn";
		LabelStrings.location = "Placering";
		LabelStrings.unknownArtist = "Ukendt kunstner";
		LabelStrings.unknownAlbum = "Ukendt album";
		LabelStrings.unknownGenre = "Ukendt genre";
		LabelStrings.card = "Kort";
		// Assigned like every other field so that a value left by an earlier language class does
		// not stay in effect.
		LabelStrings.musicChannel = "";
	}
}
