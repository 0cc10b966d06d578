/*
 * Loads the Slovak interface texts by writing them into the static fields of LabelStrings during
 * construction. The instance holds no fields, so its only lasting effect is this overwrite of
 * shared values. Whichever locale class is constructed most recently determines what every later
 * reader of LabelStrings sees, and constructing another one replaces this text.
 */
package lang;

/**
 * This class represents the Slovak locale of LabelStrings.
 */
public final class SlovakStrings {
	/**
	 * Assigns the LabelStrings fields in the same order as the other locale classes. A field not
	 * listed here keeps whatever value it already had, such as text from a previously constructed
	 * locale, so additions to LabelStrings need a matching line.
	 */
	public SlovakStrings() {
	    LabelStrings.on = "zap.";
        LabelStrings.off = "vyp.";
        LabelStrings.done = "Hotovo";
        // Letters such as š, ä and ž are non-ASCII, so the compiler must read this file in the
        // encoding it was saved in, or the shown labels turn into garbled characters.
        LabelStrings.cancel = "Zrušiť";
        LabelStrings.options = "Možnosti";
        LabelStrings.back = "Späť";
        LabelStrings.ok = "OK";
        LabelStrings.nowPlaying = "Pehrávanie";
        LabelStrings.repeat = "Opakovanie";
        LabelStrings.shuffle = "Náhodné";
        LabelStrings.albums = "Albumy";
        LabelStrings.artists = "Interpreti";
        LabelStrings.genres = "Žánre";
        LabelStrings.storageLocation = "Miesto uloženia";
        LabelStrings.playlists = "Zoznamy skladieb";
        LabelStrings.songs = "Skladby";
        LabelStrings.about = "Informácie";
        LabelStrings.reorder = "Usporiadať";
        LabelStrings.loadingMusic = "Načítanie hudby";
        LabelStrings.confirmation = "Potvrdenie";
        LabelStrings.info = "Informácie";
        LabelStrings.noMusicFound = "V telefóne ani na karte typu Flasch nebola nájdená žiadna hudba.";
        LabelStrings.memoryFull = "Plná pamäť";
        // In the literal, \\ yields one backslash and \" one double quote, so the listed
        // characters end with a quote mark. The text is a message only; nothing in this class
        // validates names against it.
        LabelStrings.invalidPlaylistName = "Neplatný názov zoznamu skladieb. Názov zoznamu skladieb nemôže byť prázdny ani obsahovať nasledujúce znaky: /\\:*?<>|!.\"";
        LabelStrings.playlistNameExists = "Zoznam skladieb s rovnakým názvom už existuje. Prosím vyberte iný názov.";
        LabelStrings.error = "Chyba";
        LabelStrings.unknown = "Neznáme";
        LabelStrings.noArtistsFound = "Interpret nenájdený";
        LabelStrings.noAlbumsFound = "Album nenájdený";
        LabelStrings.noGenresFound = "Žáner nenájdený";
        LabelStrings.removeFromPlaylist = "Odstrániť zo zoznamu skladieb";
        LabelStrings.reorderPlaylist = "Zoradiť zoznam skladieb";
        LabelStrings.deletePlaylist = "Zmazať zoznam skladieb";
        LabelStrings.addSongs = "Pridať skladby";
        LabelStrings.removeSongs = "Odstrániť skladby";
        LabelStrings.play = "Pehrať";
        LabelStrings.allAlbums = "Všetky albumy";
        LabelStrings.allArtists = "Všetci interpreti";
        LabelStrings.allGenres = "Všetky žánre";
        LabelStrings.allPlaylists = "Všetky playlisty";        
        LabelStrings.renamePlaylist = "Premenovať zoznam skladieb";
        LabelStrings.copyright = "Copyright 2006 Example Corp.";
        LabelStrings.version = "verzia";
        // Ends with a colon and no trailing space, so text concatenated directly after it has no
        // separator; the next field has the same shape.
        LabelStrings.cannotPlayFile = "Nie je možné prehrať súbor:";
        LabelStrings.playbackPermissions = "Oprávnenia k prehrávaniu nie sú dostupné k súboru:";
        // Uses three separate periods, unlike the single ellipsis character in the English and
        // Romanian texts.
        LabelStrings.loading = "Načítavam...";
        LabelStrings.exitApplication = "Ukončiť aplikáciu";
        LabelStrings.resumePlayback = "Pokračovať v prehrávaní";
        LabelStrings.pausePlayback = "Pozastaviť prehrávanie";
        LabelStrings.allPlaylistsEmpty = "Všetky zoznamy skladieb sú prázdne.";
        LabelStrings.playlistEmpty = "Zoznam skladieb je prázdny";
        LabelStrings.properties = "Vlastnosti";
        // The asterisk is literal message text naming the key to hold and has no special meaning
        // in a Java string.
        LabelStrings.keysLocked = "Klávesy sú zamknuté. Odomknete ich pridržaním klávesy *.";
        LabelStrings.selectPlaylist = "Vybrat zoznam skladieb";
        LabelStrings.noPlaylists = "Žiadné zoznamy skladieb";
        LabelStrings.addToPlaylist = "Pridať k zoznamu skladieb";
        LabelStrings.yes = "Áno";
        LabelStrings.no = "Nie ";
        LabelStrings.mainMenu = "Hlavné menu";
        LabelStrings.exit = "Koniec";
        LabelStrings.title = "Názov";
        LabelStrings.album = "Album";
        LabelStrings.artist = "Interpret";
        LabelStrings.genre = "Žánre";
        LabelStrings.save = "Uložiť";
        LabelStrings.memoryCard = "Pamäťová karta";
        LabelStrings.phone = "Telefón";
        LabelStrings.newPlaylist = "Nový zoznam skladieb";
        LabelStrings.playlistsOptions = "Možnosti zoznamu skladieb";
        LabelStrings.deletePlaylistConfirm = "Zmazať zoznam skladieb?";
        LabelStrings.playlistDeleted = "Zoznam skladieb bol zmazaný.";
        LabelStrings.playlistCannotBeDeleted = "Zoznam skladieb nie je možné odstrániť.";
        LabelStrings.name = "Meno";
        LabelStrings.couldNotLoadAllMusic = "Nie je možné načítať všetkú hudbu. Nie je k dispozícii dostatok pamäte.";
        LabelStrings.couldNotLoadMusicInfo = "Nie je možné načítať všetky informácie o hudbe. Nie je k dispozícii dostatok pamäte.";
        LabelStrings.couldNotLoadPlaylists = "Nie je možné načítať všetky zoznamy skladieb. Nie je k dispozícii dostatok pamäte.";
        LabelStrings.fileName = "Názov súboru";
        LabelStrings.location = "Umiestnenie";
        LabelStrings.unknownArtist = "Neznámy interpret";
        LabelStrings.unknownAlbum = "Neznámy album";
        LabelStrings.unknownGenre = "Neznámy žáner";
        LabelStrings.card = "Karta";
        // Assigns an empty literal, as the Czech, Romanian and Swedish classes do; only English
        // sets non-empty text for this field.
        LabelStrings.musicChannel = "";
	}
}
