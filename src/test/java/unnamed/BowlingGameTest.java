/*
 * Checks BowlingGame's scoring on fixed roll lists, which play feeds to a new game in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The scoring rules of BowlingGame. */
public class BowlingGameTest {

	static BowlingGame play(int... rolls) {
		BowlingGame game = new BowlingGame();
		for (int pins : rolls)
			game.addRoll(pins);
		return game;
	}

	@Test
	public void strikeSpareOpenFramesAndTheTenthFramesBonusRoll() {
		// Frame 1 is a strike, 10+7+3=20. Frame 2 is a spare, 10+4=14. Frame 3 is open, 6. The
		// twelve zeros make frames 4 to 9. The tenth-frame spare needs one bonus roll: 10+5=15.
		BowlingGame game = play(10, 7, 3, 4, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 7, 3);
		assertFalse(game.isGameOver());
		game.addRoll(5);
		assertTrue(game.isGameOver());
		int[] scores = { 20, 14, 6, 0, 0, 0, 0, 0, 0, 15 };
		for (int frame = 1; frame <= 10; frame++)
			assertEquals(scores[frame - 1], game.getFrameScore(frame));
		// Marks take a 0-based frame index, scores a 1-based frame number: 2 is a strike, 1 a
		// spare, 0 open.
		assertEquals(2, game.getFrameMark(0));
		assertEquals(1, game.getFrameMark(1));
		assertEquals(0, game.getFrameMark(2));
	}

	@Test
	public void twelveStrikesScore300() {
		// Ten frames of 10+10+10 each make 300.
		BowlingGame game = play(10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10);
		assertTrue(game.isGameOver());
		int total = 0;
		for (int frame = 1; frame <= game.getScoredFrames(); frame++)
			total += game.getFrameScore(frame);
		assertEquals(300, total);
	}

	@Test
	public void rollsOutOfRangeOrAfterTheEndAreRefused() {
		// Twenty zeros are ten open frames, which end the game.
		BowlingGame game = play(new int[20]);
		assertThrows(RuntimeException.class, () -> new BowlingGame().addRoll(-1));
		assertThrows(RuntimeException.class, () -> new BowlingGame().addRoll(11));
		assertTrue(game.isGameOver());
		assertThrows(RuntimeException.class, () -> game.addRoll(0));
	}
}
