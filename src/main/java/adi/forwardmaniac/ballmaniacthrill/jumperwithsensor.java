/*
 * Runs a tilt-controlled paddle game. onCreate loads and scales every bitmap and spawns ball 0,
 * then shows the inner myView, whose render thread draws frame after frame; onResume and onPause
 * start and stop that thread together with the accelerometer listener. Each frame moves the balls
 * and one falling pickup, bounces them off the paddle and walls, applies pickup effects through
 * countdown fields, levels up when the score passes a doubling threshold, and draws the HUD.
 * onSensorChanged moves the paddle in sensor callbacks while the render thread reads its position,
 * so both share the outer fields. Many timers use a value just above their start value to mean
 * inactive.
 */
package adi.forwardmaniac.ballmaniacthrill;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.view.WindowManager;

import java.util.Random;

/**
 * Holds the game state as outer fields that the inner view reads and writes each frame; the
 * activity itself receives accelerometer events.
 */
public class jumperwithsensor extends Activity implements SensorEventListener{

	myView v;
	Bitmap jumper, jumper_origenal,levelcomplete, ball_origenal, ball_white, br ,
			canvasbackground,
			snowman_origenal, mud_origenal, bomb_origenal, star, screen, game, over;
	Bitmap ball_red;
	Bitmap disqualification_element;
	Bitmap ball_airth;
	Bitmap present0;
	Bitmap present1;
	Bitmap present2;
	/**
	 * Pickup bitmaps indexed by pickup type 0 to 9; the index also selects the effect in
	 * checkBordersElement and the icon order in the side bar. Only slots 0 to 9 are filled.
	 */
	Bitmap[] element=new Bitmap[100];
	Sprite sprite;
	/**
	 * Only slots 8 and 9 are filled: overlays for pickup types 8 and 9, drawn along the paddle
	 * strip while their speed effect lasts.
	 */
	Bitmap[] elementhit=new Bitmap[100];
	float jumper_x, jumper_y;
	/**
	 * Per-ball arrays share the index that creatNewBall assigns. Positions are centers, and draw
	 * subtracts the velocities, so a positive dx moves left and a positive dy moves up.
	 */
	Bitmap[] ball = new Bitmap[100];
	/**
	 * Position and velocity of the pickup in flight, stored at the slot of its type.
	 */
	float[] element_x = new float[100];
	float[] element_y = new float[100];
	float[] element_dx =new float[100];
	float[] element_dy = new float[100];
	float[] ball_x = new float[100];
	float[] ball_y = new float[100];
	float[] ball_dx = new float[100];
	float[] ball_dy = new float[100];
	/**
	 * Index of the newest ball; -1 until onCreate spawns ball 0, so ballnum + 1 counts the balls
	 * ever created.
	 */
	int ballnum = -1;
	/**
	 * Count of balls taken out at the bottom; ballnum + 1 - balldownnum is the live count shown on
	 * the HUD and used for pickup bonuses.
	 */
	int balldownnum = 0;
	/**
	 * Points per ordinary paddle hit; pickup type 2 multiplies it by 5, and the timer in run
	 * restores 100.
	 */
	int ballpoints=100;
	/**
	 * 1 while no pickup is in flight (none yet, or the last one was caught); run sets it to 0 at
	 * the start of each 640-frame cycle.
	 */
	int elementfinish=1;
	/**
	 * Highest unlocked pickup type, 0 to 9; random picks span 0 to elementnum.
	 */
	int elementnum=0;
	/**
	 * 0 means the current cycle's pickup has not been spawned yet; set to 1 right after
	 * creatNewElement.
	 */
	int elementnew=1;
	/**
	 * Remaining lives, drawn as small ball icons; losing a regular ball while this is 1 ends the
	 * game.
	 */
	int disqualification=3;
	/**
	 * Multiplier from accelerometer reading to paddle pixels per event: 5 normally, 1 or 30 under
	 * pickups 8 and 9.
	 */
	int jumper_speed=5;
	SensorManager manager;
	Paint text_c = new Paint();
	String score = "0";
	int score_int = 0;
	/**
	 * Score threshold for the next level; it doubles on each level-up: 2000, 4000, 8000 and so on.
	 */
	int level = 2000;
	/**
	 * Set to 1 on level-up so that the next chosen pickup is the newly unlocked type.
	 */
	int isfirst=0;
	/**
	 * Start x positions of the two game-over words, which slide toward each other.
	 */
	int game_x=-100;
	int over_x=500;
	/**
	 * x of the level-complete banner; it is set to minus the banner width so the banner enters
	 * from past the left edge.
	 */
	int lc=0;

