/*
 * Plays a ten-frame valve animation, stacked in one column of a shared atlas, each time a touch on
 * it is released. init must load the region before a valve is built, because the constructor uses
 * the static region directly.
 */
package com.talvania.masterplumber.free.Objects;

import android.content.Context;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ShutOffValve extends AnimatedSprite implements AnimatedSprite.IAnimationListener {
	
	public static TiledTextureRegion mTiledTextureRegion;
	
	public static Texture mTexture = new Texture(256, 2048,	TextureOptions.BILINEAR_PREMULTIPLYALPHA);
	
	public ShutOffValve(Context c) {
		super(0, 0, mTiledTextureRegion);
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	
	switch (pSceneTouchEvent.getAction()) {
			case TouchEvent.ACTION_UP:					
					// Frames advance every 50 ms, with the valve itself as listener, though
					// onAnimationEnd does nothing. Returning false reports the touch as unhandled.
					this.animate(50, 1, this);				

				break;
			default:
				break;
		}
		return false;
	}

	@Override
	public void onAnimationEnd(AnimatedSprite pAnimatedSprite) {
		
	}

	public static void init(Context c) {
		mTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(mTexture, c, "gfx/anim_shutoff_valve.png", 0, 0, 1, 10);
	}

}
