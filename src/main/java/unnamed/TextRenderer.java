package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws the game's text in the system font, with a thin dark outline under its colour so that it
 * reads on any background.
 */
public class TextRenderer {

	/** size 1, 2, 3 */
	private static final int[] SIZES = { Font.SIZE_SMALL, Font.SIZE_MEDIUM, Font.SIZE_LARGE };
	/** align 0, 1, 2: x is the left edge, the centre, the right edge */
	private static final int[] ANCHORS = { Graphics.LEFT, Graphics.HCENTER, Graphics.RIGHT };

	private static int color;

	/**
	 * Sets the colour of the text drawn after it.
	 */
	public static void setColor(int r, int g, int b) {
		color = (r << 16) | (g << 8) | b;
	}

	/**
	 * Draws text with its top at y.
	 */
	public static void drawText(Graphics g, String text, int x, int y, int size, int align) {
		int anchor = Graphics.TOP | ANCHORS[align];
		g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, SIZES[size - 1]));
		g.setColor(0, 0, 0);
		for (int dx = -1; dx <= 1; dx++) {
			for (int dy = -1; dy <= 1; dy++) {
				g.drawString(text, x + dx, y + dy, anchor);
			}
		}
		g.setColor(color);
		g.drawString(text, x, y, anchor);
	}
}
