package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The five best scores: their order, ties, and the record store that keeps them. */
public class ScoreTableTest {

	@Test
	public void scoresStaySortedTiesGoAfterAndTheStoreKeepsThem() {
		Host.start(); // the record store is the host's
		ScoreTable table = new ScoreTable();
		table.addScore(100, "A");
		table.addScore(200, "B");
		table.addScore(150, "C");
		table.addScore(150, "D");
		assertArrayEquals(new String[] { "B", "C", "D", "A", "Player" }, table.names);
		table.addScore(120, "E");
		table.addScore(110, "F");
		assertArrayEquals(new String[] { "B", "C", "D", "E", "F" }, table.names);
		assertArrayEquals(new short[] { 200, 150, 150, 120, 110 }, table.scores);
		assertFalse(table.isHighScore(110));
		assertTrue(table.isHighScore(111));

		ScoreTable reloaded = new ScoreTable();
		assertArrayEquals(table.names, reloaded.names);
		assertArrayEquals(table.scores, reloaded.scores);
	}
}
