/*
 * Advances an animated sprite by its velocity each call; mode 2 bounces it between horizontal
 * bounds, and once life is zero or below it stays put and move returns 1.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class SpinSprite extends GameObject
{
	public static Image spinImage;

	public SpinSprite() {
	}
	
	public SpinSprite(int y, int x, int height, int width, int speed) {
		super(spinImage, 0, 1, 0, speed, y, x, 0, 0, 30, height, width, 2);
		minX = 21;
	}

	public static void loadImages() throws IOException {
		spinImage = Image.createImage("/Spin.png");
	}

	public int move() {
		int hitPin=0;

		if (life <= 0)
		{
			hitPin=1;
		}
		else
		{
			animate();
			int m_curX = posX;
			int m_curY = posY;
			int m_nextX = m_curX + speedX;
			int m_nextY = m_curY + speedY;

			if (moveMode==2) {   //rebound the spin
				boolean rebound = false;
				int dx = speedX;
				int dy = speedY;

				// Clamps to the band and flips horizontal speed: from x 22 with speedX -3, the
				// next x of 19 becomes 21 and the speed becomes 3.
				if (m_nextX < minX) {
					rebound = true;
					m_nextX = minX;
					dx = -dx;
				}
				else if (m_nextX + spriteWidth > minX + rangeX) { 
					rebound = true;
					m_nextX = minX + rangeX - spriteWidth;
					dx = -dx;
				}
				if (rebound) setVelocity(dx,dy);
			}
			setPosition(m_nextX, m_nextY);
		}
		return hitPin;
	}
}
