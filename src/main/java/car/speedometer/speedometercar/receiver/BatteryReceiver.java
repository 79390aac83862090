/*
 * Shows the battery charge as an icon and a percentage. It listens for ACTION_BATTERY_CHANGED,
 * which is a sticky broadcast, so the views update as soon as the receiver is registered.
 */
package car.speedometer.speedometercar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.ImageView;
import android.widget.TextView;

import car.speedometer.speedometercar.R;
import car.speedometer.speedometercar.activity.MainActivity;

public class BatteryReceiver {
    private ImageView imgBattery;
    private TextView txtBattery;
    private int level;
    /**
     * Set only by registerReceiverBattery. unregisterReceiverBattery before a register would throw
     * a NullPointerException.
     */
    private Context context;

    public BatteryReceiver(ImageView imgBattery, TextView txtBattery) {
        this.imgBattery = imgBattery;
        this.txtBattery = txtBattery;
    }

    public void registerReceiverBattery() {
        context = MainActivity.getInstance();
        context.registerReceiver(this.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /**
     * Unregisters from the same instance that registered, even if MainActivity's instance has
     * changed since.
     */
    public void unregisterReceiverBattery() {
        context.unregisterReceiver(this.mBatInfoReceiver);
    }

    public BroadcastReceiver mBatInfoReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context ctxt, Intent intent) {
            // A missing "level" extra reads as 0 and shows the empty icon.
            level = intent.getIntExtra("level", 0);
            // Maps the charge to an icon in bands 80–100, 60–79, 40–59, 15–39 and 0–14. For
            // example, 65 selects charged_battery. A level outside 0–100 keeps the old icon but
            // still updates the text.
            if (level <= 100 && level >= 80) {
                imgBattery.setImageResource(R.drawable.full_battery);
            } else if (level <= 79 && level >= 60) {
                imgBattery.setImageResource(R.drawable.charged_battery);
            } else if (level <= 59 && level >= 40) {
                imgBattery.setImageResource(R.drawable.half_charged_battery);
            } else if (level <= 39 && level >= 15) {
                imgBattery.setImageResource(R.drawable.low_battery);
            } else if (level <= 14 && level >= 0) {
                imgBattery.setImageResource(R.drawable.empty_battery);
            }

            txtBattery.setText(String.valueOf(level) + "%");
        }
    };
}
