/*
 * Shows a live speedometer for a GPS trip and drives the trip's GPS service. onCreateView binds
 * the views, restores the saved average, maximum, distance and status message, registers for
 * battery broadcasts and subscribes under six keys to the shared NotificationService. The buttons
 * send GPSService intents whose "FLAG_MEAS_START" extra is 1 (start), 3 (stop) or 5 (from
 * startService). The service's updates come back through the Observice callbacks, which redraw the
 * screen and save each value with Save. Load reads those values back the next time the view is
 * created.
 */
package car.speedometer.speedometercar.fragments;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import car.speedometer.speedometercar.R;
import car.speedometer.speedometercar.activity.MainActivity;
import car.speedometer.speedometercar.animations.SpeedAnimation;
import car.speedometer.speedometercar.interface_speedometer.Observice;
import car.speedometer.speedometercar.receiver.BatteryReceiver;
import car.speedometer.speedometercar.service.GPSService;
import car.speedometer.speedometercar.sharedpreference.Load;
import car.speedometer.speedometercar.sharedpreference.Save;
import car.speedometer.speedometercar.utils.NotificationService;
import car.speedometer.speedometercar.utils.Screenshot;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SpeedometerFragment extends Fragment implements Observice {
    private View rootView;
    private TextView txtKmh, txtBattery, txtSpeed1, txtSpeed2, txtSpeed3, txtMess, txtTimeInRoute, txtTraveledValue, txtAveSpeed, txtMaxSpeed;
    private ImageButton btnStart, btnStop;
    private ImageView imgBattery, imgArrowSpeed;
    private BatteryReceiver batteryReceiver;
    private SpeedAnimation speedAnimation;
    private NotificationService notification;
    /**
     * Last status message written to the screen and to storage; it is null until the first
     * updatePageMess call, so the first message is always shown.
     */
    private String tempMess;
    /**
     * Each button handler replaces intent and bundle with new ones, so these fields only hold the
     * most recent request.
     */
    private Intent intent;
    private Bundle bundle;
    private Load load;
    private Save save;
    private AdView mAdView;
    private AdRequest adRequest;
    private ImageButton imgScreenshot;
    private Screenshot screenshot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Locks the activity to portrait before inflating, so this layout is only drawn in
        // portrait.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        rootView = inflater.inflate(R.layout.speedometer, container, false);
        txtKmh = (TextView) rootView.findViewById(R.id.txtKmh);
        txtBattery = (TextView) rootView.findViewById(R.id.txtBattery);
        txtSpeed1 = (TextView) rootView.findViewById(R.id.txtSpeed1);
        txtSpeed2 = (TextView) rootView.findViewById(R.id.txtSpeed2);
        txtSpeed3 = (TextView) rootView.findViewById(R.id.txtSpeed3);
        btnStart = (ImageButton) rootView.findViewById(R.id.btnStart);
        btnStop = (ImageButton) rootView.findViewById(R.id.btnStop);
        imgScreenshot = (ImageButton) rootView.findViewById(R.id.btnScreenshot);
        imgBattery = (ImageView) rootView.findViewById(R.id.imgBattery);
        imgArrowSpeed = (ImageView) rootView.findViewById(R.id.imgArrowSpeed);
        txtMess = (TextView) rootView.findViewById(R.id.txtMess);
        txtTimeInRoute = (TextView) rootView.findViewById(R.id.txtTimeInRoute);
        txtAveSpeed = (TextView) rootView.findViewById(R.id.txtAveSpeed);
        txtMaxSpeed = (TextView) rootView.findViewById(R.id.txtMaxSpeed);
        txtTraveledValue = (TextView) rootView.findViewById(R.id.txtTraveledValue);

        txtKmh.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
        txtSpeed1.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
        txtSpeed2.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
        txtSpeed3.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);

        batteryReceiver = new BatteryReceiver(imgBattery, txtBattery);
        // Must run before onDestroyView, which unregisters it.
        batteryReceiver.registerReceiverBattery();
        notification = NotificationService.getInstance();
        // These registrations repeat each time the view is recreated, and they all use the same
        // keys.
        notification.registerObservice("GPS_SPEED", this);
        notification.registerObservice("GPS_MESS", this);
        notification.registerObservice("GPS_SPEED_AVE", this);
        notification.registerObservice("GPS_SPEED_MAX", this);
        notification.registerObservice("TIMER", this);
        notification.registerObservice("DISTANCE", this);
        // Keeps the display awake only while this view is attached.
        rootView.setKeepScreenOn(true);
        speedAnimation = new SpeedAnimation(imgArrowSpeed, txtSpeed1, txtSpeed2, txtSpeed3);
        load = new Load();
        save = new Save();

        // Shows the saved values from the last trip before the service sends any update, because
        // the update callbacks save the values shown here.
        txtAveSpeed.setText(load.loadAveSpeed() + " " + MainActivity.getInstance().getString(R.string.txt_ave_speed_value));
        txtMaxSpeed.setText(load.loadMaxSpeed() + " " + MainActivity.getInstance().getString(R.string.txt_max_speed_value));
        txtTraveledValue.setText(load.loadDistanceSpeed() + " " + MainActivity.getInstance().getString(R.string.txt_traveled_value));
        txtMess.setText(load.loadMess());

        // Runs only if the saved always-connect state is true. It runs again in onResume.
        startService();

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets the route timer and reloads the saved figures before asking the service
                // to start measuring with flag 1.
                txtTimeInRoute.setText(MainActivity.getInstance().getString(R.string.txt_time_route_value));
                txtAveSpeed.setText(load.loadAveSpeed() + " " + MainActivity.getInstance().getString(R.string.txt_ave_speed_value));
                txtTraveledValue.setText(load.loadDistanceSpeed() + " " + MainActivity.getInstance().getString(R.string.txt_traveled_value));
                txtMaxSpeed.setText(load.loadMaxSpeed() + " "+ MainActivity.getInstance().getString(R.string.txt_max_speed_value));
                intent = new Intent(MainActivity.getInstance(), GPSService.class);
                bundle = new Bundle();
                bundle.putInt("FLAG_MEAS_START", 1);
                intent.putExtras(bundle);
                MainActivity.getInstance().startService(intent);
            }
        });
        btnStart.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startService();
                // Returning true consumes the long press, so the click listener does not also send
                // flag 1.
                return true;
            }
        });
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                intent = new Intent(MainActivity.getInstance(), GPSService.class);
                bundle = new Bundle();
                // Flag 3 is sent through startService. The service receives it in its start
                // command; it is not a stopService call.
                bundle.putInt("FLAG_MEAS_START", 3);
                intent.putExtras(bundle);
                MainActivity.getInstance().startService(intent);
            }
        });
        imgScreenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Creates a new Screenshot on each tap.
                screenshot = new Screenshot();
                screenshot.takeScreenshot();
            }
        });
        mAdView = (AdView) rootView.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return rootView;
    }

    /**
     * Releases what onCreateView took for this view. The keys whose updates are also saved stay,
     * so a trip goes on being saved while another screen is open.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        batteryReceiver.unregisterReceiverBattery();
        notification.removeObservice("GPS_SPEED");
        notification.removeObservice("TIMER");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the service unless the saved message equals the end_measuring text. Right after
        // onCreateView, this is a second startService call.
        if (!load.loadMess().equals(MainActivity.getInstance().getString(R.string.end_measuring))) {
            Log.d("speed","onResume");
            startService();
        }
        Log.d("speed","onResume");
    }

    private void startService(){
        // The state is saved as false right after sending flag 5. A later call, such as the one in
        // onResume after onCreateView, sends it again only if loadAlwaysConnectState returns true
        // once more.
        if(load.loadAlwaysConnectState()){
            Log.d("speed","onResume111111111111111");
            intent = new Intent(MainActivity.getInstance(), GPSService.class);
            bundle = new Bundle();
            bundle.putInt("FLAG_MEAS_START", 5);
            intent.putExtras(bundle);
            MainActivity.getInstance().startService(intent);
            save.saveAlwaysConnectState(false);
        }
    }

    @Override
    public void updatePageSpeed(String message, int speed) {
        // Speed goes only to the needle animation. It is not saved, unlike the average, maximum
        // and distance.
        speedAnimation.setSpeed(speed);
    }
    @Override
    public void updatePageAve(String message, int speed) {
        txtAveSpeed.setText(speed + " км/ч");
        // Saving here is what lets onCreateView and the start button show the value again later.
        save.saveAveSpeed(speed);
    }
    @Override
    public void updatePageMax(String message, int speed) {
        txtMaxSpeed.setText(speed + " км/ч");
        save.saveMaxSpeed(speed);
    }
    @Override
    public void updatePageMess(String message, String measMess) {
        // Skips redrawing and saving when the same message repeats. A null measMess would throw
        // here.
        if (!measMess.equals(tempMess)) {
            txtMess.setText(measMess);
            save.saveMess(measMess);
            tempMess = measMess;
        }
        if (measMess.equals(MainActivity.getInstance().getString(R.string.end_measuring))) {
        }
    }
    @Override
    public void updatePageTimer(String message, String time) {
        txtTimeInRoute.setText(time);
    }
    @Override
    public void updatePageDistance(String message, double distance) {
        // Rounds to two decimals in the default locale, so 12.3456 becomes "12.35", or "12,35"
        // where the comma is the decimal mark. That formatted string is what gets saved.
        String dist = String.format("%.2f", distance);
        txtTraveledValue.setText(dist + " к/м");
        save.saveDistanceSpeed(dist);
    }
    @Override
    public void updatePageTimerMeas(String message, String time, int speedStatus, int distanceStatus) {
    }
}
