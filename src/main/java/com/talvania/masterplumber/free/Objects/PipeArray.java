package com.talvania.masterplumber.free.Objects;

import android.content.Context;
import android.os.Environment;

import com.talvania.masterplumber.free.Game.Game;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.text.ChangeableText;

/*
 * The top-left corner of the grid starts at x=0, y=0
 * with coordinate increasing to the right and down.
 * Across is X, down is Y
 *
 * Directions: 10 = down, 11 = right, 12 = up, 13 = left.
 * Pipe types: 1 = straight, 2 = corner, 3 = triple, 4 = quad, 5 = blue.
 */
public class PipeArray extends Entity {
	private Context mContext;
	private Pipe[][]	mPipes;
	private int 		maxX = 7;
	private int			maxY = 10;
	public int			winX[];
	public int			winY[];
	public ChangeableText	stMarker[];
	private ChangeableText	winMarker[];
	private int			stX[];
	private int			stY[];
	private int			goals = 1;
	private int			coPipes;
	private int			stPipes;
	private int			blPipes;
	private int			trPipes;
	private int			quPipes;
	private int			count;

	private int			curDir;
	private int			frmDir;

	private static int	moves;

	private int			nextGoal;
	private int			nextX;
	private int			nextY;
	private int			nextPX;
	private int			nextPY;

	private int			recCount=0;	// recursive level count used for debugging

	private boolean		firstRun = true;		// first time called
	public boolean		stepThrough = false;	// step through mode
	private int			beenOver10=0;	// when not 0, this is the stage # that you first have 10 or more blue rendomly placed pipes

	public PipeArray(int xBound, int yBound, Context pContext) {
		mContext = pContext;
		maxX = xBound;
		maxY = yBound;
		mPipes = new Pipe[maxX][maxY];
		count = maxX * maxY;
		moves = 0;
	}

	public int getMoves() {
		return moves;
	}

	/**
	 * Builds a new level from the seed. The seed goes to Game.rnd first so that the same seed,
	 * level and difficulty always give the same layout. The parent must already be a Scene on the
	 * first call, because initPipes casts getParent().
	 */
	public void createLevel(int newGoals, int lev, long seed, int difficulty) {
		Game.curSeed = seed;
		Game.rnd.setSeed(seed);
		// Write the values that reproduce the level to 'test.txt'
		// on external storage for debugging.
		File path = Environment.getExternalStorageDirectory();
        try {
			FileWriter myf = new FileWriter(new File(path, "test.txt"));
			myf.write("seed = "+seed+"\n"+
		      "lev = "+lev+"\n"+
		      "diff = "+difficulty+"\n"+
		      "beenOver10 = "+beenOver10);
			myf.close();
		} catch (IOException e) {
		}

		goals = 1;
		stX = new int[goals];
		stY = new int[goals];
		winX = new int[goals];
		winY = new int[goals];
		stMarker = new ChangeableText[goals];
		winMarker = new ChangeableText[goals];

		if (beenOver10 == 0) {
			double step = Math.sqrt(lev);
			double l = step / difficulty;
			// Pipe counts scale with sqrt(level) / difficulty,
			// values set to 70% of max.
			coPipes = (int) Math.round((20 + 27 * l) * 0.7);
			stPipes = (int) Math.round((18 + 8 * l) * 0.7);
			trPipes = (int) Math.round((30 - 21 * l) * 0.7);
			quPipes = (int) Math.round((30 - 24 * l) * 0.7);
			// Triples and quads shrink as l grows and are floored at zero. Straights and corners
			// grow, so blPipes takes the remainder and can come out negative.
			if (trPipes < 0) trPipes = 0;
			if (quPipes < 0) quPipes = 0;
			blPipes = count - coPipes - stPipes - trPipes - quPipes;
			if (blPipes > 9) {
				beenOver10 = lev;
			}
		} else {
			// Has had 10 blue pipes minimum.
			// Start at 10 and add 1.
			blPipes = Math.round((lev - beenOver10) / (float) difficulty) + 10;
			if (blPipes > 25){
				blPipes = 25;
			}

			double step = Math.sqrt(lev);
			double l = step / difficulty;
			coPipes = (int) Math.round((20 + 27 * l) * 0.7);
			trPipes = 0;
			quPipes = 0;
			// In this branch straights absorb whatever blue and corners leave. If fewer than 10
			// remain, straights are held at 10 and corners take the shortfall instead.
			stPipes = count - blPipes - coPipes;
			if (stPipes < 10) {
				stPipes = 10;
				coPipes = count - blPipes - stPipes;
			}
		}

		// Pipes are created and registered as touch areas only once. Later levels reuse the same
		// objects after clearing them.
		if (firstRun) {
			initPipes();
			firstRun = false;
		}
		else {
			resetAll();
		}
		setGoals();
		createSolution();
		// In step-through mode the random fill is left for the moment addPipe reaches the win
		// cell.
		if (!stepThrough)
			createPipes();
	}

