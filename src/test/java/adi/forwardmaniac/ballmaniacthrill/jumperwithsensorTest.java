/*
 * Tests the game screen. Setup starts it from its intent action, waits for one drawn frame so the
 * view has its size, then pauses it so that no thread changes the fields. Most tests set the
 * game's public fields and call the view's step methods directly. frames(n) instead resumes the
 * real render loop for n frames and then pauses it again.
 */
package adi.forwardmaniac.ballmaniacthrill;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Canvas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer.State;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Host.class)
public class jumperwithsensorTest {

	ActivityController<? extends android.app.Activity> gameScreen;
	jumperwithsensor game;
	jumperwithsensor.myView v;
	Host screen;

	/** Starts the game screen as the play tap does, and stops its thread once it has drawn. */
	@Before
	public void start() throws Exception {
		Host.install();
		MainActivity.gamescore = 0;
		gameScreen = Host.start(new Intent("jumperwithsensor"));
		game = (jumperwithsensor) gameScreen.get();
		v = game.v;
		screen = Host.of(v);
		// Host's surface turns valid only once the view has a width, so one posted frame means
		// layout is done and getWidth and getHeight are set.
		screen.await(1);
		gameScreen.pause();
		// A bare Canvas, like those Host's lockCanvas hands out, for the methods the tests call
		// without the thread.
		v.c = new Canvas();
	}

	@After
	public void stop() {
		// A test that resumed the loop and left it running is paused here, so its thread stops
		// before the next test.
		if (v.keeprun) {
			gameScreen.pause();
		}
	}

	/** Runs the game's own render loop for at least n frames, then stops it again. */
	void frames(int n) throws InterruptedException {
		gameScreen.resume();
		screen.await(n);
		gameScreen.pause();
	}

	void addBalls(int n) {
		for (int i = 0; i < n; i++) {
			// counter is set to 1101 before every call; the tests then use balls 1..n.
			v.counter = 1101;
			v.creatNewBall();
		}
	}

	void catchElement(int type) {
		// Puts the element on the paddle's centre, its middle 5 px below the paddle's y, and marks
		// it as falling so that checkBordersElement counts a catch.
		game.element_x[type] = game.jumper_x;
		game.element_y[type] = game.jumper_y + 5 - game.element[type].getHeight() / 2;
		game.elementfinish = 0;
		v.checkBordersElement(type);
	}

	@Test
	public void tiltMovesThePaddleAndKeepsItOnScreen() throws Exception {
		gameScreen.resume();
		float x = game.jumper_x;
		Host.tilt(2);
		// Tilt 2 moves the paddle 10 px left; -100 and 100 push past the edges, and the paddle
		// stops half its width from the right and left sides.
		assertEquals(x - 10, game.jumper_x, 0);
		Host.tilt(-100);
		assertEquals(v.getWidth() - game.jumper.getWidth() / 2, game.jumper_x, 0);
		Host.tilt(100);
		assertEquals(game.jumper.getWidth() / 2, game.jumper_x, 0);
	}

	@Test
	public void ballsMoveANewOneComesAndLosingBallZeroClosesTheScreen() throws Exception {
		// Ball 0 falls at x 250 while the paddle waits at 50, so the paddle misses it; the run is
		// expected to add one ball on the way.
		v.counter = 1100;
		game.jumper_x = 50;
		game.ball_x[0] = 250;
		game.ball_y[0] = 300;
		game.ball_dy[0] = -4;
		gameScreen.resume();
		for (int i = 0; i < 300 && !game.isFinishing(); i++) {
			screen.await(1);
		}
		assertTrue(game.isFinishing());
		assertEquals(1, game.ballnum);
		assertTrue(game.ball_y[0] > game.jumper_y - 35);
		assertEquals(State.STARTED, shadowOf(v.gameoversound).getState());
		assertTrue(game.game_x > -100 && game.over_x < 500);
	}

	@Test
	public void anElementFallsAndCatchingItTakesEffect() throws Exception {
		// These values make the next two frames launch element 4, which adds a life when caught.
		v.element_next = 4;
		v.element_counter = 639;
		frames(2);
		assertEquals(4, v.element_i);
		assertEquals(0, game.elementfinish);
		assertTrue(game.element_y[4] > 0);
		catchElement(4);
		assertEquals(1, game.elementfinish);
		assertEquals(4, game.disqualification);
	}

	@Test
	public void reachingTheLevelDoublesItAndUnlocksATypeUpToNine() throws Exception {
		// A score of 2000 reaches the level, which doubles to 4000 and unlocks element type 1;
		// with elementnum already at 9, the second round leaves it at 9.
		game.score_int = 2000;
		frames(2);
		assertEquals(4000, game.level);
		assertEquals(1, game.elementnum);
		assertTrue(v.levelComplete_counter < 300);
		assertEquals(State.STARTED, shadowOf(v.levelcompletesound).getState());

		game.elementnum = 9;
		game.score_int = 4000;
		frames(2);
		assertEquals(4000, game.level);
		assertEquals(9, game.elementnum);
	}

	@Test
	public void pauseStopsSensorAndThreadAndResumeRestartsThem() throws Exception {
		// Setup paused the screen, so there is no listener and no thread until resume.
		assertFalse(shadowOf(Host.sensors()).hasListener(game));
		assertEquals(null, v.t);
		gameScreen.resume();
		assertTrue(shadowOf(Host.sensors()).hasListener(game));
		assertTrue(v.t.isAlive());
		screen.await(2);
	}

