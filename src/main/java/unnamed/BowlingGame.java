/*
 * Stores the pins knocked down by each roll and, after every roll, rescores all ten frames from
 * scratch by walking the roll list. The walk records each frame's score, marks it as strike (2),
 * spare (1) or open (0), and counts how many frames have their bonus rolls and how many have all
 * their own rolls.
 */
package unnamed;

public class BowlingGame 
{
	/**
	 * 21 slots hold the most rolls a game can have; slots not yet rolled stay 0, so pending
	 * bonuses count as 0 in the provisional scores.
	 */
	private int[] rolls = new int[21];
	private int rollCount = 0;
	private int[] frameScores = new int[10];
	private int[] frameMarks = new int[10];

	private int scoredFrames;
	private int completedFrames;
	private int frame;
	private int rollIndex;

	public void addRoll(int pins)
	{
		if(pins<0 || pins>10) throw new RuntimeException("Roll out of range");
		if(isGameOver()) throw new RuntimeException("The game is over, no more rolls allowed.");
		rolls[rollCount++] = pins;
		scoreFrames();
	}

	private void scoreFrames()
	{
		scoredFrames = 0;
		completedFrames = 0;
		for(rollIndex=0, frame=1; frame<=10; frame++)
		{
			if(isStrike())
			{
				scoreStrike();
				frameMarks[frame-1] = 2;
			}
			else if(isSpare())
			{
				scoreSpare();
				frameMarks[frame-1] = 1;
			}
			else
			{
				scoreOpenFrame();
				frameMarks[frame-1] = 0;
			}
		}
	}
	
	private boolean isStrike()
	{
		return rolls[rollIndex] == 10;
	}

	/**
	 * A strike uses one roll, but in the tenth frame its two bonus rolls belong to the frame too,
	 * so three rolls are consumed.
	 */
	private void scoreStrike()
	{
		setFrameScore(10 + rolls[rollIndex+1] + rolls[rollIndex+2]);
		markScored(2);
		if(isLastFrame())
			advanceRolls(2);
		else
			advanceRolls(0);
	}

	private boolean isSpare()
	{
		return rolls[rollIndex] + rolls[rollIndex+1] == 10;
	}

	private void scoreSpare()
	{
		setFrameScore(10 + rolls[rollIndex+2]);
		markScored(2);
		if(isLastFrame())
			advanceRolls(2);
		else
			advanceRolls(1);
	}

	private void scoreOpenFrame()
	{
		setFrameScore(rolls[rollIndex] + rolls[rollIndex+1]);
		markScored(1);
		advanceRolls(1);
	}

	private boolean isLastFrame()
	{
		return frame == 10;
	}

	private void setFrameScore(final int score)
	{
		frameScores[frame-1] = score;
	}

	/**
	 * A frame is complete once its last roll, at rollIndex+skipNextRoll, has been made; with rolls
	 * 10,3 and rollCount 2, frame 1 is complete but frame 2 is not.
	 */
	private void advanceRolls(final int skipNextRoll)
	{
		if(rollIndex + skipNextRoll < rollCount)
			completedFrames = frame;
		rollIndex += (skipNextRoll + 1);
	}

	private void markScored(final int skipNextRoll)
	{
		if(rollIndex + skipNextRoll < rollCount)
			scoredFrames = frame;
	}

	public int getScoredFrames()
	{
		return scoredFrames;
	}

	public int getCompletedFrames()
	{
		return completedFrames;
	}

	/**
	 * Frames are numbered from 1 here, while getFrameMark takes a 0-based index.
	 */
	public int getFrameScore(final int frame)
	{
		return frameScores[frame - 1];
	}

	public boolean isGameOver()
	{
		return completedFrames == 10;
	}

	public int[] getRolls()
	{
		return rolls;
	}
	
	public int getRollCount()
	{
		return rollCount;
	}
	
	public int[] getFrameMarks()
	{
		return frameMarks;
	}
	
	public int getFrameMark(int i)
	{
		return frameMarks[i];
	}
}
