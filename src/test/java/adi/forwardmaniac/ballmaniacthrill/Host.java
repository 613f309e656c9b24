package adi.forwardmaniac.ballmaniacthrill;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The phone's part that Robolectric lacks, for the start and the tests: a surface that a
 * SurfaceView's own thread draws on at a display's pace (about 60 frames a second), an
 * accelerometer, and sounds that MediaPlayer can load. Register it with
 * @Config(shadows = Host.class) and call install() before the activity starts.
 */
@Implements(SurfaceView.class)
public class Host extends ShadowSurfaceView {

	static final long FRAME_MILLIS = 16;
	static Sensor accelerometer;

	/** Frames posted so far; the tests and the start wait on it. */
	volatile int frames;
	/** Volatile, so that a render loop polling isValid() re-reads its own flags each pass. */
	volatile boolean valid;
	long lastFrame;

	final Surface surface = new Surface() {
		@Override
		public boolean isValid() {
			// A phone's surface exists once the view has been laid out with a size.
			return valid || (valid = realView.getWidth() > 0);
		}
	};

	final SurfaceHolder holder = new FakeSurfaceHolder() {
		@Override
		public Surface getSurface() {
			return surface;
		}

		@Override
		public Canvas lockCanvas() {
			long wait = lastFrame + FRAME_MILLIS - System.currentTimeMillis();
			if (wait > 0) {
				try {
					Thread.sleep(wait);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				}
			}
			lastFrame = System.currentTimeMillis();
			// A canvas with no bitmap behind it: Robolectric's default (legacy) bitmaps fail on an
			// image drawn partly past their edge, as the sliding game-over words are.
			return new Canvas();
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			frames++;
		}
	};

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	/** Gives MediaPlayer its media and the sensor manager an accelerometer. */
	static void install() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
		accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).addSensor(accelerometer);
	}

	static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.SENSOR_SERVICE);
	}

	/** Tilts the phone sideways: values[0] as an accelerometer reports it. */
	static void tilt(float x) {
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(accelerometer).setValues(new float[] {x, 0, 9.8f})
				.setTimestamp(System.nanoTime()).build());
	}

	/** Starts the activity that the intent resolves to through the manifest, as Android does. */
	static ActivityController<? extends Activity> start(Intent intent) throws ClassNotFoundException {
		ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
				.resolveActivity(intent, 0).activityInfo;
		return Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent)
				.setup();
	}

	/** Starts the app as the launcher does: the activity that the manifest marks MAIN/LAUNCHER. */
	static ActivityController<? extends Activity> launch() throws ClassNotFoundException {
		Context app = RuntimeEnvironment.getApplication();
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	static Host of(SurfaceView view) {
		return (Host) Shadow.extract(view);
	}

	/** Waits until the view's render thread has posted n more frames. */
	void await(int n) throws InterruptedException {
		int until = frames + n;
		long deadline = System.currentTimeMillis() + 10000 + n * FRAME_MILLIS * 2;
		while (frames < until && System.currentTimeMillis() < deadline) {
			Thread.sleep(5);
		}
		if (frames < until) {
			throw new AssertionError("the game drew " + (n - until + frames) + " of " + n + " frames");
		}
	}
}