	/**
	 * Sets up a full-screen window that keeps the screen on, decodes every bitmap, builds the
	 * scaled pickup icons, places the paddle and creates the first ball before showing the view.
	 * The render thread is not started here; onResume starts it.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);// full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		v = new myView(this);

		levelcomplete = BitmapFactory.decodeResource(getResources(), R.drawable.levelcomplete);
		star=BitmapFactory.decodeResource(getResources(), R.drawable.star);
		game=BitmapFactory.decodeResource(getResources(), R.drawable.game);
		over=BitmapFactory.decodeResource(getResources(), R.drawable.over);
		
		screen=BitmapFactory.decodeResource(getResources(), R.drawable.screen); 
		br = BitmapFactory.decodeResource(getResources(), R.drawable.background4);
		jumper_origenal = BitmapFactory.decodeResource(getResources(),
				R.drawable.btn);

		// The paddle is narrowed to two thirds of the source width; pickups 0 and 3 later rescale
		// this bitmap by 50 px.
		jumper = Bitmap.createScaledBitmap(jumper_origenal,
				(int) (jumper_origenal.getWidth() / 1.5),
				jumper_origenal.getHeight(), false);

		ball_origenal = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball);
		ball_red = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball0);
		canvasbackground = BitmapFactory.decodeResource(getResources(),
				R.drawable.background0);

		// ElementLayer
		snowman_origenal = BitmapFactory.decodeResource(getResources(),
				R.drawable.snowman);
		mud_origenal = BitmapFactory.decodeResource(getResources(),
				R.drawable.mud1);
		bomb_origenal = BitmapFactory.decodeResource(getResources(),
				R.drawable.bomb0);
		present0 = BitmapFactory.decodeResource(getResources(),
				R.drawable.present0);
		present1 = BitmapFactory.decodeResource(getResources(),
				R.drawable.present1);
		present2 = BitmapFactory.decodeResource(getResources(),
				R.drawable.present2);
		ball_white = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball1);
		ball_airth = BitmapFactory.decodeResource(getResources(),
				R.drawable.ball2);
		disqualification_element = BitmapFactory.decodeResource(getResources(),
				R.drawable.star);
		elementhit[9] = BitmapFactory.decodeResource(getResources(),
				R.drawable.jumperice);
		elementhit[8] = BitmapFactory.decodeResource(getResources(),
				R.drawable.jumpermud);

		// SCALE
		element[0] = Bitmap.createScaledBitmap(bomb_origenal, 70, 70, false);
		element[1] = Bitmap.createScaledBitmap(present2, 70, 70, false);
		element[2] = Bitmap.createScaledBitmap(screen, 70, 70, false);
		element[3] = Bitmap.createScaledBitmap(jumper, 70, 30, false);
		element[4] = Bitmap
				.createScaledBitmap(disqualification_element, 70, 70, false);
		element[5] = Bitmap.createScaledBitmap(present0, 70, 70, false);
		element[6] = Bitmap.createScaledBitmap(present1, 70, 70, false);
		element[7] = Bitmap.createScaledBitmap(present2, 70, 70, false);
		element[8] = Bitmap.createScaledBitmap(mud_origenal, 70, 70, false);
		element[9] = Bitmap.createScaledBitmap(snowman_origenal, 70, 70, false);

		lc=levelcomplete.getWidth()*-1;
		
		Display d = getWindowManager().getDefaultDisplay();
		jumper_x = d.getWidth() / 2;

		// The paddle's top edge sits at six sevenths of the display height. The division is
		// integer, so a height of 1920 gives 274 * 6 = 1644.
		jumper_y = (d.getHeight() / 7) * 6;

		// Because counter starts at 1501, this call creates ball 0 at once, before the view is
		// laid out.
		v.creatNewBall();
		setContentView(v);

	}

	// =======================MyView============================
	public class myView extends SurfaceView implements Runnable {
		/**
		 * Sound players are field initializers, which run after super(context), so getContext() is
		 * already set when they are created.
		 */
		final MediaPlayer weesound2 = MediaPlayer.create(getContext(), R.raw.wee2);
		final MediaPlayer hitsound1 = MediaPlayer.create(getContext(), R.raw.hit1);
		final MediaPlayer gameoversound = MediaPlayer.create(getContext(), R.raw.gameover);
		final MediaPlayer blowsound = MediaPlayer.create(getContext(), R.raw.blow);
		final MediaPlayer levelcompletesound = MediaPlayer.create(getContext(), R.raw.levelcomplete);
		final MediaPlayer newball = MediaPlayer.create(getContext(), R.raw.newball);
		final MediaPlayer newpresent = MediaPlayer.create(getContext(), R.raw.present);
		
