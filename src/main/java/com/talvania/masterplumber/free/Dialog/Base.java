/*
 * Runs a full-screen AndEngine activity used as a timed end-of-round dialog. The activity builds a
 * 480x800 portrait camera, loads a background and a bold font, and builds a three-layer scene
 * whose repeating timer counts down to a deadline set in onLoadComplete. When the countdown ends,
 * showButtons runs once; subclasses override it to add image buttons through addButton, and
 * touching a button returns its id as the activity result. onSetContentView wraps the render
 * surface in a FrameLayout with banners at the top and bottom, and subclasses extend it with their
 * own views.
 */
package com.talvania.masterplumber.free.Dialog;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.LayoutGameActivity;
import org.anddev.andengine.util.HorizontalAlign;

public class Base extends LayoutGameActivity {
	protected static final int CAMERA_WIDTH = 480;
	protected static final int CAMERA_HEIGHT = 800;
	
	/**
	 * 50*3/2 is 75 in integer arithmetic: the pixel height reserved for each banner, which keeps
	 * buttons, status text and the subclass panels clear of the ads.
	 */
	protected static int    bannerHeight = 50*3/2;
	protected static Font   regFont;

	protected static       Texture  regFontTexture;
	
	protected Camera           mCamera;
	protected Scene            mMainScene;
	protected MenuScene        mMenuScene;
	protected Texture          mBackgroundTexture;
	protected TextureRegion    mBackgroundTextureRegion;
	
	protected FrameLayout		frameLayout;
	protected FrameLayout.LayoutParams frameLayoutLayoutParams;
	
	/**
	 * Position of the lowest button; each further button from addButton goes 65 pixels higher.
	 */
	protected float stX, stY;
	protected int numButtons = 0;
	
	/**
	 * Deadline in total engine seconds; timeLeft is the rounded number of seconds remaining,
	 * recomputed by the scene timer.
	 */
	protected float waitTime;
	protected int timeLeft;
	
	/**
	 * Set to true before showButtons is called, so the timer adds the buttons only once; a
	 * subclass that shows its buttons itself sets it first.
	 */
	protected boolean buttonsVisible = false;
	
	protected static ChangeableText txtStatus;
	
	/**
	 * Button ids that menuClicked returns as the result code; all are positive, so none equals
	 * RESULT_OK (-1) or RESULT_CANCELED (0).
	 */
	public static final int PLAY_AGAIN=2;
	public static final int QUIT=4;
	public static final int RATE=7;
	public static final int YES=6;
	
	protected static final int CONTINUE=1;
	protected static final int MAIN_MENU=3;
	protected static final int NO=5;
	
	@Override
	public Engine onLoadEngine() {
		stX = 140;
		// With bannerHeight 75 this gives 800-75-65 = 660.
		stY = CAMERA_HEIGHT - bannerHeight - 65;
		
		// Set the camera bounds
		mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// Keep the camera aspect ratio
		mEngine = new Engine(new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera));
		
