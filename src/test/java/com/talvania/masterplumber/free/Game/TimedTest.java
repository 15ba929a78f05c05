/*
 * Plays the timed game through taps and direct calls on the static Game state. It covers the
 * clock, pipe turns, bonuses, the valve, the end of time and the best score. Grids lays a known
 * path, so the valve and checkWin run without solving a level.
 */
package com.talvania.masterplumber.free.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.talvania.masterplumber.free.Main;
import com.talvania.masterplumber.free.Objects.Bonus;
import com.talvania.masterplumber.free.Objects.Grids;
import com.talvania.masterplumber.free.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 3: the timed game, as Main starts it. */
@RunWith(RobolectricTestRunner.class)
public class TimedTest {
	@Test
	public void playsUntilTheTimeRunsOut() {
		final Activity main = Screens.launch();
		final Activity game = Screens.start(Screens.newGame(main, 300, 430).intent);
		assertTrue(game instanceof Timed);
		Screens.waitSeconds(1.1);
		// The clock starts at 50, so one second is gone after 1.1.
		assertEquals("Time: 49", Game.txtTime.getText());

		Screens.tap(game, 3 * 64 + 48, 5 * 64 + 144);
		assertEquals(1, Game.pipes.getMoves());

		// Waits up to 30 seconds for a bonus to show, then forces its type to SCORE so that the
		// payout is known.
		for (int second = 0; second < 30 && !Game.bonus.isVisible(); second++) {
			Screens.waitSeconds(1);
		}
		Game.bonus.setType(Bonus.SCORE);
		Screens.tap(game, Game.bonus.getX() + 24, Game.bonus.getY() + 24);
		assertFalse(Game.bonus.isVisible());
		assertEquals("Score: 10000", Game.txtScore.getText());

		Grids.layPath(Game.pipes);
		// Rotation 1 turns the valve's first pipe across and breaks the path. Opening the valve
		// then takes the score from 10000 to 9000.
		Grids.pipes(Game.pipes)[Grids.startColumn(Game.pipes)][0].setRotation(1);
		Screens.tap(game, Game.startButton.getX() + 32, Game.startButton.getY() + 32);
		Screens.waitSeconds(1);
		assertEquals(9000, Game.score);

		// The save is given a level so that the test can see running out of time clear it.
		Main.save.edit().putInt("level", 1).commit();
		Screens.waitSeconds(50);
		final Intent lose = Screens.next(game).intent;
		assertEquals("com.talvania.masterplumber.free.Dialog.Lose", lose.getComponent().getClassName());
		assertEquals(9000, Main.scores.getLong("timed", 0));
		assertTrue(Main.save.getAll().isEmpty());
	}

	@Test
	public void aTappedBonusPaysByItsTypeAndALowerScoreKeepsTheBest() {
		final Activity game = Play.start(Timed.class, Game.MEDIUM);
		final int moves = Game.bonusMoves;
		final int time = Game.bonusTime;
		// At MEDIUM, each type is paid once: the move and time bonuses each grow by 7 and the
		// score by 10000. No tap turns the pipe under the bonus.
		for (final int type : new int[] { Bonus.MOVE, Bonus.TIME, Bonus.SCORE }) {
			Game.bonus.setType(type);
			Game.bonus.reposition(2, 3);
			Game.bonus.setVisible(true);
			Screens.tap(game, 2 * 64 + 48, 3 * 64 + 144);
			assertFalse(Game.bonus.isVisible());
		}
		assertEquals(moves + 7, Game.bonusMoves);
		assertEquals(time + 7, Game.bonusTime);
		assertEquals(10000, Game.score);
		assertEquals(0, Game.pipes.getMoves());

		// A stored best of 20000 outranks the current 10000, so checkHighScore keeps it.
		Main.scores.edit().putLong("timed", 20000).commit();
		((Game) game).checkHighScore("timed");
		assertEquals(20000, Main.scores.getLong("timed", 0));
	}

	@Test
	public void checkWinFollowsAConnectedPathAndStopsAtATurnedPipe() {
		Play.start(Timed.class, Game.EASY);
		// these seeds put the outlet right of the valve, left of it, and under it
		for (final long seed : new long[] { 1, 2, 4 }) {
			Game.pipes.createLevel(1, 1, seed, Game.EASY);
			Grids.layPath(Game.pipes);
			assertTrue("seed " + seed, Game.pipes.checkWin());
			// Rotation 1 turns the pipe at row 4 of the start column across, and checkWin must
			// then fail whichever side the outlet is on.
			Grids.pipes(Game.pipes)[Grids.startColumn(Game.pipes)][4].setRotation(1);
			assertFalse("seed " + seed, Game.pipes.checkWin());
		}
	}
}
