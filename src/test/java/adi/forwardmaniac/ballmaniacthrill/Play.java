/*
 * Plays one whole game and prints what the screen shows, each line tagged J1 to J9. It prints the
 * main screen and its menu, taps play and starts the game from the recorded intent. It then loops
 * about once a frame: each pass tilts the paddle, prints the score line when it changes, and
 * reports level-ups, element launches and catches, and one pause and resume. For the first 90 s
 * tiltToward aims the paddle; after that the tilt pushes it away from ball 0 so the game ends, and
 * a 240 s cap fails the run.
 */
package adi.forwardmaniac.ballmaniacthrill;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.Window;
import android.widget.TextView;

import com.android.internal.view.menu.MenuBuilder;
import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: runs the app in Robolectric, the phone's stand-in, as a player would, and prints what
 * the screen shows. Run it with: mvn -q test -Dtest=Play
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.class)
public class Play {

	/**
	 * TILT_MILLIS is how long the player aims; CAP_MILLIS bounds the whole loop.
	 */
	static final long TILT_MILLIS = 90000, CAP_MILLIS = 240000;
	/**
	 * Entry i labels element type i in the J6 lines, for types 0-9.
	 */
	static final String[] ELEMENTS = {"bomb: the paddle shrinks", "present: +500 a ball in play",
			"screen: points x5", "the paddle grows", "star: an extra life", "fast balls",
			"slow balls", "present: +5000 a ball in play", "mud: a slow paddle",
			"snowman: a fast paddle"};

