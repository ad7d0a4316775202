package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Host.*;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

import app.core.AppManager;

/** Exit: the exit screen with its sounds, then the MIDlet ends itself. */
public class ExitTest {

	@Test
	public void exitShowsTheExitScreenThenEndsTheMidlet() {
		start();
		mainMenu(3);
		waitFor(midlet.stateCanvas);
		assertEquals(2, midlet.stateCanvas.screen);
		waitUntil(() -> shows(0xFFFFFF, 30, 63, 116, 12)); // Thanks for playing
		assertEquals(Player.STARTED, MainMidlet.soundGameOver.player.getState());
		waitUntil(() -> MIDletBridge.getCurrentMIDlet() != midlet);
		assertTrue(AppManager.destroyed);
	}
}
