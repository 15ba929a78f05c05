/*
 * Offers three stacked buttons that close the activity with Game.EASY, Game.MEDIUM or Game.HARD as
 * its result code. The base class creates the textures in onLoadResources and the
 * background-and-title scene in onLoadScene. Each override here calls super first, then adds its
 * own regions and sprites.
 */
package com.talvania.masterplumber.free.Select;

import com.talvania.masterplumber.free.Game.Game;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;

public class Difficulty extends Select {

    @Override
    public void onLoadResources() {
            super.onLoadResources();

            // The buttons share one menu atlas at y 0, 50 and 100, so an image taller than 50
            // pixels would overlap the next one.
            mMenu1TextureRegion = TextureRegionFactory.createFromAsset(mMenuTexture, this, "gfx/btn_easy.png", 0, 0);
            mMenu2TextureRegion = TextureRegionFactory.createFromAsset(mMenuTexture, this, "gfx/btn_medium.png", 0, 50);
            mMenu3TextureRegion = TextureRegionFactory.createFromAsset(mMenuTexture, this, "gfx/btn_hard.png", 0, 100);

            // Fills the title texture the base class left empty. The base onLoadScene draws this
            // region, so it must be set before that runs.
            mTitleTextureRegion = TextureRegionFactory.createFromAsset(mTitleTexture, this, "gfx/title_difficulty.png", 0, 0);		
            
            // Loads the three atlases again now that they hold this screen's regions.
            this.mEngine.getTextureManager().loadTextures(mBackgroundTexture, mTitleTexture, mMenuTexture);
    }

    @Override
    public Scene onLoadScene() {
            this.mMainScene = super.onLoadScene();
            
            // Any touch action on a button picks it, not only a release. Returning true marks the
            // event handled.
            final Sprite menu1 = new Sprite(225, 275, mMenu1TextureRegion) {
                    @Override
                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                            menuClicked(Game.EASY);
                            return true;
                    }
            };

            // Buttons sit 65 pixels apart, at y 275, 340 and 405, on the scene's only layer.
            this.mMainScene.getFirstChild().attachChild(menu1);
            
    		final Sprite menu2 = new Sprite(225, 340, mMenu2TextureRegion) {
                    @Override
                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                            menuClicked(Game.MEDIUM);		                           
                            return true;
                    }
            };

            this.mMainScene.getFirstChild().attachChild(menu2);
            
    		final Sprite menu3 = new Sprite(225, 405, mMenu3TextureRegion) {
                    @Override
                    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
                            menuClicked(Game.HARD);
                            return true;
                    }
            };

            this.mMainScene.getFirstChild().attachChild(menu3);
            
            // Without registration the scene would not route touches to the buttons.
            this.mMainScene.registerTouchArea(menu1);
            this.mMainScene.registerTouchArea(menu2);
            this.mMainScene.registerTouchArea(menu3);
          
    		return this.mMainScene;	}
}
