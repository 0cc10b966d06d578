/*
 * Switches the application's UI text to Norwegian by overwriting the static fields of LabelStrings
 * in the constructor. The object carries no state; creating it is all it does. Because the Danish
 * and German classes assign the same fields, whichever constructor runs last determines the text
 * that code reading LabelStrings sees, with no merging of values between languages.
 */
package lang;

/**
 * Klasse containing the Norwegian UI - text strings
 */
public final class NorwegianStrings
{
	/**
	 * Constructor. Loads the language - strings
	 */
	public NorwegianStrings()
	{
		// On/off are upper case, matching the other two language classes so toggle labels read
		// alike.
		LabelStrings.on = "PÅ";
		LabelStrings.off = "AV";
		LabelStrings.done = "Ferdig";
		LabelStrings.cancel = "Avbryt";
		// Options is abbreviated with a trailing period, unlike the full words used by most other
		// labels in this class.
		LabelStrings.options = "Alterna.";
		LabelStrings.back = "Tilbake";
		LabelStrings.ok = "OK";
		LabelStrings.nowPlaying = "Spiller nå";
		LabelStrings.repeat = "Gjenta";
		LabelStrings.shuffle = "Shuffle";
		LabelStrings.albums = "Album";
		LabelStrings.artists = "Artister";
		LabelStrings.genres = "Sjangrer";
		LabelStrings.storageLocation = "Lagringssted";
		LabelStrings.playlists = "Spillelister";
		LabelStrings.songs = "Sanger";
		LabelStrings.about = "Om";
		LabelStrings.reorder = "Reorganiser";
		LabelStrings.loadingMusic = "Laster musikk";
		LabelStrings.confirmation = "Bekreftelse";
		LabelStrings.info = "Info";
		LabelStrings.noMusicFound = "Finner ikke musikk på telefonen eller Flash-kortet";
		LabelStrings.memoryFull = "Minne fullt";
		// After Java unescapes \\ and \", the symbols shown are / \ : * ? < > | ! . plus a double
		// quote, eleven in all.
		LabelStrings.invalidPlaylistName = "Ugyldig spillelistenavn. Spillelistenavnet kan ikke være tomt eller inneholde følgende tegn /\\:*?<>|!.\"";
		LabelStrings.playlistNameExists = "En spilleliste med samme navn finnes allerede. Gi spillelisten et annet navn.";
		LabelStrings.error = "Feil";
		LabelStrings.unknown = "Ukjent";
		LabelStrings.noArtistsFound = "Ingen artister funnet";
		LabelStrings.noAlbumsFound = "Ingen album funnet";
		LabelStrings.noGenresFound = "Ingen sjanger funnet";
		LabelStrings.removeFromPlaylist = "Fjern fra spillelisten";
		LabelStrings.reorderPlaylist = "Bestill spilleliste på nytt";
		LabelStrings.deletePlaylist = "Slett spilleliste";
		LabelStrings.addSongs = "Legg til sanger";
		LabelStrings.removeSongs = "Fjern sanger";
		LabelStrings.play = "Spill av";
		LabelStrings.allAlbums = "Alle album";
		LabelStrings.allArtists = "Alle artister";
		LabelStrings.allGenres = "Alle sjangrer";
		LabelStrings.allPlaylists = "Alle Spillelister";
		LabelStrings.renamePlaylist = "Endre navn på spilleliste ";
		LabelStrings.copyright = "Copyright 2006 Example Corp.";
		LabelStrings.version = "versjon";
		LabelStrings.cannotPlayFile = "Kan ikke spille fil:";
		LabelStrings.playbackPermissions = "Det finnes ingen avspillingstillatelser for filen:";
		// Uses three periods, where the Danish class uses the single ellipsis character.
		LabelStrings.loading = "Laster...";
		LabelStrings.exitApplication = "Lukk program";
		LabelStrings.resumePlayback = "Fortsett avspilling";
		LabelStrings.pausePlayback = "Stopp avspilling midlertidig";
		LabelStrings.allPlaylistsEmpty = "Alle spillelister er tomme";
		LabelStrings.playlistEmpty = "Spillelisten er tom";
		LabelStrings.properties = "Egenskaper";
		// Shown by DAPMIDlet.startApp in a PopupScreen titled LabelStrings.info when the canvas
		// reports the keypad as blocked.
		LabelStrings.keysLocked = "Tastene er låst. Hold nede *-tasten for å låse dem opp.";
		LabelStrings.selectPlaylist = "Velg spilleliste";
		LabelStrings.noPlaylists = "Ingen spillelister";
		LabelStrings.addToPlaylist = "Legg til i spilleliste";
		LabelStrings.yes = "Ja";
		LabelStrings.no = "Nei";
		LabelStrings.mainMenu = "Hovedmeny";
		LabelStrings.exit = "Avslutt";
		LabelStrings.title = "Tittel";
		LabelStrings.album = "Album";
		LabelStrings.artist = "Artist";
		LabelStrings.genre = "Sjanger";
		LabelStrings.save = "Lagre";
		LabelStrings.memoryCard = "Minnekort";
		LabelStrings.phone = "Telefon";
		LabelStrings.newPlaylist = "Ny Spilleliste";
		LabelStrings.playlistsOptions = "Spillelistevalg";
		LabelStrings.deletePlaylistConfirm = "Slett spilleliste?";
		LabelStrings.playlistDeleted = "Spillelisten ble slettet";
		LabelStrings.playlistCannotBeDeleted = "Kan ikke slette spilleliste";
		LabelStrings.name = "Navn";
		LabelStrings.couldNotLoadAllMusic = "Kan ikke laste all musikk. Ikke nok minne.";
		LabelStrings.couldNotLoadMusicInfo = "Kan ikke laste all musikkinfo. Ikke nok minne.";
		LabelStrings.couldNotLoadPlaylists = "Kan ikke laste alle spillelister. Ikke nok minne.";
		LabelStrings.fileName = "Filnavn";
		LabelStrings.location = "Plassering";
		LabelStrings.unknownArtist = "Ukjent artist";
		LabelStrings.unknownAlbum = "Ukjent album";
		LabelStrings.unknownGenre = "Ukjent sjanger";
		LabelStrings.card = "Kort";
		// Assigned so that switching to Norwegian replaces whatever an earlier language class put
		// in this field.
		LabelStrings.musicChannel = "";
	}
}
