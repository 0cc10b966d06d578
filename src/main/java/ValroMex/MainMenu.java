/*
 * Builds the root menu and reacts to media hub events while it lives. The constructor registers
 * with MediaObserverHub, creates one PlaylistsMenu (registered with PlaylistManager) and one
 * PlaylistScreen, then adds the items. Playlists and Songs reuse those two screens and reload them
 * on each open. Artists, Albums and Genres build a fresh menu each time, or a DeferredScreen while
 * MediaFileChecker.isScanning() is true. Back asks before exiting, the left soft key opens
 * PlayerMenu, event 1 reloads the song list and event 6 checks storage and memory.
 */
package ValroMex;

import UIengine.AlertScreen;
import UIengine.BaseScreen;
import UIengine.MenuItem;
import UIengine.ConfirmBox;
import UIengine.OptionsBaseScreen;
import UIengine.PopupScreen;

import main.AppConfig;
import main.DAPMIDlet;
import main.MainCanvas;
import main.MediaObserverHub;
import main.playlists.PlaylistManager;

import songsdb.MediaListener;
import songsdb.MediaFileChecker;

import lang.LabelStrings;

import util.Log;

import ValroMex.playlists.PlaylistsMenu;

/** Main menu */
public final class MainMenu extends OptionsBaseScreen implements MediaListener {

	/**
	 * Kept for the menu's whole life so event 1 can reload it even while another screen is shown;
	 * the hub listener is added before this is assigned, which is why onEvent checks it for null.
	 */
	private PlaylistScreen songMenu;
	private PlaylistsMenu playlistsMenu;
	
	public MainMenu() {
		super(null, LabelStrings.mainMenu, LabelStrings.options, LabelStrings.exit);

		// Listen to event hub to get notified if filesystem change
		MediaObserverHub.getInstance().addListener(this);

		// Create playlists menu
		Log.log("Create playlist menu...");
		playlistsMenu = new PlaylistsMenu(this);
		// Registered once, because the same PlaylistsMenu instance is reused every time the
		// Playlists item is opened.
		PlaylistManager.getInstance().addListener(playlistsMenu);

		// Create 'all songs' menu
		Log.log("Create song menu...");
		songMenu = new PlaylistScreen(this);
		songMenu.setEmptyText(LabelStrings.noMusicFound);

		// edition 2 gets a 'Browse web' item
		if (AppConfig.getEdition() == 2) {
			addItem(new MenuItem(LabelStrings.musicChannel, false) {
				public final void onSelect() {
					DAPMIDlet.startNativeBrowser("http://go.portal.example/music/inside/m.do?url=http://music.portal.example/index.wml");
				}
			});
		}

		// --- default items ---
		
		// Playlists item
		addItem(new MenuItem(LabelStrings.playlists, false) {
			public final void onSelect() {
				// Reloaded before showing so the reused screen lists the current playlists rather
				// than those from its last visit.
				playlistsMenu.reload();
				DAPMIDlet.getCanvasManager().setActiveScreen(playlistsMenu);
			}
		});
		// Songs item
		addItem(new MenuItem(LabelStrings.songs, false) {
			// The shared song screen is refilled from the database on every open.
			public final void onSelect() {
				songMenu.reloadSongs();
				DAPMIDlet.getCanvasManager().setActiveScreen(songMenu);
			}
		});
		// Artists item
		addItem(new MenuItem(LabelStrings.artists, false) {
			public final void onSelect() {
				BaseScreen screen;
				// While scanning, a placeholder is shown instead; DeferredScreen picks its target
				// by comparing its title by reference, so the title must be the very
				// LabelStrings.artists constant.
				if (MediaFileChecker.isScanning()) {
					screen = new DeferredScreen(DAPMIDlet.getMainMenu(), LabelStrings.artists, LabelStrings.loadingMusic);
				} else {
					screen = new SongsMenu(DAPMIDlet.getMainMenu());
					((SongsMenu) screen).reload();
				}
				DAPMIDlet.getCanvasManager().setActiveScreen(screen);
			}
		});
		// Albums item
		addItem(new MenuItem(LabelStrings.albums, false) {
			public final void onSelect() {
				BaseScreen screen;
				if (MediaFileChecker.isScanning()) {
					// Same pattern as Artists, with LabelStrings.albums selecting AlbumsMenu in
					// DeferredScreen.
					screen = new DeferredScreen(DAPMIDlet.getMainMenu(), LabelStrings.albums, LabelStrings.loadingMusic);
				} else {
					screen = new AlbumsMenu(DAPMIDlet.getMainMenu());
					((AlbumsMenu) screen).reload();
				}
				DAPMIDlet.getCanvasManager().setActiveScreen(screen);
			}
		});
		// Playlists item
		addItem(new MenuItem(LabelStrings.genres, false) {
			public final void onSelect() {
				BaseScreen screen;
				if (MediaFileChecker.isScanning()) {
					// Same pattern again; LabelStrings.genres selects GenresMenu.
					screen = new DeferredScreen(DAPMIDlet.getMainMenu(), LabelStrings.genres, LabelStrings.loadingMusic);
				} else {
					screen = new GenresMenu(DAPMIDlet.getMainMenu());
					((GenresMenu) screen).reload();
				}
				DAPMIDlet.getCanvasManager().setActiveScreen(screen);
			}
		});
		// About item
		addItem( new MenuItem(LabelStrings.about, false) {
			public final void onSelect() {
				AlertScreen aboutScreen = new AlertScreen(DAPMIDlet.getMainMenu(), LabelStrings.about, AppConfig.getAboutText());
				aboutScreen.appendMessage(LabelStrings.version + " " + AppConfig.getVersion() + ",");
				aboutScreen.appendMessage(LabelStrings.copyright);
				DAPMIDlet.getCanvasManager().setActiveScreen(aboutScreen);
			}
		});
	}

