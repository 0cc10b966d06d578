/*
 * Shows the options menu for one playlist entry and runs the chosen action. Each entry is a
 * MenuItem field with its own onSelect, and its label is read from LabelStrings when the screen is
 * built. The constructor derives optionsMode once from the item's type and size. buildMenu uses
 * that mode to pick the playlist entries, putting the now-playing entries first while
 * NowPlayingScreen is active and repeat and shuffle last. Sub-screens get this screen as their
 * owner or return target, and the package-level static helpers let them read the item and rebuild
 * the menu.
 */
package ValroMex.playlists;

import UIengine.AlertScreen;
import UIengine.BaseScreen;
import UIengine.MenuItem;
import UIengine.OptionsBaseScreen;
import UIengine.ScreenState;

import ValroMex.NowPlayingScreen;
import ValroMex.PlaylistScreen;

import lang.LabelStrings;

import main.Commandable;
import main.DAPMIDlet;
import main.Settings;
import main.playlists.AllSongsPlaylist;
import main.playlists.Playlist;
import main.playlists.PlaylistItem;

/**This class implements the Playlist Options Menu. 
*/
public final class PlaylistOptionsScreen extends OptionsBaseScreen implements Commandable
{
	/** Menu item, can be Playlist or AllSongsPlaylist */
	private PlaylistItem item;
	/** Options mode, depends on selected item */ 
	private byte optionsMode;

	
	/**
	 * Jumps straight to the shared NowPlayingScreen instance; buildMenu adds this entry only while
	 * that screen is active.
	 */
	MenuItem nowPlayingCommand = new MenuItem(LabelStrings.nowPlaying + " [#]", false) 
	{
		public void onSelect()
		{
			DAPMIDlet.getCanvasManager().setActiveScreen(NowPlayingScreen.getInstance());
		}
	};

	
	/**
	 * The label starts as the error text. onAdd replaces it only for state 1 or state 2, so
	 * any other state leaves the earlier label in place.
	 */
	MenuItem pauseResumeCommand = new MenuItem(LabelStrings.error, false) 
	{
		public void onAdd()
		{
			// State 1: playing
			if( NowPlayingScreen.getInstance().getState() == 1 )
			{
				setText(LabelStrings.pausePlayback + " [*]");
				return;
			}
			// State 2: paused
			if( NowPlayingScreen.getInstance().getState() == 2 )
			{
				setText(LabelStrings.resumePlayback + " [*]");
				return;
			}
		}
		public void onSelect()
		{
			NowPlayingScreen.getInstance().togglePlayPause();
		}
	};	
	
	
	MenuItem playCommand = new MenuItem(LabelStrings.play, false)
	{
		public void onSelect()
		{
			// A null item gives mode 5, and buildMenu never adds this entry in that mode, so the
			// check only guards a direct call.
			if (item != null)
			{
				// A fresh PlaylistScreen over the item is built just to start playback from its
				// first song; this method makes no setActiveScreen call of its own.
				PlaylistScreen playlistScreen = new PlaylistScreen(getParent(), item);
				playlistScreen.playFromStart();
			}
		}		
	};
	
	/**
	 * Inside these anonymous items a plain this means the menu item, so the screen is passed as
	 * PlaylistOptionsScreen.this. The constructor argument this, evaluated in the field
	 * initializer, is the screen itself.
	 */
	MenuItem addSongsCommand = new AddSongsCommand(LabelStrings.addSongs, this)
	{
		public void onSelect()
		{
			BaseScreen nextScreen;
			if (item instanceof Playlist)
			{
				if (DAPMIDlet.getSongsDatabase().getAllSongs().size() > 0)
				{
					// The add screen is offered only while the playlist holds fewer songs than the
					// database. For example, 7 of 10 opens PlaylistBackAction, but 10 of 10 shows
					// the info alert.
					if (item.size() < 
							DAPMIDlet.getSongsDatabase().getAllSongs().size())
					{
						// Initialise playlist addition screen
						nextScreen= new PlaylistBackAction(this, 
											PlaylistOptionsScreen.this, 
											getParent(), 
											(byte) 1, (Playlist)item);
					}
					// No songs for addition to the playlist, all are already added
					else
					{
						nextScreen= new AlertScreen(
								PlaylistOptionsScreen.this, 
								LabelStrings.info, 
								"All songs are already added to playlist");

					}
				}
				else
				{
					// No songs for addition to selected playlist
					nextScreen= new AlertScreen(
							PlaylistOptionsScreen.this, 
							LabelStrings.info, 
							"No songs for addition to playlist");
				}
			}
			else
			{
				// AllSongsPlaylist and any other non-Playlist item fall through to a plain error
				// alert.
				nextScreen= new AlertScreen(PlaylistOptionsScreen.this, 
						LabelStrings.error, LabelStrings.error);
			}
			DAPMIDlet.getCanvasManager().setActiveScreen(nextScreen);
		}		
	};
	
