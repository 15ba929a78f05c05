/*
 * Stand-in for AndEngine (GLES1) here, which no registry serves: only the members the app calls.
 * It draws nothing.
 */
package org.anddev.andengine.engine.camera;

/**
 * The size in scene coordinates of what fills the screen; the app's cameras start at 0, 0.
 */
public class Camera {
	private final float mWidth, mHeight;

	public Camera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
