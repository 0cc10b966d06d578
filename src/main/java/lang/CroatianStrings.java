/*
 * Loads the Croatian interface text by assigning every label field in LabelStrings when an
 * instance is created. The fields are static, so the language class constructed last supplies the
 * text. Screens that read a label while they are built, such as the menu items of
 * PlaylistOptionsScreen, keep the value that was current at that moment. Letters outside ASCII are
 * written as Unicode escapes, and each literal is split around them into concatenated pieces that
 * join into one string.
 */
package lang;

/**
 * Class for storing all of the GUI strings of the application in Croatian
 */
public final class CroatianStrings
{

	/** Constructor for CroatianStrings. Sets the values for all constants.
	 */
	public CroatianStrings()
	{
		// Upper-case state words; on and off differ only in their leading piece.
		LabelStrings.on = "UKLJU" +
				"\u010c" +
				"ENO";
		LabelStrings.off = "ISKLJU" +
				"\u010c" +
				"ENO";
		// PlaylistEditScreen passes done and cancel to SongListScreen together with removeSongs.
		LabelStrings.done = "Gotovo";
		LabelStrings.cancel = "Poni" +
				"\u0161" +
				"titi";
		LabelStrings.options = "Opcije";
		LabelStrings.back = "Natrag";
		LabelStrings.ok = "Ok";
		// PlaylistOptionsScreen appends " [#]" to this label, so only the word is stored here.
		LabelStrings.nowPlaying = "Svira";
		LabelStrings.repeat = "Ponoviti";
		LabelStrings.shuffle = "Mije" +
				"\u0161" +
				"ati";
		LabelStrings.albums = "Albumi";
		LabelStrings.artists = "Glazbenici";
		LabelStrings.genres = "\u017d" +
				"anri";
		LabelStrings.storageLocation = "Mjesto spremanja";
		LabelStrings.playlists = "Popis Pjesama";
		LabelStrings.songs = "Pjesme";
		LabelStrings.about = "O";
		LabelStrings.reorder = "Prerasporedi";
		LabelStrings.loadingMusic = "U" +
				"\u010d" +
				"itavanje glazbe";
		LabelStrings.confirmation = "Potvrda";
		LabelStrings.info = "Info";
		LabelStrings.noMusicFound = "U telefonu ili na kartici nema glazbe";
		LabelStrings.memoryFull = "Memorija puna";
		// The \\ and \" escapes put one backslash and one double quote into the shown list of
		// disallowed characters.
		LabelStrings.invalidPlaylistName = "Neispr. naziv popisa skladbi. Naziv popisa skladbi ne smije biti prazan niti sadr" +
				"\u017e" +
				"avati znakove /\\:*?<>|!.\"";
		LabelStrings.playlistNameExists = "Popis pjesama s istim imenom ve" +
				"\u0107" +
				" postoji. Molimo odaberite drugo ime za popis pjesama.";
		LabelStrings.error = "Pogre" +
				"\u0161" +
				"ka";
		LabelStrings.unknown = "Nepoznato";
		LabelStrings.noArtistsFound = "Nijedan glazbenik nije na" +
				"\u0111" +
				"en";
		LabelStrings.noAlbumsFound = "Nijedan album nije na" +
				"\u0111" +
				"en";
		// The spaces sit at the start of the later pieces; dropping one would glue two words
		// together.
		LabelStrings.noGenresFound = "Nijedan \u017e" +
				"anr nije" +
				" na" +
				"\u0111" +
				"en";
		LabelStrings.removeFromPlaylist = "Ukloniti s popisa pjesama";
		LabelStrings.reorderPlaylist = "Ponovno naru" +
				"\u010d" +
				"iti popis pjesama";
		LabelStrings.deletePlaylist = "Izbrisati popis pjesama";
		LabelStrings.addSongs = "Dodati pjesme";
		LabelStrings.removeSongs = "Ukloniti pjesme";
		LabelStrings.play = "Svirati";
		LabelStrings.allAlbums = "Svi Albumi";
		LabelStrings.allArtists = "Svi Glazbenici";
		LabelStrings.allGenres = "Svi \u017d" +
				"anri";
		LabelStrings.allPlaylists = "Svi Popisi Pjesama";
		LabelStrings.renamePlaylist = "Preimenovati Popis Pjesama";
		LabelStrings.copyright = "Copyright 2006 Example Corp.";
		LabelStrings.version = "ina" +
				"\u010d" +
				"ica";
		LabelStrings.cannotPlayFile = "Ne mo" +
				"\u017e" +
				"e se prikazati:";
		LabelStrings.playbackPermissions = "Dozvole za prikaz nisu dostupne za datoteku:";
		// Three ASCII periods follow the word, where the Italian and Polish classes use a single
		// escaped character.
		LabelStrings.loading = "Skida" +
				"...";
		LabelStrings.exitApplication = "Zatvoriti program";
		// Both playback labels get " [*]" appended by the pause/resume menu item.
		LabelStrings.resumePlayback = "Nastaviti prikazivanje";
		LabelStrings.pausePlayback = "Zaustaviti prikaz";
		LabelStrings.allPlaylistsEmpty = "Svi pop. skladbi su prazni";
		LabelStrings.playlistEmpty = "Popis pjesama je prazan";
		LabelStrings.properties = "Svojstva";
		// The key lock message mixes three escapes with plain pieces, and the spaces inside the
		// pieces must stay where they are.
		LabelStrings.keysLocked = "Tipkovnica zaklju" +
				"\u010d" +
				"ana. Za otklju" +
				"\u010d" +
				"avanje dr" +
				"\u017e" +
				"ite *";
		LabelStrings.selectPlaylist = "Odaberite popis skladbi";
		LabelStrings.noPlaylists = "Nema popisa pjesama";
		LabelStrings.addToPlaylist = "Dodati Popisu";
		// Yes and no answer the delete confirmation dialog built in PlaylistOptionsScreen.
		LabelStrings.yes = "Da";
		LabelStrings.no = "Ne";
		LabelStrings.mainMenu = "Glavni Meni";
		LabelStrings.exit = "Izlaz";
		LabelStrings.title = "Naslov";
		LabelStrings.album = "Album";
		LabelStrings.artist = "Glazbenik";
		LabelStrings.genre = "\u017d" +
				"anr";
		LabelStrings.save = "Spremiti";
		LabelStrings.memoryCard = "Memorijska kartica";
		LabelStrings.phone = "Telefon";
		LabelStrings.newPlaylist = "Novi Popis Pjesama";
		// Title text of PlaylistOptionsScreen.
		LabelStrings.playlistsOptions = "Opcije popisa skladbi";
		LabelStrings.deletePlaylistConfirm = "Izbrisati popis pjesama?";
		LabelStrings.playlistDeleted = "Pop. skladbi izbrisan";
		LabelStrings.playlistCannotBeDeleted = "Pop. skladbi se ne mo" +
				"\u017e" +
				"e brisati";
		LabelStrings.name = "Ime";
		// The three memory messages share the same escaped opening pieces and differ only in what
		// could not be loaded.
		LabelStrings.couldNotLoadAllMusic = "Ne mo" +
				"\u017e" +
				"e se u" +
				"\u010d" +
				"itati sva glazba. Nema dovoljno memorije";
		LabelStrings.couldNotLoadMusicInfo = "Ne mo" +
				"\u017e" +
				"e se u" +
				"\u010d" +
				"itati sav glazb. info. Nema dovoljno memorije";
		LabelStrings.couldNotLoadPlaylists = "Ne mogu se u" +
				"\u010d" +
				"itati svi pop. skladbi. Nema dovoljno memorije";
		LabelStrings.fileName = "Naziv datoteke";
		LabelStrings.location = "Mjesto";
		LabelStrings.unknownArtist = "Nepoznati glazbenik";
		LabelStrings.unknownAlbum = "Nepoznati album";
		LabelStrings.unknownGenre = "Nepoznati \u017e" +
				"anr";
		LabelStrings.card = "Kartica";
		LabelStrings.musicChannel = "";
		
	}

};
