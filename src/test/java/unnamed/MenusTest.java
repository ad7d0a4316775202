/*
 * Walks the splash, the main menu, the instruction pages and the sound switch through the emulator
 * as a player would, on the game Host.start keeps running.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Host.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;

import app.core.AppManager;
import player.MidiPlayer;

/** Start, the main menu, the instructions and Sound On/Off, as a player reaches them. */
public class MenusTest {

	@Before
	public void startGame() {
		start();
	}

	@Test
	public void startShowsSplashWithLogoAndIntroSound() {
		assertTrue(AppManager.started);
		waitFor(midlet.splashScreen);
		assertNotNull(midlet.gameCanvas);
		assertNotNull(midlet.stateCanvas);
		// Orange at this point shows the logo has been painted; the intro sound must by then be
		// playing.
		waitUntil(() -> pixel(88, 40) == 0xFF8C00); // the main logo
		assertEquals(Player.STARTED, MainMidlet.soundIntro.player.getState());
	}

	@Test
	public void optionsOrKey23OpenMainMenuAndCancelReturns() {
		showSplash();
		softKey(midlet.optionsCommand);
		waitFor(midlet.mainMenu);
		command(midlet.cancelCommand, midlet.mainMenu);
		waitFor(midlet.splashScreen);

		// Key 23 also opens the main menu, and the selection goes back to the first entry even
		// when another was left selected.
		midlet.mainMenu.setSelectedIndex(3, true);
		key(23);
		waitFor(midlet.mainMenu);
		assertEquals(0, midlet.mainMenu.getSelectedIndex());
	}

	@Test
	public void instructionsPageDownAndUpWithArrowsThenBack() {
		mainMenu(1);
		waitFor(midlet.stateCanvas);
		command(midlet.backCommand, midlet.stateCanvas);
		mainMenu(1); // a second time: the screen stays
		waitFor(midlet.stateCanvas);
		assertEquals(1, midlet.stateCanvas.screen);
		// On the first page only the down arrow is drawn: white at its tip, black where the up
		// arrow sits. On the last page the colours swap.
		waitUntil(() -> pixel(89, 171) == 0xFFFFFF && pixel(86, 166) == 0); // down arrow only

		gameKey(Canvas.DOWN);
		// A page is 132 pixels and there are two, so the second DOWN keeps -132 and a single UP
		// gets back to 0.
		waitUntil(() -> midlet.stateCanvas.scrollOffset == -132);
		waitUntil(() -> pixel(89, 171) == 0 && pixel(86, 166) == 0xFFFFFF); // up arrow only
		gameKey(Canvas.DOWN); // the last page: stays
		gameKey(Canvas.UP);
		waitUntil(() -> midlet.stateCanvas.scrollOffset == 0);

		command(midlet.backCommand, midlet.stateCanvas);
		waitFor(midlet.splashScreen);
	}

	@Test
	public void soundOnOffTurnsAllSixOffThenOnAgain() {
		MidiPlayer[] sounds = { MainMidlet.soundIntro, MainMidlet.soundGameOver, MainMidlet.soundPinHit,
				MainMidlet.soundBowl, MainMidlet.soundSpare, MainMidlet.soundStrike };
		mainMenu(2);
		waitFor(midlet.splashScreen);
		// Entry 2 switches every sound off, so play leaves each one prefetched. Selecting it again
		// switches them on, and play starts them.
		for (MidiPlayer sound : sounds) {
			sound.play(1);
			assertEquals(Player.PREFETCHED, sound.player.getState());
		}
		mainMenu(2);
		for (MidiPlayer sound : sounds) {
			sound.play(1);
			assertEquals(Player.STARTED, sound.player.getState());
		}
	}
}
