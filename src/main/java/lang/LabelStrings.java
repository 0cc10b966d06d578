package lang;

import main.AppConfig;

/**
 * The labels shown on the screens. loadLanguage() constructs the locale class of the phone's
 * language, which fills the labels the locales share; the names the screens read besides are
 * then set from the label of the same meaning (the very same String object).
 */
public class LabelStrings {

    /**
     * Stored by the library for an unknown artist, album or genre: no tag text can hold a NUL
     * character, so this never equals a real value. The menus show the "Unknown ..." labels
     * instead.
     */
    public static final String UNKNOWN_MARK = "\u0000?";
    public static final String albumPlaceholder = UNKNOWN_MARK;

    /** The labels every locale class sets. */
    public static String on, off, done, cancel, options, back, ok, nowPlaying, repeat, shuffle,
            albums, artists, genres, storageLocation, playlists, songs, about, reorder,
            loadingMusic, confirmation, info, noMusicFound, memoryFull, invalidPlaylistName,
            playlistNameExists, error, unknown, noArtistsFound, noAlbumsFound, noGenresFound,
            removeFromPlaylist, reorderPlaylist, deletePlaylist, addSongs, removeSongs, play,
            allAlbums, allArtists, allGenres, allPlaylists, renamePlaylist, copyright, version,
            cannotPlayFile, playbackPermissions, loading, exitApplication, resumePlayback,
            pausePlayback, allPlaylistsEmpty, playlistEmpty, properties, keysLocked,
            selectPlaylist, noPlaylists, addToPlaylist, yes, no, mainMenu, exit, title, album,
            artist, genre, save, memoryCard, phone, newPlaylist, playlistsOptions,
            deletePlaylistConfirm, playlistDeleted, playlistCannotBeDeleted, name,
            couldNotLoadAllMusic, couldNotLoadMusicInfo, couldNotLoadPlaylists, fileName, location,
            unknownArtist, unknownAlbum, unknownGenre, card, musicChannel;

    /** The names the screens read, set by loadLanguage(). */
    public static String MAIN_TITLE, LEFT_KEY, RIGHT_KEY, MAIN_RIGHT_KEY, okLabel, backLabel,
            optionsLabel, exitLabel, saveLabel, close, TITLE, NOW_PLAYING_ITEM, playing, SONGS,
            ALBUMS, PLAYLISTS, playerTitle, SONGS_ITEM, PLAYLISTS_ITEM, playlistsTitle,
            ABOUT_TITLE, ABOUT_VERSION_LABEL, ABOUT_TEXT, EXIT_TITLE, EXIT_TEXT, EXIT_YES, EXIT_NO,
            EMPTY_HINT, LOADING, WEB_ITEM, NO_MEMORY_TEXT, NO_STORAGE_TEXT, SONGS_HINT,
            ALBUMS_HINT, SONGS_LONG_HINT, emptyListText, ALL_SONGS_ITEM, ALL_ALBUMS_ITEM,
            allEntryLabel, UNKNOWN_NAME, UNKNOWN_TITLE, UNKNOWN_ALBUM, albumPlaceholderText,
            BACK_ITEM, MODE_SINGLE, MODE_ALL, FIRST_TOGGLE_LABEL, SECOND_TOGGLE_LABEL,
            GENERIC_TEXT, INFO_ITEM, INFO_FIELD_ONE, INFO_FIELD_TWO, TITLE_LABEL, ALBUM_LABEL,
            ARTIST_LABEL, GENRE_LABEL, ERROR_PLAYING, ERROR_FILE_MISSING, ADD_TO_PLAYLIST_ITEM,
            REMOVE_ITEM, EDIT_PLAYLIST_ITEM, NO_PLAYLISTS_TEXT, infoTitle, keypadLockedTitle,
            keypadLockedHint, emptyTitle, WARNING_TITLE, errorTitle, PLAYLIST_HINT,
            ALL_PLAYLISTS_HINT, newPlaylistLabel, playlistNameLabel, nameUsedText, invalidNameText,
            noSongsText, saveFailedText, selectSongsTitle, editPlaylistTitle, renameTitle,
            addToPlaylistTitle, noPlaylistsText, playlistOptions, confirm, confirmDeletePlaylist,
            playlistDeletedText, deleteFailedText, APP_TITLE, WARNING_TEXT, intelligentTypeLabel,
            manualTypeLabel, playlistTypeLabel;

