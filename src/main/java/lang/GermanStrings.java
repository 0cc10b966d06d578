/*
 * Switches the application's UI text to German by assigning the static fields of LabelStrings
 * inside the constructor. Nothing is stored on the instance; creating it is the whole effect. The
 * Danish and Norwegian classes write to the same fields, so the language whose constructor ran
 * last wins, and each field here simply replaces the value an earlier language left.
 */
package lang;

/**
 * Class containing the German UI - text strings
 */
public final class GermanStrings
{
	/**
	 * Constructor. Loads the language - strings
	 */
	public GermanStrings()
	{
		// Upper-case on/off values match the Danish and Norwegian classes, keeping toggle labels
		// consistent across languages.
		LabelStrings.on = "EIN";
		LabelStrings.off = "AUS";
		LabelStrings.done = "Fertig";
		LabelStrings.cancel = "Abbruch";
		LabelStrings.options = "Optionen";
		LabelStrings.back = "Zurück";
		LabelStrings.ok = "Ok";
		LabelStrings.nowPlaying = "Spielt";
		LabelStrings.repeat = "Wiederholen";
		LabelStrings.shuffle = "Shuffle";
		LabelStrings.albums = "Alben";
		LabelStrings.artists = "Künstler";
		LabelStrings.genres = "Genres";
		LabelStrings.storageLocation = "Speicherort";
		LabelStrings.playlists = "Playlists";
		LabelStrings.songs = "Titel";
		LabelStrings.about = "Über";
		LabelStrings.reorder = "Neu ordnen";
		LabelStrings.loadingMusic = "Musik laden";
		LabelStrings.confirmation = "Bestätigung";
		LabelStrings.info = "Info";
		LabelStrings.noMusicFound = "Keine Musik auf Telefon oder Speicherkarte gefunden";
		LabelStrings.memoryFull = "Speicher voll";
		// Java escapes turn \\ into one backslash and \" into a quote, so the user sees / \ : * ?
		// < > | ! . and a double quote listed.
		LabelStrings.invalidPlaylistName = "Ungültiger Playlist-Name. Der Name darf nicht leer sein und keine der folgenden Zeichen enthalten: /\\:*?<>|!.\"";
		LabelStrings.playlistNameExists = "Eine Playlist mit diesem Namen existiert bereits. Bitte geben Sie einen anderen Namen ein!";
		LabelStrings.error = "Fehler";
		LabelStrings.unknown = "Unbekannt";
		LabelStrings.noArtistsFound = "Kein Künstler";
		LabelStrings.noAlbumsFound = "Keine Alben";
		LabelStrings.noGenresFound = "Keine Genres";
		// Several German labels here and below are cut short with a trailing period, as in "entf."
		// and "umben.", and the text is shown exactly as written.
		LabelStrings.removeFromPlaylist = "Aus Liste entf.";
		LabelStrings.reorderPlaylist = "P.List sortieren";
		LabelStrings.deletePlaylist = "Playlist löschen";
		LabelStrings.addSongs = "Titel einfügen";
		LabelStrings.removeSongs = "Titel entfernen";
		LabelStrings.play = "Play";
		LabelStrings.allAlbums = "Alle Alben";
		LabelStrings.allArtists = "Alle Künstler";
		LabelStrings.allGenres = "Alle Genres";
		LabelStrings.allPlaylists = "Alle Playlists";
		LabelStrings.renamePlaylist = "Playlist umben.";
		LabelStrings.copyright = "Copyright 2006 Example Corp.";
		LabelStrings.version = "Ver.";
		LabelStrings.cannotPlayFile = "Nicht spielbar:";
		LabelStrings.playbackPermissions = "Playback-Berechtigungen nicht verfügbar für Datei:";
		LabelStrings.loading = "Laden….";
		LabelStrings.exitApplication = "Anwendung beend.";
		LabelStrings.resumePlayback = "Playback forts.";
		LabelStrings.pausePlayback = "Playb. pausieren";
		LabelStrings.allPlaylistsEmpty = "Playlists leer";
		LabelStrings.playlistEmpty = "Playlist leer";
		LabelStrings.properties = "Eigenschaften";
		// DAPMIDlet.startApp puts this in a PopupScreen, titled with LabelStrings.info, whenever
		// the canvas says the keypad is blocked.
		LabelStrings.keysLocked = "Tastensperre. Zum Entsperren *-Taste drücken";
		LabelStrings.selectPlaylist = "Playlist wählen";
		LabelStrings.noPlaylists = "Keine Playlists";
		LabelStrings.addToPlaylist = "Zur Playlist";
		LabelStrings.yes = "Ja";
		LabelStrings.no = "Nein";
		LabelStrings.mainMenu = "Hauptmenü";
		LabelStrings.exit = "Ende";
		LabelStrings.title = "Titel";
		LabelStrings.album = "Album";
		LabelStrings.artist = "Künstler";
		LabelStrings.genre = "Genres";
		LabelStrings.save = "Speichern";
		LabelStrings.memoryCard = "Speicherkarte";
		LabelStrings.phone = "Telefon";
		LabelStrings.newPlaylist = "Neue Playlist";
		LabelStrings.playlistsOptions = "Playlist-Option.";
		LabelStrings.deletePlaylistConfirm = "Liste löschen?";
		LabelStrings.playlistDeleted = "Liste gelöscht";
		LabelStrings.playlistCannotBeDeleted = "Playlist nicht löschbar";
		LabelStrings.name = "Name";
		LabelStrings.couldNotLoadAllMusic = "Konnte nicht alle Musik laden. Zu wenig Speicher";
		LabelStrings.couldNotLoadMusicInfo = "Konnte nicht alle Musikinfos laden. Zu wenig Speicher";
		LabelStrings.couldNotLoadPlaylists = "Konnte nicht alle Playlists laden. Zu wenig Speicher";
		LabelStrings.fileName = "Dateiname";
		LabelStrings.location = "Speicherort";
		LabelStrings.unknownArtist = "Unbek. Künstler";
		LabelStrings.unknownAlbum = "Unbek. Album";
		LabelStrings.unknownGenre = "Unbek. Genre";
		LabelStrings.card = "Karte";
		// Written as well, so a value set by an earlier language class does not carry over into
		// German.
		LabelStrings.musicChannel = "";
	}
}
