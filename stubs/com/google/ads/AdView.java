/*
 * Stand-in for the AdMob SDK here, which no registry serves: only the members the app calls. No
 * ad service is reached, so no ad is ever shown.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

/**
 * An empty view of the banner's size.
 */
public class AdView extends View {
	private final AdSize mAdSize;

	public AdView(final Activity pActivity, final AdSize pAdSize, final String pAdUnitId) {
		super(pActivity);
		mAdSize = pAdSize;
	}

	@Override
	protected void onMeasure(final int pWidthMeasureSpec, final int pHeightMeasureSpec) {
		final float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(mAdSize.getWidth() * density), Math.round(mAdSize.getHeight() * density));
	}

	/** No ad service is reached, so nothing is loaded or shown. */
	public void loadAd(final AdRequest pAdRequest) {
	}
}
