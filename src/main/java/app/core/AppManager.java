/*
 * Static hub shared by the MIDlet and the game. MainMidlet's constructor stores itself in midlet,
 * and start() runs the first GameLoop update and draw once. Screen changes go through setScreen:
 * while depth is 0 the screen is shown at once, and otherwise it is pushed on screenStack for
 * popScreen to show later. The remaining members are helpers: a full-screen switch, URL launch, an
 * error alert, byte-stream readers and base64 lookup tables built in a static block.
 */
package app.core;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Stack;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.MainMidlet;

public class AppManager {

	/**
	 * Must be set before any screen call, since setScreen, popScreen, showError and openUrl all
	 * look up the Display through it.
	 */
	public static MIDlet midlet;

	public static int appId = 2133;

	public static DisplayScreen mainScreen;
	
	private static Stack screenStack = new Stack();
	
	public static AppManager instance = new AppManager();
	
	public static boolean started;	
	
	public static boolean destroyed;
	
	private static Displayable currentScreen;
	private static int depth;
	private static boolean navigated;
	
	private static byte[] skipBuffer = new byte[32];

	public static void updateGame() {
		GameLoop.update();
	}

	public static void drawGame() {
		GameLoop.draw();
	}

	/**
	 * Synchronized and guarded by both flags, so GameLoop.shutdown runs at most once and never
	 * before start().
	 */
	public static synchronized void destroy() {
		if (started && !destroyed) {
			destroyed = true;
			GameLoop.shutdown();
		}
	}

	/**
	 * At depth 0 the screen is shown and remembered in currentScreen; at any other depth it is
	 * only queued for popScreen.
	 */
	public static void setScreen(Display display, Displayable screen) {
		navigated = true;
		if (depth == 0) {
			currentScreen = screen;
			Display.getDisplay(midlet).setCurrent(screen);
		} else {			
			screenStack.push(screen);
		}
	}
	
	public static void reset() {
		depth = 0;
		currentScreen = null;
		screenStack.removeAllElements();
	}	

	/**
	 * depth goes down by one on every call, even when the stack was empty and nothing was shown,
	 * and is back at 0 once a call has shown the last stacked screen.
	 */
	public static void popScreen() {

		Display display = Display.getDisplay(midlet);


		currentScreen = null;
		if (!screenStack.empty()) {
			currentScreen = (Displayable)screenStack.pop();
		// an Alert is shown over the screen stacked below it
			if (currentScreen instanceof Alert) {
				
				Alert alert = (Alert)currentScreen;

				// The screen under the alert is popped too; setCurrent(alert, next) shows next
				// once the alert is dismissed.
				currentScreen = (Displayable)screenStack.pop();
				display.setCurrent(alert, currentScreen);
			} else {
				display.setCurrent(currentScreen);
			}			
		}
		// Example: with one screen stacked, the pop shows it, the stack is then empty and depth is
		// reset to 0.
		if (currentScreen != null && screenStack.empty())
			depth = 0;
		else
			depth--;
	}

	public static boolean setFullScreen(Canvas canvas) {
		String platform = System.getProperty("microedition.platform");
		// Devices whose platform string contains Nokia6600 skip full-screen mode; elsewhere a
		// Throwable from the call is caught and reported as false.
		if (platform == null || platform.indexOf("Nokia6600") == -1) {
			try {
				canvas.setFullScreenMode(true);
				return true;
			} catch (Throwable e) {
			}
		}
		return false;
    }


	public static boolean openUrl(String address) {
		try {
			// platformRequest returns true when the MIDlet must exit for the request to be served;
			// on SonyEricsson devices the MIDlet exits anyway. Any exception yields false.
			if (midlet.platformRequest(address) || sonyEricsson) {
				midlet.notifyDestroyed();
			}
			return true;
		} catch (Exception e) {			
			return false;
		}
	}

	public static void showError(String message, Throwable e) {
		Alert alert = new Alert("error", message, null, AlertType.ERROR);
		alert.setTimeout(Alert.FOREVER);
		Display.getDisplay(midlet).setCurrent(alert);
	}

	public static DataInputStream toDataStream(byte buf[], int off, int len) {
		return new DataInputStream(new ByteArrayInputStream(buf, off, len));
	}
	
	public void start() {
		if (!started) {
			started = true;
			updateGame();
			drawGame();
		}			
	}

	public void resumeMidlet() {
		MainMidlet mainMidlet = (MainMidlet)midlet;
		try {
			mainMidlet.startGame();
		} catch (Throwable e) {
			showError(e.getMessage(), e);
		}
	}
	
	/**
	 * Reads through the 32-byte skipBuffer in chunks, so skipping 70 bytes reads 32, 32, then 6;
	 * readFully throws EOFException if the input ends first, and a count of 0 or less reads
	 * nothing.
	 */
	public static final void skipBytes(DataInput input, int number) throws IOException {
		while (number > 0) {
			int n = Math.min(number, skipBuffer.length);
			input.readFully(skipBuffer, 0, n);
			number -= n;
		}
	}
	
	private static boolean sonyEricsson;
	
	static {
		String platform = System.getProperty("microedition.platform");
		if (platform != null) {
			if (platform.startsWith("SonyEricsson")) {
				sonyEricsson = true;
			}
		}		
	}

	public static final char[] base64Chars;
	
	public static final byte[] base64Decode;
	
	static {
		base64Chars = new char[64];
		int pos = 0;

		for (char c = 'A'; c <= 'Z'; c++) {
			base64Chars [pos++] = c;
		}
		for (char c = 'a'; c <= 'z'; c++) {
			base64Chars [pos++] = c;
		}
		for (char c = '0'; c <= '9'; c++) {
			base64Chars [pos++] = c;
		}
		base64Chars [pos++] = '+';
		base64Chars [pos++] = '/';

		// Indexed by character code, so base64Decode['a'] is 26; entries for characters outside
		// the alphabet stay -1.
		base64Decode = new byte[128];
		for (int i= 0; i < base64Decode.length; i++) {
			base64Decode[ i ] = (byte) -1;
		}
		for( int i = 0; i < 64; i++ ) {
			base64Decode[ base64Chars[ i ] ] = (byte) i;
		}
	}
	
}
