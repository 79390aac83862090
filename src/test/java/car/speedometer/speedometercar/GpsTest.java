/*
 * Drives the app's GPS handling with simulated fixes and checks the screens and the values stored
 * through Load. lat is shared by all fixes in a test, and drive moves it north by the given speed
 * each second, so the gap between fixes matches the reported speed. pass and idle run timers and
 * service starts and stops before each check.
 */
package car.speedometer.speedometercar;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.location.LocationManager;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import car.speedometer.speedometercar.service.GPSService;
import car.speedometer.speedometercar.service.TimerMeasService;
import car.speedometer.speedometercar.service.TimerService;
import car.speedometer.speedometercar.sharedpreference.Load;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Live speed, the trip, measuring and GPS turned off, all through GPSService and its timers. */
public class GpsTest extends AppTest {
    /** One degree of latitude in metres, near enough for the distances below. */
    private static final double METRE = 1 / 111_300.0;
    private double lat = 59;

    /**
     * Each second moves lat by metresPerSecond metres, sends a fix at that speed and lets one
     * second pass. So drive(20, 58) adds 58 fixes 20 m apart, about 1.16 km.
     */
    private void drive(float metresPerSecond, int seconds) {
        for (int i = 0; i < seconds; i++) {
            lat += metresPerSecond * METRE;
            fix(lat, metresPerSecond);
            pass(1);
        }
    }

