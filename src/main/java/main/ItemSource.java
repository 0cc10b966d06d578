package main;

import util.PlaylistData;

/**
 * Provides a {@link PlaylistData} together with a name.
 */
public interface ItemSource {

    PlaylistData getSource();

    String getName();
}
