package car.speedometer.speedometercar;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import car.speedometer.speedometercar.activity.MainActivity;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as Android would: MainActivity started, and each service that the app starts or
 * stops created, given its intent, or destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected final Application app = RuntimeEnvironment.getApplication();
    protected final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    protected MainActivity activity;

    protected MainActivity startMain() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Opens a row of the left menu and gives the view of the screen in the content frame. */
    protected View open(int row) {
        ((ListView) activity.findViewById(R.id.left_drawer)).performItemClick(null, row, row);
        idle();
        return current() == null ? null : current().getView();
    }

    /** The screen in the content frame. */
    protected Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /** Runs the work that is due and starts and stops the services asked for, until none is left. */
    @SuppressWarnings("unchecked")
    protected void idle() {
        boolean busy = true;
        while (busy) {
            ShadowLooper.idleMainLooper();
            busy = false;
            Intent intent;
            while ((intent = shadowOf(app).getNextStartedService()) != null) {
                String name = intent.getComponent().getClassName();
                ServiceController<? extends Service> service = services.get(name);
                if (service == null) {
                    try {
                        service = Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create();
                    } catch (ClassNotFoundException e) {
                        throw new AssertionError(e);
                    }
                    services.put(name, service);
                }
                service.withIntent(intent).startCommand(0, 1);
                busy = true;
            }
            while ((intent = shadowOf(app).getNextStoppedService()) != null) {
                ServiceController<? extends Service> service = services.remove(intent.getComponent().getClassName());
                if (service != null) {
                    service.destroy();
                }
                busy = true;
            }
        }
    }

    /** Lets time pass a second at a time, as the timers see it. */
    protected void pass(int seconds) {
        for (int i = 0; i < seconds; i++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            idle();
        }
    }

    /** Gives the GPS provider a fix at the given place and speed, a second after the last one. */
    protected void fix(double lat, float metresPerSecond) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(30);
        location.setSpeed(metresPerSecond);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    /** Waits for work that the app posts from other threads, such as the speed digits. */
    protected void await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    protected String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
