/*
 * Tests the launcher activity's main screen. Each test installs Host's accelerometer and media,
 * zeroes the static MainActivity.gamescore and launches the activity the manifest marks
 * MAIN/LAUNCHER. The score tests drive the lifecycle by hand: gamescore is set directly or by the
 * game screen, and the assertions expect the next resume of the main screen to toast the score and
 * update the stored high score.
 */
package adi.forwardmaniac.ballmaniacthrill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.google.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.class)
public class MainActivityTest {

	ActivityController<? extends android.app.Activity> mainScreen;
	MainActivity main;

	@Before
	public void launch() throws Exception {
		Host.install();
		// A static field can keep a score from an earlier test in the same sandbox; zero means the
		// launch toasts nothing.
		MainActivity.gamescore = 0;
		mainScreen = Host.launch();
		main = (MainActivity) mainScreen.get();
	}

	String highScore() {
		return ((TextView) main.findViewById(R.id.txt1)).getText().toString();
	}

	int playImage() {
		// Gives the resource id the play view's background was loaded from, so it compares
		// directly with R.drawable ids.
		return shadowOf(main.findViewById(R.id.imageViewplay).getBackground()).getCreatedFromResId();
	}

	@Test
	public void mainScreenShowsPlayImageHighScoreAndAdFullScreen() {
		assertEquals("HIGH SCORE : 0", highScore());
		assertEquals(R.drawable.play1, playImage());
		assertTrue(main.findViewById(R.id.adView) instanceof AdView);
		assertTrue((main.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
	}

	@Test
	public void optionsMenuHoldsSettings() {
		Menu menu = new MenuBuilder(main);
		assertTrue(main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		assertEquals(1, menu.size());
		assertEquals(R.id.menu_settings, menu.getItem(0).getItemId());
		assertEquals("Settings", menu.getItem(0).getTitle().toString());
	}

	@Test
	public void playTapStartsTheGameScreen() throws Exception {
		main.findViewById(R.id.imageViewplay).performClick();
		assertEquals(R.drawable.play, playImage());
		// The click only records the intent; Host.start resolves it through the manifest and
		// starts it.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals("jumperwithsensor", intent.getAction());
		ActivityController<? extends android.app.Activity> game = Host.start(intent);
		assertTrue(game.get() instanceof jumperwithsensor);
		game.pause();
	}

	@Test
	public void scoreFromTheGameIsToastedAndSavedAsHighScore() throws Exception {
		// Stopping first makes restart().resume() later run the whole return path, as when the
		// game screen covers this one.
		mainScreen.pause().stop();
		ActivityController<? extends android.app.Activity> gameScreen =
				Host.start(new Intent("jumperwithsensor"));
		gameScreen.pause();
		((jumperwithsensor) gameScreen.get()).v.soundEffect(1);
		gameScreen.stop().destroy();
		mainScreen.restart().resume();
		assertEquals("YOUR SCORE IS : 100", ShadowToast.getTextOfLatestToast());
		assertEquals("HIGH SCORE : 100", highScore());
		assertEquals(R.drawable.play1, playImage());
		assertEquals(0, MainActivity.gamescore);
	}

	@Test
	public void lowerScoreKeepsTheHighScoreAndZeroShowsNothing() {
		// At 900 the stored high score is above the game's 500, so the stored value must win.
		main.getSharedPreferences("FileName", 0).edit().putInt("userChoice", 900).commit();
		MainActivity.gamescore = 500;
		mainScreen.pause().resume();
		assertEquals("YOUR SCORE IS : 500", ShadowToast.getTextOfLatestToast());
		assertEquals("HIGH SCORE : 900", highScore());

		// Clearing the toasts lets the null check show that the second resume, with gamescore now
		// zero, toasted nothing.
		ShadowToast.reset();
		mainScreen.pause().resume();
		assertNull(ShadowToast.getLatestToast());
		assertEquals("HIGH SCORE : 900", highScore());
	}
}