    /**
     * Applies the labels of the language in the microedition.locale property ("de", "de-DE",
     * ...); English for any other language.
     */
    public void loadLanguage() {
        String locale = System.getProperty("microedition.locale");
        String lang = locale == null || locale.length() < 2 ? "" : locale.substring(0, 2).toLowerCase();
        if (lang.equals("cs")) {
            new CzechStrings();
        } else if (lang.equals("da")) {
            new DanishStrings();
        } else if (lang.equals("de")) {
            new GermanStrings();
        } else if (lang.equals("hr")) {
            new CroatianStrings();
        } else if (lang.equals("hu")) {
            new HungarianStrings();
        } else if (lang.equals("it")) {
            new ItalianStrings();
        } else if (lang.equals("no") || lang.equals("nb") || lang.equals("nn")) {
            new NorwegianStrings();
        } else if (lang.equals("pl")) {
            new PolishStrings();
        } else if (lang.equals("ro")) {
            new RomanianStrings();
        } else if (lang.equals("ru")) {
            new RussianStrings();
        } else if (lang.equals("sk")) {
            new SlovakStrings();
        } else if (lang.equals("sv")) {
            new SwedishStrings();
        } else {
            new EnglishStrings();
        }

        MAIN_TITLE = mainMenu;
        LEFT_KEY = options;
        RIGHT_KEY = back;
        MAIN_RIGHT_KEY = exit;
        okLabel = ok;
        backLabel = back;
        optionsLabel = options;
        exitLabel = exit;
        saveLabel = save;
        close = done;
        TITLE = nowPlaying;
        NOW_PLAYING_ITEM = nowPlaying;
        playing = nowPlaying;
        SONGS = artists;
        ALBUMS = albums;
        PLAYLISTS = genres;
        playerTitle = genres;
        SONGS_ITEM = songs;
        PLAYLISTS_ITEM = playlists;
        playlistsTitle = playlists;
        ABOUT_TITLE = about;
        ABOUT_VERSION_LABEL = version;
        ABOUT_TEXT = copyright;
        EXIT_TITLE = confirmation;
        EXIT_TEXT = exitApplication;
        EXIT_YES = yes;
        EXIT_NO = no;
        EMPTY_HINT = loadingMusic;
        LOADING = loading;
        WEB_ITEM = musicChannel;
        NO_MEMORY_TEXT = couldNotLoadAllMusic;
        NO_STORAGE_TEXT = noMusicFound;
        SONGS_HINT = noArtistsFound;
        ALBUMS_HINT = noAlbumsFound;
        SONGS_LONG_HINT = noMusicFound;
        emptyListText = noMusicFound;
        ALL_SONGS_ITEM = allArtists;
        ALL_ALBUMS_ITEM = allAlbums;
        allEntryLabel = allGenres;
        UNKNOWN_NAME = unknownArtist;
        UNKNOWN_TITLE = unknownAlbum;
        UNKNOWN_ALBUM = unknownGenre;
        albumPlaceholderText = unknownGenre;
        BACK_ITEM = play;
        MODE_SINGLE = pausePlayback;
        MODE_ALL = resumePlayback;
        FIRST_TOGGLE_LABEL = repeat;
        SECOND_TOGGLE_LABEL = shuffle;
        GENERIC_TEXT = error;
        INFO_ITEM = properties;
        INFO_FIELD_ONE = artist;
        INFO_FIELD_TWO = title;
        TITLE_LABEL = title;
        ALBUM_LABEL = album;
        ARTIST_LABEL = artist;
        GENRE_LABEL = genre;
        ERROR_PLAYING = cannotPlayFile;
        ERROR_FILE_MISSING = playbackPermissions;
        ADD_TO_PLAYLIST_ITEM = addToPlaylist;
        REMOVE_ITEM = removeFromPlaylist;
        EDIT_PLAYLIST_ITEM = reorderPlaylist;
        NO_PLAYLISTS_TEXT = noPlaylists;
        infoTitle = info;
        keypadLockedTitle = info;
        keypadLockedHint = keysLocked;
        emptyTitle = info;
        WARNING_TITLE = info;
        errorTitle = error;
        PLAYLIST_HINT = playlistEmpty;
        ALL_PLAYLISTS_HINT = allPlaylistsEmpty;
        newPlaylistLabel = newPlaylist;
        playlistNameLabel = name;
        nameUsedText = playlistNameExists;
        invalidNameText = invalidPlaylistName;
        noSongsText = noMusicFound;
        saveFailedText = memoryFull;
        selectSongsTitle = addSongs;
        editPlaylistTitle = reorderPlaylist;
        renameTitle = renamePlaylist;
        addToPlaylistTitle = selectPlaylist;
        noPlaylistsText = noPlaylists;
        playlistOptions = playlistsOptions;
        confirm = confirmation;
        confirmDeletePlaylist = deletePlaylistConfirm;
        playlistDeletedText = playlistDeleted;
        deleteFailedText = playlistCannotBeDeleted;

        APP_TITLE = AppConfig.getSplashTitle();
        // No locale has these labels.
        WARNING_TEXT = "Music is read from the phone and the memory card. Hold * to lock the keys.";
        playlistTypeLabel = "Type";
        intelligentTypeLabel = "Intelligent";
        manualTypeLabel = "Manual";
    }
}
