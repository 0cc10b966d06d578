package songsdb;

/** Artist, album and genre filters of a library query; null matches any value. */
public final class SongQuery {

	private String artist;
	private String album;
	private String genre;

	public String getArtist() {
		return artist;
	}

	public void setArtist(String artist) {
		this.artist = artist;
	}

	public String getAlbum() {
		return album;
	}

	public void setAlbum(String album) {
		this.album = album;
	}

	public String getGenre() {
		return genre;
	}

	public void setGenre(String genre) {
		this.genre = genre;
	}

	/**
	 * The filters are strings, so changing the copy leaves this query unchanged.
	 */
	public SongQuery copy() {
		SongQuery query = new SongQuery();
		query.artist = artist;
		query.album = album;
		query.genre = genre;
		return query;
	}

	/** true when the song passes every filter that is set */
	boolean matches(SongFile song) {
		// Titles must match exactly, case included; a filter equal to UNKNOWN_MARK matches songs
		// without that tag.
		return (artist == null || artist.equals(song.getArtist().getTitle()))
				&& (album == null || album.equals(song.getAlbum().getTitle()))
				&& (genre == null || genre.equals(song.getGenre().getTitle()));
	}
}
