/*
 * Full-screen MIDP canvas singleton that paints the active BaseScreen, an optional progress bar
 * and an optional popup, and turns raw key events into screen calls. Presses and releases both go
 * through handleKey; most actions run on release, while some keys start a KeyHoldTask that repeats
 * moves or, after a long star hold, toggles the keypad lock. A digit sequence started by 0 and
 * ended by # is collected in keyBuffer and checked in keyReleased against fixed debug codes.
 * BacklightTimer reports a 1000 ms period and dims the backlight after 30 seconds without key
 * activity.
 */
package main;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import UIengine.BaseScreen;
import UIengine.PopupScreen;
import ValroMex.NowPlayingScreen;
import ValroMex.ProgressBar;
import lang.LabelStrings;
import util.Log;

public final class MainCanvas extends Canvas {
	
	/** cheats buffers */
	private char[] letterCodes = new char[] { 'a', 'd', 'g', 'j', 'm', 'p', 't', 'w' };
	/**
	 * Digits of a debug code collected so far; becomes "0" after a 0 release and is cleared by
	 * keyReleased whenever a release does not extend an unfinished code.
	 */
	private String keyBuffer = "";
	/**
	 * Set by handleKey when the current release added to keyBuffer; keyReleased clears it before
	 * each dispatch, so it reflects only that release.
	 */
	private boolean inputPending;
	
	/**
	 * While set, handleKey swallows every key except the star hold that unblocks, and
	 * BacklightTimer keeps restarting its timeout window.
	 */
	private boolean keypadBlocked;
	
	/** skips the key release that follows keypad unblocking */
	private boolean ignoreNextRelease;
	/** a key was pressed on this canvas since a displayable was last shown */
	private boolean pressedHere;
	/**
	 * Created lazily by getInstance; the constructor is private.
	 */
	private static MainCanvas instance;
	
	private BaseScreen activeScreen;					// current displayed view
	private BacklightTimer backlightTimer;
	/**
	 * At most one hold task is kept; each new press cancels the previous one before replacing it.
	 */
	private KeyHoldTask holdTask;
	
	private ProgressBar loadBar;
	private PopupScreen overlay;						// popup-dialog
	/** displayable shown instead of this canvas */
	private Displayable currentDisplayable;
	
	private boolean backlightOn = true;					// backlight on
	private boolean paused;								// painting disabled while set
	private boolean inputLocked;						// key events ignored while set
	
	private MainCanvas() {
		setFullScreenMode(true);
		// The timer registers itself with PositionTimer in its constructor, so backlight polling
		// starts as soon as the canvas exists.
		backlightTimer = new BacklightTimer(this);
	}
	
	/**
	 * Synchronized so concurrent first calls cannot create two canvases.
	 */
	public static synchronized MainCanvas getInstance() {
		return (instance == null) ? (instance = new MainCanvas()) : instance;
	}
	
	/**
	 * Layers are painted back to front (screen, progress bar, popup), so the popup covers the
	 * others.
	 */
	public final void paint(Graphics g) {
		if (paused) {
			return;
		}
		
		if (activeScreen != null) {
			activeScreen.paint(g);
		}
		
		// progress
		if (loadBar != null) {
			loadBar.paintProgress(g);
		}
		
		// draw popups
		if (overlay != null) {
			overlay.paint(g);
		}
	}

	/**
	 * serviceRepaints blocks until the queued paint has run, so callers continue only after the
	 * new frame is drawn.
	 */
	public final void repaintNow() {
		repaint();
		serviceRepaints();
	}	

	/**
	 * Besides replacing the screen, this brings the canvas back if a displayable was shown and
	 * counts that as backlight activity; the soft bar is invalidated only for a non-null screen.
	 */
	public final void setActiveScreen(BaseScreen screen) {
		// return from the displayable to this canvas
		if (currentDisplayable != null) {
			currentDisplayable = null;
			DAPMIDlet.setCurrentDisplay(this);
			pokeBacklight();
		}
		activeScreen = screen;
		if (activeScreen != null) {
			BaseScreen.invalidateSoftBar();
		}
		// repaint it
		repaint();
		serviceRepaints();
	}
	
	public final void setDisplayable(Displayable disp) {
		currentDisplayable = disp;
		// the release of a key pressed on the displayable must not reach this canvas
		pressedHere = false;
		DAPMIDlet.setCurrentDisplay(currentDisplayable);
	}
	
	public final void setLoadBar(ProgressBar loadBar) {
		this.loadBar = loadBar;
	}
		
	public final void setOverlay(PopupScreen popupScreen) {
		overlay = popupScreen;
		repaint();
		serviceRepaints();
	}
	
	public final PopupScreen getOverlay() {
		return overlay;
	}
	
