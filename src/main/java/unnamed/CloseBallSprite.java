/*
 * Drives the close-up ball up the lane, setting dx each tick from the canvas's slideStartX, most
 * strongly in the upper quarter of the area, and clamping x to the lane. Once the ball passes
 * above the area it resets to the bottom and counts the downed pins. It turns that count into the
 * pins of this roll and records it with the canvas's BowlingScore. It then sets the strike or
 * spare flags and calls rackPins(false).
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * Close-up sprite of the ball bowled by the player.
 */
public class CloseBallSprite extends MovingSprite {
    public static Image image;

	/**
	 * Creates a new CloseBallSprite object.
	 */
	public CloseBallSprite() {
        super();
    }

    /**
     * Constructs a CloseBallSprite object inside a playfield of specified width and height
     * @param x
     * @param y
     * @param playX
     * @param playY
     * @param health
     */
    public CloseBallSprite(int x, int y, int playX, int playY, int health) {
        super(image, 0, 1, 1, health, x, y, 0, 0, 60, playX, playY, 3);
    }

    /**
     * Loads the image for the CloseBallSprite.
     * 
     * @throws java.io.IOException
     */
    public static void loadImage() throws IOException {
        image = Image.createImage("/BallClose.png");
    }

    /**
     * Updates the position of the sprite and scores the roll once the ball leaves the lane.
     */
    public int update() {
        int flags = 0;
        
        if (health <= 0) {
            flags |= 1;
            return flags;
        }
        applyPhysics();
        
        // The start offset gets 2 added away from zero, then is divided by 3, 4 or 5 by quarter.
        // slideStartX 4 gives 6/3 = 2 at the top and 6/5 = 1 lower down; slideStartX 0 gives -2/3
        // = 0, a straight roll.
        if (y < areaHeight / 4)
            dx = (BowlingCanvas.slideStartX > 0 ? BowlingCanvas.slideStartX + 2 : BowlingCanvas.slideStartX - 2) / 3;
        else 
            if (y < areaHeight / 2)
                dx = (BowlingCanvas.slideStartX > 0 ? BowlingCanvas.slideStartX + 2 : BowlingCanvas.slideStartX - 2) / 4;
            else 
                if (y < areaHeight * 3 / 4)
                    dx = (BowlingCanvas.slideStartX > 0 ? BowlingCanvas.slideStartX + 2 : BowlingCanvas.slideStartX - 2) / 5;
                else
                    dx = (BowlingCanvas.slideStartX > 0 ? BowlingCanvas.slideStartX + 2 : BowlingCanvas.slideStartX - 2) / 5;

            int nex = x + dx;
            int ney = y + dy;
        
        moveTo(nex, ney);
        if (x + width <= 14) 
            x = -1;
        else 
            if (x >= 112 )
                x = 112;           
        if (ney + height < areaY) {
                        
            moveTo(areaWidth / 2 - width / 2, areaHeight - 14);

            setVelocity(0, 0);
            
            // Pins with state 1 or below count as down; a pin starts at state 2 and is set to 1
            // when hit.
            for (int i = 0; i < BowlingCanvas.pins.length; i++) 
                if (BowlingCanvas.pins[i].getState() <= 1)
                    BowlingCanvas.bonusCounter++;
            if (!((BowlingCanvas.frameScores[18] == 10 && BowlingCanvas.frameScores[19] == 99) ||
                    (BowlingCanvas.frameScores[19] == 10 && BowlingCanvas.frameScores[20] == 99) ||
                    (BowlingCanvas.frameScores[18] + BowlingCanvas.frameScores[19] == 10 && BowlingCanvas.frameScores[20] == 99))) {
                // When frameScores[18..20] match none of the three patterns above, the pins
                // already in the current frame's running score are taken off. So 9 pins down with
                // a running score of 7 records a roll of 2.
                if (BowlingCanvas.frameScores[18] == 10 && BowlingCanvas.frameScores[19] != 99)
                    BowlingCanvas.bonusCounter -= BowlingCanvas.scoreKeeper.getFrameScore(BowlingCanvas.scoreKeeper.getFramesCompleted() + 1) - 10;
                else if (BowlingCanvas.scoreKeeper.getFramesCompleted() == BowlingCanvas.lastRound) {
                    BowlingCanvas.bonusCounter -= BowlingCanvas.scoreKeeper.getFrameScore(BowlingCanvas.scoreKeeper.getFramesCompleted() + 1);
                    if (BowlingCanvas.bonusCounter + BowlingCanvas.scoreKeeper.getFrameScore(BowlingCanvas.scoreKeeper.getFramesCompleted() + 1) == 10)
                        BowlingCanvas.spare = true;
                    else
                        BowlingCanvas.spare = false;
                }
            }
            // roll throws a RuntimeException for a count outside 0 to 10 or after the game is
            // over.
            BowlingCanvas.scoreKeeper.roll(BowlingCanvas.bonusCounter);           
            BowlingCanvas.strike = false;
            BowlingCanvas.spare = false;            
            // A full 10 in one roll is a strike when the last completed frame's kind is 2,
            // otherwise a spare.
            if (BowlingCanvas.bonusCounter == 10) {
                // frame kind 2 is a strike
                if (BowlingCanvas.scoreKeeper.getFrameKind(BowlingCanvas.scoreKeeper.getFramesCompleted() - 1) == 2)
                    BowlingCanvas.strike = true;
                else 
                    BowlingCanvas.spare = true;
            }            
            if(BowlingCanvas.strike) BowlingCanvas.popupFrames = 0;
            else 
                if(BowlingCanvas.spare) BowlingCanvas.popupFrames = 0;
            // Clears the count before the next roll.
            BowlingCanvas.bonusCounter = 0;            
            BowlingCanvas.rackPins(false);
        } 
        return flags;
    }
}
