/*
 * Shows the won-round dialog: it fills an inflated panel with the previous score and the bonuses,
 * adds the bonuses to the shared Game.score, and after the countdown offers one Continue button.
 */
package com.talvania.masterplumber.free.Dialog;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvania.masterplumber.free.Game.Game;
import com.talvania.masterplumber.free.R;

public class Win extends Base {
	@Override
	protected void showButtons() {
		super.showButtons();

		txtStatus.setVisible(false);
		
		addButton(CONTINUE, "gfx/btn_continue.png");
	}

	@Override
	public void onLoadComplete() {
		super.onLoadComplete();
		
		((TextView)frameLayout.findViewById(R.id.previous_score)).setText(Game.score+"");
		((TextView)frameLayout.findViewById(R.id.completion_bonus)).setText(""+(Game.level*1000));
		((TextView)frameLayout.findViewById(R.id.mode_bonus)).setText(""+(Game.endBonus*500));
		
		// previous_score was filled before this addition, so it shows the old value. With level 3
		// and endBonus 2, the score grows by 3000+1000 = 4000.
		Game.score+=(Game.level*1000)+(Game.endBonus*500);
		
		((TextView)frameLayout.findViewById(R.id.score)).setText(Game.score+"");
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(CAMERA_WIDTH-14, CAMERA_HEIGHT-bannerHeight*2, Gravity.CENTER);
		frameLayout.addView(getLayoutInflater().inflate(R.layout.dialog_win, null), scrollParams);
	}
}
