/*
 * Loads the Polish interface text by assigning every label field in LabelStrings from the
 * constructor. The fields are static, so these values replace those of any language class
 * constructed earlier. Polish letters outside ASCII are written as Unicode escapes, and most
 * literals are cut into several concatenated pieces around them. Long messages therefore span many
 * lines while still forming one string.
 */
package lang;

/** 
 * Class for storing all of the GUI strings of the application in Polish
 */
public final class PolishStrings
{

	/** Constructor for PolishStrings. Sets the values for all constants.
	 */
	public PolishStrings()
	{
		// Upper-case state words that differ only in their leading piece.
		LabelStrings.on = "W" +
				"\u0141" +
				"\u0104" +
				"CZ";
		LabelStrings.off = "WY" +
				"\u0141" +
				"\u0104" +
				"CZ";
		// PlaylistEditScreen passes done and cancel to SongListScreen together with removeSongs.
		LabelStrings.done = "Zako" +
				"\u0144" +
				"cz";
		LabelStrings.cancel = "Przerwij";
		LabelStrings.options = "Opcje";
		LabelStrings.back = "Cofnij";
		LabelStrings.ok = "Ok";
		// PlaylistOptionsScreen appends " [#]" to this label.
		LabelStrings.nowPlaying = "Odtwarza";
		LabelStrings.repeat = "Powt" +
				"\u00f3" +
				"rz";
		LabelStrings.shuffle = "Wybierz losowo";
		LabelStrings.albums = "Albumy";
		LabelStrings.artists = "Wykonawcy";
		LabelStrings.genres = "Gatunki muz.";
		LabelStrings.storageLocation = "Miejsce zapisu";
		LabelStrings.playlists = "Lista utwor" +
				"\u00f3" +
				"w";
		LabelStrings.songs = "Utwory";
		LabelStrings.about = "Informacje ";
		LabelStrings.reorder = "Zmie" +
				"\u0144" +
				" kolejno" +
				"\u015b" +
				"\u0107";
		LabelStrings.loadingMusic = "Wczytywanie muzyki";
		LabelStrings.confirmation = "Potwierdzenie";
		LabelStrings.info = "Informacje";
		LabelStrings.noMusicFound = "Nie znaleziono muzyki ani w Twoim telefonie ani na karcie pami" +
				"\u0119" +
				"ci";
		LabelStrings.memoryFull = "Pami" +
				"\u0119" +
				"\u0107" +
				" jest pe" +
				"\u0142" +
				"na";
		// The message is built from many alternating plain and escaped pieces. Its final literal
		// uses \\ and \" so the list shows one backslash and one double quote.
		LabelStrings.invalidPlaylistName = "Niew" +
				"\u0142" +
				"a" +
				"\u015b" +
				"ciwa nazwa listy utwor" +
				"\u00f3" +
				"w. Nazwa nie mo" +
				"\u017c" +
				"e by" +
				"\u0107" +
				" pusta, lub zawiera" +
				"\u0107" +
				" nastepuj" +
				"\u0105" +
				"ce znaki: /\\:*?<>|!.\"";
		LabelStrings.playlistNameExists = "Lista utwor" +
				"\u00f3" +
				"w o tej nazwie ju" +
				"\u017c" +
				" istnieje. Prosimy wybra" +
				"\u0107" +
				" now" +
				"\u0105" +
				" nazw" +
				"\u0119" +
				".";
		LabelStrings.error = "B" +
				"\u0142" +
				"" +
				"\u0105" +
				"d";
		LabelStrings.unknown = "Nieznany";
		LabelStrings.noArtistsFound = "Brak wykonawcy";
		LabelStrings.noAlbumsFound = "Brak albumu";
		LabelStrings.noGenresFound = "Brak gatunku muz.";
		// The trailing space is part of the stored label, as it also is for about, allPlaylists
		// and noPlaylists.
		LabelStrings.removeFromPlaylist = "Usu" +
				"\u0144" +
				" z listy ";
		LabelStrings.reorderPlaylist = "Uporz" +
				"\u0105" +
				"dkuj list" +
				"\u0119" +
				" na nowo";
		LabelStrings.deletePlaylist = "Usu" +
				"\u0144" +
				" list" +
				"\u0119" +
				"";
		LabelStrings.addSongs = "Dodaj utwory";
		LabelStrings.removeSongs = "Usu" +
				"" +
				"\u0144" +
				" utwory";
		LabelStrings.play = "Zacznij gra" +
				"\u0107" +
				"";
		LabelStrings.allAlbums = "Wszystkie albumy";
		LabelStrings.allArtists = "Wszyscy arty" +
				"\u015b" +
				"ci";
		LabelStrings.allGenres = "Wszystkie gatunki";
		LabelStrings.allPlaylists = "Wszystkie Listy ";
		LabelStrings.renamePlaylist = "Zmie" +
				"\u0144" +
				" nazw" +
				"\u0119" +
				" listy";
		LabelStrings.copyright = "Copyright 2006 Example Corp.";
		LabelStrings.version = "wersja";
		LabelStrings.cannotPlayFile = "Nie mo" +
				"\u017c" +
				"na odtworzy" +
				"\u0107" +
				" pliku:";
		LabelStrings.playbackPermissions = "Licencja odtwarzania nie jest dost" +
				"\u0119" +
				"pna dla pliku:";
		// Ends with one escaped character in place of three periods, as in the Italian class.
		LabelStrings.loading = "Trwa " +
				"\u0142" +
				"adowanie" +
				"\u2026";
		LabelStrings.exitApplication = "Zako" +
				"\u0144" +
				"cz aplikacj" +
				"\u0119" +
				"";
		// Here an escape and the following word share one piece.
		LabelStrings.resumePlayback = "Wr" +
				"\u00f3" +
				"" +
				"\u0107 do" +
				" odtwarzania";
		// pausePlayback is a single word while resumePlayback is a phrase; both get " [*]"
		// appended in the options menu.
		LabelStrings.pausePlayback = "Pauza";
		LabelStrings.allPlaylistsEmpty = "Wszystkie listy s" +
				"\u0105" +
				" puste";
		LabelStrings.playlistEmpty = "Lista jest pusta";
		LabelStrings.properties = "W" +
				"\u0142" +
				"a" +
				"\u015b" +
				"ciwo" +
				"\u015b" +
				"ci";
		LabelStrings.keysLocked = "Klawisze s" +
				"\u0105" +
				" zablokowane. Aby odbokowa" +
				"\u0107" +
				" naci" +
				"\u015b" +
				"nij klawisz *";
		LabelStrings.selectPlaylist = "Wybierz list" +
				"\u0119" +
				"";
		LabelStrings.noPlaylists = "Brak list ";
		LabelStrings.addToPlaylist = "Dodaj do listy";
		LabelStrings.yes = "Tak";
		LabelStrings.no = "Nie";
		LabelStrings.mainMenu = "G" +
				"\u0142" +
				"\u00f3" +
				"wne menu";
		LabelStrings.exit = "Wyjd" +
				"\u017a" +
				"";
		LabelStrings.title = "Tytu" +
				"\u0142" +
				"";
		LabelStrings.album = "Album";
		LabelStrings.artist = "Wykonawca";
		LabelStrings.genre = "Gatunek muzyczny";
		LabelStrings.save = "Zachowaj";
		LabelStrings.memoryCard = "Karta pami" +
				"\u0119" +
				"ci";
		LabelStrings.phone = "Telefon";
		LabelStrings.newPlaylist = "Nowa lista";
		// Title text of PlaylistOptionsScreen; the value ends with a period.
		LabelStrings.playlistsOptions = "Opcje list utwor" +
				"\u00f3" +
				"w.";
		// Question shown by the delete confirmation dialog and answered with the yes and no labels
		// above.
		LabelStrings.deletePlaylistConfirm = "Czy usun" +
				"\u0105" +
				"" +
				"\u0107" +
				" list" +
				"\u0119" +
				"?";
		LabelStrings.playlistDeleted = "Lista zosta" +
				"\u0142" +
				"a usuni" +
				"\u0119" +
				"ta.";
		LabelStrings.playlistCannotBeDeleted = "Lista nie mo" +
				"\u017c" +
				"e zosta" +
				"\u0107" +
				" usuni" +
				"\u0119" +
				"ta.";
		LabelStrings.name = "Nazwa";
		// The three memory messages share the same escaped opening pieces and differ only in what
		// could not be loaded.
		LabelStrings.couldNotLoadAllMusic = "Nie mo" +
				"\u017c" +
				"na za" +
				"\u0142" +
				"adowa" +
				"\u0107" +
				" wszystkich utwor" +
				"\u00f3" +
				"w. Zbyt ma" +
				"\u0142" +
				"o pami" +
				"\u0119" +
				"ci.";
		LabelStrings.couldNotLoadMusicInfo = "Nie mo" +
				"\u017c" +
				"na za" +
				"\u0142" +
				"adowa" +
				"\u0107" +
				" wszystkich informacji o utworach. Zbyt ma" +
				"\u0142" +
				"o pami" +
				"\u0119" +
				"ci.";
		LabelStrings.couldNotLoadPlaylists = "Nie mo" +
				"\u017c" +
				"na za" +
				"\u0142" +
				"adowa" +
				"\u0107" +
				" wszystkich list. Zbyt ma" +
				"\u0142" +
				"o pami" +
				"\u0119" +
				"ci.";
		LabelStrings.fileName = "Nazwa pliku";
		LabelStrings.location = "Miejsce";
		LabelStrings.unknownArtist = "Artysta nieznany";
		LabelStrings.unknownAlbum = "Album nieznany";
		LabelStrings.unknownGenre = "Gatunek nieznany";
		LabelStrings.card = "Karta";
		LabelStrings.musicChannel = "";
		

	}
};
