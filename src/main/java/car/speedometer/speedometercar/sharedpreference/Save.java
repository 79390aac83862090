/*
 * Writes the speedometer's settings, speed results and timing strings into the same activity
 * SharedPreferences that Load reads, one key per setter, using the keys from Constants. Each
 * setter fetches the preferences, opens a fresh editor, puts one value and commits at once, so
 * nothing is batched between calls. saveDefaultData chains these setters to reset groups of keys
 * to the defaults Load falls back on.
 */
package car.speedometer.speedometercar.sharedpreference;

import android.content.Context;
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

public class Save {
    private Context context;
    /**
     * The editor and preferences fields are replaced on every call and hold nothing that a later
     * call depends on.
     */
    private SharedPreferences.Editor ed;
    private SharedPreferences sPref;

    public void saveAlwaysConnectState(boolean alwaysConnectState) {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        ed = sPref.edit();
        ed.putBoolean(SAVE_ALWAYS_CONNECT_STATE, alwaysConnectState);
        // commit() writes to disk synchronously on the calling thread and returns only after the
        // value is stored, so a Load call made right after sees it.
        ed.commit();
    }

    public void saveAveSpeed(int aveSpeed) {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        ed = sPref.edit();
        ed.putInt(SAVE_AVE_SPEED, aveSpeed);
        ed.commit();
    }

    public void saveMaxSpeed(int maxSpeed) {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        ed = sPref.edit();
        ed.putInt(SAVE_MAX_SPEED, maxSpeed);
        ed.commit();
    }

    public void saveDistanceSpeed(String distance) {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        ed = sPref.edit();
        // The distance is stored as a string, and Load returns "0" when this key is absent.
        ed.putString(SAVE_DISTANCE_SPEED, distance);
        ed.commit();
    }

    /**
     * Each time setter writes the key that matches its method name.
     */
    public void saveTime60(String time) {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        ed = sPref.edit();
        ed.putString(SAVE_TIME_60, time);
        ed.commit();
    }

    public void saveTime100(String time) {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        ed = sPref.edit();
        ed.putString(SAVE_TIME_100, time);
        ed.commit();
    }

    public void saveTime160(String time) {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        ed = sPref.edit();
        ed.putString(SAVE_TIME_160, time);
        ed.commit();
    }

    public void saveTime200(String time) {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        ed = sPref.edit();
        ed.putString(SAVE_TIME_200, time);
        ed.commit();
    }

    public void saveTime201(String time) {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        ed = sPref.edit();
        ed.putString(SAVE_TIME_201, time);
        ed.commit();
    }

    public void saveTime402(String time) {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        ed = sPref.edit();
        ed.putString(SAVE_TIME_402, time);
        ed.commit();
    }

    public void saveTime804(String time) {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        ed = sPref.edit();
        ed.putString(SAVE_TIME_804, time);
        ed.commit();
    }

    public void saveTime1608(String time) {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        ed = sPref.edit();
        ed.putString(SAVE_TIME_1608, time);
        ed.commit();
    }

    public void saveMess(String message) {
        sPref = MainActivity.getInstance().getPreferences(MainActivity.getInstance().MODE_PRIVATE);
        ed = sPref.edit();
        ed.putString(SAVE_MESS, message);
        ed.commit();
    }

    /**
     * Resets a group of keys chosen by status: 1 restores every key to its default, 2 clears only
     * the eight time strings, and 3 zeroes average speed, maximum speed and distance. Any other
     * value writes nothing.
     */
    public void saveDefaultData(int status){
        // Each setter commits on its own, so a status of 1 performs thirteen separate disk writes
        // rather than one transaction.
        if (status == 1) {
            saveAveSpeed(0);
            saveMaxSpeed(0);
            saveDistanceSpeed("0");
            saveMess("");
            saveTime60("");
            saveTime100("");
            saveTime160("");
            saveTime200("");
            saveTime201("");
            saveTime402("");
            saveTime804("");
            saveTime1608("");
            // Always-connect is reset to true, the same default Load returns when the key is
            // missing.
            saveAlwaysConnectState(true);
        }
        // The three checks are independent ifs, but only one can match a given status, so the
        // groups never combine.
        if (status == 2) {
            saveTime60("");
            saveTime100("");
            saveTime160("");
            saveTime200("");
            saveTime201("");
            saveTime402("");
            saveTime804("");
            saveTime1608("");
        }
        // Status 3 leaves the time strings, the message and the connect setting as they were.
        if (status == 3) {
            saveAveSpeed(0);
            saveMaxSpeed(0);
            saveDistanceSpeed("0");
        }
    }
}
