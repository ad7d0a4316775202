package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * This class is used to create Bowling Pin objects.
 */
public class BowlsSprite extends MovingSprite {
    public static Image image;

    /**
     * The default constructor, creates a Bowling Pin object.
     */
    public BowlsSprite() {
        super();
    }

    /**
     * Constructs a BowlsSprite object inside a playfield of specified
     * width and height.
     *
     * @param x1    The initial x- coordinate.
     * @param y1    The initial y- coordinate.
     * @param pX    The width of the playfield.
     * @param pY    The height of the playfield.
     */
    public BowlsSprite(int x1, int y1, int pX, int pY, int health) {
        super(image, 0, 1, 0, health, x1, y1, 0, 0, 50, pX, pY,
                3);
        // Pins start at state 2, which means standing; collision code treats 1 or less as knocked.
        setState(2);
    }

    /**
     * Loads the image for the BowlsSprite into an Image variable.
     * @throws java.io.IOException
     */
    public static void loadImage() throws IOException {
        image = Image.createImage("/Bowls.png");
    }

    /**
     * Updates the position of the BowlsSprite.
     */
    public int update() {

        int flags = 0;
        if (health <= 0) {
            flags |= 1;
            return flags;
        }
        boolean flag = false;

        // A frame score of 0 lets every pin react while suspended. After that, only pins with
        // health above 1 react.
        if (BowlingCanvas.scoreKeeper.getFrameScore(BowlingCanvas.scoreKeeper.getFramesCompleted() + 1) == 0) {
            if (BowlingCanvas.suspended == true) {
                flag = true;
            } else {
                flag = false;
            }
        } else {
            if (BowlingCanvas.suspended == true && health > 1)
                flag = true;
            else
                flag = false;
        }

        if (flag == true) {
            if (intersects(BowlingCanvas.ball.getX(), BowlingCanvas.ball.getY(),
                    BowlingCanvas.ball.getWidth(),
                    BowlingCanvas.ball.getHeight())) {
                int k;

                // k is the horizontal offset from the ball's centre to the pin's centre, negative
                // when the pin is to the left.
                k = x + width / 2 - (BowlingCanvas.ball.getX() + BowlingCanvas.ball.getWidth() / 2);

                if (k >= -10 || k <= 10) {

                    // The knock starts only once, so an animating pin keeps its frame.
                    if (!isAnimating()) {
                        resetFrame();
                        setState(1);
                    }

                    if (k <= -10) {
                        setVelocity(-6, BowlingCanvas.ball.getDy());
                    } else{
                        if (k >= 10) {
                            setVelocity(6, BowlingCanvas.ball.getDy());
                        }
                    }

                    // This chain runs after the one above and sets the final speed. |k| of 9 or
                    // more gives 3, 3..8 gives 2, and -2..2 gives 0, each with the sign of k.
                    if (k <= -9) {

                        setVelocity(-3, BowlingCanvas.ball.getDy());
                    } else if (k >= 9) {
                        setVelocity(3, BowlingCanvas.ball.getDy());
                    } else if (k <= -7) {

                        setVelocity(-2, BowlingCanvas.ball.getDy());
                    } else if (k >= 7) {
                        setVelocity(2, BowlingCanvas.ball.getDy());
                    } else if (k < -2) {
                        setVelocity(-2, BowlingCanvas.ball.getDy());
                    } else if (k > 2) {
                        setVelocity(2, BowlingCanvas.ball.getDy());
                    } else
                        setVelocity(0, BowlingCanvas.ball.getDy());
                }
            }

            int nex = x + dx;
            int ney = y + dy;

            moveTo(nex, ney);
        } else {

            // A pin that is not in play stands still.
            setVelocity(0, 0);
        }

        // A live pin always reports no flags, so it stays in the list.
        return 0;
    }
}