		/**
		 * Render thread; resume creates a new one each time, and pause joins it and clears the
		 * field.
		 */
		Thread t = null;
		SurfaceHolder holder;
		/**
		 * volatile so that the loop in run sees the write pause makes from the main thread.
		 */
		volatile boolean keeprun = false;
		Canvas c;
		/**
		 * Frames since the last ball spawn; it also drives the blink of the side-bar highlight.
		 */
		int counter = 1501;
		int element_counter = 0;
		int element_i = 0;
		int element_next = 0;
		int element_to_jumper_sensor = 0;
		int element_to_jumper_balls = 0;
		/**
		 * Timer for ball-speed pickups 5 and 6: it counts down from 700 while running, and 701
		 * means inactive.
		 */
		int jumper_present_counter = 701;
		/**
		 * Timer for the paddle-speed pickups 8 and 9, counting from 1200 down to 0, with 1201
		 * meaning inactive; jumper_element_screen works the same way for the type-2 points bonus.
		 */
		int jumper_element_counter = 1201;
		int jumper_element_screen = 1201;
		int element_to_jumper_screen = 0;
		/**
		 * Above 201 the balls move. gameOver sets it to 120, after which run shows the game-over
		 * animation and counts down to finishing the activity.
		 */
		int startgameovertext=501;
		/**
		 * Level banner timer, counting from 300 down to 0; 301 means hidden.
		 */
		int levelComplete_counter=301;

		public myView(Context context) {
			super(context);
			holder = getHolder();

		}

		/**
		 * Called on each paddle hit. Ordinary balls add ballpoints and start the rising '+' text,
		 * while balls whose index is a nonzero multiple of 5 subtract points and start the red '-'
		 * text. The score is clamped at 0 and copied to MainActivity.gamescore.
		 */
		public void soundEffect(int i) {
			hitsound1.start();
			// The penalty is 10000 for a ball whose index is a multiple of 10, otherwise 5000.
			if (i % 5 == 0 && i != 0){
				
				if (i % 10 == 0 ){
					drawminospoints = 100;
					score_int -= 10000;
					minospoints = 10000;
				}
				else{
					score_int -= 5000;
					drawminospoints = 100;
					minospoints = 5000;
				}
			}
			else {
				score_int += ballpoints;
				drawpoints = 50;
			}
			if (score_int<0) score_int = 0;
			MainActivity.gamescore = score_int;
		}

		public void creatNewBall() {
			// creatNewBall runs for every ball on every frame but spawns only after 1100 frames.
			// The initial counter of 1501 makes the call in onCreate create ball 0 at once. The
			// ball arrays hold 100, so no ball comes after ball 99.
			if (counter > 1100 && ballnum < 99) {
				ballnum++;
				// New balls start at (300, 300) with velocity 4 on both axes, so they head up and
				// to the left. Size follows the index: ball 0 is the 70 px red ball, multiples of
				// 10 are 120 px, other multiples of 5 are 100 px, and the rest are 50 px.
				ball_x[ballnum] = 300;
				ball_y[ballnum] = 300;
				ball_dx[ballnum] = 4;
				ball_dy[ballnum] = 4;
				if (ballnum == 0)
					ball[ballnum] = Bitmap.createScaledBitmap(ball_red, 70, 70,
							false);
				else {
					if (ballnum % 5 != 0)
						ball[ballnum] = Bitmap.createScaledBitmap(
								ball_origenal, 50, 50, false);
					else {
						if (ballnum % 10 == 0)
							ball[ballnum] = Bitmap.createScaledBitmap(
									ball_airth, 120, 120, false);
						else
							ball[ballnum] = Bitmap.createScaledBitmap(
									ball_white, 100, 100, false);
					}
				}
				counter = 0;
			}
		}

