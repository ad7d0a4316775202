package unnamed;

import static org.junit.Assert.fail;

import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.SoftButton;
import org.microemu.device.j2se.J2SEButton;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Starts the game once in this JVM in MicroEmulator, headless, and drives it as a player does.
 */
public class Host {

	public static MainMidlet midlet;

	/** Starts the game and waits for the splash once loading is done. */
	public static MainMidlet start() {
		if (MIDletBridge.getCurrentMIDlet() == null) {
			Headless.main(new String[] { "--appclassloader", "system", "unnamed.MainMidlet" });
		}
		waitUntil(() -> MIDletBridge.getCurrentMIDlet() instanceof MainMidlet);
		midlet = (MainMidlet) MIDletBridge.getCurrentMIDlet();
		waitUntil(() -> midlet.splashScreen != null && midlet.splashScreen.stage == 1);
		return midlet;
	}

	public static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out on " + current());
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
			}
		}
	}

	public static Displayable current() {
		return Display.getDisplay(midlet).getCurrent();
	}

	public static void waitFor(Displayable screen) {
		waitUntil(() -> current() == screen);
	}

	static DisplayAccess display() {
		return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
	}

	public static void key(int code) {
		display().keyPressed(code);
		display().keyReleased(code);
	}

	/** Presses the key of a game action on the canvas on display. */
	public static void gameKey(int action) {
		key(((Canvas) current()).getKeyCode(action));
	}

	/** Presses the soft key that shows the command, once it does, as the device does: it fires the command. */
	public static void softKey(Command command) {
		waitUntil(() -> softButton(command) != null);
		J2SEButton button = softButton(command);
		J2SEInputMethod input = (J2SEInputMethod) DeviceFactory.getDevice().getInputMethod();
		input.buttonPressed(button, '\0');
		input.buttonReleased(button, '\0');
	}

	static J2SEButton softButton(Command command) {
		for (Object button : DeviceFactory.getDevice().getButtons())
			if (button instanceof SoftButton && ((SoftButton) button).getCommand() == command)
				return (J2SEButton) button;
		return null;
	}

	public static void command(Command command, Displayable screen) {
		display().commandAction(command, screen);
	}

	/** Selects an entry of a menu on display. */
	public static void select(List menu, int index) {
		waitFor(menu);
		menu.setSelectedIndex(index, true);
		command(List.SELECT_COMMAND, menu);
	}

	/** Opens the main menu from the splash and selects an entry. */
	public static void mainMenu(int index) {
		showSplash();
		softKey(midlet.optionsCommand);
		select(midlet.mainMenu, index);
	}

	static void showSplash() {
		app.core.AppManager.setScreen(midlet.display, midlet.splashScreen);
		waitFor(midlet.splashScreen);
	}

	/** Starts a new game from the main menu. */
	public static void newGame() {
		mainMenu(0);
		waitFor(midlet.gameCanvas);
	}

	/** Opens the game menu from the game and selects an entry; a paused game is resumed first. */
	public static void gameMenu(int index) {
		waitFor(midlet.gameCanvas);
		if (midlet.gameCanvas.paused)
			command(midlet.resumeCommand, midlet.gameCanvas);
		command(midlet.optionsCommand, midlet.gameCanvas);
		select(midlet.gameMenu, index);
	}

	static BufferedImage screen() {
		return (BufferedImage) ((J2SEMutableImage) DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage())
				.getImage();
	}

	/** The pixel at x, y of the 176x176 canvas, as 0xRRGGBB. */
	public static int pixel(int x, int y) {
		return screen().getRGB(x, y + 22) & 0xFFFFFF; // below the device's 22 px top bar
	}

	/** Whether a pixel of the colour lies in the rectangle of the canvas. */
	public static boolean shows(int color, int x, int y, int width, int height) {
		for (int i = x; i < x + width; i++)
			for (int j = y; j < y + height; j++)
				if (pixel(i, j) == color)
					return true;
		return false;
	}
}
