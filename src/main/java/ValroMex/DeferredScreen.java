package ValroMex;

import UIengine.AlertScreen;
import UIengine.BaseScreen;
import UIengine.OptionsBaseScreen;

import main.DAPMIDlet;
import main.MediaObserverHub;

import songsdb.MediaListener;
import songsdb.MediaFileChecker;

import lang.LabelStrings;

/**
 * Placeholder alert shown while MediaFileChecker.isScanning() is true; once it turns false or a
 * hub event 5 or 6 arrives, it swaps itself for the menu named by its title.
 */
public final class DeferredScreen extends AlertScreen implements MediaListener {
	
	public DeferredScreen(BaseScreen parent, String title, String text) {
		super(parent, title, text);

		// Listens to the hub only while the check is still running; otherwise the poll thread
		// alone drives the switch.
		if (MediaFileChecker.isScanning()) {
			// Add itself to listen to the event hub
			MediaObserverHub.getInstance().addListener(this);
		}

		// Start a new thread that polls until MediaFileChecker.isScanning()
		// turns false, then calls openTargetScreen() to open the
		// screen that we actually want to display.
		
		(new Thread() {
			public final void run() {
				// Polls every 200 ms; exits early as soon as another screen is active, so a closed
				// placeholder never opens a menu.
				while (MediaFileChecker.isScanning()) {
					try {
						sleep(200);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					// kill thread if screen was changed
					if (DAPMIDlet.getCanvasManager().getActiveScreen() != DeferredScreen.this) return;
				}
				
				// Checked again after the loop, because the screen may have changed between the
				// last poll and the check turning false.
				if (DAPMIDlet.getCanvasManager().getActiveScreen() == DeferredScreen.this) {
					// Open the screen
					openTargetScreen();
				}
			}
		}).start();
	}
	
	/**
	 * Both the poll thread and a hub event can end up calling openTargetScreen(); only the first
	 * one, while this screen is still shown, opens the target menu.
	 */
	public final void onEvent(int eventType, Object data) {
		// Events received after the screen is closed unsubscribe it instead of acting.
		if (DAPMIDlet.getCanvasManager().getActiveScreen() != this) {
			// stop listening if screen was closed
			MediaObserverHub.getInstance().removeListener(this);
		} else {
			if (eventType == 5 || eventType == 6) {
				openScreenOnEvent();
			}
		}
	}

	private void openScreenOnEvent() {
		openTargetScreen();
	}

	public final synchronized void openTargetScreen() {
		OptionsBaseScreen screen = null;
		if (DAPMIDlet.getCanvasManager().getActiveScreen() != this) {
			return;
		}
		
		// Open the screen that matches this screen's title
		if (getTitle() == LabelStrings.artists) {
			screen = new SongsMenu(DAPMIDlet.getMainMenu());
			((SongsMenu) screen).reload();
			DAPMIDlet.getCanvasManager().setActiveScreen(screen);
		}
		else if (getTitle() == LabelStrings.albums) {
			screen = new AlbumsMenu(DAPMIDlet.getMainMenu());
			((AlbumsMenu) screen).reload();
			DAPMIDlet.getCanvasManager().setActiveScreen(screen);
		}
		else if (getTitle() == LabelStrings.genres) {
			screen = new GenresMenu(DAPMIDlet.getMainMenu());
			((GenresMenu) screen).reload();
			DAPMIDlet.getCanvasManager().setActiveScreen(screen);
		}
		
		// We are done here, stop listening
		MediaObserverHub.getInstance().removeListener(this);
	}
	
}
