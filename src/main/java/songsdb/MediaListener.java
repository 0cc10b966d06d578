package songsdb;

/**
 * Receives the events of the song library: 0 the application starts (sent by DAPMIDlet), 1 song
 * list changed, 2 loading begun (from the cache or by a scan), 3 scan progress (an Integer
 * percent), 4 tags of a song read (the SongFile), 5 loading done, 6 loading done, time for the
 * storage and memory checks.
 */
public interface MediaListener {

	/**
	 * Runs on the firing thread; the loading events come from the library's own loading thread.
	 */
	void onEvent(int event, Object param);
}
