/*
 * Shows the game rules as a bundled HTML page in a web view, placed in a panel on the base
 * dialog's frame layout and sized like the high-scores panel.
 */
package com.talvania.masterplumber.free;

import android.view.Gravity;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.talvania.masterplumber.free.Dialog.Base;

public class Rules extends Base {
	protected void onSetContentView () {
		super.onSetContentView();
		
		final FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(466, CAMERA_HEIGHT - (bannerHeight*2), Gravity.CENTER);
		frameLayout.addView(getLayoutInflater().inflate(R.layout.rules, null), scrollParams);
		
		// The web view belongs to the rules layout, so it can only be found after that layout is
		// added.
		final WebView webView = (WebView) frameLayout.findViewById(R.id.webView);
		webView.loadUrl("file:///android_asset/html/rules.html");
	}
	
	public void onLoadComplete() {
		super.onLoadComplete();
		
		waitTime = 0;
	}
}
