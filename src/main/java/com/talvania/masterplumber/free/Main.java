package com.talvania.masterplumber.free;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.talvania.masterplumber.free.Dialog.Base;
import com.talvania.masterplumber.free.Game.Game;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Main extends BaseGameActivity {
	private Texture mBackgroundTexture;
	private Texture mTitleTexture;
	private Texture mMenuTexture;
	
	private TextureRegion mBackgroundTextureRegion;
	private TextureRegion mTitleTextureRegion;
	protected TextureRegion mMenuPlayTextureRegion;
	protected TextureRegion mMenuRulesTextureRegion;
	protected TextureRegion mMenuContinueTextureRegion;
	protected TextureRegion mMenuHighScoresTextureRegion;
	protected TextureRegion mMenuExitTextureRegion;
	
	private static final int CAMERA_WIDTH = 480; 
	private static final int CAMERA_HEIGHT = 800; 
	
	protected Scene mMainScene;
	protected MenuScene mMenuScene;
	protected Camera mCamera;
	
	/**
	 * Request codes for child activities; CANCEL is public so the child screens can return it as
	 * their result.
	 */
	protected static final int SELECT_MODE = 100;
	protected static final int SELECT_DIFFICULTY = 101;
	protected static final int PLAY = 102;
	protected static final int SETTINGS = 103;
	protected static final int RULES = 104;
	protected static final int HIGH_SCORES = 105;
	protected static final int QUIT = 106;
	protected static final int CONTINUE = 107;
	public static final int CANCEL = 108;
	
	public static SharedPreferences settings;
	public static SharedPreferences save;
	public static SharedPreferences scores;
	
	public int mode = -1;
	public int difficulty = -1;
	protected Sprite btnContinue;

	/*
	 * (non-Javadoc)
	 * @see org.anddev.andengine.ui.activity.BaseGameActivity#onLoadEngine()
	 */
	public Engine onLoadEngine() {
		// so we can easily access saved settings
		Main.settings = getSharedPreferences("settings", 0);
		Main.save = getSharedPreferences("save", 0);
		Main.scores = getSharedPreferences("scores", 0);
		
		// create to camera, device and possible different orientation = same coordinates - see width/height
		this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		
		// force portrait only
		final EngineOptions engineOptions = new EngineOptions(
				true, // full screen
				EngineOptions.ScreenOrientation.PORTRAIT, 
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), 
				this.mCamera
			);
		
		// handle touch events on the update thread
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		
		return new Engine(engineOptions);
	}
	
	/*
	 * (non-Javadoc)
	 * @see org.anddev.andengine.ui.activity.BaseGameActivity#onLoadResources()
	 */
	@Override
	public void onLoadResources() {
		// create our texture (image) regions
		this.mBackgroundTexture = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(this.mBackgroundTexture, this, "gfx/bgMain.png", 0, 0);
		this.mTitleTexture = new Texture(512, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mTitleTextureRegion = TextureRegionFactory.createFromAsset(this.mTitleTexture, this, "gfx/title_main.png", 0, 0);
		// store the entire menu in one (combined!) texture
		this.mMenuTexture = new Texture(256, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		this.mMenuPlayTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/btn_play.png", 0, 0);
		this.mMenuContinueTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/btn_continue.png", 0, 50);
		this.mMenuHighScoresTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/btn_high_scores.png", 0, 100);
		this.mMenuRulesTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/btn_rules.png", 0, 150);
		this.mMenuExitTextureRegion = TextureRegionFactory.createFromAsset(this.mMenuTexture, this, "gfx/btn_exit.png", 0, 200);
		// finally load the textures
		this.mEngine.getTextureManager().loadTextures(this.mBackgroundTexture, this.mTitleTexture, this.mMenuTexture);
	}
	
	public Scene onLoadScene() {
		// show FPS counter in LogCat
		this.mEngine.registerUpdateHandler(new FPSLogger());
		
		// put all on a layer and show it ;-P
		this.mMainScene = new Scene(1);
		this.mMainScene.getFirstChild().attachChild(new Sprite(0,0, this.mBackgroundTextureRegion));
		this.mMainScene.getFirstChild().attachChild(new Sprite(0,0, this.mTitleTextureRegion));
		// add menu button as a special touchable sprite
		final Sprite menu1 = new Sprite(225,275, this.mMenuPlayTextureRegion) {
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pX, final float pY) {
				return menuClicked(PLAY);
			}
		};
		this.mMainScene.getFirstChild().attachChild(menu1);
		final Sprite menu2 = new Sprite(225,340, this.mMenuRulesTextureRegion) {
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pX, final float pY) {
				return menuClicked(RULES);
			}
		};
		this.mMainScene.getFirstChild().attachChild(menu2);
		final Sprite menu3 = new Sprite(225,405, this.mMenuHighScoresTextureRegion) {
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pX, final float pY) {
				return menuClicked(HIGH_SCORES);
			}
		};
		this.mMainScene.getFirstChild().attachChild(menu3);
		// Not attached or registered here; toggleContinueButton decides whether it appears.
		this.btnContinue = new Sprite(225,470, this.mMenuContinueTextureRegion) {
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pX, final float pY) {
				return menuClicked(CONTINUE);
			}
		};
		final Sprite menu4 = new Sprite(225,535, this.mMenuExitTextureRegion) {
			public boolean onAreaTouched(final TouchEvent pTouchEvent, final float pX, final float pY) {
				return menuClicked(QUIT);
			}
		};
		this.mMainScene.getFirstChild().attachChild(menu4);
		// register all menu items as touchable
		
		this.mMainScene.registerTouchArea(menu1);
		this.mMainScene.registerTouchArea(menu2);
		this.mMainScene.registerTouchArea(menu3);
		this.mMainScene.registerTouchArea(menu4);
		
		toggleContinueButton();
		
		// bind touch input to the touched element
		this.mMainScene.setTouchAreaBindingEnabled(true);
		
		return this.mMainScene;
	}
	
	public void onLoadComplete() {
		
	}
	
	public void toggleContinueButton() {
		// The continue button is shown only while a saved game holds a score above zero; a missing
		// save reads as 0 and hides it.
		if ( Main.save.getLong("score", 0) > 0 ) {
			// Runs again after every returning activity, so only a button that is not on the menu
			// yet is attached and registered.
			if ( this.btnContinue.getParent() == null ) {
				this.mMainScene.getFirstChild().attachChild(this.btnContinue);
				this.mMainScene.registerTouchArea(this.btnContinue);
			}
		} else {
			this.mMainScene.getFirstChild().detachChild(this.btnContinue);
			this.mMainScene.unregisterTouchArea(this.btnContinue);
		}
	}

	/*
	 * takes actions, when a main menu item was clicked
	 * 
	 * @param item (integer) The menu item, which was clicked.
	 * @return (bool) Always true.
	 */
	public boolean menuClicked( int item ) {
		final Intent myIntent = new Intent();
		// what's up, doc? what do I need to do?
		switch ( item ) {
			case PLAY:
				// ask the player which mode to play first
				myIntent.setClassName(this, "com.talvania.masterplumber.free.Select.Mode");
				startActivityForResult(myIntent, SELECT_MODE);
				break;
			case SETTINGS:
				// show the settings screen
				myIntent.setClassName(this, "com.talvania.masterplumber.free.Settings");
				// Request code SETTINGS is not handled in onActivityResult, so returning only
				// refreshes the continue button.
				startActivityForResult(myIntent, SETTINGS);
				break;
			case RULES:
				// explains how to play the game
				myIntent.setClassName(this, "com.talvania.masterplumber.free.Rules");
				startActivityForResult(myIntent, RULES);
				break;
			case HIGH_SCORES:
				// show top scores for the timed and moves modes
				myIntent.setClassName(this, "com.talvania.masterplumber.free.HighScores");
				startActivityForResult(myIntent, HIGH_SCORES);
				break;
			case QUIT:
				// stop this activity
				this.quit();
				break;
			case CONTINUE:
				// Mode 3 opens the timed game and mode 4 the moves game; any other saved mode
				// leaves the intent without a class.
				// keep them for Play Again, which restarts with Main's mode and difficulty
				this.mode = Main.save.getInt("mode", 5);
				this.difficulty = Main.save.getInt("difficulty", 5);
				myIntent.putExtra("mode", this.mode);
				myIntent.putExtra("difficulty", this.difficulty);
				myIntent.putExtra("cont", true);
				
				// The default here (3) differs from the one passed as an extra (5), so a missing
				// mode launches the timed game but reports mode 5.
				switch ( Main.save.getInt("mode", 3) ) {
					case Game.MOVES:
						myIntent.setClassName(this, "com.talvania.masterplumber.free.Game.Moves");
						break;
					case Game.TIMED:
						myIntent.setClassName(this, "com.talvania.masterplumber.free.Game.Timed");
						break;
				}
				
				// Uses the PLAY request code so a continued game returns through the same result
				// handling as a new one.
				startActivityForResult(myIntent, PLAY);
				break;
		}
		
		return true;
	}
	
	/*
	 * Process results of the started activities
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	protected void onActivityResult (int requestCode, int resultCode, Intent data) {
		final Intent myIntent = new Intent();
		
		switch(requestCode) {
			case SELECT_MODE:
				// The mode screen returns the chosen mode as its result code; CANCEL (108) stops
				// the flow.
				if ( resultCode != CANCEL ) {
					// selected a game mode, so keep track of that
					this.mode = resultCode;
					
					// now ask for the difficulty
					myIntent.setClassName(this, "com.talvania.masterplumber.free.Select.Difficulty");
					startActivityForResult(myIntent, SELECT_DIFFICULTY);
				}
				
				break;
			case SELECT_DIFFICULTY:
				if ( resultCode != CANCEL ) {
					// selected a difficulty, so keep track of that
					this.difficulty = resultCode;
					
					// now we have everything we need to start a game :)
					switch ( this.mode ) {
						case Game.MOVES:
							myIntent.setClassName(this, "com.talvania.masterplumber.free.Game.Moves");
							break;
						case Game.TIMED:
							myIntent.setClassName(this, "com.talvania.masterplumber.free.Game.Timed");
							break;
					}
					myIntent.putExtra("mode", this.mode);
					myIntent.putExtra("difficulty", this.difficulty);
					startActivityForResult(myIntent, PLAY);
				}
				
				break;
			case PLAY:
				// Result codes from a game: 4 quits the app, 2 restarts with the last mode and
				// difficulty, 7 opens the store page.
				switch ( resultCode ) {
					case Base.QUIT:
						// finish the app
						quit();
						break;
					case Base.PLAY_AGAIN:
						// restart the game with the same mode and difficulty
						this.onActivityResult(SELECT_DIFFICULTY, this.difficulty, data);
						break;
					case Base.RATE:
						// open the market page of the game
						final String APP_MARKET_URL = "market://details?id=com.talvania.masterplumber.free";
				        final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(APP_MARKET_URL));
				        startActivity(intent);
						break;
				}
				break;
		}
		// well.. did we gain something above?
		toggleContinueButton();
	}
	
	/*
	 * Ends this activity
	 */
	private void quit() {
		finish();
	}
	
}
