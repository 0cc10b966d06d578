/*
 * Loads the Italian interface text by assigning every label field in LabelStrings from the
 * constructor. This overwrites whatever another language class set before. Most values are single
 * literals, and the few accented letters appear as Unicode escapes, either inline or as a separate
 * concatenated piece.
 */
package lang;

/**
 * Class for storing all of the GUI strings of the application in Italian
 */
public final class ItalianStrings
{
	
	/** Constructor for ItalianStrings. Sets the values for all constants.
	 */
	public ItalianStrings()
	{
		LabelStrings.on = "ON";
		LabelStrings.off = "OFF";
		// The soft key labels done, cancel, options and back are written in capitals, unlike the
		// menu labels below them.
		LabelStrings.done = "CHIUDI";
		LabelStrings.cancel = "ANNULLA";
		LabelStrings.options = "OPZIONI";
		LabelStrings.back = "INDIETRO";
		LabelStrings.ok = "OK";
		// PlaylistOptionsScreen appends " [#]" to this label, so the word stands alone here.
		LabelStrings.nowPlaying = "In ascolto";
		LabelStrings.repeat = "Ripeti";
		LabelStrings.shuffle = "Riprod. casuale";
		LabelStrings.albums = "Album";
		LabelStrings.artists = "Artisti";
		LabelStrings.genres = "Generi";
		LabelStrings.storageLocation = "Tipo di memoria";
		LabelStrings.playlists = "Playlist";
		LabelStrings.songs = "Brani";
		LabelStrings.about = "Informazioni";
		LabelStrings.reorder = "Riordina";
		LabelStrings.loadingMusic = "Caricam. musica";
		LabelStrings.confirmation = "Conferma";
		LabelStrings.info = "Info";
		LabelStrings.noMusicFound = "Musica non trovata nella scheda telefono o Flash";
		LabelStrings.memoryFull = "Memoria piena";
		// The \\ and \" escapes give a single backslash and a double quote in the displayed list
		// of disallowed characters.
		LabelStrings.invalidPlaylistName = "Nome playlist non valido. Il nome playlist non pu" +
				"\u00f2 essere vuoto o contenere i seguenti caratteri /\\:*?<>|!.\"";
		LabelStrings.playlistNameExists = "Esiste gi" +
				"\u00e0 una playlist con lo stesso nome. Scegli un altro nome.";
		LabelStrings.error = "Errore";
		LabelStrings.unknown = "Sconosciuto";
		LabelStrings.noArtistsFound = "Nessun artista";
		LabelStrings.noAlbumsFound = "Nessun album";
		LabelStrings.noGenresFound = "Nessun genere";
		LabelStrings.removeFromPlaylist = "Rimuovi da playlist";
		LabelStrings.reorderPlaylist = "Riordina playlist";
		LabelStrings.deletePlaylist = "Elimina playlist";
		LabelStrings.addSongs = "Aggiungi brani";
		LabelStrings.removeSongs = "Rimuovi brani";
		LabelStrings.play = "Riproduci";
		LabelStrings.allAlbums = "Ogni album";
		LabelStrings.allArtists = "Ogni artista";
		LabelStrings.allGenres = "Ogni genere";
		LabelStrings.allPlaylists = "Ogni Elenco";
		LabelStrings.renamePlaylist = "Rinomina playlist";
		LabelStrings.copyright = "Copyright 2006 Example Corp.";
		LabelStrings.version = "versione";
		LabelStrings.cannotPlayFile = "Non riprodotto:";
		LabelStrings.playbackPermissions = "Autorizzazioni riproduzione non disponibili per il file:";
		// Ends with one escaped character rather than the three periods used by the Croatian
		// class.
		LabelStrings.loading = "Caricamento" +
				"\u2026";
		LabelStrings.exitApplication = "Chiudi applicaz.";
		// Both playback labels, abbreviated here, receive " [*]" from the pause/resume menu item.
		LabelStrings.resumePlayback = "Riavvia riproduz.";
		LabelStrings.pausePlayback = "Pausa riproduz.";
		LabelStrings.allPlaylistsEmpty = "Playlist vuote";
		LabelStrings.playlistEmpty = "Playlist vuota";
		// The escape sits inside one literal, which yields the same string as splitting it into
		// its own piece.
		LabelStrings.properties = "Propriet\u00e0";
		LabelStrings.keysLocked = "Tasti bloccati. Per sbloccare, tieni premuto *.";
		LabelStrings.selectPlaylist = "Seleziona playlist";
		LabelStrings.noPlaylists = "Nessuna playlist";
		LabelStrings.addToPlaylist = "Agg. a playlist";
		// Yes and no are the answer labels of the delete confirmation dialog in
		// PlaylistOptionsScreen.
		LabelStrings.yes = "S" +
				"\u00ec";
		LabelStrings.no = "No";
		LabelStrings.mainMenu = "Menu Principale";
		LabelStrings.exit = "Esci";
		LabelStrings.title = "Titolo";
		LabelStrings.album = "Album";
		LabelStrings.artist = "Artista";
		LabelStrings.genre = "Genere";
		LabelStrings.save = "Salva";
		LabelStrings.memoryCard = "Memoria esterna";
		LabelStrings.phone = "Telefono";
		LabelStrings.newPlaylist = "Nuova playlist";
		// Title text of PlaylistOptionsScreen.
		LabelStrings.playlistsOptions = "Opzioni playlist";
		LabelStrings.deletePlaylistConfirm = "Elimina playlist?";
		LabelStrings.playlistDeleted = "Playlist eliminata";
		LabelStrings.playlistCannotBeDeleted = "Impossibile eliminare la playlist";
		LabelStrings.name = "Nome";  					
		LabelStrings.couldNotLoadAllMusic = "Impossibile caricare tutta la musica. Memoria insufficiente";
		LabelStrings.couldNotLoadMusicInfo = "Impossibile caricare info musica. Memoria insufficiente";
		LabelStrings.couldNotLoadPlaylists = "Impossibile caricare tutte le playlist. Memoria insufficiente";
		LabelStrings.fileName = "Nome file";
		LabelStrings.location = "Posizione";
		LabelStrings.unknownArtist = "Artista sconosciuto";
		LabelStrings.unknownAlbum = "Album sconosciuto";
		LabelStrings.unknownGenre = "Genere sconosciuto";
		LabelStrings.card = "Scheda";
		LabelStrings.musicChannel = "";
		

	}
};
