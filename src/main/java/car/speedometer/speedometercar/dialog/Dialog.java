/*
 * Shows an alert on the running MainActivity saying GPS is off, whose positive button opens the
 * system location settings. MainActivity must already have been created, since the builder and the
 * click both take it from getInstance.
 */
package car.speedometer.speedometercar.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import car.speedometer.speedometercar.R;
import car.speedometer.speedometercar.activity.MainActivity;

/**
 * Dialogs shown on MainActivity.
 */
public class Dialog {

    /**
     * Tells the user that GPS is off and offers the location settings, or closes.
     */
    public void dialogCheckGPS() {
        new AlertDialog.Builder(MainActivity.getInstance())
                .setMessage(R.string.dialog_gps_off)
                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity is looked up again at the moment the button is pressed.
                        MainActivity.getInstance().startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
