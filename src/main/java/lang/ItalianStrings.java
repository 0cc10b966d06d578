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
		// Writes Italian text into the shared static LabelStrings fields. Whichever language class
		// was built last decides every label.
		LabelStrings.on = "ON";
		LabelStrings.off = "OFF";
		LabelStrings.close = "CHIUDI";
		LabelStrings.cancel = "ANNULLA";
		LabelStrings.options = "OPZIONI";
		LabelStrings.back = "INDIETRO";
		LabelStrings.ok = "OK";
		LabelStrings.playing = "In ascolto";
		LabelStrings.repeat = "Ripeti";
		LabelStrings.shuffle = "Riprod. casuale";
		LabelStrings.album = "Album";
		LabelStrings.artists = "Artisti";
		LabelStrings.genres = "Generi";
		LabelStrings.storageType = "Tipo di memoria";
		LabelStrings.playlist = "Playlist";
		LabelStrings.songs = "Brani";
		LabelStrings.information = "Informazioni";
		LabelStrings.reorder = "Riordina";
		LabelStrings.loadingMusic = "Caricam. musica";
		LabelStrings.confirm = "Conferma";
		LabelStrings.info = "Info";
		LabelStrings.noMusicFound = "Musica non trovata nella scheda telefono o Flash";
		LabelStrings.memoryFull = "Memoria piena";
		// The escaped characters build non-ASCII letters. The list of disallowed characters is
		// only shown to the user; it is not a check.
		LabelStrings.invalidPlaylistName = "Nome playlist non valido. Il nome playlist non pu" +
				"\u00f2 essere vuoto o contenere i seguenti caratteri /\\:*?<>|!.\"";
		LabelStrings.playlistNameExists = "Esiste gi" +
				"\u00e0 una playlist con lo stesso nome. Scegli un altro nome.";
		LabelStrings.error = "Errore";
		LabelStrings.unknown = "Sconosciuto";
		LabelStrings.noArtist = "Nessun artista";
		LabelStrings.noAlbum = "Nessun album";
		LabelStrings.noGenre = "Nessun genere";
		LabelStrings.removeFromPlaylist = "Rimuovi da playlist";
		LabelStrings.reorderPlaylist = "Riordina playlist";
		LabelStrings.deletePlaylist = "Elimina playlist";
		LabelStrings.addSongs = "Aggiungi brani";
		LabelStrings.removeSongs = "Rimuovi brani";
		LabelStrings.play = "Riproduci";
		LabelStrings.everyAlbum = "Ogni album";
		LabelStrings.everyArtist = "Ogni artista";
		LabelStrings.everyGenre = "Ogni genere";
		LabelStrings.everyList = "Ogni Elenco";
		LabelStrings.renamePlaylist = "Rinomina playlist";
		// Unlike the other labels, this text is the same in every language class.
		LabelStrings.copyright = "Copyright 2006 Example Corp.";
		LabelStrings.version = "versione";
		LabelStrings.notPlayed = "Non riprodotto:";
		LabelStrings.licenseMissing = "Autorizzazioni riproduzione non disponibili per il file:";
		// Ends with an ellipsis character, not three dots.
		LabelStrings.loading = "Caricamento" +
				"\u2026";
		LabelStrings.closeApp = "Chiudi applicaz.";
		LabelStrings.resumePlayback = "Riavvia riproduz.";
		LabelStrings.pausePlayback = "Pausa riproduz.";
		LabelStrings.emptyPlaylists = "Playlist vuote";
		LabelStrings.emptyPlaylist = "Playlist vuota";
		LabelStrings.properties = "Propriet\u00e0";
		LabelStrings.keysLocked = "Tasti bloccati. Per sbloccare, tieni premuto *.";
		LabelStrings.selectPlaylist = "Seleziona playlist";
		LabelStrings.noPlaylists = "Nessuna playlist";
		LabelStrings.addToPlaylist = "Agg. a playlist";
		LabelStrings.yes = "S" +
				"\u00ec";
		LabelStrings.no = "No";
		LabelStrings.mainMenu = "Menu Principale";
		LabelStrings.exit = "Esci";
		LabelStrings.titleLabel = "Titolo";
		LabelStrings.albumLabel = "Album";
		LabelStrings.artistLabel = "Artista";
		LabelStrings.genreLabel = "Genere";
		LabelStrings.save = "Salva";
		LabelStrings.externalMemory = "Memoria esterna";
		LabelStrings.phoneMemory = "Telefono";
		LabelStrings.newPlaylist = "Nuova playlist";
		LabelStrings.playlistOptions = "Opzioni playlist";
		LabelStrings.confirmDeletePlaylist = "Elimina playlist?";
		LabelStrings.playlistDeleted = "Playlist eliminata";
		LabelStrings.deletePlaylistFailed = "Impossibile eliminare la playlist";
		LabelStrings.name = "Nome";  					
		LabelStrings.loadAllMusicFailed = "Impossibile caricare tutta la musica. Memoria insufficiente";
		LabelStrings.loadMusicInfoFailed = "Impossibile caricare info musica. Memoria insufficiente";
		LabelStrings.loadAllPlaylistsFailed = "Impossibile caricare tutte le playlist. Memoria insufficiente";
		LabelStrings.fileName = "Nome file";
		LabelStrings.location = "Posizione";
		LabelStrings.unknownArtist = "Artista sconosciuto";
		LabelStrings.unknownAlbum = "Album sconosciuto";
		LabelStrings.unknownGenre = "Genere sconosciuto";
		LabelStrings.card = "Scheda";
		// Kept as an empty string in every language.
		LabelStrings.empty = "";
		

	}
};