	@Test
	public void play() throws Exception {
		Host.install();
		ActivityController<? extends Activity> mainScreen = Host.launch();
		MainActivity main = (MainActivity) mainScreen.get();
		System.out.println("J1 main screen: " + main.getClass().getSimpleName() + ", "
				+ ((TextView) main.findViewById(R.id.txt1)).getText() + ", play image "
				+ imageName(main) + ", ad view "
				+ (main.findViewById(R.id.adView) instanceof AdView ? "there" : "missing"));

		Menu menu = new MenuBuilder(main);
		main.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu);
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("J2 options menu item: "
					+ main.getResources().getResourceEntryName(menu.getItem(i).getItemId()) + " \""
					+ menu.getItem(i).getTitle() + "\"");
		}

		main.findViewById(R.id.imageViewplay).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		// The main screen is paused and stopped before the game starts, as Android does when one
		// activity covers another.
		mainScreen.pause().stop();
		ActivityController<? extends Activity> gameScreen = Host.start(intent);
		jumperwithsensor game = (jumperwithsensor) gameScreen.get();
		System.out.println("J3 play tapped: image " + imageName(main) + ", intent action \""
				+ intent.getAction() + "\" starts " + game.getClass().getSimpleName());

		float x = game.jumper_x;
		// Sensor events reach the listener at once, so jumper_x has already moved when the next
		// line prints it.
		Host.tilt(2);
		System.out.println("J4 tilt values[0] = 2 at paddle speed " + game.jumper_speed
				+ ": the paddle moves from x " + x + " to " + game.jumper_x);

		long start = System.currentTimeMillis(), now = start;
		boolean paused = false;
		String shown = "";
		int finish = 1, level = game.level, launch = 0;
		while (!game.isFinishing()) {
			if (now - start > CAP_MILLIS) {
				throw new AssertionError("the game did not end within " + CAP_MILLIS / 1000 + " s");
			}
			// After a while the player lets ball 0 fall: the paddle is tilted away from it.
			Host.tilt(now - start < TILT_MILLIS ? tiltToward(game)
					: game.ball_x[0] < game.v.getWidth() / 2 ? -9.8f : 9.8f);
			// Ball indexes run 0..ballnum, so in-play balls are that count less the ones lost.
			String state = "score " + game.score_int + ", next level " + game.level + ", balls in play "
					+ (game.ballnum + 1 - game.balldownnum) + ", lives " + game.disqualification;
			if (!state.equals(shown)) {
				System.out.println(String.format("J5 %5.1f s: ", (now - start) / 1000.0) + state);
				shown = state;
			}
			if (game.level != level) {
				level = game.level;
				System.out.println("J7 level complete: banner at x " + game.lc + ", sound "
						+ shadowOf(game.v.levelcompletesound).getState() + ", next level " + level
						+ ", element types 0-" + game.elementnum);
			}
			// element_counter falling below its last value marks a new launch; elementfinish
			// rising above its last value marks a catch.
			if (game.v.element_counter < launch || game.elementfinish > finish) {
				System.out.println("J6 element " + game.v.element_i + " (" + ELEMENTS[game.v.element_i]
						+ (game.elementfinish == 0 ? ") falls" : ") caught") + ": paddle "
						+ game.jumper.getWidth() + " px, paddle speed " + game.jumper_speed
						+ ", points a hit " + game.ballpoints + ", lives " + game.disqualification
						+ "; the element bar shows types 0-" + game.elementnum + ", next "
						+ game.v.element_next + " blinking");
			}
			launch = game.v.element_counter;
			finish = game.elementfinish;
			// Once, after 10 s, the game is paused and resumed to show the sensor listener and the
			// render thread stop and come back.
			if (!paused && now - start > 10000) {
				gameScreen.pause();
				System.out.println("J9 paused: listener registered "
						+ shadowOf(Host.sensors()).hasListener(game) + ", render thread "
						+ (game.v.t == null ? "stopped" : "running"));
				gameScreen.resume();
				System.out.println("J9 resumed: listener registered "
						+ shadowOf(Host.sensors()).hasListener(game) + ", render thread "
						+ (game.v.t.isAlive() ? "running" : "stopped"));
				paused = true;
			}
			// Sleeping one frame's length keeps the loop near the render thread's pace without
			// waiting on its frames.
			Thread.sleep(Host.FRAME_MILLIS);
			now = System.currentTimeMillis();
		}
		System.out.println("J5 game over: sound " + shadowOf(game.v.gameoversound).getState()
				+ ", words \"game\" at x " + game.game_x + " and \"over\" at x " + game.over_x
				+ ", the screen closed after " + Host.of(game.v).frames + " frames, score "
				+ game.score_int);
		gameScreen.pause().stop().destroy();

		mainScreen.restart().resume();
		System.out.println("J8 back on the main screen: toast \""
				+ ShadowToast.getTextOfLatestToast() + "\", "
				+ ((TextView) main.findViewById(R.id.txt1)).getText());
	}

	/**
	 * Tilts toward the falling ball nearest the paddle (ball 0 when none falls), or, while that
	 * ball is still far up, toward a falling element other than the bomb.
	 */
	static float tiltToward(jumperwithsensor game) {
		// Starts from ball 0 and takes a later ball that is falling (dy below 0), on screen (lost
		// balls sit at negative y) and not a multiple of five, since those cost points, when the
		// current choice is not falling or the new ball is lower and so nearer the paddle.
		int ball = 0;
		for (int i = 1; i <= game.ballnum; i++) {
			if (game.ball_dy[i] < 0 && game.ball_y[i] > 0 && (i % 5 != 0)
					&& (game.ball_dy[ball] >= 0 || game.ball_y[i] > game.ball_y[ball])) {
				ball = i;
			}
		}
		float target = game.ball_x[ball];
		int element = game.v.element_i;
		// The element becomes the target when the chosen ball is rising or more than 150 px above
		// the paddle, an element is falling, it is not the bomb (type 0) and it is still above the
		// paddle.
		if ((game.ball_dy[ball] > 0 || game.ball_y[ball] < game.jumper_y - 150)
				&& game.elementfinish == 0 && element != 0
				&& game.element_y[element] < game.jumper_y) {
			target = game.element_x[element];
		}
		// Example: paddle at 300, target 200 and speed 5 give (300 - 200) / 5 / 2 = 10, clamped to
		// 9.8; a positive tilt moves the paddle left, toward the target.
		float tilt = (game.jumper_x - target) / game.jumper_speed / 2;
		return Math.max(-9.8f, Math.min(9.8f, tilt));
	}

	static String imageName(MainActivity main) {
		return main.getResources().getResourceEntryName(
				shadowOf(main.findViewById(R.id.imageViewplay).getBackground()).getCreatedFromResId());
	}
}