		return mEngine;
	}
	
	/**
	 * Each button gets its own 256x512 texture and is placed at y = stY - numButtons*65, so with
	 * stY 660 the buttons go at 660, 595, 530 and so on. The button is put on the scene's last
	 * layer and registered as a touch area, so a touch calls menuClicked with btnID. mMainScene
	 * must already exist, so this only works after onLoadScene.
	 */
	protected void addButton(int btnID, String imgPath)
	{
		Texture newTexture = new Texture(256, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		TextureRegion newTextureRegion = TextureRegionFactory.createFromAsset(newTexture, this, imgPath, 0, 0);
		Sprite newButton = new Sprite(stX, stY-numButtons*65, newTextureRegion) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				menuClicked(btnID);
				return true;
			}
		};
		numButtons++;
		mEngine.getTextureManager().loadTextures(newTexture);
		mMainScene.getLastChild().attachChild(newButton);
		mMainScene.registerTouchArea(newButton);
	}
	
	@Override
	public void onLoadResources() {
		// A 512x1024 texture holds the 480x800 background; the textures and the font must be
		// loaded before the scene draws them.
		mBackgroundTexture = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(	mBackgroundTexture, this, "gfx/bgGame.png", 0, 0);
		regFontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		regFont = new Font(regFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32, true, Color.WHITE);

		mEngine.getTextureManager().loadTexture(regFontTexture);
		mEngine.getFontManager().loadFont(regFont);
		mEngine.getTextureManager().loadTextures(mBackgroundTexture);
	}
	
	protected void addText(float pX, float pY, float pW, float pH, String txt, HorizontalAlign align)
	{
		// Capacity is fixed at txt.length() characters; a width of 0 or less keeps the width
		// measured from the text.
		ChangeableText newText = new ChangeableText(pX, pY, regFont, txt, align, txt.length());
		if(pW > 0)
			newText.setWidth(pW);
		newText.setHeight(pH);
		mMainScene.getFirstChild().attachChild(newText);
	}
	
	@Override
	public Scene onLoadScene() {
		this.mEngine.registerUpdateHandler(new FPSLogger());
		// Three layers: the first holds the background and the texts, and the last holds the
		// buttons, which are drawn above it.
		mMainScene = new Scene(3);
		mMainScene.getFirstChild().attachChild(new Sprite(0, 0, mBackgroundTextureRegion));
		txtStatus = new ChangeableText(75, 650, regFont, "", 60);
		mMainScene.getFirstChild().attachChild(txtStatus);
		mMainScene.registerUpdateHandler(new TimerHandler(.25f, true, new ITimerCallback() {
            @Override
            public void onTimePassed(TimerHandler pTimerHandler) {
                // Example: with waitTime 5 and 3.4 s elapsed, round(1.6) gives 2 seconds left.
                timeLeft = Math.round(waitTime - mEngine.getSecondsElapsedTotal());
                // On the first tick past the deadline, the count is clamped to 0 and the buttons
                // are shown.
                if(timeLeft<=0 && !buttonsVisible) {
                	timeLeft = 0;
                	buttonsVisible = true;
                	showButtons();
                }
                if(txtStatus.isVisible()){
	                txtStatus.setText("Continue in "+timeLeft+" Seconds");
	                // Centres the label again after each change: a label 300 px wide goes to x =
	                // (480-300)/2 = 90, at y = 750-75 = 675.
	                txtStatus.setPosition((CAMERA_WIDTH-txtStatus.getWidth())/2, 750-bannerHeight);
                }
            }
        }));
		
		mMainScene.setTouchAreaBindingEnabled(true);
		return mMainScene;
	}
	
	protected void showButtons(){}
	
	
	public boolean menuClicked(int item) {
		setResult(item);
    	finish();
    	return true;
	}
	
	@Override
	public boolean onKeyDown(int pKeyCode, KeyEvent pEvent) {
		// Back is consumed on key down, so onKeyUp alone decides whether it closes the dialog.
		switch(pKeyCode){
			case KeyEvent.KEYCODE_BACK:
				return true;
			default:
				return super.onKeyDown(pKeyCode, pEvent);
		}
	}
	
	@Override
	public boolean onKeyUp(int pKeyCode, KeyEvent pEvent) {
		switch(pKeyCode){
			case KeyEvent.KEYCODE_MENU:
				return true;
			case KeyEvent.KEYCODE_BACK:
				// Back closes the dialog only after the countdown ends, and then sets no result.
				if(timeLeft <= 0)
					finish();
				return true;
			default:
				return super.onKeyUp(pKeyCode, pEvent);
		}
	}

	@Override
	public void onLoadComplete() {
		// Starts the countdown at 5 seconds of total engine time. Subclasses call this first and
		// then fill their own views.
		waitTime = 5f;
		txtStatus.setVisible(true);
	}

	/**
	 * The layout is built in code by onSetContentView, which does not call the superclass version.
	 */
	@Override protected int getLayoutID() { return 0; }

	@Override protected int getRenderSurfaceViewID() { return 0; }
	
    @Override
    protected void onCreate(Bundle pSavedInstanceState) {
    	super.onCreate(pSavedInstanceState);
    }
    
	@Override
	protected void onSetContentView() {
		this.frameLayout = new FrameLayout(this);
		this.frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);

		this.mRenderSurfaceView = new RenderSurfaceView(this);
		// Uses mEngine as the renderer, so onLoadEngine must already have run.
		this.mRenderSurfaceView.setRenderer(mEngine);

		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
		this.frameLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
		
		// The banners are added after the surface, so the FrameLayout draws them above it, centred
		// at the top and bottom edges.
		createAdd(this.frameLayout, Gravity.CENTER_HORIZONTAL, Gravity.TOP);
		createAdd(this.frameLayout, Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM);
		
		this.setContentView(this.frameLayout, this.frameLayoutLayoutParams);
	}

	/*
	 * This procedure is used to add an AdMob banner ad to the given layout
	 */
	protected void createAdd(FrameLayout layout, int xG, int yG) {
		AdView ad = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
		ad.refreshDrawableState();
		ad.setVisibility(View.VISIBLE);
	    // The two gravity flags are combined by OR into one value, for example
	    // CENTER_HORIZONTAL|TOP.
	    final FrameLayout.LayoutParams adParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, xG|yG);
	    // Initiate a generic request to load it with an ad
	    AdRequest adRequest = new AdRequest();

	    // Load the AdView with the ad request
	    ad.loadAd(adRequest);
	    layout.addView(ad, adParams);
	}
}
