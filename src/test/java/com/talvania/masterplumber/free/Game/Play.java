package com.talvania.masterplumber.free.Game;

import android.app.Activity;
import android.content.Intent;

import com.talvania.masterplumber.free.Objects.Grids;
import com.talvania.masterplumber.free.Screens;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Plays a game from the tests: starts it as Main would, and wins a level. */
public final class Play {
	private Play() {
	}

	/** Starts the game as Main would, once Main has opened the preferences. */
	public static Activity start(final Class<? extends Game> mode, final int difficulty) {
		Screens.launch();
		final Intent intent = new Intent(RuntimeEnvironment.getApplication(), mode);
		intent.putExtra("mode", mode == Timed.class ? Game.TIMED : Game.MOVES).putExtra("difficulty", difficulty);
		return Screens.start(intent);
	}

	/** Lays a connected path, taps the valve, and returns the dialog the game opens. */
	public static IntentForResult win(final Activity game) {
		Grids.layPath(Game.pipes);
		Screens.tap(game, Game.startButton.getX() + 32, Game.startButton.getY() + 32);
		Screens.waitSeconds(0.6);
		return Screens.next(game);
	}

	/** Waits for the lose dialog's buttons, taps one and hands the result back up to Main. */
	public static void answer(final Activity main, final IntentForResult gameRequest, final Activity game,
			final IntentForResult loseRequest, final Activity lose, final float buttonY) {
		Screens.waitSeconds(5.5);
		Screens.tap(lose, 240, buttonY + 25);
		Screens.returnResult(game, loseRequest, lose);
		Screens.returnResult(main, gameRequest, game);
	}
}
