/*
 * Opens the rules, high scores and settings screens from Main and checks what each loads or shows.
 * The first two are reached by tapping Main's sprites, whose duplicate starts tapToStart drops.
 * Settings is opened through Main.menuClicked.
 */
package com.talvania.masterplumber.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 8, 9 and 10: the rules, high scores and settings screens, opened from Main. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Test
	public void rulesShowTheBundledPage() throws Exception {
		// 350, 365 is the Rules button, between Play at 300 and High Scores at 430.
		final Activity rules = Screens.start(Screens.tapToStart(Screens.launch(), 350, 365).intent);
		assertTrue(rules instanceof Rules);
		final String url = shadowOf((WebView) rules.findViewById(R.id.webView)).getLastLoadedUrl();
		assertEquals("file:///android_asset/html/rules.html", url);
		// Reads the bundled page itself to show that the asset the WebView loads exists and
		// mentions the valve.
		try (InputStream page = rules.getAssets().open("html/rules.html")) {
			assertTrue(new String(page.readAllBytes(), "UTF-8").contains("valve"));
		}
		// Some engine time passes before Back, and Back then finishes the screen.
		Screens.waitSeconds(0.3);
		Screens.back(rules);
		assertTrue(rules.isFinishing());
	}

	@Test
	public void highScoresShowTheStoredBests() {
		final Activity main = Screens.launch();
		// The best is stored before HighScores opens, since the screen shows stored values; a mode
		// with no entry shows 0.
		Main.scores.edit().putLong("timed", 12000).commit();
		final Activity scores = Screens.start(Screens.tapToStart(main, 350, 430).intent);
		assertTrue(scores instanceof HighScores);
		assertEquals("12000", ((TextView) scores.findViewById(R.id.highscore_timed)).getText().toString());
		assertEquals("0", ((TextView) scores.findViewById(R.id.highscore_moves)).getText().toString());
		Screens.waitSeconds(0.3);
		Screens.back(scores);
		assertTrue(scores.isFinishing());
	}

	@Test
	public void settingsOpenWithTheirLayout() {
		final Main main = (Main) Screens.launch();
		// Settings is reached through the menu handler rather than a tap. It must use a
		// LinearLayout as its root and set the fullscreen flag.
		main.menuClicked(Main.SETTINGS);
		final Activity settings = Screens.start(Screens.next(main).intent);
		assertTrue(settings instanceof Settings);
		final ViewGroup content = settings.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof LinearLayout);
		assertTrue((settings.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}
}
