/*
 * Drives the win and lose dialogs from a running game and checks the numbers they show and where
 * each button leads. Results go back up by hand, first from the dialog to the game and then from
 * the game to Main. Game.score and Game.level are static, so a dialog reads what the game left
 * there.
 */
package com.talvania.masterplumber.free.Dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.ads.AdView;
import com.talvania.masterplumber.free.Game.Game;
import com.talvania.masterplumber.free.Game.Play;
import com.talvania.masterplumber.free.Game.Timed;
import com.talvania.masterplumber.free.R;
import com.talvania.masterplumber.free.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Jobs 5 and 6: the win and lose dialogs, as the game opens them. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
	private static String text(final Activity dialog, final int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/**
	 * Joins the previous score, the completion bonus, the mode bonus and the score with single
	 * spaces, so one assertion checks all four.
	 */
	private static String numbers(final Activity dialog) {
		return text(dialog, R.id.previous_score) + " " + text(dialog, R.id.completion_bonus) + " "
				+ text(dialog, R.id.mode_bonus) + " " + text(dialog, R.id.score);
	}

	@Test
	public void winShowsTheBonusesAndContinuesAfterTheCountdown() {
		final Activity game = Play.start(Timed.class, Game.EASY);
		final IntentForResult request = Play.win(game);
		final Activity win = Screens.start(request.intent);
		assertTrue(win instanceof Win);
		// A win from zero gives 0 + 1000 + 50000 = 51000, and Game.score already holds that total
		// before the dialog closes.
		assertEquals("0 1000 50000 51000", numbers(win));
		assertEquals(51000, Game.score);
		assertEquals(2, Screens.views(win, AdView.class).size());

		// Just past one second into the countdown, the status text sits in the scene's first child
		// and reads four seconds. Until the countdown ends, neither Back nor a tap on the button
		// closes the dialog.
		Screens.waitSeconds(1.1);
		assertSame(((Base) win).mMainScene.getFirstChild(), Base.txtStatus.getParent());
		assertEquals("Continue in 4 Seconds", Base.txtStatus.getText());
		Screens.back(win);
		Screens.tap(win, 240, 690);
		assertFalse(win.isFinishing());

		// Four more seconds end the countdown and hide the text. Only then does the same tap
		// finish the dialog, and returning its result puts the game on level 2 with the score
		// kept.
		Screens.waitSeconds(4);
		assertFalse(Base.txtStatus.isVisible());
		Screens.tap(win, 240, 690);
		assertTrue(win.isFinishing());
		Screens.returnResult(game, request, win);
		assertEquals(2, Game.level);
		assertEquals(51000, Game.score);
	}

	@Test
	public void loseHandsEachChoiceOnToMain() {
		final Activity main = Screens.launch();
		final IntentForResult gameRequest = Screens.newGame(main, 300, 430);
		final Activity game = Screens.start(gameRequest.intent);
		// The timed game starts with 50 seconds, so 51 seconds run it out and open the lose
		// dialog.
		Screens.waitSeconds(51);
		final IntentForResult loseRequest = Screens.next(game);

		// Main Menu, Play Again, Rate, Quit: the buttons stack up from 660, 65 apart
		choose(main, gameRequest, game, loseRequest, 595);
		// The Main Menu button at 595 (660 - 65) leaves Main open and starting nothing.
		assertFalse(main.isFinishing());
		assertNull(Screens.next(main));

		// Play Again at 530 makes Main start Timed again with the mode and difficulty of the hard
		// timed game.
		choose(main, gameRequest, game, loseRequest, 530);
		final Intent again = Screens.next(main).intent;
		assertEquals(Timed.class.getName(), again.getComponent().getClassName());
		assertEquals(3, again.getIntExtra("mode", 0));
		assertEquals(5, again.getIntExtra("difficulty", 0));

		// Rate goes through a plain startActivity, so it is read with getNextStartedActivity
		// rather than from the for-result queue.
		choose(main, gameRequest, game, loseRequest, 465);
		final Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("market://details?id=com.talvania.masterplumber.free", rate.getDataString());

		assertFalse(main.isFinishing());
		// Quit, the lowest button at 660, finishes Main itself.
		choose(main, gameRequest, game, loseRequest, 660);
		assertTrue(main.isFinishing());
	}

	/** Opens the lose dialog, checks its numbers, and answers it with the button at the height. */
	private static void choose(final Activity main, final IntentForResult gameRequest, final Activity game,
			final IntentForResult loseRequest, final float buttonY) {
		// Each call starts a fresh Lose from the same request. A loss pays no bonus, so both
		// bonuses read 0 and the score shows twice.
		final Activity lose = Screens.start(loseRequest.intent);
		assertEquals(Game.score + " 0 0 " + Game.score, numbers(lose));
		Play.answer(main, gameRequest, game, loseRequest, lose, buttonY);
	}
}
