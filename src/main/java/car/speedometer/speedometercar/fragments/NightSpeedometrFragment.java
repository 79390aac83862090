/*
 * Shows only a speed needle and the battery level, listening to NotificationService under the
 * GPS_SPEED tag. onCreateView locks the screen to portrait, finds the views, starts the battery
 * receiver and the speed animation, and keeps the display on. onDestroyView unregisters the
 * receiver and removes the GPS_SPEED registration. Each speed update goes straight to
 * SpeedAnimation, and every other Observice callback is empty.
 */
package car.speedometer.speedometercar.fragments;

import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import car.speedometer.speedometercar.R;
import car.speedometer.speedometercar.animations.SpeedAnimation;
import car.speedometer.speedometercar.interface_speedometer.Observice;
import car.speedometer.speedometercar.receiver.BatteryReceiver;
import car.speedometer.speedometercar.utils.NotificationService;

public class NightSpeedometrFragment extends Fragment implements Observice{

    private View rootView;
    private TextView txtBattery;
    private TextView txtSpeed1;
    private TextView txtSpeed2;
    private TextView txtSpeed3;
    private ImageView imgBattery;
    private ImageView imgArrowSpeed;
    private BatteryReceiver batteryReceiver;
    private NotificationService notification;
    private SpeedAnimation speedAnimation;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The request targets the host activity, so portrait remains in force until some screen
        // asks for another orientation.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        rootView = inflater.inflate(R.layout.night_speedometr, container, false);
        txtBattery = (TextView) rootView.findViewById(R.id.txtBattery);
        txtSpeed1 = (TextView) rootView.findViewById(R.id.txtSpeed1);
        txtSpeed2 = (TextView) rootView.findViewById(R.id.txtSpeed2);
        txtSpeed3 = (TextView) rootView.findViewById(R.id.txtSpeed3);
        imgBattery = (ImageView) rootView.findViewById(R.id.imgBattery);
        imgArrowSpeed = (ImageView) rootView.findViewById(R.id.imgArrowSpeed);
        txtSpeed1.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
        txtSpeed2.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
        txtSpeed3.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC), Typeface.ITALIC);
        // The receiver is registered here and unregistered in onDestroyView, so it lives exactly
        // as long as this view.
        batteryReceiver = new BatteryReceiver(imgBattery, txtBattery);
        batteryReceiver.registerReceiverBattery();
        notification = NotificationService.getInstance();
        // Only speed updates are wanted here; the registration is removed by the same tag in
        // onDestroyView.
        notification.registerObservice("GPS_SPEED", this);
        // This must run after the needle and digit views are found above, because the animation
        // draws into them.
        speedAnimation = new SpeedAnimation(imgArrowSpeed, txtSpeed1, txtSpeed2, txtSpeed3);
        rootView.setKeepScreenOn(true);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        batteryReceiver.unregisterReceiverBattery();
        notification.removeObservice("GPS_SPEED");
    }

    @Override
    public void updatePageSpeed(String tag, int speed) {
        // The speed is handed to the animation unchanged; the tag is ignored.
        speedAnimation.setSpeed(speed);
    }

    /**
     * Average, maximum, message, timer, measurement and distance updates have no place on this
     * screen; their empty bodies only satisfy Observice.
     */
    @Override
    public void updatePageAve(String tag, int ave) {
    }

    @Override
    public void updatePageMax(String tag, int max) {
    }

    @Override
    public void updatePageMess(String tag, String message) {
    }

    @Override
    public void updatePageTimer(String tag, String time) {
    }

    @Override
    public void updatePageTimerMeas(String tag, String time, int speedStatus, int distanceStatus) {
    }

    @Override
    public void updatePageDistance(String tag, double distance) {
    }
}
