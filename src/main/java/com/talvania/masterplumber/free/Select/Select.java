/*
 * Serves as the base for choice screens: a fixed 480 by 800 portrait activity that draws a
 * background and a title, then returns the picked option to its caller as the activity result
 * code. Subclasses must place their title and button regions in the atlases created here. They
 * must also call super in onLoadResources and onLoadScene before adding their own sprites. Back
 * returns Main.CANCEL instead of a choice, and the menu key is swallowed.
 */
package com.talvania.masterplumber.free.Select;

import android.view.KeyEvent;

import com.talvania.masterplumber.free.Main;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.EngineOptions.ScreenOrientation;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Select extends BaseGameActivity  {
	
	protected static final int CAMERA_WIDTH = 480;
	protected static final int CAMERA_HEIGHT = 800;

	protected Camera mCamera;
	protected Texture mBackgroundTexture;
	
	protected TextureRegion mBackgroundTextureRegion;
	protected TextureRegion mTitleTextureRegion;
	protected Scene mMainScene;
	protected Texture mTitleTexture;
	protected Texture mMenuTexture;
	protected MenuScene mMenuScene;
	protected TextureRegion mMenu1TextureRegion;
	protected TextureRegion mMenu2TextureRegion;
	protected TextureRegion mMenu3TextureRegion;
	protected TextureRegion mMenu4TextureRegion;
	protected TextureRegion mMenu5TextureRegion;
	   
    @Override
    public Engine onLoadEngine() {
    	// RatioResolutionPolicy keeps the 480 by 800 aspect ratio when scaling to the device
    	// screen.
    	mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera);
		// Touch handlers run on the engine's update thread rather than the UI thread, alongside
		// scene updates.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);

		return new Engine(engineOptions);
    }

    @Override
    public void onLoadResources() {
            mBackgroundTexture = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
            mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(mBackgroundTexture, this, "gfx/bgGame.png", 0, 0);

            // The title and menu textures start empty, and subclasses add their regions before
            // loading them again.
            mTitleTexture = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
                       
            mMenuTexture = new Texture(256, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);

            this.mEngine.getTextureManager().loadTextures(mBackgroundTexture, mTitleTexture, mMenuTexture);
    }

    @Override
    public Scene onLoadScene() {
            // Logs the frame rate while the screen runs.
            this.mEngine.registerUpdateHandler(new FPSLogger());
            
            // A single layer holds everything. The background is attached before the title, so the
            // title draws on top.
            mMainScene = new Scene(1);
            mMainScene.getFirstChild().attachChild(new Sprite(0, 0, this.mBackgroundTextureRegion));
            // mTitleTextureRegion must already be set by the subclass's onLoadResources.
            mMainScene.getFirstChild().attachChild(new Sprite(0, 0, this.mTitleTextureRegion));
                        
            // With binding on, move and release events go to the area that got the press, even
            // after the finger leaves it.
            mMainScene.setTouchAreaBindingEnabled(true);
    		return mMainScene;
    }

    @Override
    public void onLoadComplete() {
    }
    
	/** 
	 * Called when a menu item is selected.
	 * Returns the item as the activity result and closes this activity.
	 */
	public boolean menuClicked(int item) {

		setResult(item);

		finish();

		return true;
	}
	
	
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		switch(pKeyCode){
			// Back is consumed on press so that only onKeyUp acts on it, once, with the CANCEL
			// result.
			case KeyEvent.KEYCODE_BACK:
				return true;
		}
		return super.onKeyDown(pKeyCode, pEvent);
	}
	  
    @Override
    public boolean onKeyUp(final int pKeyCode, final KeyEvent pEvent) {
            switch(pKeyCode){
            // The menu key is consumed and does nothing on this screen.
            case KeyEvent.KEYCODE_MENU:
                    return true;
            case KeyEvent.KEYCODE_BACK:
            		// Back closes the screen with result CANCEL, a code apart from every menu
            		// choice.
            		setResult(Main.CANCEL);
                    finish();
                    return true;
            }
            return super.onKeyUp(pKeyCode, pEvent);
    }
}