		/**
		 * Places the pickup of type i at the top of the screen, at a random x from 100 to width -
		 * 100, with a random speed of 4 to 7 px per frame on each axis. nextInt needs a positive
		 * bound, so the view must be at least 200 px wide. For example, a width of 1080 gives
		 * nextInt(881) + 100, so x falls in 100..980.
		 */
		public void creatNewElement(int i) {
			Random r = new Random();
			element_x[i] = r.nextInt(v.getWidth() - 100 - 100 + 1) + 100;
			element_y[i] = 0;
			element_dx[i] = r.nextInt(4) + 4;
			element_dy[i] = r.nextInt(4) + 4;
			newpresent.start();
		}

		/**
		 * Codes 1 and 2 draw the bonus sprite that pickup 2 creates; codes 8 and 9 stretch their
		 * overlay across the strip 60 to 80 px above the bottom; any other code draws nothing.
		 */
		public void drawJumperElement(int i) {
			RectF myrec = new RectF(0, v.getHeight() - 80, v.getWidth(),
					v.getHeight() - 60);
			switch (i) {
			case 2:
				 sprite.onDraw1(c);
				break;
			case 1:
				 sprite.onDraw(c);
				break;
			case 8:
				c.drawBitmap(elementhit[i], null, myrec, null);
				break;
			case 9:
				c.drawBitmap(elementhit[i], null, myrec, null);
				break;
			default:
				break;
			}

		}

		/**
		 * Draws num 20 px life icons along the bottom left, 30 px apart: for num 3 they sit at x
		 * 10, 40 and 70.
		 */
		public void drawDisqualification(int num) {
			int x = 10;
			int piczize = 20;
			for (int i = 0; i < num; i++) {
				Bitmap disq = Bitmap.createScaledBitmap(ball_origenal, piczize,
						piczize, false);
				c.drawBitmap(disq, x + (x + piczize) * i, v.getHeight() - 30,
						null);
			}
		}

		/**
		 * Lists the unlocked pickup icons down the right edge, 40 px apart from y 30, scaling each
		 * to 30 px on every frame.
		 */
		public void drawElementBar(int elementnum) {
			int piczize = 30;
			for (int i = 0; i < elementnum + 1; i++) {
				if (i == element_next) {// for selected sticker
					Paint selected_c = new Paint();
					selected_c.setColor(Color.CYAN);
					// The cyan frame around the announced next pickup shows only when counter % 60
					// is 1 to 29, so it blinks with a period of 60 frames.
					if (counter % 60 > 0 && counter % 60 < 30)
						c.drawRect(v.getWidth() - 60 - 5, i * 40 + piczize - 5,
								v.getWidth() - 60 + piczize + 5, i * 40 + piczize + piczize + 5,
								selected_c);

				}
				Bitmap itmp = Bitmap.createScaledBitmap(element[i], piczize,
						piczize, false);
				c.drawBitmap(itmp, v.getWidth() - 60, i * 40 + piczize, null);
			}

		}

		/**
		 * Moves ball i one step unless the game-over freeze has lowered startgameovertext to 201
		 * or below, then draws it centered on its position. The paddle is also drawn here, so it
		 * is redrawn once per ball.
		 */
		public void draw(int i) {

			if (startgameovertext > 201) {
				ball_x[i] -= ball_dx[i];
				ball_y[i] -= ball_dy[i];
			}
			c.drawBitmap(ball[i], ball_x[i] - ball[i].getWidth() / 2, ball_y[i]
					- ball[i].getWidth() / 2, null);
			c.drawBitmap(jumper, jumper_x - jumper.getWidth() / 2, jumper_y,
					null);
		}

		int points_y = 0;
		int drawpoints = 100;

		/**
		 * Only starts the sound and the countdown; the value 120 both freezes ball motion and
		 * switches run to its game-over branch.
		 */
		public void gameOver(int i) {
			gameoversound.start();
			startgameovertext = 120;
		}

