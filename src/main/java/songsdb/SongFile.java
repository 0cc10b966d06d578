package songsdb;

/**
 * One audio file of the library. The library hands out one SongFile per file, so songs are
 * compared by reference.
 */
public final class SongFile {

	private final String path;
	private String title;
	private SongInfo artist;
	private SongInfo album;
	private SongInfo genre;
	/**
	 * True when any tag was found; the title can still be the file name.
	 */
	private boolean tagged;
	private boolean invalid;

	/** @param path the file's path without "file://", e.g. "/e/Music/a.wav" */
	SongFile(String path, SongInfo unknown) {
		this.path = path;
		// Until tags are read, the title is the file name and every tag value is the given unknown
		// info.
		this.title = getFileName();
		this.artist = unknown;
		this.album = unknown;
		this.genre = unknown;
	}

	public String getPath() {
		return path;
	}

	/** the name after the last slash of the path */
	String getFileName() {
		// With no slash, lastIndexOf gives -1 and the whole path is returned.
		return path.substring(path.lastIndexOf('/') + 1);
	}

	public synchronized String getTitle() {
		return title;
	}

	public synchronized boolean hasTags() {
		return tagged;
	}

	public synchronized SongInfo getArtist() {
		return artist;
	}

	public synchronized SongInfo getAlbum() {
		return album;
	}

	public synchronized SongInfo getGenre() {
		return genre;
	}

	/** true when the file's content is not of its kind (an empty file, a WAV without its header) */
	public synchronized boolean isInvalid() {
		return invalid;
	}

	synchronized void setInvalid(boolean invalid) {
		this.invalid = invalid;
	}

	/** sets all tag values at once, so readers never see half of an update */
	synchronized void setTags(String title, SongInfo artist, SongInfo album, SongInfo genre, boolean tagged) {
		this.title = title;
		this.artist = artist;
		this.album = album;
		this.genre = genre;
		this.tagged = tagged;
	}

	public String toString() {
		return path;
	}
}