	/**
	 * Lays one guaranteed path per goal. The start sits above the grid (stY -1), so the first pipe
	 * goes in row 0 of the start column, and the start cell is passed as the previous cell.
	 */
	public void createSolution() {
		for (int g = 0; g < goals; g++) {
			if (stY[g] < 0)
				addPipe(g, stX[g], stY[g] + 1, stX[g], stY[g]);
			else
				addPipe(g, stX[g] + 1, stY[g], stX[g], stY[g]);
		}
	}

	public void nextStep() {
		addPipe(nextGoal, nextX, nextY, nextPX, nextPY);
	}

	/**
	 * Recursively lays the solution path from prev into cur, choosing each pipe type and then a
	 * random onward direction. It returns true only on the cell next to the win position.
	 * Otherwise it returns false, even after the recursion has finished.
	 */
	public boolean addPipe(int g, int curX, int curY, int prevX, int prevY) {
		// set current direction from previous
		setCurrentDir(curX, curY, prevX, prevY);

		// next to the winning position: make this the last block
		if ((curX == winX[g] && curY == winY[g] - 1)
				|| (curX == winX[g] - 1 && curY == winY[g])) {
			mPipes[curX][curY].setType(getNewPipeType(g, curX, curY, prevX, prevY));
			attachChild(mPipes[curX][curY]);
			mPipes[curX][curY].isSolution = true;
			if (stepThrough)
				createPipes();
			return true;
		}

		// out-of-bounds check
		if (curY < 0 || curY >= maxY || curX < 0 || curX >= maxX) {
			return false;
		}

		if (!mPipes[curX][curY].isSolution) {
			mPipes[curX][curY].setType(getNewPipeType(g, curX, curY, prevX, prevY));
			attachChild(mPipes[curX][curY]);
			mPipes[curX][curY].isSolution = true;
		} else if (mPipes[curX][curY].getType() == Pipe.ST
				|| mPipes[curX][curY].getType() == Pipe.CO) {
			// path crosses itself: turn the pipe into a quad
			if (mPipes[curX][curY].getType() == Pipe.ST)
				stPipes++;
			else
				coPipes++;
			mPipes[curX][curY].setType(Pipe.QU);
			quPipes--;
		}

		if (stepThrough)
			attachChild(mPipes[curX][curY]);

		// set available squares to search
		// and make random selection
		boolean chkl = false;
		boolean chkr = false;
		boolean chku = false;
		boolean chkd = false;

		switch (curDir) {
		// can't back up....
		case Pipe.D: // going down
			if (curX > 0 && !mPipes[curX - 1][curY].isSolution
					&& !(mPipes[curX][curY].getType() == Pipe.ST || mPipes[curX][curY]
							.getType() == Pipe.TR))
				chkl = true;
			if (curY < maxY - 1 && !mPipes[curX][curY + 1].isSolution
					&& !(mPipes[curX][curY].getType() == Pipe.CO || mPipes[curX][curY]
							.getType() == Pipe.QU))
				chkd = true;
			if (curX < maxX - 1 && !mPipes[curX + 1][curY].isSolution
					&& !(mPipes[curX][curY].getType() == Pipe.ST || mPipes[curX][curY]
							.getType() == Pipe.TR))
				chkr = true;
			break;
		case Pipe.R: // going right
			if (curY < maxY - 1 && !mPipes[curX][curY + 1].isSolution
					&& !(mPipes[curX][curY].getType() == Pipe.ST || mPipes[curX][curY]
							.getType() == Pipe.TR))
				chkd = true;
			if (curX < maxX - 1 && !mPipes[curX + 1][curY].isSolution
					&& !(mPipes[curX][curY].getType() == Pipe.CO || mPipes[curX][curY]
							.getType() == Pipe.QU))
				chkr = true;
			if (curY > 0 && !mPipes[curX][curY - 1].isSolution
					&& !(mPipes[curX][curY].getType() == Pipe.ST || mPipes[curX][curY]
							.getType() == Pipe.TR))
				chku = true;
			break;
		case Pipe.U: // going up
			if (curX < maxX - 1 && !mPipes[curX + 1][curY].isSolution
					&& !(mPipes[curX][curY].getType() == Pipe.ST || mPipes[curX][curY]
							.getType() == Pipe.TR))
				chkr = true;
			if (curY > 0 && !mPipes[curX][curY - 1].isSolution
					&& !(mPipes[curX][curY].getType() == Pipe.CO || mPipes[curX][curY]
							.getType() == Pipe.QU))
				chku = true;
			if (curX > 0 && !mPipes[curX - 1][curY].isSolution
					&& !(mPipes[curX][curY].getType() == Pipe.ST || mPipes[curX][curY]
							.getType() == Pipe.TR))
				chkl = true;
			break;
		case Pipe.L: // going left
			if (curY > 0 && !mPipes[curX][curY - 1].isSolution
					&& !(mPipes[curX][curY].getType() == Pipe.ST || mPipes[curX][curY]
							.getType() == Pipe.TR))
				chku = true;
			if (curX > 0 && !mPipes[curX - 1][curY].isSolution
					&& !(mPipes[curX][curY].getType() == Pipe.CO || mPipes[curX][curY]
							.getType() == Pipe.QU))
				chkl = true;
			if (curY < maxY - 1 && !mPipes[curX][curY + 1].isSolution
					&& !(mPipes[curX][curY].getType() == Pipe.ST || mPipes[curX][curY]
							.getType() == Pipe.TR))
				chkd = true;
			break;
		}

		// Each candidate is kept only if checkSolution can still reach the win cell from it.
		// beenChecked marks from one search would block the next, so they are cleared after every
		// probe.
		if (chkd) {
			chkd = checkSolution(g, curX, curY + 1, curX, curY);
			resetChecked();
		}
		if (chkr) {
			chkr = checkSolution(g, curX + 1, curY, curX, curY);
			resetChecked();
		}
		if (chku) {
			chku = checkSolution(g, curX, curY - 1, curX, curY);
			resetChecked();
		}
		if (chkl) {
			chkl = checkSolution(g, curX - 1, curY, curX, curY);
			resetChecked();
		}

		int count = 0;
		if (chkd)
			count++;
		if (chkr)
			count++;
		if (chku)
			count++;
		if (chkl)
			count++;
		int[] okDirs = new int[count];

		// The array is filled from its last index down, so each true flag takes one slot and the
		// slots line up exactly with the count.
		if (chkd && --count >= 0)
			okDirs[count] = Pipe.D;
		if (chkr && --count >= 0)
			okDirs[count] = Pipe.R;
		if (chku && --count >= 0)
			okDirs[count] = Pipe.U;
		if (chkl && --count >= 0)
			okDirs[count] = Pipe.L;

		// The value 1 matches no case below, so a dead end stops the recursion here.
		int newDir = 1; // no direction available
		if (okDirs.length > 0)
			newDir = okDirs[Game.rnd.nextInt(okDirs.length)];
		if (!stepThrough) {
			switch (newDir) {
			case Pipe.D:
				addPipe(g, curX, curY + 1, curX, curY);
				break;
			case Pipe.R:
				addPipe(g, curX + 1, curY, curX, curY);
				break;
			case Pipe.U:
				addPipe(g, curX, curY - 1, curX, curY);
				break;
			case Pipe.L:
				addPipe(g, curX - 1, curY, curX, curY);
				break;
			}
		} else {
			switch (newDir) {
			case Pipe.D:
				nextGoal = g;
				nextX = curX;
				nextY = curY + 1;
				nextPX = curX;
				nextPY = curY;
				break;
			case Pipe.R:
				nextGoal = g;
				nextX = curX + 1;
				nextY = curY;
				nextPX = curX;
				nextPY = curY;
				break;
			case Pipe.U:
				nextGoal = g;
				nextX = curX;
				nextY = curY - 1;
				nextPX = curX;
				nextPY = curY;
				break;
			case Pipe.L:
				nextGoal = g;
				nextX = curX - 1;
				nextY = curY;
				nextPX = curX;
				nextPY = curY;
				break;
			}
		}

		return false;
	}