		public void drawgameover(){
			c.drawBitmap(game, game_x, 200, null);
			c.drawBitmap(over, over_x, 200, null);
			// The words each move 5 px per frame until the right edge of the first reaches the
			// left edge of the second.
			if(game_x+game.getWidth() < over_x){
				game_x +=5;
				over_x -=5;
			}
		}
		
		/**
		 * Slides the banner right by 3 px per frame; run resets lc when the banner timer ends.
		 */
		public void drawnextlevel(){
			c.drawBitmap(levelcomplete, lc, 200, null);
			lc+=3;
		}
		
		/**
		 * Checks ball i against the bottom strip (the lower 60 px) and against the side and top
		 * walls; the bottom does not bounce.
		 */
		public void checkBorders(int i) {
			if (ball_y[i] + ball[i].getWidth() / 2 > v.getHeight() - 60) {
				// Ball 0 at the bottom ends the game. Multiples of 5 are removed with no life
				// lost. Any other ball costs a life, unless only one life remains, in which case
				// the game ends.
				if (i != 0
						&& (disqualification != 1 || i % 5 == 0)) {
					if (i % 5 == 0) {
						ball_dx[i] = 0;
						ball_dy[i] = 0;
						// Removal parks the ball far above the screen with zero velocity and
						// increments balldownnum.
						ball_y[i] = -500;
						balldownnum++;
					} else {
						blowsound.start();
						// Sleeps the render thread for one second, so the screen holds on the lost
						// ball before play goes on.
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {

							e.printStackTrace();
						}
						disqualification--;
						ball_dx[i] = 0;
						ball_dy[i] = 0;
						ball_y[i] = -500;
						balldownnum++;
					}
				} else {
					gameOver(i);
				}
			}
			if (ball_x[i] - ball[i].getWidth() / 2 < 0
					|| ball_x[i] + ball[i].getWidth() / 2 > v.getWidth()) {
				ball_dx[i] = -ball_dx[i];
			}
			if (ball_y[i] - ball[i].getHeight() / 2 < 0) {
				ball_dy[i] = -ball_dy[i];
			}
		}

		/**
		 * Moves, bounces and draws the pickup of type i. When its bottom edge lies within the
		 * paddle's height and its center x is over the paddle, the effect for type i is applied
		 * instead. After a catch the pickup is moved past the right edge, and elementfinish stops
		 * further updates until the next cycle.
		 */
		public void checkBordersElement(int i) {
			// check jumper&& element
			if (element_y[i] + element[i].getHeight() / 2 > jumper_y
					&& element_y[i] + element[i].getHeight() / 2 < jumper_y + jumper.getHeight()
					&& element_x[i] > jumper_x - jumper.getWidth()/2
					&& element_x[i] < jumper_x + jumper.getWidth()/2) {	
				element_x[i] = v.getWidth() + 100;
				element_dx[i] = 0;
				element_dy[i] = 0;
				elementfinish = 1;
				switch (i) {
				case 0:
					// The paddle keeps at least 1 px: scaling to zero width throws.
					jumper = Bitmap.createScaledBitmap(jumper, Math.max(jumper.getWidth() - 50, 1),
							jumper.getHeight(), false);
					break;
				case 1:
					// Bonuses 1 and 7 scale with the live ball count: with 3 live balls, type 1
					// adds 1500 and type 7 adds 15000. presentpoints collects the total for the
					// yellow text.
					for(int j=0;j<ballnum+1-balldownnum;j++){
						score_int+=500;
						presentpoints += 500;
					}
					MainActivity.gamescore = score_int;
					drawpresentspoints = 100;
					break;
				case 2:
					// Multiplies the per-hit points for the 1200-frame run started here. A second
					// catch before that run ends multiplies again, because 100 is restored only
					// when the timer runs out.
					ballpoints *= 5;
					jumper_element_screen = 1200;
					sprite = new Sprite(this, br);
					weesound2.start();
					break;
				case 3:
					jumper = Bitmap.createScaledBitmap(jumper, jumper.getWidth() + 50,
							jumper.getHeight(), false);
					break;
				case 4:
					disqualification += 1;
					break;
				// Types 5 and 6 set every ball's speed to 8 or 2 on each axis while keeping its
				// direction sign; run restores 4 after 700 frames.
				case 5:
					element_to_jumper_balls = i;
					jumper_present_counter = 700;
					for (int j = 0; j < ballnum + 1; j++) {
						if (ball_dx[j] < 0)
							ball_dx[j] = -8;
						else
							ball_dx[j] = +8;
						if (ball_dy[j] < 0)
							ball_dy[j] = -8;
						else
							ball_dy[j] = +8;

					}
					break;
				case 6:
					element_to_jumper_balls = i;
					jumper_present_counter = 700;
					for (int j = 0; j < ballnum + 1; j++) {
						if (ball_dx[j] < 0)
							ball_dx[j] = -2;
						else
							ball_dx[j] = +2;
						if (ball_dy[j] < 0)
							ball_dy[j] = -2;
						else
							ball_dy[j] = +2;
					}
					break;
				case 7:
					for(int j=0;j<ballnum+1-balldownnum;j++){
						presentpoints+=5000;
						score_int+=5000;
					}
					MainActivity.gamescore = score_int;
					drawpresentspoints = 100;
					break;
				case 8:
					// Types 8 and 9 change the paddle sensitivity for 1200 frames and record the
					// type so that run draws its overlay.
					jumper_speed=1;
					jumper_element_counter = 1200;
					element_to_jumper_sensor = i;
					break;

				case 9: // Snowman(speed)
					jumper_speed=30;
					jumper_element_counter = 1200;
					element_to_jumper_sensor = i;
					break;

				default:
					break;
				}
			}

			else {// walls of game
				// Only the side walls bounce a pickup; one that falls past the paddle keeps
				// falling off-screen until the next cycle replaces it.
				if (element_x[i] - element[i].getWidth() / 2 < 0
						|| element_x[i] + element[i].getWidth() / 2 > v.getWidth()){
					element_dx[i] = -element_dx[i];
				}
				element_x[i] += element_dx[i];
				element_y[i] += element_dy[i];
				c.drawBitmap(element[i], element_x[i] - element[i].getWidth()/2,
						element_y[i] - element[i].getWidth()/2, null);
			}

		}

