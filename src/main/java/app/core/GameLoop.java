package app.core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

/**
 * The game loop that AppManager drives: update and draw run once at start-up, shutdown once at
 * the end.
 */
public class GameLoop {

	/**
	 * Hands the start over to the MIDlet.
	 */
	public static void update() {
		AppManager.instance.resumeMidlet();
	}

	/**
	 * Repaints the Canvas on display, if one is.
	 */
	public static void draw() {
		Displayable current = Display.getDisplay(AppManager.midlet).getCurrent();
		if (current instanceof Canvas) {
			((Canvas)current).repaint();
		}
	}

	/**
	 * Ends the MIDlet.
	 */
	public static void shutdown() {
		AppManager.midlet.notifyDestroyed();
	}
}
