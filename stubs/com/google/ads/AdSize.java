/*
 * Stand-in for the AdMob SDK here, which no registry serves: only the members the app calls. No
 * ad service is reached, so no ad is ever shown.
 */
package com.google.ads;

/**
 * A banner's size in density-independent pixels.
 */
public class AdSize {
	public static final AdSize BANNER = new AdSize(320, 50);

	private final int mWidth;
	private final int mHeight;

	public AdSize(final int pWidth, final int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public int getWidth() {
		return mWidth;
	}

	public int getHeight() {
		return mHeight;
	}
}