		int presentpoints = 0;
		int drawpresentspoints = 101;
		int pointspresent_y = 0;
		int drawminospoints = 101;
		int pointsminos_y = 0;
		int minospoints = 0;
		public void checkminospoints(int i){
		}
		
		/**
		 * Acts only when the ball's vertical extent reaches the paddle's band. A ball whose center
		 * is over the paddle flips dy. Otherwise, a ball within its radius of a top corner flips
		 * dy and is sent away from that corner: left at the left corner, right at the right one.
		 * Each bounce snaps the ball onto the paddle top so the next frame does not flip it back.
		 */
		public void checkInterference(int i) {
			if (ball_y[i] + ball[i].getHeight() / 2 < jumper_y
					|| ball_y[i] > jumper_y + jumper.getHeight()) {
				// don't interfer
			} else {
				// first case
				if (ball_x[i] > jumper_x - jumper.getWidth() / 2
						&& ball_x[i] < jumper_x + jumper.getWidth() / 2) {
					ball_dy[i] = -ball_dy[i];
					ball_y[i] = jumper_y - ball[i].getHeight() / 2;
					soundEffect(i);
				}
				// second case
				else if (Math.pow(
						ball_x[i]
								- (jumper_x - jumper.getWidth() / 2),
						2)
						+ Math.pow(ball_y[i] - jumper_y, 2) < Math
						.pow(ball[i].getWidth() / 2, 2)) {
					// For example, a paddle centered at 540 with width 100 has its left corner at
					// x 490. A 50 px ball at x 480, level with the paddle top, is 10 px from that
					// corner, within its 25 px radius, so it bounces left.
					ball_dy[i] = -ball_dy[i];
					soundEffect(i);
					if (ball_dx[i] < 0)
						ball_dx[i] = -ball_dx[i];
					ball_y[i] = jumper_y - ball[i].getHeight() / 2;
				}
				// third case
				else if (Math.pow(
						ball_x[i]
								- (jumper_x + jumper.getWidth() / 2),
						2)
						+ Math.pow(ball_y[i] - jumper_y, 2) < Math
						.pow(ball[i].getWidth() / 2, 2)) {
					ball_dy[i] = -ball_dy[i];
					soundEffect(i);
					if (ball_dx[i] > 0)
						ball_dx[i] = -ball_dx[i];
					ball_y[i] = jumper_y - ball[i].getHeight() / 2;
				}
			}

		}

