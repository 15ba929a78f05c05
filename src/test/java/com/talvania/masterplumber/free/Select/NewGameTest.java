/*
 * Walks from Main's Play button through the mode and difficulty screens. It checks the game intent
 * Main sends, or that Back on the mode screen sends none.
 */
package com.talvania.masterplumber.free.Select;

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

/** Job 2: Play, the mode screen, the difficulty screen and the game they start. */
@RunWith(RobolectricTestRunner.class)
public class NewGameTest {
	@Test
	public void playMovesHardStartsTheMovesGame() {
		// Mode 365 picks moves and difficulty 430 picks hard, carried as mode 4 and difficulty 5.
		final Intent game = Screens.newGame(Screens.launch(), 365, 430).intent;
		assertEquals("com.talvania.masterplumber.free.Game.Moves", game.getComponent().getClassName());
		assertEquals(4, game.getIntExtra("mode", 0));
		assertEquals(5, game.getIntExtra("difficulty", 0));
	}

	@Test
	public void backOnTheModeScreenStartsNothing() {
		final Activity main = Screens.launch();
		final IntentForResult modeRequest = Screens.tapToStart(main, 350, 300);
		final Activity mode = Screens.start(modeRequest.intent);
		Screens.back(mode);
		assertTrue(mode.isFinishing());
		// Back returns Main.CANCEL, and after Main receives that result it starts no next screen.
		assertEquals(Main.CANCEL, shadowOf(mode).getResultCode());
		Screens.returnResult(main, modeRequest, mode);
		assertNull(Screens.next(main));
	}
}
