/*
 * Shows a splash screen: a thread running run loads images, builds the game canvases and sound
 * players, then switches state from 0 to 1 so paint changes from the loading view to the title
 * view. Every paint draws into one shared 128 by 128 offscreen image and copies it to the screen.
 * Keys are handled only in state 1, where key 23 opens the main menu.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.core.AppManager;
import player.MidiPlayer;

public class SplashCanvas extends Canvas implements Runnable {

	public static Image backImage;
	public static Image logoImage;
	public Thread loaderThread;
	public MainMidlet midlet;
	public boolean running = false;
	public int halfWidth;
	public int halfHeight;
	public int state;
	public static Image buffer;
	public static Graphics bufferGraphics;

	public SplashCanvas(MainMidlet midlet) {
		super();
		this.midlet = midlet;
		state = 0;

		halfWidth = midlet.screenWidth / 2;
		halfHeight = midlet.screenHeight / 2;

		// The buffer is static, so it is created once and reused by later instances.
		if (bufferGraphics == null) {
			buffer = Image.createImage(128,128);
			bufferGraphics = buffer.getGraphics();
		}
		setFullScreenMode(true);
	}

	public void paint(Graphics g) {
		
		if (state == 0) {
			bufferGraphics.setColor(255, 255, 255);
			bufferGraphics.fillRect(0, 0, halfWidth * 2, halfHeight * 2);
			if (midlet.logoImage != null) 
				bufferGraphics.drawImage(midlet.logoImage, halfWidth, halfHeight + midlet.logoImage.getHeight()/2, Graphics.BOTTOM | Graphics.HCENTER);
			TextRenderer.setColor(255, 255, 255);
			TextRenderer.drawText(bufferGraphics, "Loading ...", 2 * halfWidth - 3, halfHeight * 2 - 10, 1, 2);

		} else {

			MainMidlet.soundIntro.play(1);
			
			bufferGraphics.setColor(255, 255, 255);
			bufferGraphics.fillRect(0, 0, halfWidth * 2, halfHeight * 2);
			
			if (logoImage != null) 
				bufferGraphics.drawImage(logoImage, halfWidth, 0, Graphics.TOP | Graphics.HCENTER);
			TextRenderer.setColor(255, 255, 0);
			TextRenderer.drawText(bufferGraphics, "V", halfWidth, 2 * halfHeight - 9, 1, 1);

			bufferGraphics.setClip(0,0,128,116);
			// Releases the loading logo after the title view first paints, and asks for garbage
			// collection.
			midlet.logoImage = null;
			System.gc();
		}
		
		// White strips past the screen's doubled half sizes hide old pixels when the screen is
		// smaller than the buffer; then a black one-pixel frame outlines the screen area.
		bufferGraphics.setClip(0,0,128,116);
		bufferGraphics.setColor(255,255,255);
		bufferGraphics.fillRect(2 * halfWidth, 0, 100, getHeight());
		bufferGraphics.fillRect(0, 2 * halfHeight, getWidth(), 100);
		bufferGraphics.setColor(0,0,0);
		bufferGraphics.drawRect(0,0,2*halfWidth-1,2*halfHeight-1);
		
		g.drawImage(buffer, 0, 0, 0);
	}

	public void keyPressed(int keyCode) {
		// Keys pressed while still loading are dropped.
		if (state == 1)
			handleKey(keyCode);
	}

	public void handleKey(int keyCode) {
		// key code 23 of either sign opens the main menu
		if (keyCode == 23 || keyCode == -23) {
			midlet.mainMenu.setSelectedIndex(0, true);
			AppManager.setScreen(this.midlet.display, this.midlet.mainMenu);
		}
	}

	public void run() {

			state = 0;
			
		try {
			logoImage =  Image.createImage("/MainLogo.png");
			backImage =  Image.createImage("/Back.png");
			
		}catch (Exception e) { System.out.println("Image not found\n"+e); }

		// Image loading failures only print a message, so the canvases and players below are still
		// created.
		midlet.gameCanvas = new BowlingCanvas(midlet);
		midlet.gameCanvas.loadImages();

		midlet.stateCanvas = new GameCanvas(midlet);

		MainMidlet.soundIntro = new MidiPlayer("/Introduction.mid", "audio/midi");
		MainMidlet.soundIntro.setVolume(255);

		MainMidlet.soundGameOver = new MidiPlayer("/GameOver.mid", "audio/midi");
		MainMidlet.soundGameOver.setVolume(255);
		
		MainMidlet.soundBowl = new MidiPlayer("/Bowl.wav", "audio/x-wav");
		MainMidlet.soundBowl.setVolume( 50);


		try {
			// Half-second pause before the title view.
			Thread.sleep(500);
		} catch (Exception e) {
		}


		// Set only after the players exist, since the state 1 paint plays soundIntro.
		state = 1;
		repaint();
		serviceRepaints();
		System.gc();
	}
}
