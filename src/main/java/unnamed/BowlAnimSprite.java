package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Animated sprite spawned when a pin is knocked over.
 *
 * @see MovingSprite
 */
public class BowlAnimSprite extends MovingSprite {
    public static Image image;

    /**
     * Default constructor; creates an empty BowlAnimSprite.
     */
    public BowlAnimSprite() {
        super();
    }

    /**
     * Constructs a BowlAnimSprite object inside a playfield of specified
     * width and height.
     *
     * @param x    The initial x- coordinate.
     * @param y    The initial y- coordinate.
     * @param pX   The width of the playfield.
     * @param pY   The height of the playfield.
     */
    public BowlAnimSprite(int x, int y, int pX, int pY, int health, int dX,
                          int dY, int fr) {
        // fr is the first animation frame and comes from ranOff in CollisionSpriteList.
        super(image, fr, 1, 3, health, x, y, dX, dY, 45, pX, pY, 3);
    }

    /**
     * Loads the image for the BowlAnimSprite into an Image variable.
     */
    public static void loadImage() throws IOException {
        image = Image.createImage("/AnimBowl.png");
    }

    /**
     * Updates the position of the BowlAnimSprite.
     */
    public int update() {
        int flags = 0;
        if (health <= 0) {
            flags |= 1;
            return flags;
        }
        
        if (animPeriod > 0) {
            if (--animCounter <= 0) {
                animCounter = animPeriod;
                // Only an even frame advances, so the animation takes one step to the next odd
                // frame and then holds there.
                if ((frame % 2) == 0)
                    frame++;                                    
            }
        }

        int nex = x + dx;
        int ney = y + dy;

        // behavior 3: the sprite dies once it leaves the playfield
        if (behavior == 3
            && ((nex + width < areaX || nex > areaWidth)
                 || (ney + height < areaY || ney > areaHeight))) {
            // Right and bottom exits compare against areaWidth and areaHeight alone, while left
            // and top exits use areaX and areaY.
            flags |= 1;
        } else
            moveTo(nex, ney);

        return flags;
    }

    /**
     * Renders the sprite on the game screen.
     */
    public void paint(Graphics g) {
        if (hidden)
            return;

        // The animation is drawn only while play is suspended. updateSprites also removes these
        // sprites otherwise.
        if (BowlingCanvas.suspended == true) {

            if (columns == 1) {
                g.setClip(x, y, image.getWidth(), image.getHeight());
                g.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
            } else {
                g.setClip(x, y, image.getWidth() / columns,
                          image.getHeight());
                g.drawImage(image,
                            x - frame * image.getWidth() / columns, y,
                            Graphics.LEFT | Graphics.TOP);
            }
        }
    }
}
