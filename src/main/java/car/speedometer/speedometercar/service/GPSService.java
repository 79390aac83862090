/*
 * Tracks GPS fixes, converts their speed to km/h and broadcasts speed and provider status through
 * the shared NotificationService. It also runs two independent sessions, a trip and a measurement,
 * each with its own flag, positions and distance total. The FLAG_MEAS_START extra picks the
 * action: 1 and 2 subscribe to timer ticks, 3 and 4 end a session, and 5 starts location updates.
 * A session begins on the first moving fix in the matching mode, which also starts that session's
 * timer service. The timer callbacks then turn the stored fixes into distance, average and maximum
 * values.
 */
package car.speedometer.speedometercar.service;

import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import car.speedometer.speedometercar.R;
import car.speedometer.speedometercar.activity.MainActivity;
import car.speedometer.speedometercar.dialog.Dialog;
import car.speedometer.speedometercar.interface_speedometer.TimerNotif;
import car.speedometer.speedometercar.sharedpreference.Save;
import car.speedometer.speedometercar.utils.Distance;
import car.speedometer.speedometercar.utils.NotificationService;
import car.speedometer.speedometercar.utils.Speed;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class GPSService extends Service implements TimerNotif {

	/**
	 * Holds the fix speeds since the last sixty-second tick; it is averaged and cleared there.
	 */
	private ArrayList<Integer> speedList;
	/**
	 * Holds every fix speed for the whole trip session and is cleared only when the trip ends.
	 */
	private ArrayList<Integer> speedListMax;

	private Save save;
	private NotificationService notification;

	/**
	 * True while no trip session is running; it turns false on the first moving fix in mode 1.
	 * flagMeas plays the same role for the measurement session.
	 */
	private boolean flag = true;
	private boolean flagMeas = true;

	private ProgressDialog progressDialog;
	private int speed;
	private LocationManager locationManager;
	private LocationListener locationListener;

	private Dialog dialog;

	private Speed speedOb;
	private Distance distance;

	/**
	 * Latest trip position; getDistance measures from latStart/lngStart to here.
	 */
	private double latNew;
	private double lngNew;

	private double latStart;
	private double lngStart;

	/**
	 * Running trip distance in metres, built from the accepted steps only.
	 */
	private double valuesSum;

	private double latStartM;
	private double lngStartM;

	private double latNewM;
	private double lngNewM;

	private double valuesSumM;
	/**
	 * Last mode received; the location listener also checks it to decide which session a moving
	 * fix may start.
	 */
	private int flagMeasStart;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		dialog = new Dialog();
		save = new Save();
		speedOb = new Speed();
		distance = new Distance();

		speedList = new ArrayList<Integer>();
		speedListMax = new ArrayList<Integer>();

		notification = NotificationService.getInstance();
	}

	@Override
	public void onStart(Intent intent, int startid) {

		if (intent != null) {
			// A missing extra gives 0, which matches no case, so nothing happens.
			flagMeasStart = intent.getIntExtra("FLAG_MEAS_START", 0);
			switch (flagMeasStart) {
			case 1: {

				notification.registerObservice("TIMER_NOTIF_SIXTY_SECOND", this);
				notification.registerObservice("TIMER_ONE_SECOND", this);

				break;
			}

			case 2: {

				notification.registerObservice("TIMER_ONE_SECOND_MEAS", this);
				break;
			}

			case 3: {
				// Ends the trip only if one is running: the buffers and the total are reset and
				// TimerService is stopped, so no more ticks arrive.
				if (!flag) {
					save.saveDefaultData(3);

					flag = true;
					speedList.clear();
					speedListMax.clear();
					valuesSum = 0;
					MainActivity.getInstance().stopService(new Intent(MainActivity.getInstance(), TimerService.class));
				}
				break;
			}

			case 4: {
				// Same reset for the measurement session, which stops TimerMeasService.
				if (!flagMeas) {
					save.saveDefaultData(2);

					flagMeas = true;
					speedOb.clearParams();
					distance.clearParams();
					valuesSumM = 0;
					MainActivity.getInstance().stopService(new Intent(MainActivity.getInstance(), TimerMeasService.class));
				}
				break;
			}

			case 5: {
				getGpsSpeed();
				break;
			}

			}
		}

	}

	@Override
	public void onDestroy() {

		// Exceptions are swallowed. The timer listeners and location updates are removed even
		// when an earlier step fails.
		try {

			// Resets both sessions the same way as modes 3 and 4 before the service goes away.
			if (!flag) {
				flag = true;
				speedList.clear();
				speedListMax.clear();
				valuesSum = 0;
				MainActivity.getInstance().stopService(new Intent(MainActivity.getInstance(), TimerService.class));
			}

			if (!flagMeas) {
				flagMeas = true;
				speedOb.clearParams();
				distance.clearParams();
				valuesSumM = 0;
				MainActivity.getInstance().stopService(new Intent(MainActivity.getInstance(), TimerMeasService.class));
			}

			Log.d("speed", "stop");
			save.saveDefaultData(1);
		} catch (Exception e) {
		} finally {
			notification.removeObserviceTimer("TIMER_NOTIF_SIXTY_SECOND");
			notification.removeObserviceTimer("TIMER_ONE_SECOND");
			notification.removeObserviceTimer("TIMER_ONE_SECOND_MEAS");
			// Stays null when mode 5 never arrived, so there is nothing to unregister.
			if (locationManager != null) {
				locationManager.removeUpdates(locationListener);
			}
		}

	}

	public void getGpsSpeed() {

		try {
			// Failures while building the dialog are ignored, so location updates are still
			// requested below.
			progressDialog = new ProgressDialog(MainActivity.getInstance());
			progressDialog.setMessage(MainActivity.getInstance().getResources().getString(R.string.gps_network_wake));
			progressDialog.setCancelable(false);
			progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, MainActivity.getInstance().getString(R.string.cancel), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {

					dialog.dismiss();
					// Cancel reports the aborted connection and stops this service, whose
					// onDestroy then removes the listeners.
					notification.notifyObserviceMess("GPS_MESS", MainActivity.getInstance().getString(R.string.cancel_connect_gps));
					MainActivity.getInstance().stopService(new Intent(MainActivity.getInstance(), GPSService.class));

				}
			});

			progressDialog.show();
		} catch (Exception e) {
		}

		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

		locationListener = new LocationListener() {

			public void onLocationChanged(Location location) {
				try {
					// The first fix closes the waiting dialog.
					progressDialog.dismiss();

					// m/s to km/h
					speed = (int) (location.getSpeed() * 3.6);
					// The cast truncates, so 12.9 m/s gives 46.44 and is sent as 46.
					notification.notifyObserviceSpeed("GPS_SPEED", speed);
					Log.d("speed", "onResume2222222222222");
					notification.notifyObserviceMess("GPS_MESS", MainActivity.getInstance().getString(R.string.status_AVAILABLE));

					// During a trip, each fix feeds the average and maximum lists and becomes the
					// latest position for the next one-second tick.
					if (!flag) {
						speedList.add(speed);
						speedListMax.add(speed);
						latNew = location.getLatitude();
						lngNew = location.getLongitude();
					}

					// The measurement session only tracks position here; its tick reads the
					// current speed from the speed field.
					if (!flagMeas) {
						latNewM = location.getLatitude();
						lngNewM = location.getLongitude();
					}

					// A session starts only on the first fix with non-zero speed, and only in the
					// matching mode. That fix becomes the first distance origin and the latest
					// position.
					if (flag && location.getSpeed() != 0 && flagMeasStart == 1) {
						latStart = latNew = location.getLatitude();
						lngStart = lngNew = location.getLongitude();

						MainActivity.getInstance().startService(new Intent(MainActivity.getInstance(), TimerService.class));

						flag = false;

					}

					// Same start rule for the measurement session, gated on mode 2.
					if (flagMeas && location.getSpeed() != 0 && flagMeasStart == 2) {
						latStartM = latNewM = location.getLatitude();
						lngStartM = lngNewM = location.getLongitude();

						MainActivity.getInstance().startService(new Intent(MainActivity.getInstance(), TimerMeasService.class));

						flagMeas = false;

					}
				} catch (Exception e) {
				}
			}

			public void onStatusChanged(String provider, int status, Bundle extras) {
				try {
					progressDialog.dismiss();
					// Out of service stops the whole service, while the other two states only
					// report.
					if (status == LocationProvider.OUT_OF_SERVICE) {
						notification.notifyObserviceMess("GPS_MESS", MainActivity.getInstance().getString(R.string.status_OUT_OF_SERVICE));
						MainActivity.getInstance().stopService(new Intent(MainActivity.getInstance(), GPSService.class));
					} else if (status == LocationProvider.TEMPORARILY_UNAVAILABLE) {
						notification.notifyObserviceMess("GPS_MESS", MainActivity.getInstance().getString(R.string.status_TEMPORARILY_UNAVAILABLE));
					} else if (status == LocationProvider.AVAILABLE) {
						notification.notifyObserviceMess("GPS_MESS", MainActivity.getInstance().getString(R.string.status_AVAILABLE));
					}
				} catch (Exception e) {
				}
			}

			public void onProviderEnabled(String provider) {
				try {
					notification.notifyObserviceMess("GPS_MESS", MainActivity.getInstance().getString(R.string.status_on_gps));

				} catch (Exception e) {
				}
			}

			public void onProviderDisabled(String provider) {
				try {
					// With the provider disabled, the dialog is shown and the service stops
					// itself.
					progressDialog.dismiss();

					dialog.dialogCheckGPS();

					MainActivity.getInstance().stopService(new Intent(MainActivity.getInstance(), GPSService.class));
					notification.notifyObserviceMess("GPS_MESS", MainActivity.getInstance().getString(R.string.status_off_gps));

				} catch (Exception e) {
				}
			}
		};

		// Updates come at most every 1000 ms and only after a movement of at least 1 m.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 1, locationListener);
	}

	/**
	 * Distance from the previous fix to the latest. The latest fix becomes the new origin even
	 * when the step is rejected. Returns the running total in km, so 1250.40 m gives 1.2504; a
	 * rejected step adds nothing to it.
	 */
	private double getDistance() {

		float[] results = new float[3];
		Location.distanceBetween(latStart, lngStart, latNew, lngNew, results);

		// The float's exact binary value is rounded half-up to centimetres, for example 12.3456
		// becomes 12.35.
		BigDecimal bd = new BigDecimal(results[0]);
		bd = bd.setScale(2, RoundingMode.HALF_UP);

		double values = bd.doubleValue();

		latStart = latNew;
		lngStart = lngNew;

		// steps of 40 m or more between fixes are treated as GPS jumps
		if (values < 40) {
			valuesSum += values;
		}

		return valuesSum / 1000.0;

	}

	/**
	 * Works like getDistance on the measurement fields: steps of 25.5 m and then 60.0 m add only
	 * the first, and the result is 0.0255 km.
	 */
	private double getDistanceMeas() {

		float[] results = new float[3];
		Location.distanceBetween(latStartM, lngStartM, latNewM, lngNewM, results);

		BigDecimal bd = new BigDecimal(results[0]);
		bd = bd.setScale(2, RoundingMode.HALF_UP);

		double values = bd.doubleValue();

		latStartM = latNewM;
		lngStartM = lngNewM;

		if (values < 40) {
			valuesSumM += values;
		}

		return valuesSumM / 1000.0;

	}

	@Override
	public void updatePageNotifTimerSixtySecond(String tag) {

		try {
			// Averages the fixes from the last 60 TimerService ticks; clearing afterwards makes
			// the next window start empty.
			notification.notifyObserviceAve("GPS_SPEED_AVE", speedOb.getAveSpeed(speedList));
			speedList.clear();
		} catch (Exception e) {
		}
	}

	@Override
	public void updatePageNotifTimerOneSecond(String tag) {
		try {
			// Because getDistance moves the origin to the latest fix, distance advances once per
			// tick, however many fixes came between.
			notification.notifyObserviceDistance("DISTANCE", getDistance());
			notification.notifyObserviceMax("GPS_SPEED_MAX", speedOb.getMaxSpeed(speedListMax));

		} catch (Exception e) {
		}

	}

	@Override
	public void updatePageNotifTimerOneSecondMeas(String tag, String time) {
		try {
			// Sends the elapsed time string from TimerMeasService together with the processed
			// current speed and measurement distance.
			notification.notifyObserviceTimerMeas("TIMER_MEAS", time, speedOb.checkSpeed(speed), distance.checkDistance(getDistanceMeas()));
		} catch (Exception e) {
		}
	}
}
