package songsdb;

/** The keys of the table that MediaFileChecker.readTags returns: the ID3v2 frame ids. */
public final class SongTag {

	/**
	 * A missing key makes the library use the file name or the unknown value.
	 */
	public static final String TITLE = "TIT2";
	public static final String ARTIST = "TPE1";
	public static final String ALBUM = "TALB";
	public static final String GENRE = "TCON";

	private SongTag() {
	}
}
