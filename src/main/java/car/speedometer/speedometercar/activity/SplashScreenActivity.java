/*
 * Shows the splash layout locked to portrait, then vibrates, plays the splash sound through
 * AudioPlayer and sweeps the gauge needle with SplashScreenAnimation, all started from onCreate. A
 * Handler posted on the main thread opens MainActivity after three seconds and finishes this
 * activity so that Back does not return to it.
 */
package car.speedometer.speedometercar.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.widget.ImageView;

import car.speedometer.speedometercar.R;
import car.speedometer.speedometercar.animations.SplashScreenAnimation;
import car.speedometer.speedometercar.utils.AudioPlayer;

public class SplashScreenActivity extends Activity {
	private ImageView imgArrowSpeed;
	private Vibrator vibrator;
	private AudioPlayer audioPlayer;
	private SplashScreenAnimation splashScreenAnimation;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_screen);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		imgArrowSpeed = (ImageView) findViewById(R.id.imgArrowSpeed);
		vibrator = (Vibrator) this
				.getSystemService(Context.VIBRATOR_SERVICE);
		// The duration is in milliseconds, so the vibration stops a second before the switch to
		// MainActivity.
		vibrator.vibrate(2000);
		audioPlayer = new AudioPlayer();
		audioPlayer.play(R.raw.song_splash, this);
		splashScreenAnimation = new SplashScreenAnimation();
		splashScreenAnimation.runAnimationGauge(imgArrowSpeed);
		// The 3000 ms delay equals the two 1500 ms legs of the needle sweep, so the sweep finishes
		// before the screen changes.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				/* Create an Intent that will start the MainActivity. */
				Intent mainIntent = new Intent(SplashScreenActivity.this,
						MainActivity.class);
				SplashScreenActivity.this.startActivity(mainIntent);
				SplashScreenActivity.this.finish();
			}
		}, 3000);
	}
}
