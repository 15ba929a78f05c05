/*
 * Shows the lost-round dialog: it fills an inflated panel with the unchanged score and zero
 * bonuses, and after the countdown it hides the label and adds four buttons.
 */
package com.talvania.masterplumber.free.Dialog;

import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.talvania.masterplumber.free.Game.Game;
import com.talvania.masterplumber.free.R;

public class Lose extends Base {
	@Override
	protected void showButtons() {
		super.showButtons();
		
		txtStatus.setVisible(false);
	
		// Buttons are stacked from the bottom up: Quit at y 660, then 595, 530 and Rate at 465.
		addButton(QUIT, "gfx/btn_quit.png");
		addButton(MAIN_MENU, "gfx/btn_main_menu.png");
		addButton(PLAY_AGAIN, "gfx/btn_play_again.png");
		addButton(RATE, "gfx/btn_rate_game.png");
	}

	@Override
	public void onLoadComplete() {
		super.onLoadComplete();
		((TextView)frameLayout.findViewById(R.id.previous_score)).setText(Game.score+"");
		((TextView)frameLayout.findViewById(R.id.completion_bonus)).setText("0");
		((TextView)frameLayout.findViewById(R.id.mode_bonus)).setText("0");
		((TextView)frameLayout.findViewById(R.id.score)).setText(Game.score+"");
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		// super runs first, so the panel goes above the surface and banners; it is 466x650, which
		// leaves 75 px for each banner.
		FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(CAMERA_WIDTH-14, CAMERA_HEIGHT-bannerHeight*2, Gravity.CENTER);
		frameLayout.addView(getLayoutInflater().inflate(R.layout.dialog_lose, null), scrollParams);
	}
}
