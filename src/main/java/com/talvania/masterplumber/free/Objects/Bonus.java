package com.talvania.masterplumber.free.Objects;

import android.content.Context;

import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * A board cell item drawn from a three-frame strip, where the frame index equals the bonus type.
 */
public class Bonus extends TiledSprite {

	public static final int MOVE=0;
	public static final int TIME=1;
	public static final int SCORE=2;
	
	private int type=MOVE;
	public static TiledTextureRegion mTiledTextureRegion ;
	protected int x=0;
	protected int y=0;
	
	public static Texture mTexture = new Texture(256, 256,	TextureOptions.BILINEAR_PREMULTIPLYALPHA);

	public Bonus(int pX, int pY, Context c) {
		// Cell (pX,pY) maps to pixels as 64 per cell with offset (16,112); cell (2,3) gives
		// (144,304). Like each pipe, each bonus gets its own copy of the region, so its frame is its
		// own.
		super(pX*64+16, pY*64+112, mTiledTextureRegion.clone());
		setCurrentTileIndex(type);
		x=pX;
		y=pY;
	}
	
	public void reposition(int pX, int pY) {
		// The offset here is (24,120), 8 pixels right and down from the constructor's position, so
		// a repositioned bonus sits away from where it was first placed.
		setPosition(pX*64+24, pY*64+120);
		x=pX;
		y=pY;
	}
	
	@Override
	public void reset(){
			
	}
	
	public int getType(){
		return type;
	}
	
	public void setType(int t){
		type=t;
		setCurrentTileIndex(type);
	}

	/**
	 * Must run before any Bonus is built, since the constructor reads the shared region.
	 */
	public static void init(Context c) {
		mTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(mTexture, c, "gfx/bonus_icons.png", 0, 0, 1, 3);
	}
}
