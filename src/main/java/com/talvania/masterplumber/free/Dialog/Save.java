package com.talvania.masterplumber.free.Dialog;

import com.talvania.masterplumber.free.R;

public class Save extends Base {
	@Override
	protected void showButtons() {
		super.showButtons();
		
		// NO sits at the lowest slot and YES sits above it.
		addButton(NO, "gfx/btn_no.png");
		addButton(YES, "gfx/btn_yes.png");
	}

	@Override
	public void onLoadComplete() {
		super.onLoadComplete();
		// Buttons are shown at once, so the countdown timer must not add them again
		buttonsVisible = true;
		// Shows the buttons without waiting for the countdown.
		showButtons();
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		frameLayout.addView(getLayoutInflater().inflate(R.layout.dialog_save, null));
	}
}
