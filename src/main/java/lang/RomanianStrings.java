/*
 * Loads the Romanian interface texts by assigning them to the static fields of LabelStrings inside
 * the constructor. No instance state exists, so the instance itself is disposable once built; what
 * persists is the overwritten shared fields. Constructing a different locale class afterwards
 * replaces these values, so the most recent construction wins.
 */
package lang;

/**
 * This class represents the Romanian locale of LabelStrings.
 */
public final class RomanianStrings {
	/**
	 * Sets the LabelStrings fields in the same order as the other locale classes. A field missing
	 * from this list is not reset and keeps whatever text it already held, including text from a
	 * previously constructed locale.
	 */
	public RomanianStrings() {
		LabelStrings.on = "DESCHIS";
        // Letters such as Î, ţ and ş are outside ASCII, so the compiler must read this file with
        // the encoding it was saved in, or the shown labels become garbled.
        LabelStrings.off = "ÎNCHIS";
        LabelStrings.done = "Efectuat";
        LabelStrings.cancel = "Anulare";
        LabelStrings.options = "Opţiuni";
        LabelStrings.back = "Înapoi";
        LabelStrings.ok = "Ok";
        LabelStrings.nowPlaying = "În redare";
        LabelStrings.repeat = "Repetare";
        LabelStrings.shuffle = "Aleatoriu";
        LabelStrings.albums = "Albume";
        LabelStrings.artists = "Artişti";
        LabelStrings.genres = "Genuri";
        LabelStrings.storageLocation = "Loc de stocare";
        LabelStrings.playlists = "Liste de redare";
        LabelStrings.songs = "Cântece";
        LabelStrings.about = "Despre";
        LabelStrings.reorder = "Reordonare";
        LabelStrings.loadingMusic = "Se încarcă muzică";
        LabelStrings.confirmation = "Confirmare";
        LabelStrings.info = "Informaţii";
        LabelStrings.noMusicFound = "Nu s-a găsit muzică în telefon sau cartela Flash";
        LabelStrings.memoryFull = "Memorie plină";
        // The Java escapes give one backslash (\\) and one double quote (\"), so the visible
        // character list ends with a quote mark. The string only describes the rule to the user;
        // no check is made here.
        LabelStrings.invalidPlaylistName = "Nume listă redare incorect. Numele listei nu poate fi vid sau să conţină simbolurile /\\:*?<>|!.\"";
        LabelStrings.playlistNameExists = "O listă de redare cu acelaşi nume există deja. Alegeţi un alt nume.";
        LabelStrings.error = "Eroare";
        LabelStrings.unknown = "Necunoscut";
        LabelStrings.noArtistsFound = "Nu a fost găsit nici un artist";
        LabelStrings.noAlbumsFound = "Nu a fost găsit nici un album";
        LabelStrings.noGenresFound = "Nu a fost găsit nici un gen";
        LabelStrings.removeFromPlaylist = "Ştergere din lista de redare";
        LabelStrings.reorderPlaylist = "Reordonare listă de redare";
        LabelStrings.deletePlaylist = "Ştergere listă de redare";
        LabelStrings.addSongs = "Adăugare cântece";
        LabelStrings.removeSongs = "Ştergere cântece";
        LabelStrings.play = "Redare";
        LabelStrings.allAlbums = "Toate Albumele";
        LabelStrings.allArtists = "Toţi Artiştii";
        LabelStrings.allGenres = "Toate Genurile";
        // The spaces after the semicolon lie outside the literal and do not affect the stored
        // text.
        LabelStrings.allPlaylists = "Toate Listele De Piese";        
        LabelStrings.renamePlaylist = "Redenumire Listă redare";
        LabelStrings.copyright = "Copyright 2006 Example Corp.";
        LabelStrings.version = "versiunea";
        // Ends with a colon and no trailing space, so text joined directly after it has no
        // separator; playbackPermissions below has the same shape.
        LabelStrings.cannotPlayFile = "Imposibil de redat fişierul:";
        LabelStrings.playbackPermissions = "Nu sunt disponibile permisiuni de redare pentru fişierul:";
        // Uses the single ellipsis character, as the English text does, rather than three periods.
        LabelStrings.loading = "Încărcare…";
        LabelStrings.exitApplication = "Ieşire din aplicaţie";
        LabelStrings.resumePlayback = "Reluare redare";
        LabelStrings.pausePlayback = "Întrerupere redare";
        LabelStrings.allPlaylistsEmpty = "Toate listele de redare sunt goale";
        LabelStrings.playlistEmpty = "Lista de redare este goală";
        LabelStrings.properties = "Proprietăţi";
        LabelStrings.keysLocked = "Taste blocate. Pentru deblocare ţineţi apăsată tasta *";
        LabelStrings.selectPlaylist = "Selectare listă de redare";
        LabelStrings.noPlaylists = "Nicio listă de redare";
        LabelStrings.addToPlaylist = "Adăugare în Lista de redare";
        LabelStrings.yes = "Da";
        LabelStrings.no = "Nu";
        LabelStrings.mainMenu = "Meniul Principal";
        LabelStrings.exit = "Ieşire";
        LabelStrings.title = "Titlu";
        LabelStrings.album = "Album";
        LabelStrings.artist = "Artist";
        LabelStrings.genre = "Gen";
        LabelStrings.save = "Salvare";
        LabelStrings.memoryCard = "Cartelă de memorie";
        LabelStrings.phone = "Telefon";
        LabelStrings.newPlaylist = "Listă nouă de redare";
        LabelStrings.playlistsOptions = "Opţiuni Liste de redare";
        LabelStrings.deletePlaylistConfirm = "Ştergeţi lista de redare?";
        LabelStrings.playlistDeleted = "Lista de redare a fost ştearsă";
        LabelStrings.playlistCannotBeDeleted = "Imposibil de şters lista de redare";
        LabelStrings.name = "Nume";
        LabelStrings.couldNotLoadAllMusic = "Nu s-a încărcat toată muzica. Memorie insuficientă";
        LabelStrings.couldNotLoadMusicInfo = "Nu s-au încărcat toate informaţiile despre muzică. Memorie insuficientă";
        LabelStrings.couldNotLoadPlaylists = "Nu s-au încărcat toate listele de redare. Memorie insuficientă";
        LabelStrings.fileName = "Nume fişier";
        LabelStrings.location = "Amplasare";
        LabelStrings.unknownArtist = "Artist necunoscut";
        LabelStrings.unknownAlbum = "Album necunoscut";
        LabelStrings.unknownGenre = "Gen necunoscut";
        LabelStrings.card = "Cartelă";
        // Assigns an empty literal, matching the Czech, Slovak and Swedish classes; only English
        // sets non-empty text here.
        LabelStrings.musicChannel = "";
	}
}
