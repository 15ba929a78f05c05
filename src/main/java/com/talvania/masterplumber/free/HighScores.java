/*
 * Shows the best stored scores for the timed and moves modes in a panel placed on the base
 * dialog's frame layout. When loading completes, it reads both values from the shared scores
 * preferences into text views from the highscores layout, which onSetContentView must already have
 * added.
 */
package com.talvania.masterplumber.free;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvania.masterplumber.free.Dialog.Base;

public class HighScores extends Base {
	
	protected void showButtons() {
		super.showButtons();
		
		txtStatus.setVisible(false);
	}
	
	public void onLoadComplete() {
		super.onLoadComplete();
		
		waitTime = 0;
		
		final TextView timed = (TextView) frameLayout.findViewById(R.id.highscore_timed);
		// A mode with no stored score shows 0.
		timed.setText("" + Main.scores.getLong("timed", 0));
		
		final TextView moves = (TextView) frameLayout.findViewById(R.id.highscore_moves);
		moves.setText("" + Main.scores.getLong("moves", 0));
	}

	protected void onSetContentView () {
		super.onSetContentView();
		
		// The panel is a fixed 466 wide, and its height is the camera height minus two banner
		// heights.
		final FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(466, CAMERA_HEIGHT - (bannerHeight*2), Gravity.CENTER);
		frameLayout.addView(getLayoutInflater().inflate(R.layout.highscores, null), scrollParams);
	}
}
