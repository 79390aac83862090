/*
 * Posts an ongoing notification with a custom layout. Tapping it opens MainActivity, and its
 * button sends a broadcast that stops GPSService and removes the app's notifications. The
 * NotificationManager is static so the receiver, which the system creates separately, can reuse
 * the one startNotification fetched.
 */
package car.speedometer.speedometercar.utils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;
import android.widget.Toast;

import car.speedometer.speedometercar.R;
import car.speedometer.speedometercar.activity.MainActivity;
import car.speedometer.speedometercar.service.GPSService;

public class NotificationView {
    private Notification notification;
    private RemoteViews notificationView;
    private static NotificationManager notificationManager;
    private Intent notificationIntent, switchIntent;
    private PendingIntent pendingNotificationIntent, pendingSwitchIntent;
    private String ns;

    public void startNotification(Context context) {
        ns = Context.NOTIFICATION_SERVICE;
        notificationManager = (NotificationManager) context.getSystemService(ns);

        notification = new Notification(R.mipmap.ic_launcher, null, System.currentTimeMillis());
        notificationView = new RemoteViews(context.getPackageName(), R.layout.notification);

        notificationIntent = new Intent(context, MainActivity.class);
        pendingNotificationIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0);

        notification.contentView = notificationView;
        notification.contentIntent = pendingNotificationIntent;
        // FLAG_NO_CLEAR keeps the notification from being removed by the user's clear-all action,
        // so it stays until it is cancelled in code, for example by the close button.
        notification.flags |= Notification.FLAG_NO_CLEAR;

        switchIntent = new Intent(context, SwitchButtonListener.class);
        pendingSwitchIntent = PendingIntent.getBroadcast(context, 0, switchIntent, 0);

        notificationView.setOnClickPendingIntent(R.id.closeOnFlash, pendingSwitchIntent);

        // The id is fixed at 1, so calling startNotification again replaces the existing
        // notification instead of adding another.
        notificationManager.notify(1, notification);
    }

    public static class SwitchButtonListener extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            context.stopService(new Intent(context, GPSService.class));
            Toast.makeText(context, context.getString(R.string.close_project), Toast.LENGTH_LONG).show();
            // The static manager is null if startNotification never ran in this process, so it is
            // fetched from the context here. cancelAll removes every notification the app posted.
            if (notificationManager != null) {
                notificationManager.cancelAll();
            } else {
                String ns = Context.NOTIFICATION_SERVICE;
                notificationManager = (NotificationManager) context.getSystemService(ns);
                notificationManager.cancelAll();
            }
        }

    }

}
