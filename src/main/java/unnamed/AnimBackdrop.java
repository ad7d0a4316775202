/*
 * Backdrop sprite drawn from /AnimBack.png, which loadImage must load before the five-argument
 * constructor reads image; its update never sets the deleted bit.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class AnimBackdrop extends Sprite.Actor {
	public static Image image;
	
	public AnimBackdrop() {
	}
	public AnimBackdrop(int x, int y, int boundsWidth, int boundsHeight, int life) {
		super(image, 0, 1, 1, life, x, y, 0, 0, 40, boundsWidth, boundsHeight, 3);
	}
	
	public static void loadImage() throws IOException {
		image = Image.createImage("/AnimBack.png");
	}
	
	public int update() {
        return 0;
	}
}
