/*
 * Time-limited mode: the player starts with difficulty * 10 seconds, counted down by Game's
 * one-second timer. Each won level adds difficulty / 2 seconds before a new level is built.
 * Running out records the score under "timed" and ends the game.
 */
package com.talvania.masterplumber.free.Game;

import android.content.Intent;

import java.util.Date;

public class Timed extends Game {

    @Override
    public void onLoadComplete() {
        mode = TIMED;
        super.onLoadComplete();
        level = 1;
        trackTime = true;
        mMainScene.getChild(LAYER_GAME).detachChildren();
        pipes.resetAll();
        //Set up time
        timeLeft = difficulty * 10;
        // Set before loadGame so a continued game overrides the fresh budget.
        bonusTime = timeLeft;
        if (cont == true) {
            cont = false;
            loadGame();
        }
        // Runs for both new and continued games, since cont was cleared above.
        if (cont == false) {
            txtLevel.setText("Level: " + level);
            pipes.createLevel(goals, level, new Date().getTime(), difficulty);
            paused = false;
            onLevelCreated();
        }
    }

    @Override
    public void youWin() {
        endBonus = timeLeft;
        super.youWin();
        mMainScene.getChild(LAYER_GAME).detachChildren();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case WIN:
                level++;
                txtLevel.setText("Level: " + level);
                // The budget and the next bonus point rise together; with EASY both gain 5, so the
                // gap between them is unchanged.
                bonusTime += Math.round(difficulty / 2);
                bonusShowIn += Math.round(difficulty / 2);
                pipes.resetAll();
                pipes.createLevel(goals, level, new Date().getTime(), difficulty);
                paused = false;
                onLevelCreated();
                break;
            case LOSE:
                this.setResult(resultCode);
                this.finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void youLose() {
        checkHighScore("timed");
        super.youLose();
    }

}
