package main;

import UIengine.BaseScreen;
import UIengine.PopupScreen;
import ValroMex.MainMenu;
import ValroMex.NowPlayingScreen;
import ValroMex.SplashScreen;
import lang.LabelStrings;
import songsdb.SettingsStore;
import songsdb.SongsDatabase;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import util.Log;

/**
 * Main MIDlet class.
 */
public class DAPMIDlet extends MIDlet
{
	/**
	 * Set in the constructor; the static helpers that call Display.getDisplay or platformRequest
	 * use it.
	 */
	private static DAPMIDlet instance;

	private static SongsDatabase songsDatabase;
	private static BaseScreen mainMenu;

	private boolean firstRun = true;
	private boolean shuffleWhenPaused;

	/**
	 * Written by PlayerManager: true while a player is prefetching and reset to false afterwards
	 * or on a playback error.
	 */
	public static boolean cantTerminate;

	/**
	 * Constructor
	 */
	public DAPMIDlet()
	{
		instance = this;

		// Init config.
		AppConfig.setMIDlet(this);
		// Configuration is loaded before startApp runs, so AppConfig values are available to the
		// startup thread.
		AppConfig.load();
	}

	/*
	 * (non-Javadoc)
	 * @see javax.microedition.midlet.MIDlet#destroyApp(boolean)
	 */
	protected void destroyApp(boolean arg0) throws MIDletStateChangeException
	{
		RemoteControlHandler.releaseControl();
	}

	/*
	 * (non-Javadoc)
	 * @see javax.microedition.midlet.MIDlet#pauseApp()
	 */
	protected void pauseApp()
	{
		Log.log("pause app");
		PlayerManager.logPauseState();
		// Remembers the shuffle setting at pause time so a later startApp can tell whether it
		// changed.
		shuffleWhenPaused = SettingsStore.isShuffle();
	}

	/*
	 * (non-Javadoc)
	 * @see javax.microedition.midlet.MIDlet#startApp()
	 */
	protected void startApp() throws MIDletStateChangeException 
	{
		// Startup work runs on its own thread, so startApp returns at once; the log below may
		// print before initialization finishes.
		new Thread()
		{
			public final void run()
			{
				// Reset key input of the canvas manager.
				getCanvasManager().resetInput();

				// Install the auto-drawer of the active screen:
				BaseScreen.installScreenRepainter();

				// Reflash (switch-on) the keypad backlight:
				getCanvasManager().pokeBacklight();

				// When the keypad is locked, a timed popup and a backlight flash show the user how
				// to unlock.
				if (getCanvasManager().isKeypadBlocked())
				{
					Log.log("DAPMIDlet ::: getCanvasManager().isKeyBlock() ="
							+ getCanvasManager().isKeypadBlocked());

					PopupScreen popup = new PopupScreen(LabelStrings.info, LabelStrings.keysLocked, true, AppConfig.popupWidth, AppConfig.popupHeight);
					MainCanvas.getInstance().setOverlay(popup);

                    //flash the backlight
					turnBacklight(AppConfig.BACKLIGHT_DURATION);
				}

				// Started on every startApp; destroyApp stops it.
				RemoteControlHandler.acquireControl();

				// Finish initialization.
				initializeApp(DAPMIDlet.this);
			}

		}.start();

		Log.log("Start App Finished");
	}

	/**
	 * On the first run creates the UI screens and rebuilds the database.
	 * Otherwise resets the now playing screen and rebuilds the shuffle
	 * order if the shuffle setting changed while paused.
	 */
	private void initialize()
	{
		if (firstRun)
		{
			// Cleared first so later calls to startApp take the resume path below.
			firstRun = false;

			// Initialize language.
			new LabelStrings().loadLanguage();

			MediaObserverHub.getInstance().addListener(SplashScreen.getInstance());
			// The splash screen is registered before the event fires so it receives it.
			MediaObserverHub.getInstance().onEvent(0, null);

			// Activating the canvas manager.
			Display.getDisplay(this).setCurrent(getCanvasManager());
			getCanvasManager().setActiveScreen(SplashScreen.getInstance());

			// Media database.
			songsDatabase = new SongsDatabase();

			// Initialize the main menu instance.
			mainMenu = new MainMenu();

			// Attach the observer hub to the database, then rebuild it.
			songsDatabase.setObserver(MediaObserverHub.getInstance());
			// The observer is attached before rebuild so the rebuild's events reach the hub and
			// its listeners.
			songsDatabase.rebuild();
		}
		else
		{
			// Resume path: clears the now playing state and any pending next-song timer left from
			// before the pause.
			NowPlayingScreen.getInstance().reset();
			NowPlayingScreen.getInstance().cancelNextSongTimer();

			// Rebuild the shuffle order if the setting changed while paused.
			if (shuffleWhenPaused != SettingsStore.isShuffle())
			{
				songsDatabase.rebuildShuffleOrder();
			}
		}
	}

    /**
     * destroyApp is called explicitly because notifyDestroyed does not call it; a failure there is
     * only printed and the MIDlet still exits.
     */
    public static void exitApp()
    {
		Log.log("exit application");
		try 
		{
			instance.destroyApp(true);
		} 
		catch (MIDletStateChangeException e)
		{
			e.printStackTrace();
		}
		instance.notifyDestroyed();
    }
	
	/**
	 * Call method to flash the backlight
	 */
	public static void turnBacklight(int value)
	{
		Display.getDisplay(instance).flashBacklight(value);
	}

	/**
	 * Sets the display screen currently shown.
	 */
    public static void setCurrentDisplay(Displayable screen)
    {
		Display.getDisplay(instance).setCurrent(screen);
    }

	/**
	 * Starts the Native Browser.
	 */
	public static void startNativeBrowser(String address)
	{
		if (instance != null)
		{
			try
			{
				// Any exception from the platform request is logged and not rethrown; with no
				// instance the call does nothing.
				instance.platformRequest(address);
			}
			catch (Exception e)
			{
				Log.log("Native browser connection error: " + e);
			}
		}
	}

	/**
	 * Get the media database
	 */
	public static SongsDatabase getSongsDatabase()
	{
		// Null until the first initialization has created the database.
		return songsDatabase;
	}

	public static MainCanvas getCanvasManager()
	{
		return MainCanvas.getInstance();
	}

	/**
	 * Return Main Menu.
	 */
	public static BaseScreen getMainMenu()
	{
		return mainMenu;
	}

	/**
	 * Invokes the private method 'initialize' of the given MIDlet.
	 */
	static void initializeApp(DAPMIDlet dlet)
	{
		// Static entry point so the anonymous startup thread can run the private initialize.
		dlet.initialize();
	}
};