	/**
	 * Lets the popup release its background before the reference is dropped, then repaints
	 * synchronously so the popup disappears at once.
	 */
	public final void clearOverlay() {
		if (overlay != null) {
			overlay.releaseBackground();
		}
		overlay = null;
		repaint();
		serviceRepaints();
	}
	
	public final void clearLoadBar() {
		loadBar = null;
	}
	
	public final BaseScreen getActiveScreen() {
		return activeScreen;
	}
		
	// обрабатывает нажатие кнопки
	protected final void keyPressed(int keyCode) {
		pressedHere = true;
		if (!inputLocked) {
			Log.log("keyCode = " + keyCode);
			handleKey(keyCode, true);
		}
	}

	// обрабатывает отпускание кнопки и чит-коды
	protected final void keyReleased(int keyCode) {
		// A release is ignored unless its press reached this canvas. After dispatch, a release
		// that added to the code checks keyBuffer: a full match runs the action, no match keeps
		// collecting, and any other release resets the buffer. Example: releases of 0, 7, 7, 7, #
		// build "0", "07", "077", "0777", "0777#", which logs memory and clears the buffer.
		if (!inputLocked && pressedHere) {
			inputPending = false;
			handleKey(keyCode, false);
			if (inputPending) {
				if (keyBuffer.equals("095314#")) {
					Log.log("Cheat active: remove cache file");
					DAPMIDlet.getSongsDatabase().removeCacheFile();
				} else if (keyBuffer.equals("095327#")) {
					Log.log("Cheat active: reload songs database");
					DAPMIDlet.getSongsDatabase().reloadDatabase();
				} else if (keyBuffer.equals("095321#")) {
					Log.log("Cheat active: developers");
					Log.log("Developers: dev01, dev02");
				} else if (keyBuffer.equals("095322#")) {
					Log.log("Cheat active: testers");
					Log.log("Testers: tester01, tester02");
				} else if (keyBuffer.equals("095323#")) {
					Log.log("Cheat active: manager");
					Log.log("Manager: manager01");
				} else if (keyBuffer.equals("0777#")) {
					Log.log("Cheat active: get free memory");
					Log.log("All memory: " + Runtime.getRuntime().totalMemory());
					Log.log("Free memory: " + Runtime.getRuntime().freeMemory());
				} else if (keyBuffer.equals("0999#")) {
					Log.log("Cheat active: try to run gc");
					System.gc();
					Log.log("All memory: " + Runtime.getRuntime().totalMemory());
					Log.log("Free memory after run gc: " + Runtime.getRuntime().freeMemory());
				} else if (keyBuffer.equals("095388#")) {
					Log.log("Cheat active: show load bar");
					// Creates a bar only when none is shown, so repeating the code does not
					// replace a bar already in use.
					if (loadBar == null) {
						setLoadBar(new ProgressBar(AppConfig.loadBarX, AppConfig.loadBarY));
						repaintNow();
					}
				} else if (keyBuffer.equals("095389#")) {
					Log.log("Cheat active: hide load bar");
					clearLoadBar();
					repaintNow();
				} else {
					// code not complete yet, keep collecting
					return;
				}
			}
			// Reached after a matched code or a release that added nothing; a left key release
			// between digits, for instance, discards the partial code.
			keyBuffer = "";
		}		
	}
	
	/** blocks or unblocks the keypad */
	private void setKeypadBlocked(boolean blocked) {
		// Blocking dims the backlight. Unblocking removes the hint popup, calls turnBacklight with
		// the value turnBacklightOn uses, and sets ignoreNextRelease so the star release that ends
		// the unblocking hold does nothing.
		keypadBlocked = blocked;
		if (blocked) {
			// dim backlight
			DAPMIDlet.turnBacklight(1);
			Log.log("keypad blocked");
		} else {
			clearOverlay();
			DAPMIDlet.turnBacklight(0x00FFFFFF);
			Log.log("keypad unblocked");
			ignoreNextRelease = true;
		}
	}
	
	public final boolean isKeypadBlocked() {
		return keypadBlocked;
	}
		
