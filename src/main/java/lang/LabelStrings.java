package lang;

import main.AppConfig;

/**
 * The labels shown on the screens. loadLanguage() constructs the locale class of the phone's
 * language, which fills the labels the locales share; the few texts no locale has are set here.
 */
public class LabelStrings {

    /**
     * Stored by the library for an unknown artist, album or genre: no tag text can hold a NUL
     * character, so this never equals a real value. The menus show the "Unknown ..." labels
     * instead.
     */
    public static final String UNKNOWN_MARK = "\u0000?";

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

    /** The texts the locales do not set, set by loadLanguage(). */
    public static String APP_TITLE, WARNING_TEXT, intelligentTypeLabel, manualTypeLabel,
            playlistTypeLabel;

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

        APP_TITLE = AppConfig.getSplashTitle();
        // No locale has these labels.
        WARNING_TEXT = "Music is read from the phone and the memory card. Hold * to lock the keys.";
        playlistTypeLabel = "Type";
        intelligentTypeLabel = "Intelligent";
        manualTypeLabel = "Manual";
    }
}