	MenuItem removeSongsCommand = new MenuItem(LabelStrings.removeSongs, false)
	{
		public void onSelect()
		{
			BaseScreen nextScreen;
			if (item instanceof Playlist)
			{
				// This screen is passed as the owner, so its menu is rebuilt on back navigation,
				// and also as the parent. getParent() becomes the return screen that
				// PlaylistEditScreen activates after Done.
				nextScreen= new RemoveSongsScreen(
						PlaylistOptionsScreen.this, 
						PlaylistOptionsScreen.this, 
						getParent(), 
						(Playlist)item);
			}
			else
			{
				nextScreen= new AlertScreen(PlaylistOptionsScreen.this, 
						LabelStrings.error, LabelStrings.error);
			}
			DAPMIDlet.getCanvasManager().setActiveScreen(nextScreen);
		}		
	};
	
	MenuItem renameCommand = new MenuItem(LabelStrings.renamePlaylist, false)
	{
		public void onSelect()
		{
			if (item instanceof Playlist)
			{
				PlaylistNameBox editPlaylistNameBox = new PlaylistNameBox(
						PlaylistOptionsScreen.this,
						getParent(), 
						(Playlist)item);
				// The name box is shown through setDisplayable rather than setActiveScreen.
				DAPMIDlet.getCanvasManager().setDisplayable(editPlaylistNameBox);
			}
			else
			{
				AlertScreen renamePlaylistError = new AlertScreen(
						PlaylistOptionsScreen.this, 
						LabelStrings.error, "Error renaming playlist!");
				DAPMIDlet.getCanvasManager().setActiveScreen(renamePlaylistError);
			}
		}		
	};

	MenuItem reorderCommand = new MenuItem(LabelStrings.reorderPlaylist, false)
	{
		public void onSelect()
		{
			BaseScreen nextScreen;
			if (item instanceof Playlist)
			{
				// Reorder is listed only in mode 3, so this runs for playlists with two or more
				// songs.
				nextScreen= new PlaylistSongEditor(PlaylistOptionsScreen.this, 
						getParent(), 
						(Playlist)item);
			}
			else
			{
				nextScreen= new AlertScreen(PlaylistOptionsScreen.this, 
						LabelStrings.error, LabelStrings.error);
			}
			DAPMIDlet.getCanvasManager().setActiveScreen(nextScreen);
		}		
	};
	
	MenuItem deleteCommand = new DeletePlaylistCommand(LabelStrings.deletePlaylist, this) 
	{
		public void onSelect() 
		{
			// Here this is the delete command itself, handed to the confirmation dialog together
			// with the yes and no labels.
			PlaylistDeleteConfirm confirmDialog = 
						new PlaylistDeleteConfirm(
								this, 
								LabelStrings.confirmation,
								LabelStrings.deletePlaylistConfirm,
								LabelStrings.yes, 
								LabelStrings.no);
			DAPMIDlet.getCanvasManager().setActiveScreen(confirmDialog);
		}
	};

	/**
	 * The label and value are set again after each toggle so that the shown ON/OFF text follows
	 * the setting. onRight and onSelect both just toggle.
	 */
	MenuItem repeatCommand = new MenuItem(LabelStrings.repeat + ": ", 
			Settings.stateText(Settings.isRepeat()), false)
	{
		// The setting is read back after it is flipped, so the suffix matches what was stored;
		// repaintNow shows the change at once.
		public void toggle()
		{ 
			Settings.setRepeat(!Settings.isRepeat());
			this.setText(LabelStrings.repeat + ": ");
			this.setSuffix(Settings.stateText(Settings.isRepeat()));
			DAPMIDlet.getCanvasManager().repaintNow();
		}
		public void onRight()
		{
			this.toggle();
		}
		public void onSelect()
		{
			this.toggle();
		}
	};

