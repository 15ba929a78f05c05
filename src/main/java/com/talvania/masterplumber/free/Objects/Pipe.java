/*
 * Models one rotatable pipe tile on a 64-pixel grid. Its type and quarter-turn count decide which
 * of its four sides are open, and up, down, left and right report this for a given entry
 * direction. A released tap counts a move through PipeArray, adds a quarter turn, animates it and
 * ages any rust. Each type has a pair of frames, plain then rusty, in one shared atlas region.
 * init must fill that region before any pipe is built, because each constructor clones it.
 */
package com.talvania.masterplumber.free.Objects;

import android.content.Context;

import org.anddev.andengine.entity.modifier.RotationModifier;
import org.anddev.andengine.entity.sprite.TiledSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Pipe extends TiledSprite {

	public static TiledTextureRegion mPipeTiledTextureRegion;
	/**
	 * Type codes 1 to 5. setType maps each one to a frame pair, so a new type needs a matching
	 * pair in the atlas.
	 */
	public static final int ST = 1;
	public static final int CO = 2;
	public static final int TR = 3;
	public static final int QU = 4;
	public static final int BL = 5;
	/**
	 * Direction codes passed as frmDir to the side queries, kept apart from the type codes 1 to 5.
	 */
	public static final int D = 10;
	public static final int R = 11;
	public static final int U = 12;
	public static final int L = 13;
	/**
	 * Quarter-turn count. The side queries read it modulo 4, and rotate multiplies it by 90
	 * degrees.
	 */
	private int rotation = 0;
	private int type = 0;
	/**
	 * Cleared by reset; nothing else in this class reads or writes these two fields.
	 */
	public int beenChecked=0;
	public boolean isSolution=false;

	protected int x = 0;
	protected int y = 0;
	/**
	 * 0 means no rust. setRust starts it at 1, and addRust raises it to at most 4.
	 */
	public int rustLevel=0;

	public static Texture mTexture = new Texture(256, 512,
			TextureOptions.BILINEAR_PREMULTIPLYALPHA);

	public Pipe(int pX, int pY, Context c) {
		// Cell (1,2) lands at pixel (80,240). The region is cloned because a tiled region carries
		// its current tile, so cloning lets each pipe show its own frame.
		super(pX * 64 + 16, pY * 64 + 112, mPipeTiledTextureRegion.clone());
		x=pX;
		y=pY;
	}

	public void reposition(int pX, int pY) {
		setPosition(pX * 64 + 16, pY * 64 + 112);
		x=pX;
		y=pY;
	}

	@Override
	public void reset() {
		type = 0;
		// Rotation returns to 1 without calling rotate, so the sprite keeps its current angle.
		rotation = 1;
		isSolution=false;
		beenChecked=0;
	}

	public int getType() {
		return type;
	}

	public void setType(int t) {
		type = t;
		// Frames sit two per type, plain then rusty: CO (2) shows tile 2 and BL (5) shows tile 8.
		setCurrentTileIndex((type - 1) * 2);
	}

	public void setRust(boolean r){
		// A blocked pipe never rusts. Any other rust request sets the level to 1 and shows the odd
		// frame after the type's plain one. A false request shows the plain frame but leaves
		// rustLevel unchanged.
		if (r==true && type!=BL){
			rustLevel=1;
			setCurrentTileIndex((type - 1) * 2+1);
		}else {
			setCurrentTileIndex((type - 1) * 2);
		}
	}
	
	public void addRust(){
		// Each call moves a level from 1 up one step, at most to 4; a level of 0 stays 0.
		if(rustLevel==1){
			rustLevel=2;
		}
		else if(rustLevel==2){
			rustLevel=3;
		}
		else if(rustLevel==3){
			rustLevel=4;
		}
	}

	public static void init(Context c) {
		mPipeTiledTextureRegion = TextureRegionFactory.createTiledFromAsset(
				mTexture, c, "gfx/pipes.png", 0, 0, 2, 5);
	}

	/**
	 * Straight and corner pieces depend only on rotation modulo 4: a corner at 0 opens up and
	 * right, at 1 down and right, at 2 down and left, at 3 up and left. TR depends only on frmDir,
	 * QU uses both, BL is closed, and type 0 or any other code is open on every side.
	 */
	public boolean up(int frmDir) {
		switch (type) {
		case ST:
			return rotation % 4 == 0 || rotation % 4 == 2;
		case CO:
			return rotation % 4 == 0 || rotation % 4 == 3;
		case TR:
			// A vertical entry keeps the flow vertical, whatever the rotation.
			switch (frmDir) {
			case D:
				return true;
			case U:
				return true;
			case L:
				return false;
			case R:
				return false;
			}
		// Coming from U it is open upward and from D it is closed. From the sides the answer flips
		// with rotation parity: from R at rotation 2 it opens up.
		case QU:
			switch (frmDir) {
			case D:
				return false;
			case U:
				return true;
			case L:
				return rotation % 4 != 0 && rotation % 4 != 2;
			case R:
				return rotation % 4 == 0 || rotation % 4 == 2;
			}
		case BL:
			return false;
		default:
			return true;
		}
	}

	public boolean down(int frmDir) {
		switch (type) {
		case ST:
			return rotation % 4 == 0 || rotation % 4 == 2;
		case CO:
			return rotation % 4 == 1 || rotation % 4 == 2;
		case TR:
			switch (frmDir) {
			case D:
				return true;
			case U:
				return true;
			case L:
				return false;
			case R:
				return false;
			}
		case QU:
			switch (frmDir) {
			case D:
				return true;
			case U:
				return false;
			case L:
				return rotation % 4 == 0 || rotation % 4 == 2;
			case R:
				return rotation % 4 != 0 && rotation % 4 != 2;
			}
		case BL:
			return false;
		default:
			return true;
		}
	}

	/**
	 * Mirrors up and down for the horizontal sides: a straight piece opens left and right at odd
	 * rotations.
	 */
	public boolean left(int frmDir) {
		switch (type) {
		case ST:
			return rotation % 4 == 1 || rotation % 4 == 3;
		case CO:
			return rotation % 4 == 2 || rotation % 4 == 3;
		case TR:
			switch (frmDir) {
			case D:
				return false;
			case U:
				return false;
			case L:
				return true;
			case R:
				return true;
			}
		case QU:
			switch (frmDir) {
			case D:
				return rotation % 4 == 0 || rotation % 4 == 2;
			case U:
				return rotation % 4 != 0 && rotation % 4 != 2;
			case L:
				return true;
			case R:
				return false;
			}
		case BL:
			return false;
		default:
			return true;
		}
	}

	public boolean right(int frmDir) {
		switch (type) {
		case ST:
			return rotation % 4 == 1 || rotation % 4 == 3;
		case CO:
			return rotation % 4 == 0 || rotation % 4 == 1;
		case TR:
			switch (frmDir) {
			case D:
				return false;
			case U:
				return false;
			case L:
				return true;
			case R:
				return true;
			}
		case QU:
			switch (frmDir) {
			case D:
				return rotation % 4 != 0 && rotation % 4 != 2;
			case U:
				return rotation % 4 == 0 || rotation % 4 == 2;
			case L:
				return false;
			case R:
				return true;
			}
		case BL:
			return false;
		default:
			return true;
		}
	}
	
	/**
	 * Sets the count directly and animates only the last quarter turn, so setRotation(2) swings
	 * from 90 to 180 degrees.
	 */
	public void setRotation(int p) {
		rotation = p;
		rotate();
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	
		switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_UP:					
					PipeArray.addMove();
					
					// The move is counted first, then the turn is added, animated, and the rust
					// aged. Returning false reports the touch as unhandled.
					rotation++;
					rotate();
					addRust();

				break;
			default:
				break;
		}
		return false;
	}
	
	public void rotate(){
		// Any running turn is dropped first so two modifiers don't drive the angle at once.
		// Rotation 3 animates from 180 to 270 degrees over half a second.
		clearEntityModifiers();
		registerEntityModifier(new RotationModifier(0.5f,(rotation-1) * 90, rotation * 90));
	}

}
