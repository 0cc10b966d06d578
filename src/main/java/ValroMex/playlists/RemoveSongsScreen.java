package ValroMex.playlists;

import UIengine.BaseScreen;

import main.playlists.Playlist;

/**
 * Remove songs screen that rebuilds the "Options" menu
 * when navigating back from it.
 */
final class RemoveSongsScreen extends PlaylistEditScreen 
{
	private final PlaylistOptionsScreen owner;
	
  	RemoveSongsScreen(PlaylistOptionsScreen owner, BaseScreen parent, 
  			BaseScreen returnScreen, Playlist playlist) 
  	{
  		super(parent, returnScreen, playlist);
  		this.owner = owner;
  	}

  	/**
  	 * The owner's menu is rebuilt before leaving, so it matches the song count after removal.
  	 * optionsMode is not recomputed here.
  	 */
  	public final void navigateBack() 
  	{
  		owner.buildMenu();
  		super.navigateBack();
  	}
}
