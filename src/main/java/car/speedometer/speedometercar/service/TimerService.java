/*
 * Runs the trip clock: a 24-hour CountDownTimer ticking every second is started in onCreate and
 * cancelled in onDestroy. Each tick publishes an HH:MM:SS string under TIMER and a
 * TIMER_ONE_SECOND signal, and every 60th tick first fires TIMER_NOTIF_SIXTY_SECOND. GPSService
 * uses these signals to update distance and maximum, and the minute average.
 */
package car.speedometer.speedometercar.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import car.speedometer.speedometercar.utils.NotificationService;

public class TimerService extends Service {

	private NotificationService notification;
	private Timer timer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		notification = NotificationService.getInstance();
		timer = new Timer(24 * 60 * 60 * 1000, 1000);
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
		private int hour = 0;
		private int minute = 0;
		private int second = 0;

		public Timer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {

			second++;
			if (second == 60) {
				// Fires once per completed minute, before the display rolls over to :00; this
				// closes GPSService's averaging window.
				notification.notifyObserviceTimerSixtySecond("TIMER_NOTIF_SIXTY_SECOND");
				second = 0;
				minute++;
			}

			if (minute == 60) {
				minute = 0;
				// Hours are not wrapped; the 24-hour timer length bounds them instead.
				hour++;
			}

			String time = pad(hour) + ":" + pad(minute) + ":" + pad(second);

			notification.notifyObserviceTimer("TIMER", time);
			notification.notifyObserviceTimerOneSecond("TIMER_ONE_SECOND");
		}

		@Override
		public void onFinish() {
		}
	}

	private String pad(int c) {

		return c >= 10 ? String.valueOf(c) : "0" + String.valueOf(c);
	}

}
