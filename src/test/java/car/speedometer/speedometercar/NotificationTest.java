/*
 * Checks the notification the app posts when MainActivity starts: it is under id 1, flagged so the
 * user cannot clear it, and opens MainActivity when tapped. Pressing its close button must stop
 * GPSService, show the close toast and remove the notification.
 */
package car.speedometer.speedometercar;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import car.speedometer.speedometercar.activity.MainActivity;
import car.speedometer.speedometercar.service.GPSService;

import org.junit.Test;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ongoing notification and its close button. */
public class NotificationTest extends AppTest {

    @Test
    public void ongoingNotificationOpensMainAndItsButtonClosesGps() {
        startMain();
        // GPSService is already running after startMain, since idle starts each service the app
        // asked for.
        assertTrue(services.containsKey(GPSService.class.getName()));
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification notification = notifications.getNotification(1);
        assertTrue((notification.flags & Notification.FLAG_NO_CLEAR) != 0);
        assertEquals(MainActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());

        // contentView is a RemoteViews, so it is inflated into a real view before its button can
        // be clicked.
        View view = notification.contentView.apply(activity, new FrameLayout(activity));
        view.findViewById(R.id.closeOnFlash).performClick();
        // idle hands the stop request to the services map, which containsKey checks next.
        idle();
        assertFalse(services.containsKey(GPSService.class.getName()));
        assertEquals(activity.getString(R.string.close_project), ShadowToast.getTextOfLatestToast());
        assertNull(notifications.getNotification(1));
    }
}