    private void click(View screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    @Test
    public void openingSpeedometerConnectsGps() throws Exception {
        startMain();
        View screen = open(0);
        // Opening the speedometer shows a progress dialog while it waits for a fix; cancelling it
        // leaves GPSService stopped.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        ((ProgressDialog) progress).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(activity.getString(R.string.cancel_connect_gps), text(screen, R.id.txtMess));
        assertFalse(services.containsKey(GPSService.class.getName()));

        // A long press on Start connects again and shows the waiting dialog until the fix below
        // arrives.
        screen.findViewById(R.id.btnStart).performLongClick();
        idle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        fix(lat, 20);
        // 20 m/s times 3.6 is 72 km/h, shown as the digits 0, 7 and 2; they are posted from
        // another thread, hence await.
        await(() -> text(screen, R.id.txtSpeed3).equals("2"));
        assertEquals("072", text(screen, R.id.txtSpeed1) + text(screen, R.id.txtSpeed2) + text(screen, R.id.txtSpeed3));
        assertEquals(activity.getString(R.string.status_AVAILABLE), text(screen, R.id.txtMess));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Above 10 a step of one is not shown, but two such steps in a row are.
        drive(20.3f, 1);
        // 20.3 m/s is about 73 km/h, a single step from 72. The pause gives the other thread time
        // to post before idle runs the main looper.
        Thread.sleep(100);
        idle();
        drive(20.6f, 1);
        // 20.6 m/s is about 74 km/h, the second step in a row, so the digits change.
        await(() -> text(screen, R.id.txtSpeed3).equals("4"));
        assertEquals("074", text(screen, R.id.txtSpeed1) + text(screen, R.id.txtSpeed2) + text(screen, R.id.txtSpeed3));
    }

    @Test
    public void tripCountsTimeDistanceMaxAndAverageUntilStop() {
        startMain();
        View screen = open(0);
        click(screen, R.id.btnStart);
        fix(lat, 20);
        assertTrue(services.containsKey(TimerService.class.getName()));
        assertEquals("00:00:01", text(screen, R.id.txtTimeInRoute));
        pass(1);
        assertEquals("00:00:02", text(screen, R.id.txtTimeInRoute));
        // 58 more seconds take the clock from 2 to 60 seconds.
        drive(20, 58);
        assertEquals("00:01:00", text(screen, R.id.txtTimeInRoute));
        Load load = new Load();
        assertEquals(72, load.loadAveSpeed());
        assertEquals(72, load.loadMaxSpeed());
        assertEquals("72 км/ч", text(screen, R.id.txtAveSpeed));
        assertEquals("72 км/ч", text(screen, R.id.txtMaxSpeed));
        // 58 steps of 20 m, the first one from the fix that started the trip
        assertEquals(1.16, Double.parseDouble(load.loadDistanceSpeed()), 0.005);
        assertEquals(load.loadDistanceSpeed() + " к/м", text(screen, R.id.txtTraveledValue));
        String before = load.loadDistanceSpeed();
        // A fix 100 m from the last one, a second later, while reporting 20 m/s, must leave the
        // stored and shown distance unchanged.
        lat += 100 * METRE;
        fix(lat, 20);
        pass(1);
        assertEquals(before, load.loadDistanceSpeed());
        assertEquals(before + " к/м", text(screen, R.id.txtTraveledValue));

        // Going to the night screen and back builds a new speedometer fragment, which must show
        // the stored trip values.
        open(2);
        screen = open(0);
        assertEquals("72 км/ч", text(screen, R.id.txtAveSpeed));
        assertEquals(load.loadDistanceSpeed() + " к/м", text(screen, R.id.txtTraveledValue));

        click(screen, R.id.btnStop);
        assertFalse(services.containsKey(TimerService.class.getName()));
        assertEquals(0, load.loadAveSpeed());
        assertEquals(0, load.loadMaxSpeed());
        assertEquals("0", load.loadDistanceSpeed());
    }

    @Test
    public void measuringTimesSpeedAndDistanceMarksUntilStop() {
        startMain();
        View screen = open(1);
        click(screen, R.id.btnStart);
        // Two fixes at 3 m/s, about 10.8 km/h, already give the 60 km/h and 201 m labels a stored
        // time to show.
        drive(3, 2);
        assertTrue(services.containsKey(TimerMeasService.class.getName()));
        Load load = new Load();
        assertNotEquals("", load.loadTime60());
        assertTrue(text(screen, R.id.txtSpeedValue60).endsWith(load.loadTime60()));
        assertTrue(text(screen, R.id.txtDistanceValue201).endsWith(load.loadTime201()));
        // 8.5 m/s is 30.6 km/h and 19.5 m/s is 70.2 km/h, past 60, so the 60 label turns red while
        // the 100 label keeps counting.
        drive(8.5f, 2);
        drive(19.5f, 2);
        assertEquals(Color.RED, color(screen, R.id.txtSpeedValue60));
        assertNotEquals(Color.RED, color(screen, R.id.txtSpeedValue100));
        assertTrue(text(screen, R.id.txtSpeedValue100).endsWith(load.loadTime100()));
        // 30.6 m/s is about 110 km/h, past 100. The distance so far is 2·3 + 2·8.5 + 2·19.5 +
        // 2·30.6 = 123.2 m, short of 201, so no 402 time is stored yet.
        drive(30.6f, 2);
        assertEquals(Color.RED, color(screen, R.id.txtSpeedValue100));
        assertEquals("", load.loadTime402());
        // Six more seconds at 30.6 m/s add 183.6 m, for 306.8 m in all. That is past 201, whose
        // label turns red, but short of 402, whose label now shows a running time.
        drive(30.6f, 6);
        assertEquals(Color.RED, color(screen, R.id.txtDistanceValue201));
        assertTrue(text(screen, R.id.txtDistanceValue402).endsWith(load.loadTime402()));
        assertNotEquals("", load.loadTime402());

        click(screen, R.id.btnStop);
        assertFalse(services.containsKey(TimerMeasService.class.getName()));
        assertEquals("", load.loadTime60());
        assertEquals("", load.loadTime402());
    }

    private int color(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getCurrentTextColor();
    }

    @Test
    public void gpsTurnedOffShowsTheDialogAndStopsTheService() {
        startMain();
        View screen = open(0);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.dialog_gps_off), shadowOf(dialog).getMessage());
        assertEquals(activity.getString(R.string.status_off_gps), text(screen, R.id.txtMess));
        assertFalse(services.containsKey(GPSService.class.getName()));
        // The message and this button's settings action match what Dialog.dialogCheckGPS builds.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
