package com.talvania.masterplumber.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Drives the app's screens as a user would: starts them from the intents the app sends, taps the
 * engine's surface at camera coordinates (480 x 800), and lets engine time pass.
 */
public final class Screens {
	private Screens() {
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

	/** Starts the activity the parent started next. */
	public static Activity open(final Activity parent) {
		return start(next(parent).intent);
	}

	/** Hands the finished child's result back to the parent that started it with the request. */
	public static void returnResult(final Activity parent, final IntentForResult request, final Activity child) {
		shadowOf(parent).receiveResult(request.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		idle();
	}

	/** A finger down and up on the engine's surface at the camera coordinates. */
	public static void tap(final Activity activity, final float x, final float y) {
		final View surface = surface(activity.getWindow().getDecorView());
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

	/** Lets the given seconds of time pass on the main looper, which drives the engines. */
	public static void waitSeconds(final double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static View surface(final View view) {
		if (view instanceof RenderSurfaceView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				final View found = surface(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
