package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game's sprite engine: an Actor is a moving sprite cut from a row of square frames, a
 * SpriteArea is the area the sprites are drawn in.
 */
public class Sprite {

	public static class SpriteArea {
		public int x, y, width, height;

		public SpriteArea(int width, int height) {
			this.width = width;
			this.height = height;
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}

		/**
		 * The canvas draws the background itself, so this only limits drawing to the area.
		 */
		public void paint(Graphics g) {
			g.setClip(x, y, width, height);
		}
	}

	public abstract static class Actor {
		public Image image;
		public int x, y, dx, dy, width, height;
		public int frame, frameCount, frameDelay, frameTimer;
		public int life, depth, mode;
		public boolean hidden;
		public int boundsX, boundsY, boundsWidth, boundsHeight;
		/** 1 while a standing pin may spawn its fall effect, 2 once it has */
		public int stage;
		public boolean animating;

		public Actor() {
		}

		/**
		 * The sprite is as wide and as high as its image is high, and each square of the image is
		 * a frame.
		 */
		public Actor(Image image, int frame, int rows, int frameDelay, int life, int x, int y,
				int dx, int dy, int depth, int boundsWidth, int boundsHeight, int mode) {
			this.image = image;
			width = height = image.getHeight();
			frameCount = image.getWidth() / height;
			this.frame = frame;
			this.frameDelay = frameTimer = frameDelay;
			this.life = life;
			this.x = x;
			this.y = y;
			this.dx = dx;
			this.dy = dy;
			this.depth = depth;
			this.boundsWidth = boundsWidth;
			this.boundsHeight = boundsHeight;
			this.mode = mode;
		}

		/**
		 * Moves the sprite one step; bit 1 of the result asks for its removal.
		 */
		public abstract int update();

		public void paint(Graphics g) {
			if (hidden)
				return;
			g.setClip(x, y, width, height);
			g.drawImage(image, x - frame * width, y, Graphics.TOP | Graphics.LEFT);
		}

		/**
		 * Steps the frame every frameDelay calls; never when frameDelay is 0.
		 */
		public void animate() {
			if (frameDelay > 0 && --frameTimer <= 0) {
				frameTimer = frameDelay;
				frame = (frame + 1) % frameCount;
			}
		}

		public int getX() {
			return x;
		}

		public int getY() {
			return y;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}

		public int getDx() {
			return dx;
		}

		public int getDy() {
			return dy;
		}

		public int getDepth() {
			return depth;
		}

		public void setPosition(int x, int y) {
			this.x = x;
			this.y = y;
		}

		public void setVelocity(int dx, int dy) {
			this.dx = dx;
			this.dy = dy;
		}

		public void show() {
			hidden = false;
		}

		public void hide() {
			hidden = true;
		}

		public boolean intersects(Actor other) {
			return intersects(other.x, other.y, other.width, other.height);
		}

		public boolean intersects(int x, int y, int width, int height) {
			return this.x < x + width && x < this.x + this.width
					&& this.y < y + height && y < this.y + this.height;
		}

		/**
		 * A pin's state is its life: 2 standing, 1 knocked.
		 */
		public int getState() {
			return life;
		}

		public void setState(int state) {
			life = state;
		}

		public int getStage() {
			return stage;
		}

		public void setStage(int stage) {
			this.stage = stage;
		}

		/**
		 * Marks the knock.
		 */
		public void startAnimation() {
			animating = true;
		}

		public boolean isAnimating() {
			return animating;
		}

		/**
		 * Stops the sprite, hides it and clears the knock.
		 */
		public void reset() {
			setVelocity(0, 0);
			hide();
			animating = false;
		}

		public void setAnim(int frame) {
			this.frame = frame;
		}
	}
}