		/**
		 * Frame loop of the render thread. Each pass waits for a valid surface, fills all but the
		 * bottom 60 px with the background, runs either the game-over branch or a normal frame,
		 * and then draws the HUD.
		 */
		@Override
		public void run() {

			while (keeprun) {

				if (holder.getSurface().isValid()) {

					c = holder.lockCanvas();
					c.drawARGB(255, 128, 128, 128);
					super.onDraw(c);

					RectF myrec = new RectF(0, 0, v.getWidth(),
							v.getHeight() - 60);
					c.drawBitmap(canvasbackground, null, myrec, null);

					// Game-over branch: the balls and the current pickup are drawn frozen while
					// the words slide in, and after about 120 frames the activity finishes.
					if (startgameovertext < 121) {
						drawgameover();
						startgameovertext--;
						for (int i = 0; i < ballnum + 1; i++)
							draw(i);
						c.drawBitmap(element[element_i], element_x[element_i] - element[element_i].getWidth() / 2,
								element_y[element_i] - element[element_i].getWidth() / 2, null);
						 if (startgameovertext< 0) jumperwithsensor.this.finish();
					} else {

						// Both counters advance once per normal frame and serve as the game's
						// clock.
						counter++;
						element_counter++;

						if (jumper_element_screen < 1201) {
							jumper_element_screen--;
							if (jumper_element_screen < 70) {
								drawJumperElement(2);
							} else {
								drawJumperElement(1);
							}

							if (jumper_element_screen < 0) {
								ballpoints = 100;
								jumper_element_screen = 1201;
							}
						}
						// The loop bound is re-read on each pass, so a ball that creatNewBall
						// spawns is updated in the same frame. The paddle check runs before the
						// bottom test so that a caught ball is already lifted onto the paddle when
						// the bottom test runs.
						for (int i = 0; i < ballnum + 1; i++) {
							creatNewBall();
							checkInterference(i);
							checkBorders(i);
							draw(i);
						}

						// Level-ups stop after the ninth, which keeps elementnum within the 10
						// pickup types.
						if (score_int >= level&&elementnum<9) {
							level *= 2;
							elementnum++;
							isfirst = 1;
							levelComplete_counter=300;
						}
						if(levelComplete_counter < 301){
							if(levelComplete_counter == 300) levelcompletesound.start();
						levelComplete_counter--;
							drawnextlevel();
							if(levelComplete_counter<0) {
								levelComplete_counter=301;
								lc=levelcomplete.getWidth()*-1;
							}
						}
						// Every 640 frames a new cycle starts, and the pickup announced in the
						// side bar becomes the current one.
						if (element_counter > 639) {
							element_counter = 0;
							elementfinish = 0;
							elementnew = 0;
							element_i = element_next;
						}
						// On the first frame of a cycle, the next pickup is chosen uniformly over
						// 0..elementnum, or forced to the newly unlocked type after a level-up,
						// and the current one is spawned. With elementnum 3, nextInt(4) gives 0 to
						// 3.
						if (elementfinish == 0) {
							if (elementnew == 0) {

								int min = 0;
								int max = elementnum;
								Random r = new Random();
								element_next = r.nextInt(max - min + 1) + min;
								if (isfirst == 1) {
									element_next = elementnum;
									isfirst = 0;
								}
								creatNewElement(element_i);
								elementnew = 1;
							}
							checkBordersElement(element_i);
						} 
						drawElementBar(elementnum);

						if (jumper_present_counter < 701) {
							drawJumperElement(element_to_jumper_balls);

							jumper_present_counter--;
							// After 700 frames every ball returns to speed 4 on both axes, keeping
							// its direction signs.
							if (jumper_present_counter < 0) {
								for (int j = 0; j < ballnum + 1; j++) {
									if (ball_dx[j] < 0)
										ball_dx[j] = -4;
									else
										ball_dx[j] = +4;
									if (ball_dy[j] < 0)
										ball_dy[j] = -4;
									else
										ball_dy[j] = +4;
								}
								jumper_present_counter = 701;
							}
						}

						// Timer for the sensor pickups; the paddle speed returns to 5 after 1200
						// frames.
						if (jumper_element_counter < 1201) {
							drawJumperElement(element_to_jumper_sensor);
							jumper_element_counter--;
							if (jumper_element_counter < 0 ){
								jumper_speed = 5;
								jumper_element_counter=1201;
							}

						}

						// Floating score texts rise 1 px per frame: the '+' text lasts 51 frames,
						// the red '-' and yellow bonus texts 101 frames, and then their timers
						// return to inactive.
						if (drawpoints < 51) {
							if (drawpoints == 50)
								points_y = 0;
							drawpoints--;
							text_c.setColor(Color.WHITE);
							text_c.setStyle(Paint.Style.FILL);
							text_c.setTextSize(30);
							c.drawText("+" + ballpoints, v.getWidth() / 2 - 50,
									v.getHeight() - 50 - points_y, text_c);
							points_y++;
							if (drawpoints < 0) {
								drawpoints = 51;
								points_y = 0;
							}
						}
						
						if (drawminospoints < 101) {
							if (drawminospoints == 100)
								pointsminos_y = 0;
							drawminospoints--;
							text_c.setColor(Color.RED);
							text_c.setStyle(Paint.Style.FILL);
							text_c.setTextSize(30);
							c.drawText("-"+minospoints, v.getWidth() / 2 + 100,
									v.getHeight() - 50 - pointsminos_y, text_c);
							pointsminos_y++;
							if (drawminospoints < 0) {
								drawminospoints = 101; 
								pointsminos_y = 0;
							}
						}
						if (drawpresentspoints < 101) {
							if (drawminospoints == 100){
								pointspresent_y = 0;
								presentpoints=0;
							}
							drawpresentspoints--;
							text_c.setColor(Color.YELLOW);
							text_c.setStyle(Paint.Style.FILL);
							text_c.setTextSize(30);
							c.drawText("+"+presentpoints, v.getWidth() / 2 - 150,
									v.getHeight() - 50 - pointspresent_y, text_c);
							pointspresent_y++;
							if (drawpresentspoints < 0) {
								drawpresentspoints = 101; 
								pointspresent_y = 0;
								presentpoints=0;
							}
						}
					}
					// The HUD is drawn in both branches: lives, next threshold, score and the live
					// ball count.
					drawDisqualification(disqualification);
					text_c.setColor(Color.BLUE);
					text_c.setStyle(Paint.Style.FILL);
					text_c.setTextSize(25);
					c.drawText("Next Level " + level, 0, 30, text_c);
					c.drawText("SCORE " + score_int, v.getWidth() / 2,
							v.getHeight() - 35, text_c);
					drawDisqualification(disqualification);
					text_c.setColor(Color.MAGENTA);
					text_c.setStyle(Paint.Style.FILL);
					text_c.setTextSize(60);
					c.drawText(""
							+ (ballnum+1-balldownnum), v.getWidth() / 2 - 30, 100, text_c);//ball numbers
					holder.unlockCanvasAndPost(c);
				}
			}

		}

