/*
 * Loads the English interface texts by writing them into the static fields of LabelStrings when an
 * instance is constructed. The instance holds nothing itself, so creating it is purely a side
 * effect on shared static values. Whichever locale class is constructed last decides the text that
 * later readers of LabelStrings get.
 */
package lang;

/**
 * This class represents the English locale of LabelStrings.
 */
public final class EnglishStrings {
	/**
	 * Overwrites each listed LabelStrings field with its English literal, in the same field order
	 * as the other locale classes. A field left out here keeps whatever value it already had,
	 * including text from a previously constructed locale.
	 */
	public EnglishStrings() {
		LabelStrings.on = "ON";
        LabelStrings.off = "OFF";
        LabelStrings.done = "Done";
        LabelStrings.cancel = "Cancel";
        LabelStrings.options = "Options";
        LabelStrings.back = "Back";
        LabelStrings.ok = "Ok";
        LabelStrings.nowPlaying = "Now Playing";
        LabelStrings.repeat = "Repeat";
        LabelStrings.shuffle = "Shuffle";
        LabelStrings.albums = "Albums";
        LabelStrings.artists = "Artists";
        LabelStrings.genres = "Genres";
        LabelStrings.storageLocation = "Storage Location";
        LabelStrings.playlists = "Playlists";
        LabelStrings.songs = "Songs";
        LabelStrings.about = "About";
        LabelStrings.reorder = "Reorder";
        LabelStrings.loadingMusic = "Loading Music";
        LabelStrings.confirmation = "Confirmation";
        LabelStrings.info = "Info";
        LabelStrings.noMusicFound = "No music found on your phone or flash card";
        LabelStrings.memoryFull = "Memory Full";
        // The escapes turn \\ into one backslash and \" into one double quote, so users see a list
        // ending in a quote mark. This is display text only, and no name validation happens in
        // this class.
        LabelStrings.invalidPlaylistName = "Invalid playlist name. The playlist name cannot be empty or contain the symbols /\\:*?<>|!.\"";
        LabelStrings.playlistNameExists = "A playlist with the same name already exists. Please choose another playlist name.";
        LabelStrings.error = "Error";
        LabelStrings.unknown = "Unknown";
        LabelStrings.noArtistsFound = "No artists found";
        LabelStrings.noAlbumsFound = "No albums found";
        LabelStrings.noGenresFound = "No genres found";
        LabelStrings.removeFromPlaylist = "Remove from playlist";
        LabelStrings.reorderPlaylist = "Reorder playlist";
        LabelStrings.deletePlaylist = "Delete playlist";
        LabelStrings.addSongs = "Add songs";
        LabelStrings.removeSongs = "Remove songs";
        LabelStrings.play = "Play";
        LabelStrings.allAlbums = "All Albums";
        LabelStrings.allArtists = "All Artists";
        LabelStrings.allGenres = "All Genres";
        // The trailing spaces after the semicolon are outside the literal and do not change the
        // stored text.
        LabelStrings.allPlaylists = "All Playlists";        
        LabelStrings.renamePlaylist = "Rename Playlist";
        // The same literal appears in each of the five locale classes, so changing it means
        // editing all of them.
        LabelStrings.copyright = "Copyright 2006 Example Corp.";
        // Holds only the word itself; no version number is part of this text.
        LabelStrings.version = "version";
        LabelStrings.cannotPlayFile = "Cannot play file:";
        // Like cannotPlayFile, ends with a colon and no trailing space, so any text appended
        // directly after it runs on without a gap.
        LabelStrings.playbackPermissions = "Playback permissions are not available for file:";
        // The ellipsis is one Unicode character, not three periods. This file therefore also
        // depends on being compiled with the encoding it was saved in.
        LabelStrings.loading = "Loading…";
        LabelStrings.exitApplication = "Exit application?";
        LabelStrings.resumePlayback = "Resume Playback";
        LabelStrings.pausePlayback = "Pause Playback";
        LabelStrings.allPlaylistsEmpty = "All playlists are empty";
        LabelStrings.playlistEmpty = "Playlist is empty";
        LabelStrings.properties = "Properties";
        LabelStrings.keysLocked = "Keys are locked. To unlock hold the * key";
        LabelStrings.selectPlaylist = "Select Playlist";
        LabelStrings.noPlaylists = "No playlists";
        LabelStrings.addToPlaylist = "Add To Playlist";
        LabelStrings.yes = "Yes";
        LabelStrings.no = "No";
        LabelStrings.mainMenu = "Main Menu";
        LabelStrings.exit = "Exit";
        LabelStrings.title = "Title";
        LabelStrings.album = "Album";
        LabelStrings.artist = "Artist";
        LabelStrings.genre = "Genre";
        LabelStrings.save = "Save";
        LabelStrings.memoryCard = "Memory Card";
        LabelStrings.phone = "Phone";
        LabelStrings.newPlaylist = "New Playlist";
        LabelStrings.playlistsOptions = "Playlists Options";
        LabelStrings.deletePlaylistConfirm = "Delete playlist?";
        LabelStrings.playlistDeleted = "Playlist was deleted";
        LabelStrings.playlistCannotBeDeleted = "Playlist cannot be deleted";
        LabelStrings.name = "Name";
        LabelStrings.couldNotLoadAllMusic = "Could not load all music. Not enough memory";
        LabelStrings.couldNotLoadMusicInfo = "Could not load all music info. Not enough memory";
        LabelStrings.couldNotLoadPlaylists = "Could not load all playlists. Not enough memory";
        LabelStrings.fileName = "File name";
        LabelStrings.location = "Location";
        LabelStrings.unknownArtist = "Unknown Artist";
        LabelStrings.unknownAlbum = "Unknown Album";
        LabelStrings.unknownGenre = "Unknown Genre";
        LabelStrings.card = "Card";
        // Only the English class gives this field non-empty text; the other four locale classes
        // assign an empty literal.
        LabelStrings.musicChannel = "Music Channel";
	}
}