	private void handleKey(int keyCode, boolean pressed) {
		// Activity is recorded first, so even events dropped below keep the backlight lit.
		backlightTimer.onActivity();
		
		// Only the first release after unblocking is skipped; presses leave the flag alone.
		if (ignoreNextRelease && !pressed) {
			ignoreNextRelease = false;
			return;
		}
		
		// Refreshes the soft bar and repaints, then carries on to normal dispatch with the same
		// code.
		if (keyCode == -200) {
			BaseScreen.invalidateSoftBar();
			repaintNow();
		}
		
		if (activeScreen != null) {
			// While locked only the star key does real work: its press starts a hold that unblocks
			// on its 2000 ms tick, its release cancels that hold. Every press also shows the
			// locked hint and lights the backlight, and the method returns so the screen never
			// sees the key.
			if (keypadBlocked) {
				switch (keyCode) {
					case 42 :
						// long hold unblocks the keypad
						if (!pressed) {
							holdTask.cancel();
						} else {
							if (holdTask != null) {
								holdTask.cancel();
							}
							holdTask = new KeyHoldTask(this);
							holdTask.startLongHold();
						}
					break;
				}
				
				if (pressed) {
					// show hint
					setOverlay(new PopupScreen(LabelStrings.info, LabelStrings.keysLocked, true, AppConfig.popupWidth, AppConfig.popupHeight));
					DAPMIDlet.turnBacklight(AppConfig.BACKLIGHT_DURATION);
				}
				return;
			}
			
			// hide overlay whenever any key pressed
			if (overlay != null) {
				// While a popup is shown both press and release are consumed and the release
				// closes it, so the key does not also act on the screen.
				if (!pressed) {
					clearOverlay();
				}
				return;
			}
			
			switch (keyCode) {
				case -100 :
					// a press is not handled while the player is in state 1; its release still ends
					// the hold
					if (pressed && NowPlayingScreen.getInstance().getState() == 1) {
						return;
					}
					// fall through
				case -1 :
					if (!pressed) {
						// Each release cancels the hold task its matching press created, if the press
						// was handled.
						if (holdTask != null) {
							holdTask.cancel();
						}
					} else {
						if (holdTask != null) {
							holdTask.cancel();
						}
						holdTask = new KeyHoldTask(this);
						// startShortHold calls moveUp at once, then on each later tick while the
						// task reports periods of 500 and then 50.
						holdTask.startShortHold();
					}
				break;
				case -101 :
					// a press is not handled while the player is in state 1; its release still ends
					// the hold
					if (pressed && NowPlayingScreen.getInstance().getState() == 1) {
						return;
					}
					// fall through
				case -6 :
					if (!pressed) {
						if (holdTask != null) {
							holdTask.cancel();
						}
					} else {
						if (holdTask != null) {
							holdTask.cancel();
						}
						holdTask = new KeyHoldTask(this);
						// startHold repeats moveDown in the same way the short hold repeats
						// moveUp.
						holdTask.startHold();
					}
				break;
				case 42 :
					// A release before the long hold fires cancels it and toggles play/pause when
					// the player is active and not in state 3; once the hold has blocked the
					// keypad, the release takes the locked branch instead.
					if (!pressed) {
						if (holdTask != null) {
							holdTask.cancel();
						}
						// makes sure the player screen exists
						NowPlayingScreen.getInstance();
						if (NowPlayingScreen.isActive() && NowPlayingScreen.getInstance().getState() != 3) {
							NowPlayingScreen.getInstance().togglePlayPause();
						}
					} else {
						if (holdTask != null) {
							holdTask.cancel();
						}
						holdTask = new KeyHoldTask(this);
						holdTask.startLongHold();
					}
				break;
				case 35 :
					if (!pressed) {
						// finish the cheat code
						if (keyBuffer != null && keyBuffer.length() > 0 && keyBuffer.charAt(0) == '0') {
							keyBuffer += '#';
							inputPending = true;
						}
						
						// makes sure the player screen exists
						NowPlayingScreen.getInstance();
						if (NowPlayingScreen.isActive()) {
							DAPMIDlet.getCanvasManager().setActiveScreen(NowPlayingScreen.getInstance());
						}
					}
				break;
				case 48 :
					if (!pressed) {
						// start a new cheat code
						keyBuffer = "0";
						inputPending = true;
					}
				break;
				case -8 : case -22 :
					// hide menu
					activeScreen.setRightKeyFocus(pressed);
					if (!pressed) {
						activeScreen.navigateBack();
					}
				break;
				case -20 :
					activeScreen.onSelectKey(pressed);
					if (!pressed) {
						activeScreen.onSelect();
					}
				break;
				case -21 :
					// on left softkey pressed
					activeScreen.setLeftKeyFocus(pressed);
					if (!pressed) {
						activeScreen.onLeftSoftKey();
					}
				break;
				case -2 :
					activeScreen.onLeftKey(pressed);
					if (!pressed) {
						activeScreen.onLeft();
					}
				break;
				case -5 :
					activeScreen.onRightKey(pressed);
					if (!pressed) {
						activeScreen.onRight();
					}
				break;
				default :
					// digits 1..9 extend a started cheat code
					if (keyCode >= 49 && keyCode <= 57 && !pressed) {
						if (keyBuffer != null && keyBuffer.length() > 0 && keyBuffer.charAt(0) == '0') {
							// keyCode - '0' is the digit value as an int, e.g. 53 - 48 = 5, which
							// string concatenation appends as "5".
							keyBuffer += (keyCode-'0');
							inputPending = true;
						}
					}
				break;
			}
		}
	}

