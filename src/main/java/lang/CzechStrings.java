/*
 * Loads the Czech interface texts by writing them into the static fields of LabelStrings whenever
 * an instance is constructed. The object keeps no state of its own. Its only effect is overwriting
 * these shared static values, and constructing another locale class afterwards replaces them
 * again. Code that reads LabelStrings sees Czech text only after this constructor has run and
 * until another locale constructor runs.
 */
package lang;

/**
 * This class represents the Czech locale of LabelStrings.
 */
public final class CzechStrings {
	/**
	 * Assigns one literal per LabelStrings field, in the same order as the other locale classes. A
	 * field added to LabelStrings needs a line here too, or it keeps whatever value it already
	 * had, such as text left by a previously constructed locale.
	 */
	public CzechStrings() {
		LabelStrings.on = "zap.";
        LabelStrings.off = "vyp.";
        LabelStrings.done = "Hotovo";
        // Literals such as this one contain non-ASCII letters, so the compiler must read this file
        // in the encoding it was saved in. Otherwise the displayed text turns into garbled
        // characters.
        LabelStrings.cancel = "Zrušit";
        LabelStrings.options = "Možnosti";
        LabelStrings.back = "Zpět";
        LabelStrings.ok = "Ok";
        LabelStrings.nowPlaying = "Přehrávání";
        LabelStrings.repeat = "Opakování";
        LabelStrings.shuffle = "Náhodně";
        LabelStrings.albums = "Alba";
        LabelStrings.artists = "Interpreti";
        LabelStrings.genres = "Žánry";
        LabelStrings.storageLocation = "Místo uložení";
        LabelStrings.playlists = "Seznamy skladeb";
        LabelStrings.songs = "Skladby";
        LabelStrings.about = "Info";
        LabelStrings.reorder = "Uspořádat";
        LabelStrings.loadingMusic = "Načítání hudby";
        LabelStrings.confirmation = "Potvrzení";
        LabelStrings.info = "Informace";
        LabelStrings.noMusicFound = "V telefonu ani na kartě typu Flash nebyla nalezena žádná hudba.";
        LabelStrings.memoryFull = "Plná paměť";
        // In the Java literal, \\ becomes one backslash and \" becomes one double quote, so the
        // shown character list ends with a quote mark. The list is message text only; nothing here
        // checks playlist names against it.
        LabelStrings.invalidPlaylistName = "Neplatný název seznamu skladeb. Název seznamu skladeb nesmí být prázdný ani obsahovat následující znaky: /\\:*?<>|!.\"";
        LabelStrings.playlistNameExists = "Seznam skladeb se stejným názvem již existuje. Prosím vyberte jiný název.";
        LabelStrings.error = "Chyba";
        LabelStrings.unknown = "Neznámé";
        LabelStrings.noArtistsFound = "Interpret nenalezen";
        LabelStrings.noAlbumsFound = "Album nenalezeno";
        LabelStrings.noGenresFound = "Žánr nenalezen";
        LabelStrings.removeFromPlaylist = "Odstranit ze seznamu skladeb";
        LabelStrings.reorderPlaylist = "Seřadit seznam skladeb";
        LabelStrings.deletePlaylist = "Smazat seznam skladeb";
        LabelStrings.addSongs = "Přidat skladby";
        LabelStrings.removeSongs = "Odstranit skladby";
        LabelStrings.play = "Přehrát";
        LabelStrings.allAlbums = "Všechna alba";
        LabelStrings.allArtists = "Všichni interpreti";
        LabelStrings.allGenres = "Všechny žánry";
        LabelStrings.allPlaylists = "Všechny playlisty";        
        LabelStrings.renamePlaylist = "Přejmenovat seznam skladeb";
        LabelStrings.copyright = "Copyright 2006 Example Corp.";
        LabelStrings.version = "verze";
        // Ends with a colon and no trailing space, so text joined directly after this string gets
        // no separator from it.
        LabelStrings.cannotPlayFile = "Nelze přehrát soubor:";
        LabelStrings.playbackPermissions = "Oprávnění k přehrávání nejsou dostupná k souboru:";
        // Uses three separate periods, unlike the single ellipsis character in the English text.
        LabelStrings.loading = "Načítám...";
        LabelStrings.exitApplication = "Ukončit aplikaci";
        LabelStrings.resumePlayback = "Pokračovat v přehrávání";
        LabelStrings.pausePlayback = "Pozastavit přehrávání";
        LabelStrings.allPlaylistsEmpty = "Všechny seznamy skladeb jsou prázdné.";
        LabelStrings.playlistEmpty = "Seznam skladeb je prázdný";
        LabelStrings.properties = "Vlastnosti";
        // The asterisk is plain message text naming the key to hold; it has no special meaning
        // inside a Java string.
        LabelStrings.keysLocked = "Klávesy jsou uzamčeny. Odemknete je přidržením klávesy *.";
        LabelStrings.selectPlaylist = "Vybrat seznam skladeb";
        LabelStrings.noPlaylists = "Žádné seznamy skladeb";
        LabelStrings.addToPlaylist = "Přidat k seznamu skladeb";
        LabelStrings.yes = "Ano";
        LabelStrings.no = "Ne";
        LabelStrings.mainMenu = "Hlavní menu";
        LabelStrings.exit = "Konec";
        LabelStrings.title = "Název";
        LabelStrings.album = "Album";
        LabelStrings.artist = "Interpret";
        LabelStrings.genre = "Žánr";
        LabelStrings.save = "Uložit";
        LabelStrings.memoryCard = "Paměťová karta";
        LabelStrings.phone = "Telefon";
        LabelStrings.newPlaylist = "Nový seznam skladeb";
        LabelStrings.playlistsOptions = "Možnosti seznamů skladeb";
        LabelStrings.deletePlaylistConfirm = "Smazat seznam skladeb?";
        LabelStrings.playlistDeleted = "Seznam skladeb byl odstraněn.";
        LabelStrings.playlistCannotBeDeleted = "Seznam skladeb nelze odstranit.";
        LabelStrings.name = "Jméno";
        LabelStrings.couldNotLoadAllMusic = "Nelze načíst všechnu hudbu. Není k dispozici dostatek paměti.";
        LabelStrings.couldNotLoadMusicInfo = "Nelze načíst všechny informace o hudbě. Není k dispozici dostatek paměti.";
        LabelStrings.couldNotLoadPlaylists = "Nelze načíst všechny seznamy skladeb. Není k dispozici dostatek paměti.";
        LabelStrings.fileName = "Název souboru";
        LabelStrings.location = "Umístění";
        LabelStrings.unknownArtist = "Neznámý interpret";
        LabelStrings.unknownAlbum = "Neznámé album";
        LabelStrings.unknownGenre = "Neznámý žánr";
        LabelStrings.card = "Karta";
        // Assigns an empty literal, as the Romanian, Slovak and Swedish classes do; only the
        // English class sets non-empty text for this field.
        LabelStrings.musicChannel = "";
	}
}
