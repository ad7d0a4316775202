/*
 * Keeps a ten-pin score. Each roll is appended to a 21-slot array, and every frame is then
 * rescored from the first roll, so values for unfinished frames treat unrolled slots as zero.
 * Frame totals are per frame, not cumulative. Two counters report how many frames are finished and
 * how many have final scores.
 */
package unnamed;

public class BowlingScore {
    private int[] pins = new int[21];
    private int rolls = 0;
    
    private int[] frameValues = new int[10];
    // 0 = open frame, 1 = spare, 2 = strike
    private int[] frameTypes = new int[10];
    private int scoredFrames;
    private int completedFrames;
    private int frameNumber;
    private int throwCounter;

    public void roll(int pinsDown) {
        // validate
        if (pinsDown < 0 || pinsDown > 10) {
            throw new RuntimeException("Roll out of range");
        }

        // Once frame 10 is complete, any further roll throws.
        if (isGameOver()) {
            throw new RuntimeException("The game is over, no more rolls allowed.");
        }

        // record/count
        pins[rolls++] = pinsDown;
        // rollScore
        scoreAllFrames();
    }

    private void scoreAllFrames() {
        // throwCounter indexes the first roll of the frame being scored, and advanceRoll moves it
        // past that frame's rolls.
        scoredFrames = completedFrames = throwCounter = 0;
        for (frameNumber = 1; frameNumber <= 10; frameNumber++) {
            if (isStrike()) { // strike
                scoreStrikeFrame();
                frameTypes[frameNumber - 1] = 2;
            } else if (isSpare()) { // spare
                scoreSpareFrame();
                frameTypes[frameNumber - 1] = 1;
            } else { // open frame
                scoreOpenFrame();
                frameTypes[frameNumber - 1] = 0;
            }
        }
    }

    private boolean isStrike() {
        return pins[throwCounter] == 10;
    }

    /**
     * Rolls 10, 3, 4 give frame 1 a strike of 17, which is final because roll index 2 exists, and
     * give frame 2 an open 7.
     */
    private void scoreStrikeFrame() {
        recordFrameScore(10 + pins[throwCounter + 1] + pins[throwCounter + 2]);
        markScoredFrame(2);
        if (isTenthFrame()) {
            advanceRoll(2);
        } else {
            // Outside frame 10 a strike uses one roll, so the counter moves by 1; in frame 10 it
            // moves by 3.
            advanceRoll(0);
        }
    }

    private boolean isSpare() {
        return pins[throwCounter] + pins[throwCounter + 1] == 10;
    }

    private void scoreSpareFrame() {
        recordFrameScore(10 + pins[throwCounter + 2]);
        markScoredFrame(2);
        if (isTenthFrame()) {
            advanceRoll(2);
        } else {
            advanceRoll(1);
        }
    }

    private void scoreOpenFrame() {
        recordFrameScore(pins[throwCounter] + pins[throwCounter + 1]);
        markScoredFrame(1);
        advanceRoll(1);
    }

    private boolean isTenthFrame() {
        return frameNumber == 10;
    }

    private void recordFrameScore(int score) {
        frameValues[frameNumber - 1] = score;
    }

    /**
     * A frame counts as complete once the roll at throwCounter plus the given offset has been
     * made.
     */
    private void advanceRoll(int numberOfThrowsInFrame) {
        if (throwCounter + numberOfThrowsInFrame < rolls) {
            completedFrames = frameNumber;
        }
        throwCounter += numberOfThrowsInFrame + 1;

    }

    /**
     * A score is final only when its last needed bonus roll, at throwCounter plus the offset,
     * exists.
     */
    private void markScoredFrame(int numberOfThrowsToCompleteFrame) {
        if (throwCounter + numberOfThrowsToCompleteFrame < rolls) {
            scoredFrames = frameNumber;
        }
    }

    public int getScoredFrames() {
        return scoredFrames;
    }

    public int getFramesCompleted() {
        return completedFrames;
    }

    /**
     * Takes a 1-based frame, while getFrameKind below takes a 0-based index.
     */
    public int getFrameScore(int frame) {
        return frameValues[frame - 1];
    }

    public boolean isGameOver() {
        return completedFrames == 10;
    }

    /**
     * Returns the internal array itself, sized 21 with unused slots at zero.
     */
    public int[] getRolls() {
        return pins;
    }

    public int getRollCount() {
        return rolls;
    }

    public int[] getFrameTypes() {
        return frameTypes;
    }

    public int getFrameKind(int frame) {
        return frameTypes[frame];
    }
}
