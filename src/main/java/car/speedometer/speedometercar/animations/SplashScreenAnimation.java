/*
 * Plays a two-step needle sweep for the splash screen: the image rotates to 150 degrees over 1500
 * ms, then back to -45 over another 1500 ms. The AnimatorSet chains the two steps so the second
 * starts when the first ends.
 */
package car.speedometer.speedometercar.animations;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.os.Build;
import android.widget.ImageView;

public class SplashScreenAnimation {
	private ObjectAnimator anim1;
	private ObjectAnimator anim2;
	private AnimatorSet animSet;
	
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void runAnimationGauge(ImageView imgArrowSpeed) {
		anim1 = ObjectAnimator.ofFloat(imgArrowSpeed, "rotation", 150).setDuration(1500);
		anim2 = ObjectAnimator.ofFloat(imgArrowSpeed, "rotation", -45).setDuration(1500);
		animSet = new AnimatorSet();
		animSet.play(anim1).before(anim2);
		animSet.start();
	}
}
