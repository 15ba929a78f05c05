/*
 * Stand-in for AndEngine (GLES1) here, which no registry serves: only the members the app calls.
 * It draws nothing.
 */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A tiled sprite that can step through all its tiles with engine time.
 */
public class AnimatedSprite extends TiledSprite {
	public interface IAnimationListener {
		void onAnimationEnd(AnimatedSprite pAnimatedSprite);
	}

	private boolean mAnimationRunning;
	private long mFrameDuration;
	private long mAnimationDuration;
	private float mSecondsElapsed;
	private IAnimationListener mAnimationListener;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	/** Shows each tile for the given milliseconds, through all tiles the given number of times. */
	public AnimatedSprite animate(final long pFrameDurationEach, final int pLoopCount, final IAnimationListener pAnimationListener) {
		mFrameDuration = pFrameDurationEach;
		mAnimationDuration = pFrameDurationEach * getTextureRegion().getTileCount() * pLoopCount;
		mAnimationListener = pAnimationListener;
		mSecondsElapsed = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(0);
		return this;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!mAnimationRunning) {
			return;
		}
		mSecondsElapsed += pSecondsElapsed;
		final long millisecondsElapsed = (long) (mSecondsElapsed * 1000);
		if (millisecondsElapsed >= mAnimationDuration) {
			mAnimationRunning = false;
			setCurrentTileIndex(getTextureRegion().getTileCount() - 1);
			if (mAnimationListener != null) {
				mAnimationListener.onAnimationEnd(this);
			}
		} else {
			setCurrentTileIndex((int) (millisecondsElapsed / mFrameDuration) % getTextureRegion().getTileCount());
		}
	}
}
