package util;

import java.util.Vector;

import songsdb.SongFile;

/**
 * An ordered list of songs, handed between the library, the playlists and the screens. Its
 * elements are SongFile objects.
 */
public class PlaylistData extends Vector {

  /**
   * Returns a new array holding the songs in list order.
   */
  public SongFile[] getItems() {
    // A non-SongFile element makes copyInto throw ArrayStoreException.
    SongFile[] songs = new SongFile[size()];
    copyInto(songs);
    return songs;
  }
}
