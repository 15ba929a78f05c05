/*
 * Offers two buttons that close the activity with Game.TIMED or Game.MOVES as its result code. It
 * reuses the textures and the background-and-title scene built by the base class.
 */
package com.talvania.masterplumber.free.Select;

import com.talvania.masterplumber.free.Game.Game;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Mode extends Select {

    @Override
    public void onLoadResources() {
            super.onLoadResources();

            // Uses the same atlas layout as the difficulty screen, with only the slots at y 0 and
            // 50; mMenu3TextureRegion is not set here.
            mMenu1TextureRegion = TextureRegionFactory.createFromAsset(mMenuTexture, this, "gfx/btn_mode_timed.png", 0, 0);
            mMenu2TextureRegion = TextureRegionFactory.createFromAsset(mMenuTexture, this, "gfx/btn_mode_moves.png", 0, 50);

            // Must be set before super.onLoadScene, which draws the title from this region.
            mTitleTextureRegion = TextureRegionFactory.createFromAsset(mTitleTexture, this, "gfx/title_mode.png", 0, 0);		
            
            this.mEngine.getTextureManager().loadTextures(mBackgroundTexture, mTitleTexture, mMenuTexture);
    }

    @Override
    public Scene onLoadScene() {
            this.mMainScene = super.onLoadScene();
            
            // Any touch action on a button picks its mode at once and finishes the activity.
            final Sprite menu1 = new Sprite(225, 275, mMenu1TextureRegion) {
                    @Override
                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                            menuClicked(Game.TIMED);
                            return true;
                    }
            };

            this.mMainScene.getFirstChild().attachChild(menu1);
            
    		final Sprite menu2 = new Sprite(225, 340, mMenu2TextureRegion) {
                    @Override
                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                            menuClicked(Game.MOVES);		                           
                            return true;
                    }
            };

            this.mMainScene.getFirstChild().attachChild(menu2);
            
            // Without registration the scene would not route touches to the two buttons.
            this.mMainScene.registerTouchArea(menu1);
            this.mMainScene.registerTouchArea(menu2);
          
    		return this.mMainScene;	}
}
