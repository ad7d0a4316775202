package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Animated figure in the background of the main game screen.
 *
 * @see MovingSprite
 */
public class AnimBackSprite extends MovingSprite {
    public static Image image;

    /**
     * Default constructor; creates an empty AnimBackSprite.
     */
    public AnimBackSprite() {
        super();
    }

    /**
     * Constructs a AnimBackSprite object inside a playfield of specified
     * width and height.
     *
     * @param x1    The initial x- coordinate.
     * @param y1    The initial y- coordinate.
     * @param pX    The width of the playfield.
     * @param pY    The height of the playfield.
     */
    public AnimBackSprite(int x1, int y1, int pX, int pY, int health) {
        super(image, 0, 1, 1, health, x1, y1, 0, 0, 40, pX, pY,
                            3);
    }

    /**
     * Loads the image for the AnimBackSprite into an Image variable.
     */
    public static void loadImage() throws IOException {
        image = Image.createImage("/AnimBack.png");
    }

    /**
     * Updates the position of the AnimBackSprite.
     */
    public int update() {
        // The background figure never moves and never reports itself dead.
        return 0;
    }

    /**
     * Renders the sprite in the background of the game screen. 
     */
    public void paint(Graphics g) {              
        if (!hidden) {
            if (columns == 1) {
                // A single-column image is tiled 15 times at 8-pixel steps. The clip cuts each
                // tile at y 116. With y 0 and height 8, the last tile (at 112) gets a clip of
                // 8-(120-116)=4.
                for (int i = 0; i < 15; i++) {
                   if( y+i*8 + this.height > 116) {
                    g.setClip(x, y+i*8, width, 8 - (y+i*8 + this.height - 116));
                   } else {
                       g.setClip(x, y+i*8, width, this.height);
                   }
                    g.drawImage(image, x, y+i*8, Graphics.LEFT | Graphics.TOP);                    
                }
            } else {
                // A strip of several frames is clipped to one frame width, and the image is
                // shifted left so that the current frame falls inside the clip.
                g.setClip(x, y, image.getWidth() / columns, image.getHeight());
                g.drawImage(image, x - frame * image.getWidth() / columns, y,                             Graphics.LEFT | Graphics.TOP);
            }
        }
         
    }
}
