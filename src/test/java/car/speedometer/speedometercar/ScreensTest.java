/*
 * Drives the main activity through its drawer menu, using helpers from AppTest. It checks which
 * fragment each row shows, the values the screens read back from Save, the night screen's digits
 * and needle, and the battery indicator fed by system battery broadcasts.
 */
package car.speedometer.speedometercar;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import car.speedometer.speedometercar.fragments.MeasuringFragment;
import car.speedometer.speedometercar.fragments.NightSpeedometrFragment;
import car.speedometer.speedometercar.fragments.SpeedometerFragment;
import car.speedometer.speedometercar.sharedpreference.Save;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's menu, the screens it opens, and the battery level on them. */
public class ScreensTest extends AppTest {

    @Test
    public void eachMenuRowOpensItsScreen() {
        startMain();
        // The drawer is expected to hold four rows. Rows 0 to 2 open fragments, while row 3 is
        // expected to give no view and leave the pager visible.
        assertEquals(4, ((ListView) activity.findViewById(R.id.left_drawer)).getCount());
        View measuring = open(1);
        assertTrue(current() instanceof MeasuringFragment);
        open(2);
        assertTrue(current() instanceof NightSpeedometrFragment);
        assertEquals(null, open(3));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pager).getVisibility());
        // The Measuring view from row 1 is kept and read after other rows are opened, and its
        // message is expected to stay empty after this fix.
        fix(59.0, 20);
        assertEquals("", text(measuring, R.id.txtMess));
        open(0);
        assertTrue(current() instanceof SpeedometerFragment);
        // Going back to row 0 hides the pager, which row 3 left visible.
        assertEquals(View.GONE, activity.findViewById(R.id.pager).getVisibility());
    }

    @Test
    public void screensShowTheSavedValues() {
        startMain();
        // Values are written through Save before any screen opens, and each screen is expected to
        // add its own label and unit. The 0–100 line was never saved, so it shows its label with
        // nothing after it.
        Save save = new Save();
        save.saveAveSpeed(55);
        save.saveMaxSpeed(98);
        save.saveDistanceSpeed("12.35");
        save.saveTime60("00:04:20");
        save.saveTime402("00:15:70");
        View speedometer = open(0);
        assertEquals("55 км/ч", text(speedometer, R.id.txtAveSpeed));
        assertEquals("98 км/ч", text(speedometer, R.id.txtMaxSpeed));
        assertEquals("12.35 к/м", text(speedometer, R.id.txtTraveledValue));
        View measuring = open(1);
        assertEquals("0–60 км/ч: 00:04:20", text(measuring, R.id.txtSpeedValue60));
        assertEquals("402 м: 00:15:70", text(measuring, R.id.txtDistanceValue402));
        assertEquals("0–100 км/ч: ", text(measuring, R.id.txtSpeedValue100));
    }

    @Test
    public void nightScreenShowsTheNeedleAndDigits() throws Exception {
        startMain();
        View night = open(2);
        fix(59.0, 34.5f);
        // The digits change only after the fix is handled, so the test waits for the last digit to
        // read 4 before joining the three digit views into 124.
        await(() -> text(night, R.id.txtSpeed3).equals("4"));
        assertEquals("124", text(night, R.id.txtSpeed1) + text(night, R.id.txtSpeed2) + text(night, R.id.txtSpeed3));
        pass(1);
        assertEquals(74f, night.findViewById(R.id.imgArrowSpeed).getRotation(), 0.01f);
    }

    @Test
    public void batteryLevelShowsItsBandAndPercent() {
        startMain();
        // Each of the first three screens gets the same two broadcasts. Level 75 gives the charged
        // picture and the text 75%, and level 10 gives the empty picture.
        for (int row = 0; row < 3; row++) {
            View screen = open(row);
            activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 75));
            idle();
            assertEquals(R.drawable.charged_battery, battery(screen));
            assertEquals("75%", text(screen, R.id.txtBattery));
            activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 10));
            idle();
            assertEquals(R.drawable.empty_battery, battery(screen));
        }
        // Three screens have each shown the battery, yet exactly one receiver is expected to
        // remain registered.
        assertEquals(1, shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).size());
    }

    /**
     * Compares pictures by the resource id that Robolectric's shadow records for the drawable.
     */
    private int battery(View screen) {
        return shadowOf(((ImageView) screen.findViewById(R.id.imgBattery)).getDrawable()).getCreatedFromResId();
    }
}
