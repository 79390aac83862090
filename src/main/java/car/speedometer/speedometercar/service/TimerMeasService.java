/*
 * Runs the stopwatch for a measurement session: a 24-hour CountDownTimer ticking every 100 ms is
 * started in onCreate and cancelled in onDestroy. Each tick advances a minute, second and
 * hundredths display and publishes it under TIMER_ONE_SECOND_MEAS, which GPSService listens to in
 * mode 2.
 */
package car.speedometer.speedometercar.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import car.speedometer.speedometercar.utils.NotificationService;

public class TimerMeasService extends Service {

	private NotificationService notification;
	private Timer timer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		notification = NotificationService.getInstance();
		timer = new Timer(24 * 60 * 60 * 1000, 100);
		timer.start();
	}

	@Override
	public void onStart(Intent intent, int startid) {

	}

	@Override
	public void onDestroy() {
		timer.cancel();
	}

	public class Timer extends CountDownTimer {
		private int minute = 0;
		private int second = 0;
		private int ms = 0;

		public Timer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {

			// Each 100 ms tick adds 10, so the last field shows 00, 10 … 90 and ten ticks make one
			// second.
			ms += 10;
			if (ms == 100) {
				ms = 0;
				second++;
			}
			// Each carry runs on the tick that completes it, so 00:59:90 is followed by 01:00:00.
			if (second == 60) {

				second = 0;
				minute++;
			}
			// There is no hour field, so after 59:59:90 the display wraps to 00:00:00.
			if (minute == 60) {
				minute = 0;
			}

			String time = pad(minute) + ":" + pad(second) + ":" + pad(ms);

			notification.notifyObserviceTimerOneSecondMeas("TIMER_ONE_SECOND_MEAS", time);

		}

		@Override
		public void onFinish() {
		}
	}

	private String pad(int c) {

		// Pads to two digits, so 7 gives "07" and 42 gives "42".
		return c >= 10 ? String.valueOf(c) : "0" + String.valueOf(c);
	}

}
