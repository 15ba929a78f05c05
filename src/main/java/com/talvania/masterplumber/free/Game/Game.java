/*
 * Runs the pipe-puzzle play screen on AndEngine. It loads the textures and fonts, then builds a
 * three-layer scene holding the PipeArray grid, the score, level, time and moves texts, a start
 * valve, an end pipe and a collectable bonus. Play is driven by a repeating one-second timer (time
 * mode) and a scene touch listener (moves mode), which share the bonus schedule and all game state
 * through static fields. Timed and Moves choose which counter runs and handle the win and lose
 * dialog results. Running out clears the saved game, and Back offers a save dialog whose result
 * can store the state for loadGame to resume.
 */
package com.talvania.masterplumber.free.Game;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;

import com.talvania.masterplumber.free.Dialog.Base;
import com.talvania.masterplumber.free.Main;
import com.talvania.masterplumber.free.Objects.Bonus;
import com.talvania.masterplumber.free.Objects.Pipe;
import com.talvania.masterplumber.free.Objects.PipeArray;
import com.talvania.masterplumber.free.Objects.ShutOffValve;

import java.util.Random;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSCounter;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.Texture;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class Game extends BaseGameActivity {

     /**
      * Virtual screen size in pixels; sprite positions and the touch bounds below use these
      * coordinates, and the ratio policy scales them to the device.
      */
     protected static final int CAMERA_WIDTH = 480;
     protected static final int CAMERA_HEIGHT = 800;
     //general game stuff
     protected static final int LAYER_BG = 0;
     /**
      * Indices of the three child layers the Scene is created with in onLoadScene: background,
      * game and text.
      */
     protected static final int LAYER_GAME = LAYER_BG + 1;
     protected static final int LAYER_SCORE = LAYER_GAME + 1;

    //menus
    protected static final int MENU_RESUME = 0;
    protected static final int MENU_QUIT = MENU_RESUME + 1;

     /**
      * Mode values held in mode and saved with the game; a subclass sets one before calling
      * Game.onLoadComplete, which replaces it with the intent's "mode" extra when extras exist.
      */
     public static final int TIMED = 3;
     public static final int MOVES = 4;
     protected static final int MULTI = 11;
     protected static final int PUZZLE = 12;
     /**
      * Request codes passed to startActivityForResult for the win, lose and save dialogs and
      * matched in onActivityResult.
      */
     protected static final int WIN = 13;
     protected static final int LOSE = 14;
     protected static final int SAVE = 15;

    //default difficulties
    public static final int HARD = 5;
    /**
     * Difficulty works as a multiplier: the starting budget is difficulty * 10 (EASY 100, MEDIUM
     * 70, HARD 50 seconds or moves), and each time or moves bonus adds difficulty, so a larger
     * value is easier.
     */
    public static final int MEDIUM = 7;
    public static final int EASY = 10;

    //Game counters
     protected static int bonusTime;
     /**
      * All of this state is static, so it outlives one activity instance within the process;
      * onLoadComplete resets the counters for each game. stPaused and endPaused bracket a menu
      * pause in engine seconds, and totalPaused sums those gaps.
      */
     protected static int endPaused;
     protected static int stPaused;
     protected static int stTime;
     protected static int totalPaused = 0;
     /**
      * Moves spent on earlier levels; bonusMoves is the running moves budget, starting moves plus
      * collected bonuses.
      */
     protected static int moves;
     protected static int bonusMoves;
     public static int level;
     protected static int mode = 0;
     /**
      * Seconds remaining, recomputed on every timer tick from bonusTime, stTime and totalPaused.
      */
     public static int timeLeft;
     public static int levelStartTime;
     public static int movesLeft;
     public static long score;
     protected static int goals = 1;

    //various flags + game settings
     protected static boolean trackMoves = false;
     protected static boolean trackTime = false;
     protected static boolean paused = false;
     /**
      * youWin raises gameWon, and the first unpaused timer tick afterwards clears it, records
      * levelStartTime and refreshes the score text.
      */
     protected static boolean gameWon = false;
     /**
      * Comes from the intent extras and tells the mode subclass to restore the saved game with
      * loadGame.
      */
     protected static boolean cont = false;
     public static int difficulty = EASY;

     /**
      * Only carried through saveGame and loadGame here.
      */
     public static long curSeed;
     /**
      * Set by the mode subclass to the timeLeft or movesLeft remaining when a level is won.
      */
     public static int endBonus = 0;

    //general bonus stuff
     protected static boolean createBonus = true;

    //textures
     protected static Texture mBackgroundTexture;
     protected static Texture pipeFontTexture;
     protected static Texture regFontTexture;

    //texture regions
     protected static TextureRegion mBackgroundTextureRegion;

    //arrays
     protected static PipeArray pipes;

    //   Sprites
     protected static ShutOffValve startButton;
     protected static Bonus bonus;
     protected static Pipe endPipe;

    //Fonts
     protected static Font pipeFont;
     public static Font regFont;

    //Menu Screen
     protected static MenuScene mMenuScene;

    //stuff for the actual game
     protected static Camera mCamera;
     protected static Scene mMainScene;
     protected static ChangeableText txtScore;
     protected static ChangeableText txtLevel;
     protected static ChangeableText txtTime;
     protected static ChangeableText txtMoves;
     protected static ChangeableText txtStatus;

    //handlers
     protected static ITimerCallback onTimePassed;

    //public fake random
     public static Random rnd = new Random();

     int stepTime;

     /**
      * Bonus thresholds counted in the active mode's unit (seconds left in Timed, moves left in
      * Moves): the bonus appears when the counter falls to bonusShowIn and hides when it falls to
      * bonusHideIn.
      */
     protected int bonusShowIn;
     protected int bonusHideIn;


     @Override
     public Engine onLoadEngine() {
         //create the camera
         mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
         // RatioResolutionPolicy keeps the 480 by 800 aspect ratio on any screen, letterboxing
         // where the device ratio differs.
         final EngineOptions eo = new EngineOptions(true, EngineOptions.ScreenOrientation.PORTRAIT,
                 new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), mCamera );
         // Touch events run on the engine update thread, the same thread as the TimerHandler, so
         // the touch listener and the timer never change the shared static state at the same
         // moment.
         eo.getTouchOptions().setRunOnUpdateThread(true);
         //create the engine
         return new Engine(eo);
    }

    @Override
    public void onLoadResources() {

        // Texture sizes are powers of two; 512 by 1024 is the smallest such sheet that covers the
        // 480 by 800 screen.
        mBackgroundTexture = new Texture(512, 1024, TextureOptions.DEFAULT);
        mBackgroundTextureRegion = TextureRegionFactory.createFromAsset(mBackgroundTexture, this, "gfx/bgGame.png", 0, 0);

        pipeFontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Two bold white fonts from the same typeface: 32 for the score, level, time and moves
        // texts, and 16 for the status line.
        pipeFont = new Font(pipeFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32, true, Color.WHITE);
        regFontTexture = new Texture(512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        regFont = new Font(regFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 16, true, Color.WHITE);

        // Each font's texture and the font itself are registered with the engine before any text
        // that uses them is drawn.
        mEngine.getTextureManager().loadTexture(pipeFontTexture);
        mEngine.getFontManager().loadFont(pipeFont);
        mEngine.getTextureManager().loadTexture(regFontTexture);
        mEngine.getFontManager().loadFont(regFont);

        // These init calls come before loadTextures because that call reads the static mTexture
        // fields they fill.
        Pipe.init(this);
        ShutOffValve.init(this);
        Bonus.init(this);

        mEngine.getTextureManager().loadTextures(mBackgroundTexture, Pipe.mTexture, ShutOffValve.mTexture, Bonus.mTexture);

    }


    @Override
    public Scene onLoadScene() {

        final FPSCounter fpsCounter=new FPSCounter();

        // Grid of 7 columns by 10 rows; the random bonus cells below use the same bounds.
        pipes = new PipeArray(7, 10, this);

        mEngine.registerUpdateHandler(fpsCounter);
        mMainScene = new Scene(3);

        //Setup and place the Texts
        txtScore = new ChangeableText(7, 7, pipeFont, "Score: 0000000000", "Score: 0000000000".length());
        // The last argument caps the character count: "Score: 0000000000" is 17 characters, enough
        // for a ten-digit score; time and moves get 9 and 10 characters (three digits each), and
        // the status line gets 60.
        txtLevel = new ChangeableText(318, 7, pipeFont, "Level: 000", "Level: 000".length());
        txtTime = new ChangeableText(7, 40, pipeFont, "", "Time: 000".length());
        txtMoves = new ChangeableText(250, 40, pipeFont, "", "Moves: 000".length());
        txtStatus = new ChangeableText(7, 760, regFont, "", 60);

        mMainScene.getChild(LAYER_BG).attachChild(new Sprite(0, 0, mBackgroundTextureRegion));

        mMainScene.getChild(LAYER_SCORE).attachChild(txtScore);
        mMainScene.getChild(LAYER_SCORE).attachChild(txtLevel);
        mMainScene.getChild(LAYER_SCORE).attachChild(txtTime);
        mMainScene.getChild(LAYER_SCORE).attachChild(txtMoves);

        mMainScene.getChild(LAYER_SCORE).attachChild(txtStatus);

        // A touch that starts on a registered area (valve or bonus) keeps going to that area even
        // after the finger slides off it.
        mMainScene.setTouchAreaBindingEnabled(true);

        // Fires every second and repeats, but it does work only while unpaused and in time mode;
        // in Moves mode the touch listener runs the bonus schedule instead.
        mMainScene.registerUpdateHandler(new TimerHandler(1f, true, new ITimerCallback(){
            @Override
            public void onTimePassed(final TimerHandler pTimerHandler) {

                if(paused==false){
                if(trackTime==true){
                    if(gameWon==true){
                        gameWon=false;
                        levelStartTime = timeLeft;
                        txtScore.setText("Score: " + score);
                    }
                    // Remaining time is the budget minus the engine seconds since stTime, plus the
                    // seconds spent in the pause menu. For example, bonusTime 100 with 30 seconds
                    // elapsed and 5 paused gives 75. Raising bonusTime, as the time bonus does,
                    // raises timeLeft on the next tick.
                    timeLeft = Math.round(bonusTime - (mEngine.getSecondsElapsedTotal() - stTime) + totalPaused);
                    // Advances the grid one step per tick while the PipeArray's stepThrough flag
                    // is set.
                    if (pipes.stepThrough == true) {
                        pipes.nextStep();
                    }
                    // youLose sets paused, so later ticks skip this block; the checks below still
                    // finish for this tick.
                    if (timeLeft <= 0) {
                        youLose();
                    }
                    if (timeLeft <= bonusHideIn && bonus.isVisible()) {
                        bonus.setVisible(false);
                    }
                    // createBonus is false while a scheduled bonus waits to appear. The type is 2
                    // (score) unless a draw falls in 33 of 100 values, which gives type 1 (time).
                    if (timeLeft <= bonusShowIn && createBonus == false) {
                        bonus.setType(Bonus.SCORE);
                        if (rnd.nextInt(100) < 33) {
                            bonus.setType(Bonus.TIME);
                        }
                        // The hide point set below leaves the bonus up for 1 to difficulty/2
                        // seconds: with EASY (10), nextInt(5) gives 0 to 4, so it hides 1 to 5
                        // seconds below the current count.
                        bonus.setVisible(true);
                        //schedule when the shown bonus disappears again
                        bonusHideIn = timeLeft - 1 - rnd.nextInt(Math.round(difficulty / 2));

                        // Setting createBonus makes the next block run in this same tick, so the
                        // bonus just shown gets its random cell and the next appearance is
                        // scheduled at once.
                        createBonus = true;
                    }
                    if (createBonus == true) {
                        // Random column 0 to 6 and row 0 to 9. The next appearance then comes 15 -
                        // d to 34 - 2d below the current count: EASY (10) gives 5 to 14, HARD (5)
                        // gives 10 to 24.
                        bonus.reposition(rnd.nextInt(7), rnd.nextInt(10));
                        //schedule when the next bonus appears
                        bonusShowIn = timeLeft - (rnd.nextInt(20 - difficulty) + (15 - difficulty));
                        createBonus = false;
                    }
                    //Update the time counter
                    printTime();
                }
                }
            }
        }));
        // In Moves mode, each release inside the grid recomputes the moves left and runs the
        // timer's bonus schedule, counted in moves instead of seconds.
        mMainScene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
            @Override
            public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSTE) {

                if (pSTE.getAction() == TouchEvent.ACTION_UP) {
                    // The rectangle 16..464 by 112..752 is 448 by 640 pixels, seven by ten
                    // 64-pixel squares; releases outside it are not counted.
                    if(pSTE.getX() >= 16 && pSTE.getX() <= 464 && pSTE.getY() >= 112 && pSTE.getY() <= 752){
                        if(trackMoves==true){
                            // Budget minus this level's moves from the PipeArray minus moves from
                            // earlier levels: on EASY's first level after 12 moves this is 100 -
                            // 12 - 0 = 88.
                            movesLeft = bonusMoves-pipes.getMoves()-moves;
                            // Only exactly zero triggers the loss.
                            if(movesLeft==0){
                                youLose();
                            }
                            if (movesLeft <= bonusHideIn && bonus.isVisible()) {
                                bonus.setVisible(false);
                            }
                            // Same as the timer, except the less common type is 0 (moves) instead
                            // of 1 (time).
                            if (movesLeft <= bonusShowIn && createBonus == false) {
                                bonus.setType(Bonus.SCORE);
                                if (rnd.nextInt(100) < 33) {
                                    bonus.setType(Bonus.MOVE);
                                }
                                // The next line puts the hide point between movesLeft - 2 and
                                // movesLeft - 3 + difficulty/2. On EASY that is movesLeft - 2 to
                                // movesLeft + 2, so the bonus can hide as early as the next
                                // release inside the grid.
                                bonus.setVisible(true);
                                //schedule when the shown bonus disappears again
                                bonusHideIn = movesLeft - (2 - rnd.nextInt(Math.round(difficulty / 2)));

                                createBonus = true;
                            }
                            if (createBonus == true) {
                                bonus.reposition(rnd.nextInt(7), rnd.nextInt(10));
                                //schedule when the next bonus appears
                                bonusShowIn = movesLeft - (rnd.nextInt(20 - difficulty) + (15 - difficulty));
                                createBonus = false;
                            }
                            //Update the moves counter
                            printMoves();


                        }
                    }else{
                        pSTE.getX();
                    }
                }

                // Every scene touch is consumed.
                return true;
            }
        });

        // When the valve's animation ends, the grid is checked. A win opens the win dialog;
        // otherwise 1000 points are taken off whenever the score is positive.
        startButton = new ShutOffValve(this) {
            @Override
            public void onAnimationEnd(final AnimatedSprite pAnimatedSprite) {
                if (pipes.checkWin()) {
                    youWin();
                } else {
                    if (score > 0) {
                        score -= 1000;
                        printScore();
                    }
                }
            }
        };
        // Rewards on release by type: 0 adds difficulty to bonusMoves, 1 adds difficulty seconds
        // to bonusTime, and 2 adds 10000 points. Each advances the type through the cycle 0, 1, 2
        // and parks the sprite, hidden, at the origin. A hidden bonus, timed out in its cell or
        // parked, still takes touches, so only the release of a press that found it showing pays.
        bonus = new Bonus(0, 0, this) {
            private boolean pressed;

            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_UP:
                        if (!pressed) {
                            return false;
                        }
                        pressed = false;
                        switch (bonus.getType()) {
                            case Bonus.MOVE:
                                // Only the budget rises here; the shown movesLeft changes on the
                                // next release inside the grid.
                                bonusMoves += difficulty;
                                bonus.setType(Bonus.TIME);
                                bonus.setVisible(false);
                                bonus.setPosition(0, 0);
                                return true;
                            case Bonus.TIME:
                                // Takes effect on the next tick, when timeLeft is recomputed from
                                // bonusTime.
                                bonusTime += difficulty;
                                bonus.setType(Bonus.SCORE);
                                bonus.setVisible(false);
                                bonus.setPosition(0, 0);
                                return true;
                            case Bonus.SCORE:
                                score += 10000L;
                                printScore();
                                bonus.setType(Bonus.MOVE);
                                bonus.setVisible(false);
                                bonus.setPosition(0, 0);
                                return true;
                            default:
                                bonus.setVisible(false);
                                bonus.setPosition(0, 0);
                                return true;
                        }
                    // Any other action, such as the initial press, hides and parks the bonus
                    // without a reward.
                    default:
                        if (!bonus.isVisible()) {
                            return false;
                        }
                        pressed = true;
                        bonus.setVisible(false);
                        bonus.setPosition(0, 0);
                        return true;
                }
            }
        };

        endPipe = new Pipe(0, 0, this);

        // The valve and end pipe go on the background layer. The grid and the bonus are attached
        // after the three layers, so they are drawn above all of them.
        mMainScene.getFirstChild().attachChild(startButton);
        mMainScene.getFirstChild().attachChild(endPipe);

        mMainScene.attachChild(pipes);
        mMainScene.attachChild(bonus);
        // Only the valve and the bonus are touch areas; every other touch reaches the scene
        // listener.
        mMainScene.registerTouchArea(startButton);
        mMainScene.registerTouchArea(bonus);
        return mMainScene;
    }

    /**
     * Writes a status message on release and always returns false, leaving the event unconsumed.
     */
    public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

        switch (pSceneTouchEvent.getAction()) {
            case TouchEvent.ACTION_UP:
                printLog("been touched");
                return false;
        }
        return false;
    }
    /**
     * Back is consumed on press so the default back handling never runs; the action happens in
     * onKeyUp.
     */
    @Override
    public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
        switch (pKeyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
            default:
                return super.onKeyDown(pKeyCode, pEvent);
        }
    }
    @Override
    public boolean onKeyUp(final int pKeyCode, final KeyEvent pEvent) {
        switch (pKeyCode) {
            case KeyEvent.KEYCODE_BACK:
                // With the pause menu open, the seconds since stPaused are added to totalPaused so
                // the timer does not count them, and then the menu closes.
                if (mMainScene.hasChildScene()) {
                        /* Remove the menu and reset it. */
                    endPaused = (int) mEngine.getSecondsElapsedTotal();
                    totalPaused = totalPaused + (endPaused - stPaused);
                    mMenuScene.back();
                } else {
                    // Otherwise play pauses and the save dialog opens; its result returns to
                    // onActivityResult under SAVE.
                    paused=true;
                    final Intent myIntent = new Intent();
                    myIntent.setClassName(this, "com.talvania.masterplumber.free.Dialog.Save");
                    startActivityForResult(myIntent, SAVE);
                }
                return true;
            // The menu key is consumed and does nothing.
            case KeyEvent.KEYCODE_MENU:
                return true;
            default:
                return super.onKeyUp(pKeyCode, pEvent);
        }
    }

    public static void printLog(final String msg) {
        txtStatus.setText(msg);
    }

    public static void printScore() {
        txtScore.setText("Score: " + score);
    }

    public static void printTime() {
        txtTime.setText("Time: " + Math.round(timeLeft));
    }

    public static void printMoves(){
        txtMoves.setText("Moves: " + movesLeft);
    }

    public void quit(){
        this.finish();
    }

    /**
     * Runs once loading finishes: reads mode, difficulty and cont from the starting intent, then
     * resets the counters all modes share. Subclasses call it first and then set up their own
     * counter and level.
     */
    @Override
    public void onLoadComplete() {

        final Bundle extras = this.getIntent().getExtras();
        if (extras.size() > 0) {
            //retrieve the game settings
            mode = extras.getInt("mode");
            difficulty = extras.getInt("difficulty");
            cont = extras.getBoolean("cont");
        } else {
            printLog("no extras");
        }
        //Set up the totalPaused var
        totalPaused = 0;
        // The score restarts at zero, and the bonus stays hidden until the schedule first shows
        // it.
        moves = 0;
        trackTime = false;
        trackMoves = false;
        levelStartTime = timeLeft;
        score = 0;
        bonus.setVisible(false);
    }


    /**
     * Runs after each createLevel. It sizes the valve and bonus, centres the 64-pixel valve on the
     * first start marker's x with its top 48 pixels above the marker, and moves the end pipe to
     * the first win cell. The bonus schedule then restarts on the next tick or release.
     */
    protected void onLevelCreated() {
        startButton.setSize(64, 64);
        bonus.setSize(48, 48);
        bonus.setType(Bonus.MOVE);
        startButton.setPosition(pipes.stMarker[0].getX() - 32, pipes.stMarker[0].getY() - 48);
        endPipe.reposition(pipes.winX[0], pipes.winY[0]);
        createBonus = true;
    }

    /**
     * Pauses play and opens the win dialog. The subclass handles the WIN result, and gameWon lets
     * the next unpaused tick record levelStartTime.
     */
    public void youWin() {
        paused=true;

        gameWon=true;
        final Intent myIntent = new Intent();
        myIntent.setClassName(this, "com.talvania.masterplumber.free.Dialog.Win");
        startActivityForResult(myIntent, WIN);
    }

    /**
     * Only SAVE is handled here: result code 6 writes the game to Main.save, and any save-dialog
     * result then ends this activity with that code. WIN and LOSE fall through to the subclass.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode){
            case SAVE: if(resultCode==Base.YES){
                saveGame();
            }
                this.setResult(resultCode);
                this.finish();
                break;
        }
    }
    /**
     * Writes a resumable snapshot: the remaining time and moves become the new budgets (bonusTime,
     * bonusMoves), and the pause and moves counters are set to zero. After loading, timeLeft =
     * bonusTime - (elapsed - stTime) and movesLeft = bonusMoves - the rebuilt level's moves, so
     * both start from the saved values.
     */
    protected void saveGame(){

        final SharedPreferences.Editor editor = Main.save.edit();

        //Save the general data
        editor.putInt("bonusTime", timeLeft);
        editor.putInt("endPaused", 0);
        editor.putInt("stPaused", 0);
        editor.putInt("totalPaused", 0);
        editor.putInt("moves", 0);
        editor.putInt("bonusMoves", movesLeft);
        editor.putInt("level", level);
        editor.putInt("mode", mode);
        editor.putInt("timeLeft", timeLeft);
        editor.putInt("movesLeft", movesLeft);
        editor.putInt("levelStartTime", 0);
        editor.putInt("difficulty", difficulty);
        editor.putInt("goals", goals);
        editor.putBoolean("trackMoves",trackMoves);
        editor.putBoolean("trackTime",trackTime);
        editor.putBoolean("paused",paused);
        editor.putLong("score", score);
        editor.putLong("curSeed", curSeed);
        editor.commit();
    }
    /**
     * Each read falls back to the field's current value, so a missing key leaves that field as it
     * is. saveGame stores no gameWon key, so unless one exists gameWon keeps its value.
     */
    protected void loadGame(){
        bonusTime = Main.save.getInt("bonusTime", bonusTime);
        endPaused = Main.save.getInt("endPaused", endPaused);
        stPaused = Main.save.getInt("stPaused", stPaused);
        totalPaused = Main.save.getInt("totalPaused", totalPaused);
        moves = Main.save.getInt("moves", moves);
        bonusMoves = Main.save.getInt("bonusMoves", bonusMoves);
        level = Main.save.getInt("level", level);
        mode = Main.save.getInt("mode", mode);
        timeLeft = Main.save.getInt("timeLeft", timeLeft);
        movesLeft = Main.save.getInt("movesLeft", movesLeft);
        levelStartTime = Main.save.getInt("levelStartTime", levelStartTime);
        difficulty = Main.save.getInt("difficulty", difficulty);
        goals=Main.save.getInt("goals",goals);
        trackMoves=Main.save.getBoolean("trackMoves",trackMoves);
        trackTime=Main.save.getBoolean("trackTime",trackTime);
        paused=Main.save.getBoolean("paused",paused);
        gameWon=Main.save.getBoolean("gameWon",gameWon);
        score = Main.save.getLong("score", score);
        curSeed = Main.save.getLong("curSeed", curSeed);
        txtScore.setText("Score: "+score);
    }
    /**
     * Removes every saved entry, so a later loadGame finds no keys and keeps current values. Play
     * then pauses and the lose dialog opens; the subclass handles its result.
     */
    public void youLose() {
        SharedPreferences.Editor editor = Main.save.edit();
        editor.clear();
        editor.commit();
        paused = true;
        final Intent myIntent = new Intent();
        myIntent.setClassName(this, "com.talvania.masterplumber.free.Dialog.Lose");
        startActivityForResult(myIntent, LOSE);
    }


    /**
     * High scores are kept under one key per mode in Main.scores; a score is written only when it
     * is strictly higher than the stored one, which defaults to 0.
     */
    protected void checkHighScore(String mode){
        final long highScore = Main.scores.getLong(mode, 0);
        if (score > highScore) {
            final SharedPreferences.Editor scoreEditor = Main.scores.edit();
            scoreEditor.putLong(mode, score);
            scoreEditor.commit();
        }
    }

}
