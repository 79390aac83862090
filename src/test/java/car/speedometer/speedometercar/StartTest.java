/*
 * Runs the splash activity with media playback stubbed and checks its vibration, its sound and its
 * hand-off to the main activity. It then starts the main activity from the handed-off intent and
 * checks that it opens on the speedometer fragment.
 */
package car.speedometer.speedometercar;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;

import car.speedometer.speedometercar.activity.MainActivity;
import car.speedometer.speedometercar.activity.SplashScreenActivity;
import car.speedometer.speedometercar.fragments.SpeedometerFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start: the splash screen, then the main screen. */
public class StartTest extends AppTest {

    @Test
    public void splashVibratesPlaysAndOpensMainOnSpeedometer() {
        List<Object> played = new ArrayList<>();
        // Records every data source the splash asks to play. Each one is given a 500 ms length and
        // no preparing delay, so playback can go ahead under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            played.add(dataSource);
            return new ShadowMediaPlayer.MediaInfo(500, 0);
        });
        long start = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();

        // Right after setup, the splash is expected to have asked for one 2000 ms vibration and
        // one sound.
        assertEquals(2000, shadowOf((Vibrator) splash.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        assertEquals(1, played.size());
        // The needle's sweep lets the clock run on while the splash is set up.
        ShadowLooper.idleMainLooper();
        Intent main = shadowOf(splash).getNextStartedActivity();
        // By the time the main activity's start is seen, at least 3000 ms of uptime has passed
        // since just before the splash was built.
        assertTrue(SystemClock.uptimeMillis() - start >= 3000);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main activity is built from the very intent the splash sent, so it starts as it
        // would after the splash.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof SpeedometerFragment);
        assertFalse(activity.isFinishing());
    }
}
