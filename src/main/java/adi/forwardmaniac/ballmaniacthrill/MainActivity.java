/*
 * Shows a full-screen start screen with an ad banner and the stored high score, and launches the
 * game activity by intent action when the play image is tapped. On each resume, a nonzero static
 * gamescore counts as a just-finished score: it is saved if it beats the stored value, shown in a
 * toast, then reset to zero.
 */
package adi.forwardmaniac.ballmaniacthrill;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

public class MainActivity extends Activity {

	ImageView imageView;
	/**
	 * Static so the value outlives any one activity instance; zero means there is no score to
	 * report.
	 */
	static int gamescore = 0;
	static int highscore;
	ImageButton imageButton;
	TextView textView;
	Button button1, button2;
	MediaPlayer buttonsound;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, or the call throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);

		AdView adview = this.findViewById(R.id.adView);
		AdRequest adreq = new AdRequest();
		adview.loadAd(adreq);

		buttonsound = MediaPlayer.create(this, R.raw.button1);

		imageView = findViewById(R.id.imageViewplay);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				buttonsound.start();
				imageView.setBackgroundResource(R.drawable.play);
				// The activity is resolved by action string, so some component must declare an
				// intent filter for this action.
				startActivity(new Intent("jumperwithsensor"));
			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Puts back the image that the click handler swapped in.
		imageView.setBackgroundResource(R.drawable.play1);
		SharedPreferences sharedPref = getSharedPreferences("FileName", MODE_PRIVATE);
		if (gamescore != 0) {
			int highscore = sharedPref.getInt("userChoice", 0);
			// Only a strictly higher score is saved: a stored 40 with gamescore 55 writes 55,
			// while a second 55 leaves the stored value as it is.
			if (highscore < gamescore) {
				SharedPreferences.Editor prefEditor = sharedPref.edit();
				// Shareprefrence editor
				prefEditor.putInt("userChoice", gamescore);
				// makeing change in preferences
				prefEditor.commit();
				// applying changes
			}
			Toast t = Toast.makeText(this, "YOUR SCORE IS : "
					+ gamescore, Toast.LENGTH_LONG);
			t.show();
			// The reset means a later resume without a new game neither toasts nor saves again.
			gamescore = 0;
		}

		textView = findViewById(R.id.txt1);

		textView.setText("HIGH SCORE : " + sharedPref.getInt("userChoice", 0));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		buttonsound.release();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}

}
