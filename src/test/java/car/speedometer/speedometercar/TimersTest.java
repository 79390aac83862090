/*
 * Starts the trip timer and measuring timer services under Robolectric, advances the main looper's
 * clock and collects what the services publish through the NotificationService singleton. This
 * class receives the TimerNotif callbacks, and an adapter receives the formatted trip time.
 */
package car.speedometer.speedometercar;

import car.speedometer.speedometercar.interface_speedometer.TimerNotif;
import car.speedometer.speedometercar.service.TimerMeasService;
import car.speedometer.speedometercar.service.TimerService;
import car.speedometer.speedometercar.utils.NotificationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;

/** The time texts of the trip clock and the measuring stopwatch. */
public class TimersTest extends AppTest implements TimerNotif {
    /**
     * Holds callbacks in arrival order: "second" and "minute" for the trip clock, or the
     * stopwatch's time text.
     */
    private final List<String> ticks = new ArrayList<>();

    @Override
    public void updatePageNotifTimerOneSecond(String type) {
        ticks.add("second");
    }

    @Override
    public void updatePageNotifTimerOneSecondMeas(String type, String time) {
        ticks.add(time);
    }

    @Override
    public void updatePageNotifTimerSixtySecond(String type) {
        ticks.add("minute");
    }

    @Test
    public void tripClockCarriesSecondsIntoMinutesAndHours() {
        NotificationService.getInstance().registerObservice("TIMER_NOTIF_SIXTY_SECOND", this);
        NotificationService.getInstance().registerObservice("TIMER_ONE_SECOND", this);
        List<String> times = new ArrayList<>();
        NotificationService.getInstance().registerObservice("TIMER", new ObserviceAdapter() {
            @Override
            public void updatePageTimer(String message, String time) {
                times.add(time);
            }
        });
        Robolectric.buildService(TimerService.class).create();
        // Index n of times holds n + 1 seconds. So 59 seconds carry into 00:01:00 at index 59, and
        // index 3599 reads 01:00:00.
        ShadowLooper.idleMainLooper(3599, TimeUnit.SECONDS);
        assertEquals("00:00:01", times.get(0));
        assertEquals("00:00:59", times.get(58));
        assertEquals("00:01:00", times.get(59));
        assertEquals("01:00:00", times.get(3599));
        // The first minute notice is expected right after 59 second notices. The total expects
        // 3600 second notices plus 60 minute notices.
        assertEquals("minute", ticks.get(59));
        assertEquals(3600 + 60, ticks.size());
    }

    @Test
    public void stopwatchCarriesHundredthsIntoSecondsAndMinutes() {
        NotificationService.getInstance().registerObservice("TIMER_ONE_SECOND_MEAS", this);
        Robolectric.buildService(TimerMeasService.class).create();
        // Each stopwatch tick adds 10 to the last field. Tick 10 (index 9) reads 00:01:00 as 100
        // hundredths become a second, and tick 600 reads 01:00:00 as 60 seconds become a minute.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("00:00:10", ticks.get(0));
        assertEquals("00:01:00", ticks.get(9));
        assertEquals("00:59:90", ticks.get(598));
        assertEquals("01:00:00", ticks.get(599));
        assertEquals("01:00:10", ticks.get(600));
    }
}
