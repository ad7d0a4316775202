/*
 * Moves the bowled ball up the lane on the long view each tick, curving it by the slider position
 * and swapping between two animation frames chosen by its height on screen. Crossing either sloped
 * lane edge snaps it onto that edge. Once it reaches the top it calls BowlingCanvas.rackPins(true)
 * and places the canvas's ball sprite at the bottom, with a start x taken from the gutter or the
 * aim. It then parks itself back at its start.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Ball sprite for the bowling game.
 */
public class BallSprite extends MovingSprite {
    public static Image image;

    /**
     * Default constructor, creates a new BallSprite object.
     */
    public BallSprite() {
        super();
    }

    public BallSprite(int x, int y, int playX, int playY, int health) {
        super(image, 0, 1, 0, health, x, y, 0, 0, 30, playX, playY, 0);
    }

    /**
     * Loads the image for the BallSprite.
     * @throws java.io.IOException
     */
    public static void loadImage() throws IOException {
        image = Image.createImage("/Ball.png");
    }

    /**
     * Updates the position of the sprite.
     */
    public int update() {
       int flags = 0;

        // A health of zero or less reports flag 1 at once and moves nothing.
        if (health <= 0) {
            flags |= 1;
            return flags;
        }

        int nex = x + dx;
        int ney = y + dy;

        if (nex < areaX || nex > areaX + areaWidth - width) {
            nex = Math.max(areaX, Math.min(nex, areaX + areaWidth - width));
            setVelocity(0, 0);
        }
        moveTo(nex, ney);
        // 0 = inside the lane, 1 = past the left edge, 2 = past the right edge
        int bounce = 0;
        // The lane edges slope with y. At y = 78 the right edge is (78+50)*52/64 = 104 and the
        // left edge is 29*52/64 = 23, so a ball past either side is marked for the snap below.
        if (x >= (y+50)*52/64) {
            bounce = 2;
        }
        if (x + width <= -(y-107)*52/64) {
            bounce = 1;
        }
        // Above y 88 each band uses its own pair of frames, and 9-(frame-8) turns 8 into 9 and
        // back each tick. Each band also adds (slider x - 32) divided by a band divisor to dx.
        // With the slider at 40 that adds 2 below y 56 but 0 in the 80 to 88 band.
        if (y < 56) {
            if (frame < 8) {
                frame = 8;
            }
            frame = 9 - (frame - 8);
            dx = dx + (BowlingCanvas.slider.getX() - 32 + 0) / 4;
        } else if (y < 64) {
            if (frame < 8) {
                frame = 8;
            }
            frame = 9 - (frame - 8);
            dx = dx + (BowlingCanvas.slider.getX() - 32 + 0) / 5;
        } else if (y < 72) {
            if (frame < 6) {
                frame = 6;
            }
            frame = 7 - (frame - 6);
            dx = dx + (BowlingCanvas.slider.getX() - 32 + 0) / 7;
        } else if (y < 80) {
            if (frame < 4) {
                frame = 4;
            }
            frame = 5 - (frame - 4);
            dx = dx + (BowlingCanvas.slider.getX() - 32 + 0) / 9;
        } else if (y < 88) {
            if (frame < 2) {
                frame = 2;
            }
            frame = 3 - (frame - 2);
            dx = dx + (BowlingCanvas.slider.getX() - 32 + 0) / 12;
        } else {
            if (dy == 0) {
                frame = 0;
            } else {
                frame = 1 - frame;
            }
        }                
        
        if (bounce == 1)
            x = -(y-107)*52/64 - width;
        else if (bounce == 2)
            x = (y+50)*52/64; 
        
        // Going above y 52 ends this view. With aimStartX 64 and slideStartX 0, the close-up start
        // is 64*104/128 + 15 = 67.
        if (ney < 52 || ney > areaY + areaHeight - height) {
            ney = Math.max(areaY, Math.min(ney, areaY + areaHeight - height));
            int offset = BowlingCanvas.slideStartX * (1 * ((56 - BowlingCanvas.swingOffset) / 4));
            if (BowlingCanvas.slideStartX == 0)
                offset = 0;
            int eid = BowlingCanvas.aimStartX * 104 / 128 + 15 + offset;
            BowlingCanvas.rackPins(true);
            
            if (bounce == 1) {
                BowlingCanvas.ball.moveTo(0, areaHeight - 16);
                BowlingCanvas.ball.setVelocity(-1, dy);
            } else if (bounce == 2) {
                BowlingCanvas.ball.moveTo(114, areaHeight - 16);
                BowlingCanvas.ball.setVelocity(0, dy);
            } else {
                BowlingCanvas.ball.moveTo(eid, areaHeight - 16);
                BowlingCanvas.ball.setVelocity(0, dy);
            }
            
            setVelocity(0, 0);            
            
            // Returns to bottom centre for the next throw.
            moveTo(areaWidth / 2 - width / 2, areaHeight - 24);
        }
        return flags;
    }
}
