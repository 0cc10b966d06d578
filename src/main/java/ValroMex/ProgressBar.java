package ValroMex;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import main.AppConfig;
import main.DAPMIDlet;

import util.Log;
import util.Strings;

/** ProgressBar for loading, shows loading percentage */
public final class ProgressBar {
	/**
	 * Draws emptyBar in full, then fillBar clipped to the percentage width.
	 */
	private int offsetX;
	private int offsetY;
	private int barWidth;
	private int barHeight;
	private Image emptyBar;
	private Image fillBar;
	private int percent;

	/** Creates a new ProgressBar at (0, 0) */
	public ProgressBar() {
		this(0, 0);
	}

	/** Creates a new ProgressBar at (offsetX, offsetY) */
	public ProgressBar(int offsetX, int offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		
		emptyBar = Strings.getInstance().loadImage(AppConfig.EMPTY_BAR_IMAGE);
		fillBar = Strings.getInstance().loadImage(AppConfig.FILL_BAR_IMAGE);
		
		// The bar's size comes from the empty image; the fill image is assumed to cover the same
		// area.
		barWidth = emptyBar.getWidth();
		barHeight = emptyBar.getHeight();
	}

	/** paints progress bar using given graphics */
	public final void paintProgress(Graphics g) {
		// Nothing is drawn while the splash screen is active.
		if (DAPMIDlet.getCanvasManager().getActiveScreen() == SplashScreen.getInstance()) {
			return;
		}

		Log.log("Loading ber paint... percent: " + percent);

		// translate back to (0, 0)
		if (g.getTranslateX() != 0 || g.getTranslateY() != 0) g.translate(-g.getTranslateX(), -g.getTranslateY());
		// and translate to bar position
		g.translate(offsetX, offsetY);
		// set clip to bar clip size
		g.setClip(0, 0, barWidth, barHeight);
		// draw empty bar
		g.drawImage(emptyBar, 0, 0, Graphics.TOP | Graphics.LEFT);
		// draw bar (percent)
		g.setClip(0, 0, (int)Math.ceil(barWidth * percent / 100f + 0.5), barHeight);
		g.drawImage(fillBar, 0, 0, Graphics.TOP | Graphics.LEFT);
		// translate back to (0, 0)
		if (g.getTranslateX() != 0 || g.getTranslateY() != 0) g.translate(-g.getTranslateX(), -g.getTranslateY());
		// and make sure that we have the whole screen as clip
		g.setClip(0, 0, AppConfig.screenWidth, AppConfig.screenHeight);
	}

	/** sets the current progress percentage */
	public final void setPercent(int percent) {
		this.percent = percent;
	}
	
}