	/*
	 * SET THE CURRENT AND BACK DIRECTION TO FORWARD AND BACKWARDS RESPECIVELY
	 */
	private void setCurrentDir(int curX, int curY, int prevX, int prevY) {
		if (curY < 0) {
			curDir = Pipe.D;
			frmDir = Pipe.U;
		} else if (curX < 0) {
			curDir = Pipe.R;
			frmDir = Pipe.L;
		} else {
			if (prevY < curY) {
				// Coming from top: go down
				curDir = Pipe.D;
				frmDir = Pipe.U;
			} else if (prevX < curX) {
				// Coming from left: go right
				curDir = Pipe.R;
				frmDir = Pipe.L;
			} else if (prevY > curY) {
				// Coming from bottom: go up
				curDir = Pipe.U;
				frmDir = Pipe.D;
			} else {
				// Coming from right: go left
				curDir = Pipe.L;
				frmDir = Pipe.R;
			}
		}
	}

	/*
	 * CHECK FOR SOLUTION PATH
	 * 
	 * SOLID PIECES HAVE BEEN SPECIFIED AS BEING SO AND THIS IS USED SIMPLY AS
	 * THE PATHWAY TO THE SOLUTION. DIRECTION SELECTIONS ARE MADE AS THEY WOULD
	 * BE IN AUTOSOLVE SO THAT ALL POSSIBLE PATHS SHOULD BE TAKEN. IF A
	 * SOLUTION IS FOUND RETURN TRUE. THIS IS A RECURSIVE FUNCTION
	 */
	private boolean checkSolution(int g, int curX, int curY, int prevX,
			int prevY) {
		recCount++;

		// check current position
		setCurrentDir(curX, curY, prevX, prevY);

		// did we find the winning spot??
		if (curX == winX[g] && curY == winY[g]) {
			return true;
		}

		// entering from the start position outside the grid
		if (curY == stY[g] && curY < 0) {
			if (mPipes[curX][0].up(Pipe.U) == false)
				return false;
			if (checkSolution(g, curX, 0, curX, curY))
				return true;
		} else if (curX == stX[g] && curX < 0) {
			if (mPipes[0][curY].left(Pipe.L) == false)
				return false;
			if (checkSolution(g, 0, curY, curX, curY)) {
				return true;
			}
		}
		// OUT OF BOUNDS
		if (curY < 0 || curY >= maxY || curX < 0 || curX >= maxX) {
			return false;
		}

		// PIPE ALREADY CHECKED WITH MARKER
		if (mPipes[curX][curY].beenChecked > 1
				|| (mPipes[curX][curY].beenChecked == 1 && (mPipes[curX][curY]
						.getType() == Pipe.ST || mPipes[curX][curY]
						.getType() == Pipe.ST))) {
			return false;
		}

		// SET CHECKED MARKER
		mPipes[curX][curY].beenChecked++;

		// CHECK IF PIPE SOLID
		if (mPipes[curX][curY].isSolution) {
			return false;
		}

		// EDGES: DON'T SEARCH FURTHER OUTWARDS, BUT FOLLOW AN OPEN END
		// OFF THE GRID
		boolean chkl = true;
		boolean chkr = true;
		boolean chku = true;
		boolean chkd = true;
		// On an edge the open end is followed off the grid. That is how the off-grid win cell is
		// reached, since the win test runs first in the next call.
		if (curX == 0) { // LEFT EDGE
			chkl = false;
			if (mPipes[curX][curY].left(frmDir)) {
				if (checkSolution(g, curX - 1, curY, curX, curY))
					return true;
			}
		} else if (curX == maxX - 1) { // RIGHT EDGE
			chkr = false;
			if (mPipes[curX][curY].right(frmDir)) {
				if (checkSolution(g, curX + 1, curY, curX, curY))
					return true;
			}
		}

		if (curY == 0) { // TOP EDGE
			chku = false;
		} else if (curY == maxY - 1) { // BOTTOM EDGE
			chkd = false;
			if (mPipes[curX][curY].down(frmDir)) {
				if (checkSolution(g, curX, curY + 1, curX, curY))
					return true;
			}
		}

		// CAN ONLY TRY DIRECTIONS THAT AREN'T WHERE YOU CAME FROM
		// EITHER LATERALLY OR VERTICALLY
		if (prevX < curX)
			chkl = false;
		if (prevX > curX)
			chkr = false;
		if (prevY < curY)
			chku = false;
		if (prevY > curY)
			chkd = false;

		// CAN YOU GO DOWN?
		if (chkd) {
			// Both sides must connect: this pipe on its exit side, and the neighbour on the side
			// facing back.
			if (mPipes[curX][curY].down(frmDir) && mPipes[curX][curY + 1].up(Pipe.U)
					&& checkSolution(g, curX, curY + 1, curX, curY)) {
				return true;
			}
		}

		// CAN YOU GO RIGHT?
		if (chkr) {
			if (mPipes[curX][curY].right(frmDir) && mPipes[curX + 1][curY].left(Pipe.L)
					&& checkSolution(g, curX + 1, curY, curX, curY)) {
				return true;
			}
		}

		// CAN YOU GO LEFT?
		if (chkl) {
			if (mPipes[curX][curY].left(frmDir) && mPipes[curX - 1][curY].right(Pipe.R)
					&& checkSolution(g, curX - 1, curY, curX, curY)) {
				return true;
			}
		}

		// CAN YOU GO UP?
		if (chku) {
			if (mPipes[curX][curY].up(frmDir) && mPipes[curX][curY - 1].down(Pipe.D)
					&& checkSolution(g, curX, curY - 1, curX, curY)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Picks a type for a solution cell that fits the turn the path must make. str allows straight
	 * or triple and cnr allows corner or quad, and only types with stock left are offered. The
	 * chosen type's count is decremented.
	 */
	public int getNewPipeType(int g, int curX, int curY, int prevX, int prevY) {
		boolean str = false, cnr = true;
		setCurrentDir(curX, curY, prevX, prevY);
		switch (curDir) {
		case Pipe.D: // down
			if (curY < maxY - 1) {
				if (!mPipes[curX][curY + 1].isSolution)
					str = true;
				else
					str = false;
			} else {
				if (curX == winX[g]) {
					str = true;
					cnr = false;
				} else
					str = false;
			}
			// Against a side edge, a solid neighbour means a turn would lead nowhere, so corners
			// are ruled out.
			if (curX == 0) {
				if (mPipes[curX + 1][curY].isSolution)
					cnr = false;
			} else if (curX == maxX - 1) {
				if (mPipes[curX - 1][curY].isSolution)
					cnr = false;
			}
			break;
		case Pipe.R: // right
			if (curX < maxX - 1) {
				if (!mPipes[curX + 1][curY].isSolution)
					str = true;
				else
					str = false;
			} else {
				if (curY == winY[g]) {
					str = true;
				} else
					str = false;
			}
			if (curY == 0) {
				if (mPipes[curX][curY + 1].isSolution)
					cnr = false;
			} else if (curY == maxY - 1) {
				if (mPipes[curX][curY - 1].isSolution)
					cnr = false;
				if (curX == winX[g]) {
					str = false;
					cnr = true;
				}
			} else {
				if (mPipes[curX][curY + 1].isSolution
						&& mPipes[curX][curY - 1].isSolution) {
					cnr = false;
					str = true;
				}
			}
			break;
		case Pipe.U: // up
			if (curY > 0) {
				if (!mPipes[curX][curY - 1].isSolution)
					str = true;
				else
					str = false;
			} else
				str = false;
			if (curX == 0) {
				if (mPipes[curX + 1][curY].isSolution)
					cnr = false;
			} else if (curX == maxX - 1) {
				if (mPipes[curX - 1][curY].isSolution)
					cnr = false;
				if (curY == winY[g]) {
					str = false;
				}
			}
			break;
		case Pipe.L: // left
			if (curX > 0) {
				if (!mPipes[curX - 1][curY].isSolution)
					str = true;
				else
					str = false;
			} else
				str = false;
			if (curY == 0) {
				if (mPipes[curX][curY + 1].isSolution)
					cnr = false;
			} else if (curY == maxY - 1) {
				if (mPipes[curX][curY - 1].isSolution)
					cnr = false;
				if (curX == winX[g]) {
					str = false;
					cnr = true;
				}
			} else {
				if (mPipes[curX][curY + 1].isSolution
						&& mPipes[curX][curY - 1].isSolution) {
					cnr = false;
					str = true;
				}
			}
			break;
		}
		int count = 0;
		if (str && stPipes > 0)
			count++;
		if (cnr && coPipes > 0)
			count++;
		if (str && trPipes > 0)
			count++;
		if (cnr && quPipes > 0)
			count++;
		int[] type = new int[count];
		if (str && stPipes > 0 && --count >= 0)
			type[count] = Pipe.ST;
		if (cnr && coPipes > 0 && --count >= 0)
			type[count] = Pipe.CO;
		if (str && trPipes > 0 && --count >= 0)
			type[count] = Pipe.TR;
		if (cnr && quPipes > 0 && --count >= 0)
			type[count] = Pipe.QU;

		// If no type fits, a corner is used anyway, which can push coPipes below zero.
		int t = Pipe.CO; // fallback when no type fits
		if (type.length > 0)
			t = type[Game.rnd.nextInt(type.length)];
		switch (t) {
		case Pipe.ST:
			stPipes--;
			break;
		case Pipe.CO:
			coPipes--;
			break;
		case Pipe.TR:
			trPipes--;
			break;
		case Pipe.QU:
			quPipes--;
			break;
		}
		return t;
	}

	/**
	 * Picks a filler type at random among the types with stock left, blue included, and spends one
	 * of it.
	 */
	public int getNewPipeType() {
		int count = 0;
		if (stPipes > 0)
			count++;
		if (coPipes > 0)
			count++;
		if (trPipes > 0)
			count++;
		if (quPipes > 0)
			count++;
		if (blPipes > 0)
			count++;
		int[] type = new int[count];
		if (stPipes > 0 && --count >= 0)
			type[count] = Pipe.ST;
		if (coPipes > 0 && --count >= 0)
			type[count] = Pipe.CO;
		if (trPipes > 0 && --count >= 0)
			type[count] = Pipe.TR;
		if (quPipes > 0 && --count >= 0)
			type[count] = Pipe.QU;
		if (blPipes > 0 && --count >= 0)
			type[count] = Pipe.BL;

		int t = Pipe.CO; // fallback when no type is left
		if (type.length > 0)
			t = type[Game.rnd.nextInt(type.length)];
		switch (t) {
		case Pipe.ST:
			stPipes--;
			break;
		case Pipe.CO:
			coPipes--;
			break;
		case Pipe.TR:
			trPipes--;
			break;
		case Pipe.QU:
			quPipes--;
			break;
		case Pipe.BL:
			blPipes--;
			break;
		}
		return t;
	}

	// On first run create array of pipes
	private void initPipes() {
		Scene mainScene = (Scene) getParent();
		for (int x = 0; x < maxX; x++) {
			for (int y = 0; y < maxY; y++) {
				mPipes[x][y] = new Pipe(x, y, mContext);
				mainScene.registerTouchArea(mPipes[x][y]);
			}
		}
	}
	// Fills the non-solution pipes and rotates every pipe randomly.
	private void createPipes() {
		for (int x = 0; x < maxX; x++) {
			for (int y = 0; y < maxY; y++) {
				if (!mPipes[x][y].isSolution) {
					mPipes[x][y].setType(getNewPipeType());
					attachChild(mPipes[x][y]);
				}
				mPipes[x][y].setRotation(Game.rnd.nextInt(4) + 1);
			}
		}
	}

	private void setGoals() {
		for (int g = 0; g < goals; g++) {
			// nextInt(5)+1 gives columns 1 to 5. The clamp to 2 only matters when the grid is
			// narrower than 6 columns.
			stX[g] = Game.rnd.nextInt(5) + 1;
			stY[g] = -1;
			winX[g] = Game.rnd.nextInt(5) + 1;
			winY[g] = maxY;
			float yoffset = 0;
			// keep start and win columns inside the grid
			if (stX[g] < 1 || stX[g] > maxX-1) {
				stX[g] = 2;
			}
			if (winX[g] < 1 || winX[g] > maxX-1) {
				winX[g] = 2;
			}
			
			// Markers are created and attached only the first time. After that they are just
			// repositioned.
			if(stMarker[g] == null){
				stMarker[g] = new ChangeableText(0, 0, Game.regFont, "", 3 );
				winMarker[g] = new ChangeableText(0, 0, Game.regFont, "", 3 );
				attachChild(stMarker[g]);
				attachChild(winMarker[g]);
			}
			float xoffset;
			if (stX[g] == -1) {
				yoffset = (64-winMarker[g].getHeight())/2;
				xoffset = 64-winMarker[g].getWidth();
			} else {
				xoffset = (64-winMarker[g].getWidth())/2;
			}

			if (stY[g] == -1) {
				yoffset = 64-winMarker[g].getHeight();
				xoffset = (64-winMarker[g].getWidth())/2;
			}
			
			// Tiles are 64 pixels, and the grid origin is offset by 16 across and 112 down.
			// Markers are centred in the tile. The start marker sits at the bottom of the tile
			// above row 0.
			stMarker[g].setPosition(stX[g]*64+16+ xoffset, stY[g]*64+112+ yoffset);
			winMarker[g].setPosition(winX[g]*64+16+(64-winMarker[g].getWidth())/2, winY[g]*64+112);
		}
	}

	public void resetSolution() {
		int x, y;
		for (y = 0; y < maxY; y++) {
			for (x = 0; x < maxX; x++) {
				mPipes[x][y].reset();
			}
		}
	}

	public void resetChecked() {
		int x, y;
		for (y = 0; y < maxY; y++) {
			for (x = 0; x < maxX; x++) {
				mPipes[x][y].beenChecked = 0;
			}
		}
	}

	public void resetTypes() {
		int x, y;
		for (y = 0; y < maxY; y++) {
			for (x = 0; x < maxX; x++) {
				mPipes[x][y].setType(0);
			}
		}
	}

	/**
	 * Each goal runs a fresh search from its own start, so marks from one goal never block
	 * another.
	 */
	public boolean checkWin(){
		int goodGoals = 0;
		for (int g = 0; g < goals; g++) {
			resetChecked();
			if (checkPipe(g, stX[g], stY[g], stX[g], stY[g]))
				goodGoals++;
		}
		return (goodGoals == goals)? true : false;
	}

	/*
	 * CHECK FOR SOLUTION PATH 
	 *    
	 * SOLID PIECES HAVE BEEN SPECIFIED AS BEING SO AND THIS IS USED SIMPLY AS
	 * THE PATHWAY TO THE SOLUTION. DIRECTION SELECTIONS ARE MADE AS THEY WOULD
	 * BE IN AUTOSOLVE SO THAT ALL POSSIBLE PATHS SHOULD BE TAKEN. IF A
	 * SOLUTION IS FOUND RETURN TRUE. THIS IS A RECURSIVE FUNCTION
	 */
	private boolean checkPipe(int g, int curX, int curY, int prevX, int prevY) {
		recCount++;

		// check current position
		setCurrentDir(curX, curY, prevX, prevY);

		// did we find the winning spot??
		if (curX == winX[g] && curY == winY[g]) {
			return true;
		}

		// entering from the start position outside the grid
		if (curY == stY[g] && curY < 0) {
			if (mPipes[curX][0].up(Pipe.U) == false)
				return false;
			if (checkPipe(g, curX, 0, curX, curY))
				return true;
		} else if (curX == stX[g] && curX < 0) {
			if (mPipes[0][curY].left(Pipe.L) == false)
				return false;
			if (checkPipe(g, 0, curY, curX, curY)) {
				return true;
			}
		}

		// OUT OF BOUNDS
		if (curY < 0 || curY >= maxY || curX < 0 || curX >= maxX) {
			return false;
		}

		// PIPE ALREADY CHECKED WITH MARKER
		if (mPipes[curX][curY].beenChecked > 1
				|| (mPipes[curX][curY].beenChecked == 1 && (mPipes[curX][curY]
						.getType() == Pipe.ST || mPipes[curX][curY]
						.getType() == Pipe.ST))) {
			return false;
		}

		// SET CHECKED MARKER
		// No solid check here: during play the path may have collisions.
		mPipes[curX][curY].beenChecked++;

		// EDGES: DON'T SEARCH FURTHER OUTWARDS, BUT FOLLOW AN OPEN END
		// OFF THE GRID
		boolean chkl = true;
		boolean chkr = true;
		boolean chku = true;
		boolean chkd = true;
		if (curX == 0) { // LEFT EDGE
			chkl = false;
			if (mPipes[curX][curY].left(frmDir)) {
				if (checkPipe(g, curX - 1, curY, curX, curY))
					return true;
			}
		} else if (curX == maxX - 1) { // RIGHT EDGE
			chkr = false;
			if (mPipes[curX][curY].right(frmDir)) {
				if (checkPipe(g, curX + 1, curY, curX, curY))
					return true;
			}
		}

		if (curY == 0) { // TOP EDGE
			chku = false;
		} else if (curY == maxY - 1) { // BOTTOM EDGE
			chkd = false;
			if (mPipes[curX][curY].down(frmDir)) {
				if (checkPipe(g, curX, curY + 1, curX, curY))
					return true;
			}
		}

		// CAN ONLY TRY DIRECTIONS THAT AREN'T WHERE YOU CAME FROM
		// EITHER LATERALLY OR VERTICALLY
		if (prevX < curX)
			chkl = false;
		if (prevX > curX)
			chkr = false;
		if (prevY < curY)
			chku = false;
		if (prevY > curY)
			chkd = false;

		// CAN YOU GO DOWN?
		if (chkd) {
			if (mPipes[curX][curY].down(frmDir) && mPipes[curX][curY + 1].up(Pipe.U)
					&& checkPipe(g, curX, curY + 1, curX, curY)) {
				return true;
			}
		}

		// CAN YOU GO RIGHT?
		if (chkr) {
			if (mPipes[curX][curY].right(frmDir) && mPipes[curX + 1][curY].left(Pipe.L)
					&& checkPipe(g, curX + 1, curY, curX, curY)) {
				return true;
			}
		}

		// CAN YOU GO LEFT?
		if (chkl) {
			if (mPipes[curX][curY].left(frmDir) && mPipes[curX - 1][curY].right(Pipe.R)
					&& checkPipe(g, curX - 1, curY, curX, curY)) {
				return true;
			}
		}

		// CAN YOU GO UP?
		if (chku) {
			if (mPipes[curX][curY].up(frmDir) && mPipes[curX][curY - 1].down(Pipe.D)
					&& checkPipe(g, curX, curY - 1, curX, curY)) {
				return true;
			}
		}

		return false;
	}

	/**
	 * moves is static, so it is shared by every PipeArray and reset by resetAll and by the
	 * constructor.
	 */
	public static void addMove() {
		moves++;
	}

	/**
	 * Detaches all children, including the goal markers, and zeroes the level state. The per-pipe
	 * resets only run once the pipes exist.
	 */
	public void resetAll() {
		detachChildren();
		beenOver10 = 0;
		moves = 0;
		if (!firstRun) {
			resetSolution();
			resetChecked();
			resetTypes();
		}
	}
}
