/*
 * Plays the moves game with taps and checks three things: each pipe turn costs one move, a bonus
 * tap costs none, and the level after a win shows the win bonuses and more moves.
 */
package com.talvania.masterplumber.free.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.talvania.masterplumber.free.Main;
import com.talvania.masterplumber.free.Objects.Bonus;
import com.talvania.masterplumber.free.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Job 4: the moves game, as Main starts it. */
@RunWith(RobolectricTestRunner.class)
public class MovesTest {
	@Test
	public void eachTurnCostsAMoveUntilNoneAreLeft() {
		final Activity game = Screens.start(Screens.newGame(Screens.launch(), 365, 430).intent);
		assertEquals("Moves: 50", Game.txtMoves.getText());
		Game.bonus.setType(Bonus.SCORE);
		Game.bonus.reposition(6, 9);
		Game.bonus.setVisible(true);
		// This tap hits the score bonus placed at column 6, row 9, so it pays 10000 and the
		// counter stays at 50.
		Screens.tap(game, 6 * 64 + 48, 9 * 64 + 144);

		// near a cell's corner, where a pipe lies but a bonus that shows never does
		for (int left = 49; left > 0; left--) {
			// The modulos keep the column under 7 and the row under 10. The 49 taps bring the
			// counter from 50 down to 1.
			Screens.tap(game, (left % 7) * 64 + 20, (left % 10) * 64 + 116);
			assertEquals("Moves: " + left, Game.txtMoves.getText());
		}
		// With one move left no dialog has opened yet. The last tap spends that move, opens Lose
		// and stores the bonus's 10000 as the moves best.
		assertNull(Screens.next(game));
		Screens.tap(game, 20, 116);
		assertEquals("com.talvania.masterplumber.free.Dialog.Lose", Screens.next(game).intent.getComponent().getClassName());
		assertEquals(10000, Main.scores.getLong("moves", 0));
	}

	@Test
	public void theNextLevelShowsTheScoreWithTheWinBonusesAndMoreMoves() {
		final Activity game = Play.start(Moves.class, Game.EASY);
		final IntentForResult request = Play.win(game);
		final Activity win = Screens.start(request.intent);
		Screens.waitSeconds(6);
		Screens.tap(win, 240, 690);
		Screens.returnResult(game, request, win);
		// The win adds the completion and mode bonuses to a zero score.
		assertEquals("Score: " + (1000 + 100 * 500), Game.txtScore.getText());
		assertEquals("Level: 2", Game.txtLevel.getText());
		assertEquals("Moves: 105", Game.txtMoves.getText());
	}
}
