/*
 * Reads the speedometer's stored settings and results back from the SharedPreferences of the
 * instance returned by MainActivity.getInstance(). It is the counterpart of Save, which writes the
 * same keys from Constants. Every getter fetches the preferences again instead of reusing the
 * sPref field, so each call goes through the current activity instance and its latest committed
 * values. The defaults returned for missing keys equal the values Save.saveDefaultData(1) writes,
 * so a fresh install and a full reset read alike.
 */
package car.speedometer.speedometercar.sharedpreference;

import android.content.SharedPreferences;

import car.speedometer.speedometercar.activity.MainActivity;

import static car.speedometer.speedometercar.utils.Constants.SAVE_ALWAYS_CONNECT_STATE;
import static car.speedometer.speedometercar.utils.Constants.SAVE_AVE_SPEED;
import static car.speedometer.speedometercar.utils.Constants.SAVE_DISTANCE_SPEED;
import static car.speedometer.speedometercar.utils.Constants.SAVE_MAX_SPEED;
import static car.speedometer.speedometercar.utils.Constants.SAVE_MESS;
import static car.speedometer.speedometercar.utils.Constants.SAVE_TIME_100;
import static car.speedometer.speedometercar.utils.Constants.SAVE_TIME_160;
import static car.speedometer.speedometercar.utils.Constants.SAVE_TIME_1608;
import static car.speedometer.speedometercar.utils.Constants.SAVE_TIME_200;
import static car.speedometer.speedometercar.utils.Constants.SAVE_TIME_201;
import static car.speedometer.speedometercar.utils.Constants.SAVE_TIME_402;
import static car.speedometer.speedometercar.utils.Constants.SAVE_TIME_60;
import static car.speedometer.speedometercar.utils.Constants.SAVE_TIME_804;

public class Load {
    /**
     * Overwritten by every getter; it only holds the last preferences object fetched and carries
     * nothing from one call to the next.
     */
    private SharedPreferences sPref;

    public boolean loadAlwaysConnectState() {
        // getPreferences opens the preferences file tied to the activity's class, the same one
        // Save writes through, and MODE_PRIVATE keeps that file to this app.
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        // Defaults to true when nothing has been saved, which matches the value a full reset
        // stores.
        return sPref.getBoolean(SAVE_ALWAYS_CONNECT_STATE, true);
    }

    public int loadAveSpeed() {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        return sPref.getInt(SAVE_AVE_SPEED, 0);
    }

    public int loadMaxSpeed() {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        return sPref.getInt(SAVE_MAX_SPEED, 0);
    }

    public String loadDistanceSpeed() {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        // Distance is kept as a string, not a number, and defaults to "0", so callers that need
        // arithmetic must parse it.
        return sPref.getString(SAVE_DISTANCE_SPEED, "0");
    }

    public String loadTime60() {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        // Each time getter returns an empty string until a time is saved, so an empty result means
        // the key was never written or was cleared by saveDefaultData with status 1 or 2.
        return sPref.getString(SAVE_TIME_60, "");
    }

    public String loadTime100() {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        return sPref.getString(SAVE_TIME_100, "");
    }

    public String loadTime160() {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        return sPref.getString(SAVE_TIME_160, "");
    }

    public String loadTime200() {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        return sPref.getString(SAVE_TIME_200, "");
    }

    public String loadTime201() {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        return sPref.getString(SAVE_TIME_201, "");
    }

    public String loadTime402() {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        return sPref.getString(SAVE_TIME_402, "");
    }

    public String loadTime804() {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        return sPref.getString(SAVE_TIME_804, "");
    }

    public String loadTime1608() {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        return sPref.getString(SAVE_TIME_1608, "");
    }

    public String loadMess() {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        return sPref.getString(SAVE_MESS, "");
    }
}
