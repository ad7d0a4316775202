/*
 * Close-up ball rolling up the screen toward the pins. Each update animates it, sets dx from
 * BowlingCanvas.spinnerOffset with less drift the lower it is, moves it, and keeps x between 1 and
 * 156. When it leaves the top, it is reset to the bottom and the fallen pins are counted, then
 * reduced to this roll's count using the frame score. The roll is added to BowlingCanvas.game, a
 * strike or spare sound may play, and startRound(false) begins the next roll.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

public class BallClose extends Sprite.Actor {
	public static Image image;
        
	public BallClose() {
	}
	public BallClose(int x, int y, int boundsWidth, int boundsHeight, int life) {
		super(image, 0, 1, 1, life, x, y, 0, 0, 60, boundsWidth, boundsHeight, 3);
	}
	
	public static void loadImage() throws IOException {
		image = Image.createImage("/BallClose.png");
	}
    
	public int update() {
        int flags = 0;
    	if (life <= 0) {
    		flags |= 1; // deleted
    		return flags;
    	}
        animate();
        // Example: spinnerOffset 6 gives dx 3, 2, 1, then 1 from the top quarter to the bottom
        // one; offset 3 gives 0 in the bottom quarter because the division truncates.
        if (this.y < boundsHeight / 4)
            dx = BowlingCanvas.spinnerOffset / 2;
        else
            if (this.y < boundsHeight / 2)
                dx = BowlingCanvas.spinnerOffset / 3;
            else
                if (this.y < boundsHeight * 3 / 4)
                    dx = BowlingCanvas.spinnerOffset / 4;
                else
                    dx = BowlingCanvas.spinnerOffset / 5;
        int x = this.x, y = this.y;
        x += dx; y += dy;
        setPosition(x, y);
        // A ball whose right side reaches x 21 or less snaps to x 1; x 156 is the right-hand
        // limit.
        if (this.x + width <= 21)
            this.x = 1;
        else
            if (this.x >= 156)
                this.x = 156;
        if (y + height < boundsY) {
            setPosition(boundsWidth / 2 - width / 2, boundsHeight - 20);
            setVelocity(0, 0);
            // Every pin with a state of 1 or less counts as down, including pins that fell on an
            // earlier roll.
            for(int i = 0; i < BowlingCanvas.pins.length; i++)
                 if (BowlingCanvas.pins[i].getState() <= 1)
                     BowlingCanvas.pinsKnocked++;
            BowlingCanvas.spareShown = false;
            // Unless one of these slot 18-20 combinations holds, the count of all down pins is
            // turned into this roll's pins by subtracting the frame score so far.
            if (!((BowlingCanvas.rollSlots[18] == 10 &&
               BowlingCanvas.rollSlots[19] == 99) ||
               (BowlingCanvas.rollSlots[19] == 10 &&
               BowlingCanvas.rollSlots[20] == 99) ||
               (BowlingCanvas.rollSlots[18] + BowlingCanvas.rollSlots[19] == 10 &&
               BowlingCanvas.rollSlots[20] == 99))
            ) {
                if (BowlingCanvas.rollSlots[18] == 10 &&
                   BowlingCanvas.rollSlots[19] != 99) {
                    // After a strike in slot 18, the strike's 10 is kept out of the subtraction: a
                    // frame score of 17 subtracts 7.
                    BowlingCanvas.pinsKnocked -= BowlingCanvas.game.getFrameScore(BowlingCanvas.game.getCompletedFrames() +
                     1) - 10;
                } else if (BowlingCanvas.game.getCompletedFrames() == BowlingCanvas.lastCompletedFrames) {
                    // Example: 7 pins down and a frame score of 4 leave 3 for this roll; since 3 +
                    // 4 is 10 and 3 is not 10, the spare message is set.
                    BowlingCanvas.pinsKnocked -= BowlingCanvas.game.getFrameScore(BowlingCanvas.game.getCompletedFrames() +
                     1);
                    if (BowlingCanvas.pinsKnocked + BowlingCanvas.game.getFrameScore(BowlingCanvas.game.getCompletedFrames() + 1) == 10
                     && BowlingCanvas.pinsKnocked != 10)
                        BowlingCanvas.spareShown = true;
                    else
                        BowlingCanvas.spareShown = false;
                }
            }
            BowlingCanvas.game.addRoll(BowlingCanvas.pinsKnocked);
            BowlingCanvas.strikeShown = false;
            // Ten on one roll shows a strike when the frame just completed carries mark 2, and a
            // spare otherwise.
            if (BowlingCanvas.pinsKnocked == 10) {
                if (BowlingCanvas.game.getFrameMark(BowlingCanvas.game.getCompletedFrames() - 1) ==
                 2) // strike mark
                    BowlingCanvas.strikeShown = true;
                else
                    BowlingCanvas.spareShown = true;
            }
            if (BowlingCanvas.strikeShown) {
                MainMidlet.soundStrike.play(1);
                BowlingCanvas.messageTimer = 0;
            }
            else if (BowlingCanvas.spareShown) {
                    MainMidlet.soundSpare.play(1);
                    BowlingCanvas.messageTimer = 0;
                 }
            
            // Cleared before startRound so the next roll counts from zero.
            BowlingCanvas.pinsKnocked = 0;
            BowlingCanvas.startRound(false);
        }
        return flags;
    }
}
