/*
 * Turns each new speed into a rotation of the gauge needle and three digit views for hundreds,
 * tens and units. setSpeed posts to the UI thread through the MainActivity instance and compares
 * the new speed with speedTemp, the last speed that was animated. When the change is large enough,
 * it calls animation, which writes the digits and replays speed_anim only on the digits that
 * changed. speedTemp and the char fields persist between calls, so one instance must serve every
 * reading.
 */
package car.speedometer.speedometercar.animations;

import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import car.speedometer.speedometercar.R;
import car.speedometer.speedometercar.activity.MainActivity;

public class SpeedAnimation {
	private TextView txtSpeed3;
	private TextView txtSpeed2;
	private TextView txtSpeed1;
	private ImageView imgArrowSpeed;
	private int speedTemp;
	private Animation animation;
	private char charTemp;
	private char charTemp1;
	private char charTemp2;
	private ObjectAnimator anim;

	public SpeedAnimation(ImageView imgArrowSpeed, TextView txtSpeed1,
			TextView txtSpeed2, TextView txtSpeed3) {
		this.imgArrowSpeed = imgArrowSpeed;
		this.txtSpeed1 = txtSpeed1;
		this.txtSpeed2 = txtSpeed2;
		this.txtSpeed3 = txtSpeed3;

	}

	public void setSpeed(final int speed) {

		// The view work is handed to runOnUiThread because views may be touched only there; the
		// spawned thread then sleeps a second before ending.
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					MainActivity.getInstance().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Above 10 a change of one from the speed shown is ignored (42 to 43
							// does not animate, 42 to 44 does). At 10 or below every change
							// animates (5 to 6 does).
							if (speed > 10) {
								if (Math.abs(speed - speedTemp) > 1) {
									animation(speed);
									speedTemp = speed;
								}
							} else {
								if (speed != speedTemp) {
									animation(speed);
									speedTemp = speed;
								}
							}
						}
					});
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		};

		thread.start();
	}

	/**
	 * Digit views are filled according to the decimal length of speed: 7 gives 0,0,7, then 45
	 * gives 0,4,5, and 120 gives 1,2,0. A value of 1000 or more matches no branch, so only the
	 * needle moves.
	 */
	private void animation(int speed) {

		runAnimationGauge(imgArrowSpeed, speed);

		if (String.valueOf(speed).length() == 1) {
			txtSpeed1.setText("0");
			txtSpeed2.setText("0");
			txtSpeed3.setText(String.valueOf(speed));
			runAnimation(txtSpeed3);
		}
		if (String.valueOf(speed).length() == 2) {
			txtSpeed1.setText("0");
			txtSpeed2.setText("" + String.valueOf(speed).charAt(0));
			txtSpeed3.setText("" + String.valueOf(speed).charAt(1));

			// charTemp holds the last tens digit shown. When it differs, both the tens and units
			// views animate; otherwise only the units view does.
			if (String.valueOf(speed).charAt(0) != charTemp) {
				runAnimation(txtSpeed2);
				runAnimation(txtSpeed3);
				charTemp = String.valueOf(speed).charAt(0);
			} else {
				runAnimation(txtSpeed3);
			}
		}
		if (String.valueOf(speed).length() == 3) {
			txtSpeed1.setText("" + String.valueOf(speed).charAt(0));
			txtSpeed2.setText("" + String.valueOf(speed).charAt(1));
			txtSpeed3.setText("" + String.valueOf(speed).charAt(2));

			// For three-digit speeds the hundreds and tens digits are tracked separately in
			// charTemp1 and charTemp2. A new hundreds digit animates all three views, and the tens
			// check below can then animate tens and units again.
			if (String.valueOf(speed).charAt(0) != charTemp1) {
				runAnimation(txtSpeed1);
				runAnimation(txtSpeed2);
				runAnimation(txtSpeed3);
				charTemp1 = String.valueOf(speed).charAt(0);
			}
			if (String.valueOf(speed).charAt(1) != charTemp2) {
				runAnimation(txtSpeed2);
				runAnimation(txtSpeed3);
				charTemp2 = String.valueOf(speed).charAt(1);
			} else {
				runAnimation(txtSpeed3);
			}
		}
	}

	private void runAnimation(TextView txtSpeed) {
		animation = AnimationUtils.loadAnimation(MainActivity.getInstance(),
				R.anim.speed_anim);
		animation.reset();
		txtSpeed.clearAnimation();
		txtSpeed.startAnimation(animation);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void runAnimationGauge(ImageView imgArrowSpeed, int speed) {
		// The target rotation is speed minus 50 degrees, so a speed of 0 points the needle at -50
		// and 100 at 50. Each call rotates from wherever the needle currently is.
		anim = ObjectAnimator.ofFloat(imgArrowSpeed, "rotation", speed - 50);
		anim.setDuration(1000);
		anim.start();
	}
}
