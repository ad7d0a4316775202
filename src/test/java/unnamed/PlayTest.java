/*
 * Plays rolls on the emulated game canvas and checks BowlingCanvas's shared static state against
 * what is drawn: pin states, the rack marks, frame scores, the pause, the game menu entries, the
 * aiming stages and the high-score board. Some tests skip ahead by adding rolls to
 * BowlingCanvas.game directly and calling startRound, then finish through the canvas.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Host.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.Test;

/** A game played as a player plays it: rolls, pause, the game menu, the high score. */
public class PlayTest {

	/** The centre of each pin's mark in the aiming view's rack. */
	static final int[][] RACK = { { 137, 45 }, { 143, 45 }, { 149, 45 }, { 155, 45 }, { 140, 49 }, { 146, 49 },
			{ 152, 49 }, { 143, 53 }, { 149, 53 }, { 146, 57 } };

	@Before
	public void startGame() {
		start();
	}

	/**
	 * Three FIRE presses take the aim through its stages: the spinner, then the power meter, then
	 * the release of the ball.
	 */
	static void roll() {
		gameKey(Canvas.FIRE);
		gameKey(Canvas.FIRE);
		gameKey(Canvas.FIRE);
	}

	/**
	 * A pin's state is 2 while standing and 1 once knocked, so any state at or below 1 counts as
	 * down.
	 */
	static int knockedPins() {
		int knocked = 0;
		for (int p = 0; p < 10; p++)
			if (BowlingCanvas.pins[p].getState() <= 1)
				knocked++;
		return knocked;
	}

	@Test
	public void aRollKnocksPinsThatAreCountedAndShown() {
		newGame();
		roll();
		waitUntil(() -> BowlingCanvas.inTransition);
		waitUntil(() -> pixel(45, 18) == 0xFFFFFF); // pin 0 standing on the lane
		waitUntil(() -> knockedPins() > 0);
		waitUntil(() -> {
			for (Object sprite : BowlingCanvas.sprites)
				if (sprite instanceof AnimatedBowl)
					return true;
			return false;
		});
		waitUntil(() -> BowlingCanvas.game.getRollCount() == 1);
		// If the first roll has already completed frame 1, it was a strike, so 10 is expected
		// instead of a count of the pins.
		int knocked = BowlingCanvas.game.getCompletedFrames() == 1 ? 10 : knockedPins();
		assertEquals(knocked, BowlingCanvas.game.getRolls()[0]);
		waitUntil(() -> !BowlingCanvas.inTransition);
		// After the transition, each rack mark must be green exactly while its pin stands.
		waitUntil(() -> {
			for (int p = 0; p < 10; p++)
				if ((pixel(RACK[p][0], RACK[p][1]) == 0x00FF00) != (BowlingCanvas.pins[p].getState() > 1))
					return false;
			return true;
		});
	}

	@Test
	public void theTenthFrameEndsTheGameAndAHighScoreGoesOnTheBoard() {
		newGame();
		// Eighteen rolls of 3 fill frames 1 to 9 as open frames, and startRound sets up the tenth.
		// Each pass rolls once the aim is back at stage 0, then waits for that roll to be counted.
		for (int i = 0; i < 18; i++)
			BowlingCanvas.game.addRoll(3);
		BowlingCanvas.startRound(false);
		while (!BowlingCanvas.game.isGameOver()) {
			int rolls = BowlingCanvas.game.getRollCount();
			waitUntil(() -> BowlingCanvas.aimStage == 0);
			roll();
			waitUntil(() -> BowlingCanvas.game.getRollCount() > rolls);
		}
		waitFor(midlet.scoreForm);
		int score = 0;
		for (int frame = 1; frame <= 10; frame++)
			score += BowlingCanvas.game.getFrameScore(frame);
		assertEquals(score, BowlingCanvas.score);

		midlet.nameField.setString("Tester");
		command(midlet.okCommand, midlet.scoreForm);
		waitFor(midlet.stateCanvas);
		assertEquals(3, midlet.stateCanvas.screen);
		assertEquals("Tester", midlet.scoreTable.names[0]);
		assertEquals(score, midlet.scoreTable.scores[0]);
		// A fresh ScoreTable reads the record store, so this shows the name was saved there and
		// not only kept in memory.
		assertEquals("Tester", new ScoreTable().names[0]); // read again from the record store

		command(midlet.backCommand, midlet.stateCanvas);
		waitFor(midlet.gameCanvas);
		waitUntil(() -> shows(0xFFFF00, 40, 82, 96, 14)); // Game Over
	}

