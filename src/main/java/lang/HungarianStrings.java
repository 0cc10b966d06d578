/*
 * Fills the shared LabelStrings fields with Hungarian text as a side effect of construction.
 * Creating a HungarianStrings instance overwrites each label assigned below, and the instance
 * itself keeps no state. The fields are static and shared, so the language class constructed last
 * decides what every later reader of LabelStrings sees. Construction therefore has to happen
 * before any screen reads its labels, and constructing another language class afterwards replaces
 * these values.
 */
package lang;

public final class HungarianStrings {
	
	/**
	 * Only assignments run here and nothing is stored on the object, so the instance can be
	 * dropped right after construction without undoing the labels it set.
	 */
	public HungarianStrings() {
		LabelStrings.on 		= "BE";
		LabelStrings.off 		= "KI";
		LabelStrings.done 		= "Kész";
		LabelStrings.cancel 	= "Mégsem";
		LabelStrings.options 	= "Opciók";
		LabelStrings.back 		= "Vissza";
		LabelStrings.ok 		= "Ok";
		LabelStrings.nowPlaying 	= "Játszott";
		LabelStrings.repeat 	= "Ismétlés";
		LabelStrings.shuffle 	= "Véletlenszerű";

		LabelStrings.albums 		= "Albumok";
		LabelStrings.artists 		= "Előadók";
		LabelStrings.genres 		= "Műfajok";
		LabelStrings.storageLocation= "Tárolás helye";
		LabelStrings.playlists 		= "Dal Listák";
		LabelStrings.songs 			= "Dalok";
		LabelStrings.about= "Jellemzők";
		LabelStrings.reorder 		= "Átrendez";
		
		LabelStrings.loadingMusic 	= "Zene betöltése";
		LabelStrings.confirmation 	= "Megerősítés";
		LabelStrings.info 	= "Információ";
		LabelStrings.noMusicFound 	= "Nem található zene a telefonon vagy a flash kártyán.";
		LabelStrings.memoryFull 	= "A memória megtelt";
		// The escapes \\ and \" become a single backslash and a double quote, so the user sees the
		// characters /\:*?<>|!." listed literally at the end of the message.
		LabelStrings.invalidPlaylistName = "Érvénytelen listanév. A név nem lehet üres, és nem tartalmazhatja a következő karaktereket: /\\:*?<>|!.\"";
		// The two literal pieces are joined with +. Both are constants, so the compiler folds them
		// into one string and the split costs nothing at run time.
		LabelStrings.playlistNameExists = "Már létezik ilyen nevű dal lista "
				+ "Kérem válasszon más dal lista nevet.";
		LabelStrings.error 			= "Hiba";
		
		LabelStrings.unknown 		= "Ismeretlen";
		LabelStrings.noArtistsFound = "Nem talált előadót";
		LabelStrings.noAlbumsFound 	= "Nem talált albumot";
		LabelStrings.noGenresFound 	= "Nem talált műfajt";
		
		LabelStrings.removeFromPlaylist = "Eltávolítás a dal listáról";
		LabelStrings.reorderPlaylist 	= "Dal lista újrarendezése";
		LabelStrings.deletePlaylist 	= "Dal lista törlése";
		LabelStrings.addSongs 			= "Dalok hozzáadása";
		LabelStrings.removeSongs 		= "Dalok eltávolítása";
		LabelStrings.play 				= "Lejátszás";
		LabelStrings.allAlbums 			= "Összes Album";
		LabelStrings.allArtists 		= "Összes Előadó";
		LabelStrings.allGenres 			= "Összes Műfaj";
		
		LabelStrings.allPlaylists = "Összes Dal Lista";
		LabelStrings.renamePlaylist = "Dal Lista Átnevezése";
		
		LabelStrings.copyright 			= "Copyright 2006 Example Corp.";
		LabelStrings.version 			= "ver.";
		// This label and the next end with a colon and carry no trailing space, so any text shown
		// after them needs its own separator.
		LabelStrings.cannotPlayFile 		= "Nem lejátszható:";
		LabelStrings.playbackPermissions 	= "Nincs lejátszási engedély a következő fájlhoz:";
		LabelStrings.loading 			= "Betöltés...";
		LabelStrings.exitApplication 				= "Kilépés";
		LabelStrings.resumePlayback			= "Lejátsz. folytat";
		LabelStrings.pausePlayback			= "Lejátsz. szünet";
		LabelStrings.allPlaylistsEmpty 	= "Mind. lista üres";
		LabelStrings.playlistEmpty 		= "A dal lista üres";
		LabelStrings.properties 		= "Tulajdonságok";
		// The first piece ends with a space, which keeps the two sentences apart once the constant
		// pieces are joined into one string.
		LabelStrings.keysLocked 		= "A gombok zárolva. "
				+ "A feloldáshoz tartsa lenyomva a * gombot.";
		
		LabelStrings.selectPlaylist 	= "Válasszon listát";
		LabelStrings.noPlaylists 		= "Nincs dal lista";
		LabelStrings.addToPlaylist 		= "Hozzáadás Dal Listához";
		
		LabelStrings.yes 				= "Igen";
		LabelStrings.no 				= "Nem";
		LabelStrings.mainMenu 			= "Főmenü";
		LabelStrings.exit 				= "Kilépés";
		LabelStrings.title 				= "Cím";
		LabelStrings.album 				= "Album";
		LabelStrings.artist 			= "Előadó";
		LabelStrings.genre 				= "Műfaj";
		LabelStrings.save 				= "Mentés";
		LabelStrings.memoryCard 		= "Memóriakártya";
		LabelStrings.phone 				= "Telefon";
		LabelStrings.newPlaylist 		= "Új Dal Lista";
		LabelStrings.playlistsOptions 	= "Listabeállítások";
		LabelStrings.deletePlaylistConfirm = "Törli a dal listát?";
		LabelStrings.playlistDeleted 	= "Lista törölve";
		LabelStrings.playlistCannotBeDeleted = "A lista nem törölhető";
		LabelStrings.name				= "Name";
		LabelStrings.couldNotLoadAllMusic 	= "Nem sikerült minden zenét betölteni. Kevés a memória";
		LabelStrings.couldNotLoadMusicInfo="Nem sikerült minden zenei adatot betölteni. Kevés a memória";
		LabelStrings.couldNotLoadPlaylists="Nem sikerült minden listát betölteni. Kevés a memória";
		LabelStrings.fileName 			= "Fájlnév";
		LabelStrings.location 			= "Hely";
		LabelStrings.unknownArtist 		= "Ismeretlen előadó";
		LabelStrings.unknownAlbum 		= "Ismeretlen album";
		LabelStrings.unknownGenre 		= "Ismeretlen műfaj";
		LabelStrings.card				= "Kártya";
		LabelStrings.musicChannel				= "";
	}
}
