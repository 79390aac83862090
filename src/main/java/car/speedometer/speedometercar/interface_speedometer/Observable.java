/*
 * Declares the subject side of the observer scheme. Observice and TimerNotif listeners register
 * under a string key, are removed by key, and are then called through the notify methods. These
 * mirror the update methods one to one: speed, average, maximum, message, timer, distance and
 * measurement timer go to Observice, and the three timer ticks go to TimerNotif.
 */
package car.speedometer.speedometercar.interface_speedometer;

/**
 * Subject side of the Observable/Observer pattern: observers register under a key
 * and are notified about data changes.
 */
public interface Observable {
    public void registerObservice(String key, Observice newItem);
    /**
     * This overload registers timer listeners. Remove them with removeObserviceTimer, not
     * removeObservice.
     */
    public void registerObservice(String key, TimerNotif newItem);
    public void removeObservice(String key);
    public void removeObserviceTimer(String key);
    public void notifyObserviceSpeed(String message, int speed);
    public void notifyObserviceAve(String message, int speed);
    public void notifyObserviceMax(String message, int speed);
    public void notifyObserviceMess(String message, String measMess);
    public void notifyObserviceTimer(String message, String time);
    public void notifyObserviceDistance(String message, double distance);
    public void notifyObserviceTimerMeas(String message, String time, int speedStatus, int distanceStatus);
    public void notifyObserviceTimerOneSecond(String message);
    public void notifyObserviceTimerOneSecondMeas(String message, String time);
    public void notifyObserviceTimerSixtySecond(String message);
}