	@Test
	public void optionsPausesTheGameAndResumeGoesOn() {
		newGame();
		softKey(midlet.optionsCommand);
		waitFor(midlet.gameMenu);
		command(midlet.cancelCommand, midlet.gameMenu);
		waitFor(midlet.gameCanvas);
		// Cancelling the game menu returns to a paused game, which draws PAUSE and offers the
		// resume command.
		assertTrue(midlet.gameCanvas.paused);
		waitUntil(() -> shows(0xFFFF00, 50, 90, 76, 14)); // PAUSE
		softKey(midlet.resumeCommand);
		waitUntil(() -> !midlet.gameCanvas.paused);
		softKey(midlet.optionsCommand);
		waitFor(midlet.gameMenu);
	}

	@Test
	public void gameMenuSoundScoreBoardNewAndBack() {
		newGame();
		// Entry 1 switches sound off, so play leaves the strike sound prefetched. The second
		// selection switches it back on.
		gameMenu(1);
		MainMidlet.soundStrike.play(1);
		assertEquals(Player.PREFETCHED, MainMidlet.soundStrike.player.getState());
		gameMenu(1);
		MainMidlet.soundStrike.play(1);
		assertEquals(Player.STARTED, MainMidlet.soundStrike.player.getState());

		gameMenu(2);
		waitFor(midlet.stateCanvas);
		assertEquals(3, midlet.stateCanvas.screen);
		for (int row = 0; row < 5; row++) {
			int y = 78 + row * 13;
			waitUntil(() -> shows(0xFFFFFF, 40, y, 96, 12)); // a name and its score
		}
		command(midlet.backCommand, midlet.stateCanvas);

		BowlingGame old = BowlingCanvas.game;
		gameMenu(0);
		assertNotSame(old, BowlingCanvas.game);

		// Clearing the logo shows that entry 3 loads it again on the way back to the splash.
		LoadingCanvas.logoImage = null;
		gameMenu(3);
		waitFor(midlet.splashScreen);
		assertTrue(LoadingCanvas.logoImage != null);
	}

	@Test
	public void aimingStagesAndThePowerMeterBounce() {
		newGame();
		Ball ball = BowlingCanvas.aimBall;
		int x = ball.getX();
		int right = midlet.gameCanvas.getKeyCode(Canvas.RIGHT);
		display().keyPressed(right);
		waitUntil(() -> ball.getX() > x);
		display().keyReleased(right);
		waitUntil(() -> ball.getDx() == 0);

		gameKey(Canvas.FIRE);
		waitUntil(() -> BowlingCanvas.aimStage == 1);
		// Stage 1 sets the spinner moving 2 pixels a step in either direction. Stage 2 stops it
		// and starts the power meter.
		assertEquals(2, Math.abs(BowlingCanvas.spinner.getDx()));
		gameKey(Canvas.FIRE);
		waitUntil(() -> BowlingCanvas.aimStage == 2);
		assertEquals(0, BowlingCanvas.spinner.getDx());
		// The meter climbs to 50, falls back through 45 to 0, then climbs again, as the reading of
		// 5 shows.
		waitUntil(() -> BowlingCanvas.power == 50);
		waitUntil(() -> BowlingCanvas.power == 45);
		waitUntil(() -> BowlingCanvas.power == 0);
		waitUntil(() -> BowlingCanvas.power == 5);
		gameKey(Canvas.FIRE);
		waitUntil(() -> BowlingCanvas.aimStage == 3);
		assertTrue(ball.getDy() < 0);
	}

	@Test
	public void aRollCountsOnlyItsOwnPinsASpareAndAStrikeShow() {
		newGame();
		command(midlet.optionsCommand, midlet.gameCanvas); // the open menu pauses the game
		waitFor(midlet.gameMenu);
		BowlingCanvas.game.addRoll(7);
		BowlingCanvas.startRound(false);
		for (int p = 0; p < 10; p++)
			BowlingCanvas.pins[p].setState(1);
		// At y -40 the ball is above the lane, so one update ends the roll. All ten pins are down
		// after a first roll of 7, so the roll records only 3 and completes a spare.
		BowlingCanvas.ball.setPosition(80, -40); // the ball has left the lane: the roll ends
		BowlingCanvas.ball.update();
		assertEquals(3, BowlingCanvas.game.getRolls()[1]);
		assertTrue(BowlingCanvas.spareShown);
		assertEquals(Player.STARTED, MainMidlet.soundSpare.player.getState());

		for (int p = 0; p < 10; p++)
			BowlingCanvas.pins[p].setState(1);
		BowlingCanvas.ball.setPosition(80, -40);
		BowlingCanvas.ball.update();
		// Knocking all ten down again is the next frame's first roll, a strike, and it clears
		// spareShown.
		assertEquals(10, BowlingCanvas.game.getRolls()[2]);
		assertTrue(BowlingCanvas.strikeShown);
		assertFalse(BowlingCanvas.spareShown);
		assertEquals(Player.STARTED, MainMidlet.soundStrike.player.getState());
	}
}
