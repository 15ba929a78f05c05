/*
 * Stand-in for AndEngine (GLES1) here, which no registry serves: only the members the app calls.
 * It draws nothing.
 */
package org.anddev.andengine.entity.util;

import android.util.Log;

/**
 * Writes the updates per second to the log each second.
 */
public class FPSLogger extends FPSCounter {
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (mSecondsElapsed >= 1) {
			Log.d("AndEngine", "FPS: " + getFPS());
			mFrames = 0;
			mSecondsElapsed = 0;
		}
	}
}
