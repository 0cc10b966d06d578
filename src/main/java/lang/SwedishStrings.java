/*
 * Loads the Swedish interface texts by assigning them to the static fields of LabelStrings from
 * the constructor. The instance keeps no state, so building it matters only for this overwrite of
 * shared values. Constructing another locale class afterwards replaces them, so LabelStrings holds
 * Swedish text only between this construction and the next one.
 */
package lang;

/**
 * This class represents the Swedish locale of LabelStrings.
 */
public final class SwedishStrings {
	/**
	 * Sets the LabelStrings fields in the same order as the other locale classes. A field not
	 * listed keeps whatever value it already had, so any field added to LabelStrings needs a line
	 * here as well.
	 */
	public SwedishStrings() {
		// Å, ä and ö are non-ASCII characters, so the compiler must read this file with the
		// encoding it was saved in, or the shown texts become garbled.
		LabelStrings.on = "PÅ";
        LabelStrings.off = "AV";
        LabelStrings.done = "Klar";
        LabelStrings.cancel = "Avbryt";
        LabelStrings.options = "Val";
        LabelStrings.back = "Tillbaka";
        LabelStrings.ok = "Ok";
        LabelStrings.nowPlaying = "Spelas nu";
        LabelStrings.repeat = "Upprepa";
        LabelStrings.shuffle = "Blanda";
        LabelStrings.albums = "Album";
        LabelStrings.artists = "Artister";
        LabelStrings.genres = "Genrer";
        LabelStrings.storageLocation = "Lagringsplats";
        LabelStrings.playlists = "Låtlistor";
        LabelStrings.songs = "Låtar";
        LabelStrings.about = "Om";
        LabelStrings.reorder = "Omordna";
        LabelStrings.loadingMusic = "Läser in musik";
        LabelStrings.confirmation = "Bekräftelse";
        LabelStrings.info = "Info";
        LabelStrings.noMusicFound = "Det hittades ingen musik i telefon- eller flash-minnet";
        LabelStrings.memoryFull = "Minnet är fullt";
        // The escapes produce one backslash from \\ and one double quote from \", so the visible
        // list ends with a quote mark. This is display text only; no name check happens in this
        // class.
        LabelStrings.invalidPlaylistName = "Ogiltigt namn för låtlistan. Låtlistans namn får inte vara tomt eller innehålla följande tecken /\\:*?<>|!.\"";
        LabelStrings.playlistNameExists = "En låtlista med samma namn finns redan. Välj ett annat namn på låtlistan.";
        LabelStrings.error = "Fel";
        LabelStrings.unknown = "Okänt";
        // Here and in the next lines, some labels use abbreviated words such as "art.", "genr."
        // and "fr", where the other locale classes use full phrases.
        LabelStrings.noArtistsFound = "Inga art. funna";
        LabelStrings.noAlbumsFound = "Inga album funna";
        LabelStrings.noGenresFound = "Inga genr. funna";
        LabelStrings.removeFromPlaylist = "Ta bort fr lista";
        LabelStrings.reorderPlaylist = "Ny ordning lista";
        LabelStrings.deletePlaylist = "Ta bort låtlista";
        LabelStrings.addSongs = "Lägg till låtar";
        LabelStrings.removeSongs = "Ta bort låtar";
        LabelStrings.play = "Spela";
        LabelStrings.allAlbums = "Alla Album";
        LabelStrings.allArtists = "Alla Artister";
        LabelStrings.allGenres = "Alla Genrer";
        LabelStrings.allPlaylists = "Alla Låtlistor";        
        LabelStrings.renamePlaylist = "Byt Listnamn";
        LabelStrings.copyright = "Copyright 2006 Example Corp.";
        LabelStrings.version = "version";
        // Ends with a colon and no trailing space, so text joined directly after it gets no
        // separator; the following field has the same form.
        LabelStrings.cannotPlayFile = "Det går inte att spela upp filen:";
        LabelStrings.playbackPermissions = "Uppspelningsbehörighet finns inte för filen:";
        // Uses three separate periods rather than the single ellipsis character used in the
        // English text.
        LabelStrings.loading = "Laddar...";
        LabelStrings.exitApplication = "Avsluta programmet";
        LabelStrings.resumePlayback = "Fortsätt uppspelning";
        LabelStrings.pausePlayback = "Gör paus i uppspelning";
        LabelStrings.allPlaylistsEmpty = "Alla låtlistor är tomma";
        LabelStrings.playlistEmpty = "Låtlistan är tom";
        LabelStrings.properties = "Egenskaper";
        // The asterisk joined to "-knappen" is plain message text naming the key to hold.
        LabelStrings.keysLocked = "Knapparna är låsta. Du låser upp genom att hålla in *-knappen";
        LabelStrings.selectPlaylist = "Välj låtlista";
        LabelStrings.noPlaylists = "Inga låtlistor";
        LabelStrings.addToPlaylist = "Lägg Till Låtl.";
        LabelStrings.yes = "Ja";
        LabelStrings.no = "Nej";
        LabelStrings.mainMenu = "Huvudmeny";
        LabelStrings.exit = "Avsluta";
        LabelStrings.title = "Titel";
        LabelStrings.album = "Album";
        LabelStrings.artist = "Artist";
        LabelStrings.genre = "Genre";
        LabelStrings.save = "Spara";
        LabelStrings.memoryCard = "Minneskort";
        LabelStrings.phone = "Telefon";
        LabelStrings.newPlaylist = "Ny Låtlista";
        LabelStrings.playlistsOptions = "Alternativ för låtlistan";
        LabelStrings.deletePlaylistConfirm = "Ta bort lista?";
        LabelStrings.playlistDeleted = "Låtlistan togs bort";
        LabelStrings.playlistCannotBeDeleted = "Låtlistan kan inte tas bort";
        LabelStrings.name = "Namn";
        LabelStrings.couldNotLoadAllMusic = "Det gick inte att läsa in all musik. Det finns inte tillräckligt med minne";
        LabelStrings.couldNotLoadMusicInfo = "Det gick inte att läsa in all musikinformation. Det finns inte tillräckligt med minne";
        LabelStrings.couldNotLoadPlaylists = "Det gick inte att läsa in alla låtlistor. Det finns inte tillräckligt med minne";
        LabelStrings.fileName = "Filnamn";
        LabelStrings.location = "Plats";
        LabelStrings.unknownArtist = "Okänd artist";
        LabelStrings.unknownAlbum = "Okänt album";
        LabelStrings.unknownGenre = "Okänd genre";
        LabelStrings.card = "Kort";
        // Assigns an empty literal, matching the Czech, Romanian and Slovak classes; only English
        // sets non-empty text here.
        LabelStrings.musicChannel = "";
	}
}
