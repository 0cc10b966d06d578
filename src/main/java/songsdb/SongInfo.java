package songsdb;

/** An artist, album or genre of the library; unknown ones carry LabelStrings.UNKNOWN_MARK. */
public final class SongInfo {

	private final String title;

	/**
	 * SongsDatabase keeps one object of each value per kind and reuses it across scans.
	 */
	SongInfo(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}
}
