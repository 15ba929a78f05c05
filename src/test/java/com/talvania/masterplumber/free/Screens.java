package com.talvania.masterplumber.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Drives the app's screens as a user would: starts them from the intents the app sends, taps the
 * engine's surface at camera coordinates (480 x 800), and lets engine time pass.
 */
public final class Screens {
	private Screens() {
	}

	/** Starts the app from its launcher entry. */
	public static Activity launch() {
		final Context context = RuntimeEnvironment.getApplication();
		return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
	}

	/** Starts the activity that the intent names and brings it to the screen. */
	public static Activity start(final Intent intent) {
		try {
			final Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			final Activity activity = Robolectric.buildActivity(type, intent).setup().get();
			idle();
			return activity;
		} catch (final ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** The next activity the parent started for a result, or null. */
	public static IntentForResult next(final Activity parent) {
		return shadowOf(parent).getNextStartedActivityForResult();
	}

	/**
	 * Taps and returns the first activity the tap started. The menu sprites act on both the down
	 * and the up of a tap, so one tap can start the same screen twice; the others are dropped.
	 */
	public static IntentForResult tapToStart(final Activity parent, final float x, final float y) {
		tap(parent, x, y);
		final IntentForResult first = next(parent);
		while (next(parent) != null) {
		}
		return first;
	}

	/** Hands the finished child's result back to the parent that started it with the request. */
	public static void returnResult(final Activity parent, final IntentForResult request, final Activity child) {
		shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	/** A finger down and up on the engine's surface at the camera coordinates. */
	public static void tap(final Activity activity, final float x, final float y) {
		final View surface = views(activity, RenderSurfaceView.class).get(0);
		final int[] at = new int[2];
		surface.getLocationInWindow(at);
		final float windowX = at[0] + x * surface.getWidth() / 480f;
		final float windowY = at[1] + y * surface.getHeight() / 800f;
		final long now = SystemClock.uptimeMillis();
		for (final int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			final MotionEvent event = MotionEvent.obtain(now, now, action, windowX, windowY, 0);
			activity.getWindow().getDecorView().dispatchTouchEvent(event);
			event.recycle();
		}
		idle();
	}

	/**
	 * Taps Main's Play, then the mode and difficulty buttons at the given heights on the screens
	 * that open, and returns the game Main then starts.
	 */
	public static IntentForResult newGame(final Activity main, final float modeY, final float difficultyY) {
		IntentForResult request = tapToStart(main, 350, 300);
		for (final float y : new float[] { modeY, difficultyY }) {
			final Activity select = start(request.intent);
			tap(select, 350, y);
			returnResult(main, request, select);
			request = next(main);
		}
		return request;
	}

	/** A press and release of the Back key. */
	public static void back(final Activity activity) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Lets the given seconds of time pass on the main looper, which drives the engines. */
	public static void waitSeconds(final double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The views of the given type in the activity's window, in layout order. */
	public static <T extends View> List<T> views(final Activity activity, final Class<T> type) {
		final List<T> found = new ArrayList<T>();
		collect(activity.getWindow().getDecorView(), type, found);
		return found;
	}

	private static <T extends View> void collect(final View view, final Class<T> type, final List<T> found) {
		if (type.isInstance(view)) {
			found.add(type.cast(view));
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}
}
