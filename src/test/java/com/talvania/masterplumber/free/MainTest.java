/*
 * Starts the main menu from the launcher intent and taps its buttons. Exit finishes it, and
 * Continue starts a game only when the "save" preferences hold a score.
 */
package com.talvania.masterplumber.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 1 and 11: the main menu, as the launcher starts it. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Test
	public void exitFinishesMain() {
		final Activity main = Screens.launch();
		assertTrue(main instanceof Main);
		assertFalse(main.isFinishing());
		// 350, 560 is the Exit button in camera coordinates.
		Screens.tap(main, 350, 560);
		assertTrue(main.isFinishing());
	}

	@Test
	public void continueResumesTheSavedModeOnlyWhileASaveHoldsAScore() {
		final Activity unsaved = Screens.launch();
		// With no save, Continue starts nothing.
		Screens.tap(unsaved, 325, 495);
		assertNull(Screens.next(unsaved));

		final Context context = RuntimeEnvironment.getApplication();
		// Mode 3 is the mode the timed game's intent carries in DialogsTest. With a score beside
		// it, Continue starts Timed with "cont" set.
		context.getSharedPreferences("save", 0).edit().putInt("mode", 3).putLong("score", 2500).commit();
		final Activity main = Screens.launch();
		Screens.tap(main, 325, 495);
		final Intent started = Screens.next(main).intent;
		assertEquals("com.talvania.masterplumber.free.Game.Timed", started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("cont", false));
	}
}
