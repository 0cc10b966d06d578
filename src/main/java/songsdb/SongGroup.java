package songsdb;

/** A genre of the library; an unknown genre carries LabelStrings.UNKNOWN_MARK. */
public final class SongGroup {

	private final String name;

	/**
	 * getGenres builds new objects on each call, unlike the shared SongInfo objects.
	 */
	SongGroup(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
