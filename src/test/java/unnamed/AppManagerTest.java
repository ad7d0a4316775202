/*
 * Checks AppManager's static helpers on the game that Host.start keeps running: calls that report
 * true, the error alert, screen switching and stacking, the slice stream, chunked skipping and the
 * base64 tables. Every test shares the one MIDlet in this JVM, so the screen tests leave the
 * splash on display.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static unnamed.Host.*;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.Test;

import app.core.AppManager;

/** AppManager's public calls. */
public class AppManagerTest {

	@Before
	public void startGame() {
		start();
	}

	@Test
	public void fullScreenUrlErrorDataStreamAndBase64() throws Exception {
		assertTrue(AppManager.setFullScreen(midlet.stateCanvas));
		assertTrue(AppManager.openUrl("http://localhost/"));
		AppManager.showError("broken", null);
		waitUntil(() -> current() instanceof Alert);
		assertSame(AlertType.ERROR, ((Alert) current()).getType());
		AppManager.setScreen(midlet.display, midlet.splashScreen);
		waitFor(midlet.splashScreen);

		byte[] bytes = new byte[70];
		for (int i = 0; i < bytes.length; i++)
			bytes[i] = (byte) i;
		// The stream covers bytes 2 to 69, each holding its own index. Skipping 65 leaves byte 67
		// next. After reading it only 2 bytes remain, so skipping 3 throws EOFException.
		DataInputStream input = AppManager.toDataStream(bytes, 2, 68);
		AppManager.skipBytes(input, 65);
		assertEquals(67, input.readByte());
		assertThrows(EOFException.class, () -> AppManager.skipBytes(input, 3));

		// Spot checks at the edges of each range of the standard base64 alphabet. The decode table
		// gives -1 for a character outside it.
		assertEquals("AZaz09+/", new String(new char[] { AppManager.base64Chars[0], AppManager.base64Chars[25],
				AppManager.base64Chars[26], AppManager.base64Chars[51], AppManager.base64Chars[52],
				AppManager.base64Chars[61], AppManager.base64Chars[62], AppManager.base64Chars[63] }));
		assertEquals(63, AppManager.base64Decode['/']);
		assertEquals(-1, AppManager.base64Decode['*']);
	}

	@Test
	public void popScreenShowsAnAlertOverTheScreenBelowThenScreensShowAtOnce() {
		Form below = new Form("below");
		Alert alert = new Alert("alert");
		alert.setTimeout(500);
		AppManager.reset();
		AppManager.popScreen(); // an empty stack: nothing shown, and screens are stacked from now on
		AppManager.setScreen(midlet.display, below);
		AppManager.setScreen(midlet.display, alert);
		// While screens are being stacked, setScreen only pushes them, so the splash stays.
		// popScreen then shows the top one, the alert, and its 500 ms timeout reveals the form
		// below.
		waitFor(midlet.splashScreen);
		AppManager.popScreen();
		waitFor(alert);
		waitFor(below); // once the alert times out
		AppManager.setScreen(midlet.display, midlet.splashScreen);
		waitFor(midlet.splashScreen);
	}

	@Test
	public void skipBytesReadsInChunksOf32() throws Exception {
		List<Object> reads = new ArrayList<>();
		// The proxy records the length argument of readFully(byte[], int, int), the only
		// three-argument DataInput method. The 70 bytes go as 32, 32 and 6.
		DataInput input = (DataInput) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { DataInput.class }, (proxy, method, args) -> reads.add(args[2]) ? null : null);
		AppManager.skipBytes(input, 70);
		assertEquals(Arrays.asList(32, 32, 6), reads);
	}
}
