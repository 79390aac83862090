/*
 * Shows a speed needle, battery level, GPS status messages and the saved times for four speed
 * marks and four distance marks. onCreateView finds the views, registers this fragment with the
 * shared NotificationService under three tags, fills the times from Load, and wires Start and Stop
 * to send GPSService an intent whose FLAG_MEAS_START extra is 2 or 4. Speed updates go to
 * SpeedAnimation and messages go to txtMess. Each updatePageTimerMeas call stores the new time
 * through Save and shows it. The views and the Load and Save objects must exist before getData or
 * any callback runs.
 */
package car.speedometer.speedometercar.fragments;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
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

public class MeasuringFragment extends Fragment implements Observice{

    private TextView txtSpeedValue60;
    private TextView txtSpeedValue100;
    private TextView txtSpeedValue160;
    private TextView txtSpeedValue200;
    private TextView txtDistanceValue201;
    private TextView txtDistanceValue402;
    private TextView txtDistanceValue804;
    private TextView txtDistanceValue1608;
    private View rootView;
    private TextView txtKmh;
    private TextView txtBattery;
    private TextView txtSpeed1;
    private TextView txtSpeed2;
    private TextView txtSpeed3;
    private ImageView imgBattery;
    private ImageView imgArrowSpeed;
    private BatteryReceiver batteryReceiver;
    private NotificationService notification;
    private TextView txtMess;
    private ImageButton btnStart;
    private ImageButton btnStop;
    private ImageButton imgScreenshot;
    private SpeedAnimation speedAnimation;
    private AdView mAdView;
    private AdRequest adRequest;
    private Save save;
    private Load load;
    /**
     * Both buttons replace intent and bundle on every click, so nothing from an earlier click is
     * carried into the next intent.
     */
    private Intent intent;
    private Bundle bundle;
    /**
     * Scratch string for the HTML lines built in updatePageTimerMeas; it is overwritten before
     * each use and never read back.
     */
    private String text ;
    private Screenshot screenshot;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.measuring, container, false);
        // The request goes to the host activity, so portrait stays in force after this screen
        // closes unless another screen sets its own orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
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
        txtSpeedValue60 = (TextView) rootView.findViewById(R.id.txtSpeedValue60);
        txtSpeedValue100 = (TextView) rootView.findViewById(R.id.txtSpeedValue100);
        txtSpeedValue160 = (TextView) rootView.findViewById(R.id.txtSpeedValue160);
        txtSpeedValue200 = (TextView) rootView.findViewById(R.id.txtSpeedValue200);
        txtDistanceValue201 = (TextView) rootView.findViewById(R.id.txtDistanceValue201);
        txtDistanceValue402 = (TextView) rootView.findViewById(R.id.txtDistanceValue402);
        txtDistanceValue804 = (TextView) rootView.findViewById(R.id.txtDistanceValue804);
        txtDistanceValue1608 = (TextView) rootView.findViewById(R.id.txtDistanceValue1608);
        txtKmh.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
        txtSpeed1.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
        txtSpeed2.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
        txtSpeed3.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
        // The receiver draws the battery icon and percentage into these two views; it is
        // registered here and unregistered in onDestroyView, which ties it to this view's
        // lifetime.
        batteryReceiver = new BatteryReceiver(imgBattery, txtBattery);
        batteryReceiver.registerReceiverBattery();
        notification = NotificationService.getInstance();
        // No callback here reads its tag argument, so which updatePage method runs for each tag is
        // decided by NotificationService alone.
        notification.registerObservice("GPS_SPEED", this);
        notification.registerObservice("GPS_MESS", this);
        notification.registerObservice("TIMER_MEAS", this);
        // The display stays on only while this view is attached to a window.
        rootView.setKeepScreenOn(true);
        speedAnimation = new SpeedAnimation(imgArrowSpeed, txtSpeed1, txtSpeed2, txtSpeed3);
        save = new Save();
        load = new Load();
        // Must come after load is created on the line above; it shows the times saved by earlier
        // runs before any measurement starts.
        getData();

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Resetting first turns red marks from the last run back to white and reloads the
               // stored times, so each run starts from a clean screen.
               getData();
                intent = new Intent(MainActivity.getInstance(), GPSService.class);
                bundle = new Bundle();
                // GPSService reads this key from the extras: Start sends 2 and Stop sends 4.
                // startService on a service that is already running delivers the intent as a new
                // command.
                bundle.putInt("FLAG_MEAS_START", 2);
                intent.putExtras(bundle);
                MainActivity.getInstance().startService(intent);
            }
        });
        btnStop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stop does not call getData, so the times and red marks from the run stay on
                // screen.
                intent = new Intent(MainActivity.getInstance(), GPSService.class);
                bundle = new Bundle();
                bundle.putInt("FLAG_MEAS_START", 4);
                intent.putExtras(bundle);
                MainActivity.getInstance().startService(intent);
            }
        });
        imgScreenshot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new Screenshot is created on each click; only the latest one is kept in the
                // field.
                screenshot = new Screenshot();
                screenshot.takeScreenshot();
            }
        });

        // The banner is requested last, once per created view, using a default request.
        mAdView = (AdView) rootView.findViewById(R.id.adView);
        adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return rootView;
    }

    /**
     * Releases what onCreateView took for this view. TIMER_MEAS stays, so the times reached while
     * another screen is open are still saved; the next Measuring screen takes it over.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        batteryReceiver.unregisterReceiverBattery();
        notification.removeObservice("GPS_SPEED");
        notification.removeObservice("GPS_MESS");
    }

    /**
     * Resets all eight lines to white and rewrites each as its localized label, a space, and the
     * stored time from Load. Because this is plain setText, any HTML colouring added by
     * updatePageTimerMeas is dropped. For example, the 100 line becomes the txt_speed_value_100
     * string followed by " " and loadTime100().
     */
    private void getData(){
        txtSpeedValue60.setTextColor(Color.WHITE);
        txtSpeedValue100.setTextColor(Color.WHITE);
        txtSpeedValue160.setTextColor(Color.WHITE);
        txtSpeedValue200.setTextColor(Color.WHITE);
        txtDistanceValue201.setTextColor(Color.WHITE);
        txtDistanceValue402.setTextColor(Color.WHITE);
        txtDistanceValue804.setTextColor(Color.WHITE);
        txtDistanceValue1608.setTextColor(Color.WHITE);
        txtSpeedValue60.setText(MainActivity.getInstance().getString(R.string.txt_speed_value_60) + " " +  load.loadTime60());
        txtSpeedValue100.setText(MainActivity.getInstance().getString(R.string.txt_speed_value_100) + " " +  load.loadTime100());
        txtSpeedValue160.setText(MainActivity.getInstance().getString(R.string.txt_speed_value_160) + " " + load.loadTime160());
        txtSpeedValue200.setText(MainActivity.getInstance().getString(R.string.txt_speed_value_200) + " " + load.loadTime200());
        txtDistanceValue201.setText(MainActivity.getInstance().getString(R.string.txt_distance_value_201) + " " + load.loadTime201());
        txtDistanceValue402.setText(MainActivity.getInstance().getString(R.string.txt_distance_value_402) + " " + load.loadTime402());
        txtDistanceValue804.setText(MainActivity.getInstance().getString(R.string.txt_distance_value_804) + " " + load.loadTime804());
        txtDistanceValue1608.setText(MainActivity.getInstance().getString(R.string.txt_distance_value_1608) + " " + load.loadTime1608());
    }

    @Override
    public void updatePageSpeed(String tag, int speed) {
        // The value is passed to the needle and the three digit views as is, with no range check
        // in this method.
        speedAnimation.setSpeed(speed);
    }

    /**
     * Average, maximum, trip timer and distance updates are not shown on this screen; their empty
     * bodies only satisfy Observice.
     */
    @Override
    public void updatePageAve(String tag, int ave) {
    }

    @Override
    public void updatePageMax(String tag, int max) {
    }

    @Override
    public void updatePageMess(String tag, String message) {
        // Each message replaces the previous one as plain text.
        txtMess.setText(message);
    }

    @Override
    public void updatePageTimer(String tag, String time) {
    }

    @Override
    public void updatePageDistance(String tag, double distance) {
    }

    /**
     * speedStatus carries the speed mark just reached and distanceStatus the distance mark. The
     * same time string is saved and shown for whichever switch matches. Reaching a mark turns every
     * lower mark of that group red.
     */
    @Override
    public void updatePageTimerMeas(String tag, String time, int speedStatus, int distanceStatus) {
        // A speedStatus other than 60, 100, 160, 200 or 201 changes nothing. The distance switch
        // below runs in every case, so one call can update one speed line and one distance line.
        switch (speedStatus){
            case 60:{
                save.saveTime60(time);
                // Only the time sits inside the coloured font tag, so the label keeps the view's
                // own text colour. The leading empty white tag renders nothing.
                text = "<font color=#ffffff></font>" + MainActivity.getInstance().getString(R.string.txt_speed_value_60) + " <font color=#00a1c9>" + time + "</font>";
                txtSpeedValue60.setText(Html.fromHtml(text));
                break;
            }
            case 100:{
                save.saveTime100(time);
                txtSpeedValue60.setTextColor(Color.RED);
                text = "<font color=#ffffff></font>" + MainActivity.getInstance().getString(R.string.txt_speed_value_100) + " <font color=#00a1c9>" + time + "</font>";
                txtSpeedValue100.setText(Html.fromHtml(text));
                break;
            }
            case 160:{
                // Example: speedStatus 160 saves the time as the 160 mark, turns the 60 and 100
                // lines red, and rewrites only the 160 line. The 200 line keeps whatever it showed
                // before.
                save.saveTime160(time);
                txtSpeedValue60.setTextColor(Color.RED);
                txtSpeedValue100.setTextColor(Color.RED);
                text = "<font color=#ffffff></font>" + MainActivity.getInstance().getString(R.string.txt_speed_value_160) + " <font color=#00a1c9>" + time + "</font>";
                txtSpeedValue160.setText(Html.fromHtml(text));
                break;
            }
            case 200:{
                save.saveTime200(time);
                txtSpeedValue60.setTextColor(Color.RED);
                txtSpeedValue100.setTextColor(Color.RED);
                txtSpeedValue160.setTextColor(Color.RED);
                text = "<font color=#ffffff></font>" + MainActivity.getInstance().getString(R.string.txt_speed_value_200) + " <font color=#00a1c9>" + time + "</font>";
                txtSpeedValue200.setText(Html.fromHtml(text));
                break;
            }
            case 201:{
                // 201 saves and shows no time; it only turns all four speed lines red.
                txtSpeedValue60.setTextColor(Color.RED);
                txtSpeedValue100.setTextColor(Color.RED);
                txtSpeedValue160.setTextColor(Color.RED);
                txtSpeedValue200.setTextColor(Color.RED);
                break;
            }
            default:{
                break;
            }
        }
        // Uses the same pattern as the speed switch. A distanceStatus outside 201, 402, 804, 1608
        // and 1609 leaves the distance lines untouched.
        switch (distanceStatus){
            case 201:{
                save.saveTime201(time);
                text = "<font color=#ffffff></font>" + MainActivity.getInstance().getString(R.string.txt_distance_value_201) + " <font color=#00a1c9>" + time + "</font>";
                txtDistanceValue201.setText(Html.fromHtml(text));
                break;
            }
            case 402:{
                save.saveTime402(time);
                txtDistanceValue201.setTextColor(Color.RED);
                text = "<font color=#ffffff></font>" + MainActivity.getInstance().getString(R.string.txt_distance_value_402) + " <font color=#00a1c9>" + time + "</font>";
                txtDistanceValue402.setText(Html.fromHtml(text));
                break;
            }
            case 804:{
                save.saveTime804(time);
                // Example: distanceStatus 804 stores the time as the 804 mark, reddens the 201 and
                // 402 lines, and writes the 804 line with the time in colour.
                txtDistanceValue201.setTextColor(Color.RED);
                txtDistanceValue402.setTextColor(Color.RED);
                text = "<font color=#ffffff></font>" + MainActivity.getInstance().getString(R.string.txt_distance_value_804) + " <font color=#00a1c9>" + time + "</font>";
                txtDistanceValue804.setText(Html.fromHtml(text));
                break;
            }
            case 1608:{
                save.saveTime1608(time);
                txtDistanceValue201.setTextColor(Color.RED);
                txtDistanceValue402.setTextColor(Color.RED);
                txtDistanceValue804.setTextColor(Color.RED);
                text = "<font color=#ffffff></font>" + MainActivity.getInstance().getString(R.string.txt_distance_value_1608) + " <font color=#00a1c9>" + time + "</font>";
                txtDistanceValue1608.setText(Html.fromHtml(text));
                break;
            }
            case 1609:{
                // 1609 saves and shows no time; it only turns all four distance lines red.
                txtDistanceValue201.setTextColor(Color.RED);
                txtDistanceValue402.setTextColor(Color.RED);
                txtDistanceValue804.setTextColor(Color.RED);
                txtDistanceValue1608.setTextColor(Color.RED);
                break;
            }
            default:{
                break;
            }
        }
    }
}