		/**
		 * Stops the loop and waits for the current frame to finish, so no canvas stays locked once
		 * the activity pauses.
		 */
		public void pause() {
			keeprun = false;
			try {
				t.join();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			t = null;

		}

		public void resume() {
			keeprun = true;
			t = new Thread(this);
			t.start();
		}

	}

	// ============================================================================
	@Override
	protected void onPause() {
		super.onPause();
		manager.unregisterListener(this);
		v.pause();
	}

	/**
	 * Registers the accelerometer at game rate on each resume, matching the unregister in onPause,
	 * and then restarts the render thread.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		manager = (SensorManager) getSystemService(SENSOR_SERVICE);
		Sensor accelerometer = manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		try {
			manager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
		} catch (Exception e) {
			e.printStackTrace();
		}
		v.resume();
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Moves the paddle against the device's x-axis acceleration, scaled by jumper_speed. A reading
	 * of 2 moves it 10 px left at speed 5, 2 px under type 8 and 60 px under type 9. The paddle is
	 * then clamped so it stays fully inside the view.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {
		//sensors check
		jumper_x -= event.values[0] * jumper_speed;
		if ((jumper_x - jumper.getWidth() / 2) < 0)
			jumper_x = jumper.getWidth() / 2;
		if (jumper_x + jumper.getWidth() / 2 > v.getWidth()) {

			jumper_x = v.getWidth() - jumper.getWidth() / 2;
		}

	}

}
