/*
 * Checks the save dialog that Back opens during a game. Yes writes the game into Main.save and
 * finishes it with result 6, while No finishes it with 5 and writes nothing. A saved game is then
 * resumed through Main's Continue button and played to its end.
 */
package com.talvania.masterplumber.free.Game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talvania.masterplumber.free.Main;
import com.talvania.masterplumber.free.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Job 7: Back during a game, the save dialog, and Continue on Main. */
@RunWith(RobolectricTestRunner.class)
public class SaveTest {
	/**
	 * The camera point of Main's Continue button, the same one MainTest taps.
	 */
	private static final float CONTINUE_X = 325, CONTINUE_Y = 495;

	/** Presses Back in the game, taps the save dialog's button at the height and returns to Main. */
	private static void backAndAnswer(final Activity main, final IntentForResult gameRequest, final Activity game, final float buttonY) {
		Screens.back(game);
		final IntentForResult saveRequest = Screens.next(game);
		final Activity save = Screens.start(saveRequest.intent);
		// The tap lands 25 below the given button height, as Play.answer does; 595 answers Yes and
		// 660 answers No.
		Screens.tap(save, 240, buttonY + 25);
		Screens.returnResult(game, saveRequest, save);
		// Answering finishes the game itself before Main gets the game's result.
		assertTrue(game.isFinishing());
		Screens.returnResult(main, gameRequest, game);
	}

	@Test
	public void yesSavesTheGameAndContinueResumesIt() {
		final Activity main = Screens.launch();
		final IntentForResult gameRequest = Screens.newGame(main, 300, 300);
		final Activity game = Screens.start(gameRequest.intent);
		final IntentForResult winRequest = Play.win(game);
		final Activity win = Screens.start(winRequest.intent);
		// 5.5 seconds outlast the win dialog's countdown, so the tap closes it and the game moves
		// to level 2.
		Screens.waitSeconds(5.5);
		Screens.tap(win, 240, 690);
		Screens.returnResult(game, winRequest, win);
		Screens.waitSeconds(3.1);
		// Score and time are read after about three seconds of level 2, so the saved time is below
		// a fresh level's.
		final long score = Game.score;
		final int time = Game.timeLeft;

		backAndAnswer(main, gameRequest, game, 595);
		assertEquals(6, shadowOf(game).getResultCode());
		assertEquals(score, Main.save.getLong("score", 0));

		final Activity reopened = Screens.launch();
		Screens.tap(reopened, CONTINUE_X, CONTINUE_Y);
		final IntentForResult continueRequest = Screens.next(reopened);
		final Activity continued = Screens.start(continueRequest.intent);
		assertTrue(continued instanceof Timed);
		// After 1.1 seconds the clock shows one less than the saved time, so the time left was
		// restored rather than reset.
		Screens.waitSeconds(1.1);
		assertEquals("Level: 2", Game.txtLevel.getText());
		assertEquals("Score: " + score, Game.txtScore.getText());
		assertEquals("Time: " + (time - 1), Game.txtTime.getText());

		// lose the continued game and tap Play Again: the same mode and difficulty start again
		Screens.waitSeconds(time + 1);
		final IntentForResult loseRequest = Screens.next(continued);
		Play.answer(reopened, continueRequest, continued, loseRequest, Screens.start(loseRequest.intent), 530);
		final Intent again = Screens.next(reopened).intent;
		assertEquals(Timed.class.getName(), again.getComponent().getClassName());
		assertEquals(Game.TIMED, again.getIntExtra("mode", 0));
		assertEquals(Game.EASY, again.getIntExtra("difficulty", 0));
	}

	@Test
	public void noWritesNothing() {
		final Activity main = Screens.launch();
		final IntentForResult gameRequest = Screens.newGame(main, 365, 300);
		final Activity game = Screens.start(gameRequest.intent);
		// A nonzero score shows that No writes nothing even when there is a score to save.
		Game.score = 5000;
		backAndAnswer(main, gameRequest, game, 660);
		assertEquals(5, shadowOf(game).getResultCode());
		assertTrue(Main.save.getAll().isEmpty());
		// With nothing saved, Continue starts nothing.
		Screens.tap(main, CONTINUE_X, CONTINUE_Y);
		assertNull(Screens.next(main));
	}
}