	/** Asks user whether to exit or not */
	public final void navigateBack() {
		// Yes exits the application; backing out of the box returns to the main menu instead of
		// closing.
		ConfirmBox askExit = new ConfirmBox(LabelStrings.confirmation, LabelStrings.exitApplication, LabelStrings.yes, LabelStrings.no) {
			public final void onLeftSoftKey() {
				DAPMIDlet.exitApp();
			}
			public final void navigateBack() {
				DAPMIDlet.getCanvasManager().setActiveScreen(DAPMIDlet.getMainMenu());
			}
		};
		DAPMIDlet.getCanvasManager().setActiveScreen(askExit);
	}

	/** Shows the player menu */
	public final void onLeftSoftKey() {
		// With MainMenu as parent, PlayerMenu adds no play, playlist or properties items, leaving
		// only now-playing, pause/resume, repeat and shuffle.
		PlayerMenu menu = new PlayerMenu(this);
		DAPMIDlet.getCanvasManager().setActiveScreen(menu);
	}

	/** Listens to Observer events */
	public final void onEvent(int eventType, Object data) {
		Log.log("mainMenu event [" + eventType + "]: " + data);
		
		// Event 1 reloads the shared song screen, so it stays current whether or not it is shown.
		if (eventType == 1 && songMenu != null) {
			songMenu.reloadSongs();
		}

		// On event 6 both checks run; each failed check sets its own popup as the overlay.
		if (eventType == 6) {
			// check storage
			if (!MediaFileChecker.isStorageOk()) {
				PopupScreen popup = new PopupScreen(LabelStrings.APP_TITLE, LabelStrings.noMusicFound);
				MainCanvas.getInstance().setOverlay(popup);
			}
			
			// check memory
			if (!MediaFileChecker.isMemoryOk()) {
				PopupScreen popup = new PopupScreen(LabelStrings.APP_TITLE, LabelStrings.couldNotLoadAllMusic);
				MainCanvas.getInstance().setOverlay(popup);
			}
		}
	}
	
}
