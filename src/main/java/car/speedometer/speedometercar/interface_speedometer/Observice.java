/*
 * Receives speed, average, maximum, status message, elapsed time, distance and measurement-timer
 * updates. Each call carries a message string along with its value.
 */
package car.speedometer.speedometercar.interface_speedometer;

public interface Observice {
    public void updatePageSpeed(String message, int speed);
    public void updatePageAve(String message, int speed);
    public void updatePageMax(String message, int speed);
    public void updatePageMess(String message, String measMess);
    public void updatePageTimer(String message, String time);
    public void updatePageDistance(String message, double distance);
    public void updatePageTimerMeas(String message, String time, int speedStatus, int distanceStatus);
}
