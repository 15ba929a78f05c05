/*
 * Moves-limited mode: the player starts with difficulty * 10 moves, and Game's touch listener
 * recounts them on each release inside the grid. Winning a level adds difficulty / 2 moves before
 * the next level is built. Reaching zero records the score under "moves" and ends the game.
 */
package com.talvania.masterplumber.free.Game;

import android.content.Intent;

import java.util.Date;

public class Moves extends Game {

    @Override
    public void onLoadComplete() {
        mode = MOVES;
        super.onLoadComplete();
        level = 1;
        trackMoves=true;
        mMainScene.getChild(LAYER_GAME).detachChildren();
        pipes.resetAll();
        //Set up moves
        movesLeft = difficulty * 10;
        // The fresh budget is set before loadGame, so a continued game replaces it with the saved
        // one.
        bonusMoves = movesLeft;
        if (cont == true) {
            cont = false;
            loadGame();
        }
        // cont was cleared above, so this runs for new and continued games alike, building the
        // level (1, or the loaded one) from a time-based seed.
        if (cont == false) {
            txtLevel.setText("Level: " + level);
            pipes.createLevel(goals, level, new Date().getTime(), difficulty);
            paused = false;
            printMoves();
            onLevelCreated();
        }
    }

    @Override
    public void youWin() {
        endBonus = movesLeft;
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
                // On EASY each level adds 5 moves (10 / 2).
                bonusMoves += Math.round(difficulty / 2);
                bonusShowIn += Math.round(difficulty / 2);
                // The last level's moves are added before resetAll and createLevel rebuild the
                // grid; movesLeft is then recomputed against the new level.
                moves += pipes.getMoves();
                pipes.resetAll();
                pipes.createLevel(goals, level, new Date().getTime(), difficulty);
                movesLeft = bonusMoves - pipes.getMoves() - moves;
                printMoves();
                printScore();
                paused = false;
                onLevelCreated();
                break;
            case LOSE:
                this.setResult(resultCode);
                this.finish();
                break;
            default:
        }
    }

    @Override
    public void youLose() {
        checkHighScore("moves");
        super.youLose();
    }

}
