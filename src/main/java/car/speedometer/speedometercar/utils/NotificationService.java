/*
 * Routes speed, distance, message and timer updates to listeners registered under a string tag,
 * all kept in one process-wide instance from getInstance. Observice listeners and TimerNotif
 * listeners live in separate maps, so each notify method reaches only the map it reads, and a tag
 * may hold one listener of each kind. An update sent to a tag with no listener is dropped without
 * error.
 */
package car.speedometer.speedometercar.utils;

import car.speedometer.speedometercar.interface_speedometer.Observable;
import car.speedometer.speedometercar.interface_speedometer.Observice;
import car.speedometer.speedometercar.interface_speedometer.TimerNotif;

import java.util.HashMap;

public class NotificationService implements Observable {
    private static NotificationService notification;
    /**
     * Entries stay until removed, so the map keeps each registered listener reachable;
     * removeObservice clears only this map.
     */
    private HashMap<String, Observice> observers = new HashMap<>();
    /**
     * Read only by the sixty-second and one-second notify methods. notifyObserviceTimer and
     * notifyObserviceTimerMeas go to the observers map instead.
     */
    private HashMap<String, TimerNotif> timerNotifs = new HashMap<>();

    @Override
    public void registerObservice(String t, Observice o) {
        // A second registration under the same tag replaces the first, so each tag holds at most
        // one Observice.
        Observice observice = observers.get(t);
        if(observice != null) observers.remove(t);
        observers.put(t, o);
    }

    @Override
    public void registerObservice(String t, TimerNotif tN) {
        TimerNotif timerNotif = timerNotifs.get(t);
        if(timerNotif != null) timerNotifs.remove(t);
        timerNotifs.put(t, tN);
    }

    @Override
    public void removeObservice(String t) {
        observers.remove(t);
    }

    @Override
    public void removeObserviceTimer(String t) {
        timerNotifs.remove(t);
    }

    @Override
    public void notifyObserviceSpeed(String t, int speed) {
        // The tag is passed back to the listener with the value, which lets one listener
        // registered under several tags tell them apart.
        Observice observice = observers.get(t);
        if (observice != null) {
            observice.updatePageSpeed(t, speed);
        }
    }

    @Override
    public void notifyObserviceAve(String t, int aveSpeed) {
        Observice observice = observers.get(t);
        if (observice != null) {
            observice.updatePageAve(t, aveSpeed);
        }
    }

    @Override
    public void notifyObserviceMax(String t, int maxSpeed) {
        Observice observice = observers.get(t);
        if (observice != null) {
            observice.updatePageMax(t, maxSpeed);
        }
    }

    @Override
    public void notifyObserviceDistance(String t, double distance) {
        Observice observice = observers.get(t);
        if (observice != null) {
            observice.updatePageDistance(t, distance);
        }
    }

    @Override
    public void notifyObserviceMess(String t, String message) {
        Observice observice = observers.get(t);
        if (observice != null) {
            observice.updatePageMess(t, message);
        }
    }

    @Override
    public void notifyObserviceTimer(String t, String time) {
        Observice observice = observers.get(t);
        if (observice != null) {
            observice.updatePageTimer(t, time);
        }
    }

    @Override
    public void notifyObserviceTimerMeas(String t, String time, int speedStatus, int distanceStatus) {
        Observice observice = observers.get(t);
        if (observice != null) {
            observice.updatePageTimerMeas(t, time, speedStatus, distanceStatus);
        }
    }

    @Override
    public void notifyObserviceTimerSixtySecond(String t) {
        TimerNotif timerNotif = timerNotifs.get(t);
        if (timerNotif != null) {
            timerNotif.updatePageNotifTimerSixtySecond(t);
        }
    }

    @Override
    public void notifyObserviceTimerOneSecond(String t) {
        TimerNotif timerNotif = timerNotifs.get(t);
        if (timerNotif != null) {
            timerNotif.updatePageNotifTimerOneSecond(t);
        }
    }

    @Override
    public void notifyObserviceTimerOneSecondMeas(String t, String time) {
        TimerNotif timerNotif = timerNotifs.get(t);
        if (timerNotif != null) {
            timerNotif.updatePageNotifTimerOneSecondMeas(t, time);
        }
    }

    /**
     * Created lazily on the first call and kept in a static field, so every caller shares the same
     * maps for the life of the process.
     */
    public static NotificationService getInstance() {
        if (notification == null) {
            notification = new NotificationService();
        }
        return notification;
    }

}