	@Test
	public void paddleBouncesBallsAndScoresTheHit() {
		// Three hits: ball 1 from above the paddle's middle, ball 2 past the left end moving left,
		// ball 3 past the right end moving right; each flips its vertical speed, the side hits
		// flip their horizontal speed too, and each hit scores 100, for 300.
		addBalls(10);
		game.ball_x[1] = game.jumper_x;
		game.ball_y[1] = game.jumper_y - 10;
		game.ball_dy[1] = -4;
		v.checkInterference(1);
		assertEquals(4, game.ball_dy[1], 0);
		assertEquals(game.jumper_y - 25, game.ball_y[1], 0);
		assertEquals(100, game.score_int);
		assertEquals(100, MainActivity.gamescore);

		float left = game.jumper_x - game.jumper.getWidth() / 2;
		game.ball_x[2] = left - 10;
		game.ball_y[2] = game.jumper_y + 5;
		game.ball_dx[2] = -4;
		game.ball_dy[2] = -4;
		v.checkInterference(2);
		assertEquals(4, game.ball_dx[2], 0);
		assertEquals(4, game.ball_dy[2], 0);

		game.ball_x[3] = left + game.jumper.getWidth() + 10;
		game.ball_y[3] = game.jumper_y + 5;
		game.ball_dx[3] = 4;
		game.ball_dy[3] = -4;
		v.checkInterference(3);
		assertEquals(-4, game.ball_dx[3], 0);
		assertEquals(4, game.ball_dy[3], 0);
		assertEquals(300, game.score_int);
	}

	@Test
	public void ballsAtMultiplesOfFiveCostPointsButNeverBelowZero() {
		// Ball i costs i × 1000 points: 20000 - 5000 = 15000, then - 10000 = 5000, then two more
		// 5000 losses stop at 0.
		addBalls(10);
		game.score_int = 20000;
		v.soundEffect(5);
		assertEquals(15000, game.score_int);
		v.soundEffect(10);
		assertEquals(5000, game.score_int);
		v.soundEffect(5);
		v.soundEffect(5);
		assertEquals(0, game.score_int);
		assertEquals(0, MainActivity.gamescore);
	}

	void dropBall(int i) {
		// 80 px above the bottom lies below the paddle, so checkBorders treats the ball as lost.
		game.ball_x[i] = 250;
		game.ball_y[i] = v.getHeight() - 80;
		v.checkBorders(i);
	}

	@Test
	public void lostBallsCostLivesOrEndTheGame() {
		addBalls(6);
		// Lost ball 5 moves to y -500 and costs a life; ball 1 costs one too, with
		// startgameovertext still at 501; at one life, or for ball 0 at any count, a loss sets it
		// to 120.
		dropBall(5);
		assertEquals(-500, game.ball_y[5], 0);
		assertEquals(1, game.balldownnum);
		assertEquals(3, game.disqualification);

		dropBall(1);
		assertEquals(2, game.disqualification);
		assertEquals(2, game.balldownnum);
		assertEquals(501, v.startgameovertext);

		game.disqualification = 1;
		dropBall(2);
		assertEquals(120, v.startgameovertext);

		v.startgameovertext = 501;
		dropBall(0);
		assertEquals(120, v.startgameovertext);
	}

	@Test
	public void ballsBounceOffTheWallsAndTheTop() {
		// Near the top left corner both speeds flip; near the right wall the horizontal speed
		// flips back.
		game.ball_x[0] = 10;
		game.ball_y[0] = 10;
		game.ball_dx[0] = 4;
		game.ball_dy[0] = 4;
		v.checkBorders(0);
		assertEquals(-4, game.ball_dx[0], 0);
		assertEquals(-4, game.ball_dy[0], 0);
		game.ball_x[0] = v.getWidth() - 10;
		v.checkBorders(0);
		assertEquals(4, game.ball_dx[0], 0);
	}

	@Test
	public void eachElementTypeHasItsEffect() {
		addBalls(2);
		int width = game.jumper.getWidth();
		// 0 shrinks the paddle by 50 px and 3 restores it; 1 and 7 add 500 and 5000 for each of
		// three balls (1500, then 16500); 2 sets 500 points a hit; 4 adds a life; 5 and 6 set ball
		// speed 8 and 2; 8 and 9 set paddle speed 1 and 30; two more bombs leave a positive width.
		catchElement(0);
		assertEquals(width - 50, game.jumper.getWidth());
		catchElement(3);
		assertEquals(width, game.jumper.getWidth());
		catchElement(1);
		assertEquals(1500, game.score_int);
		catchElement(7);
		assertEquals(16500, game.score_int);
		catchElement(2);
		assertEquals(500, game.ballpoints);
		assertEquals(1200, v.jumper_element_screen);
		catchElement(4);
		assertEquals(4, game.disqualification);
		catchElement(5);
		assertEquals(8, game.ball_dx[1], 0);
		catchElement(6);
		assertEquals(2, game.ball_dx[1], 0);
		assertEquals(700, v.jumper_present_counter);
		catchElement(8);
		assertEquals(1, game.jumper_speed);
		catchElement(9);
		assertEquals(30, game.jumper_speed);
		assertEquals(1200, v.jumper_element_counter);
		catchElement(0);
		catchElement(0);
		assertTrue(game.jumper.getWidth() > 0);
	}

	@Test
	public void timedEffectsRunOut() throws Exception {
		catchElement(2);
		catchElement(5);
		catchElement(9);
		// With each timer at 1, all three run out within three frames, bringing back 100 points a
		// hit, ball speed 4 and paddle speed 5.
		v.jumper_element_screen = 1;
		v.jumper_present_counter = 1;
		v.jumper_element_counter = 1;
		frames(3);
		assertEquals(100, game.ballpoints);
		assertEquals(4, Math.abs(game.ball_dx[0]), 0);
		assertEquals(5, game.jumper_speed);
	}
}