	public final void setPaused(boolean paused) {
		this.paused = paused;
		if (!paused) {
			// when we are resuming, paint it.
			repaintNow();
		}
	}

	public final void setInputLocked(boolean inputLocked) {
		this.inputLocked = inputLocked;
	}

	/**
	 * Clears soft key focus and stops any running hold, so no move repeat or keypad toggle keeps
	 * going after the call.
	 */
	public final void resetInput() {
		if (activeScreen != null) {
			BaseScreen.invalidateSoftBar();
			activeScreen.setRightKeyFocus(false);
			activeScreen.setLeftKeyFocus(false);
		}
		
		if (holdTask != null) {
			holdTask.cancel();
		}
	}

	public final void pokeBacklight() {
		backlightTimer.onActivity();
	}
	
	/**
	 * Timer task whose state doubles as its period: 0 before the first tick, then 500 and 50 for
	 * repeated moves, or 2000 for a long hold. Each tick applies the move first, so a long hold
	 * never moves and toggles the keypad lock on its second tick.
	 */
	private static final class KeyHoldTask implements PlayerControl {
		
		private boolean shortHold;
		private boolean longHold;
		private int state;
		
		private final MainCanvas owner;
		
		private KeyHoldTask(MainCanvas owner) {
			this.owner = owner;
		}
			
		final void startShortHold() {
			shortHold = true;
			tick();
			PositionTimer.getInstance().addTask(this);
		}
		
		final void startHold() {
			tick();
			PositionTimer.getInstance().addTask(this);
		}
		
		final void startLongHold() {
			longHold = true;
			tick();
			PositionTimer.getInstance().addTask(this);
		}
		
		public final void cancel() {
			PositionTimer.getInstance().removeTask(this);
		}
		
		private void applyState() {
			if (!longHold) {
				if (shortHold) {
					owner.getActiveScreen().moveUp();
				} else {
					owner.getActiveScreen().moveDown();
				}
			}
		}
		
		public final int getPeriod() {
			return state;
		}

		public final void tick() {
			applyState();
			
			switch (state) {
				case 0 :
					// it may be long hold
					if (longHold) {
						state = 2000;
					} else {
						// start short hold
						state = 500;
					}
				break;
				
				// Steady repeat: state stays 50 until cancel removes the task.
				case 50 : return;
				case 500 :
					// continue hold moving by period
					state = 50;
				break;
				
				case 2000 :
					// long hold toggles the keypad lock
					owner.setKeypadBlocked(!owner.isKeypadBlocked());
					// The task unregisters itself right after toggling, so one hold toggles the
					// lock only once.
					cancel();
				break;
			}
		}
	}
	
	/**
	 * Polling task with a fixed 1000 ms period that compares the current time with the last key
	 * activity.
	 */
	private static final class BacklightTimer implements PlayerControl {
		
		private final MainCanvas owner;
		/**
		 * переменная, хранящая время последней активности
		 */
		private long lastActivity;
		
		private BacklightTimer(MainCanvas owner) {
			this.owner = owner;
			lastActivity = System.currentTimeMillis();
			PositionTimer.getInstance().addTask(this);
			Log.log("Backlights thread started!");
		}
		
		public final int getPeriod() {
			return 1000;
		}
		
		/**
		 * Reached from handleKey and pokeBacklight; restarts the 30 s window and relights the
		 * backlight if it was off.
		 */
		private void onActivity() {
			lastActivity = System.currentTimeMillis();
			if (!owner.backlightOn) {
				// turn backlight on
				turnBacklightOn();
			}
		}

		public final void tick() {
			// No timeout while a displayable is shown or the backlight is already off; while the
			// keypad is blocked the window restarts on each tick, so after unblocking the full 30
			// s begin again.
			if (owner.backlightOn && owner.currentDisplayable == null) {
				if (!MainCanvas.getInstance().isKeypadBlocked()) {
					if (System.currentTimeMillis() - lastActivity >= 30000L) {
						// turn off backlight
						turnBacklightOff();
					}
				} else {
					lastActivity = System.currentTimeMillis();
				}
			}
		}
		
		private void turnBacklightOn() {
			owner.backlightOn = true;
			// turn backlight on
			DAPMIDlet.turnBacklight(0x00FFFFFF);
			Log.log("turn backlights ON");
		}
		
		private void turnBacklightOff() {
			owner.backlightOn = false;
			// turn backlight off
			DAPMIDlet.turnBacklight(0x00000001);
			Log.log("turn backlights OFF");
		}
	}
}
