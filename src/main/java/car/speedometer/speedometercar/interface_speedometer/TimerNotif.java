/*
 * Receives one-second ticks, measurement ticks that include a time, and sixty-second ticks.
 */
package car.speedometer.speedometercar.interface_speedometer;

public interface TimerNotif {
    public void updatePageNotifTimerOneSecond(String type);
    public void updatePageNotifTimerOneSecondMeas(String type, String time);
    public void updatePageNotifTimerSixtySecond(String type);
}
