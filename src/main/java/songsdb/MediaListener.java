package songsdb;

/**
 * Receives the events of the song library: 0 load started, 1 song list changed, 2 scan begun,
 * 3 scan progress (an Integer percent), 4 tags of a song read (the SongFile), 5 scan done,
 * 6 done with the storage and memory checks.
 */
public interface MediaListener {

	void onEvent(int event, Object param);
}