	MenuItem shuffleCommand = new MenuItem(LabelStrings.shuffle + ": ", 
			Settings.stateText(Settings.isShuffle()), false) 
	{
		// Same flip, relabel and repaint cycle as repeat, applied to the shuffle setting.
		public void toggle()
		{
			Settings.setShuffle(!Settings.isShuffle());
			this.setText(LabelStrings.shuffle + ": ");
			this.setSuffix(Settings.stateText(Settings.isShuffle()));
			DAPMIDlet.getCanvasManager().repaintNow();		
		}
		public void onRight()
		{
			this.toggle();
		}
		public void onSelect()
		{
			this.toggle();
		}
	};

	
	public PlaylistOptionsScreen(BaseScreen parent, PlaylistItem item)
	{
		// Arguments are the title, an empty soft key label and back.
		super(parent, LabelStrings.playlistsOptions, "", LabelStrings.back);
		this.item = item;

		// Mapping: null gives 5; an AllSongsPlaylist gives 1 when empty and 0 otherwise; any other
		// item gives 4 at size 0, 2 at size 1 and 3 from size 2 up. The mode is computed only
		// here, and buildMenu reads it without recomputing.
		optionsMode = (byte) (item == null ? 5 :
			item instanceof AllSongsPlaylist ?
			(item.size() == 0 ? 1 : 0) : 
			item.size() == 0 ? 4 : 
				item.size() == 1 ? 2 : 3);

		buildMenu();
	}

	/**
	 * Input and painting stay locked while the list is cleared and refilled, so no key press or
	 * repaint sees a half-built menu.
	 */
	void buildMenu()
	{
		// The selection is saved before clearItems so that selectItem can put the cursor back
		// after the rebuild.
		ScreenState selected = getSelectedItem();
		DAPMIDlet.getCanvasManager().setInputLocked(true);
		DAPMIDlet.getCanvasManager().setPaused(true);
		clearItems();		
		// Build dynamic menu
		if (NowPlayingScreen.getInstance().isActive())
		{
			addItem(nowPlayingCommand);
			// State 3: stopped
			if (NowPlayingScreen.getInstance().getState() != 3)
			{
				addItem(pauseResumeCommand);
			}
		}
		// Playlist entries per mode: mode 0 gets play only; mode 2 gets play, add, remove, rename
		// and delete; mode 3 adds reorder to those; mode 4 gets add, rename and delete; modes 1
		// and 5 get none.
		if( optionsMode==0 || optionsMode==2 || optionsMode==3 )
			addItem(playCommand);
		if( optionsMode==2 || optionsMode==3 || optionsMode==4 )
			addItem(addSongsCommand);
		if( optionsMode==2 || optionsMode==3 )
			addItem(removeSongsCommand);
		if( optionsMode==2 || optionsMode==3 || optionsMode==4 )
			addItem(renameCommand);
		if( optionsMode==3 )
			addItem(reorderCommand);
		if( optionsMode==2 || optionsMode==3 || optionsMode==4 )
			addItem(deleteCommand);
		// Repeat and shuffle are added in every mode.
		addItem(repeatCommand);
		addItem(shuffleCommand);
		selectItem(selected);
		// Input and painting are released only after the selection has been restored.
		DAPMIDlet.getCanvasManager().setInputLocked(false);
		DAPMIDlet.getCanvasManager().setPaused(false);
	}
	
	/**
	 * Public route to the same rebuild.
	 */
	public final void refreshCommands()
	{
		buildMenu();
	}

	/**
	 * Package-level accessor that lets other classes in this package read the private item.
	 */
	static PlaylistItem getPlaylistItem(PlaylistOptionsScreen screen)
	{
		return screen.item;
	}

	/**
	 * Package-level way for other classes in this package to run buildMenu.
	 */
	static void rebuildMenu(PlaylistOptionsScreen screen)
	{
		screen.buildMenu();
	}
}
