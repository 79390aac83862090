/*
 * Lets an anonymous subclass in a test implement Observice by writing only the callbacks it
 * records. The speed, time, distance and measuring updates it skips fall into these empty bodies.
 */
package car.speedometer.speedometercar;

import car.speedometer.speedometercar.interface_speedometer.Observice;

/** An Observice that ignores every update; tests override the ones they watch. */
class ObserviceAdapter implements Observice {
    public void updatePageSpeed(String message, int speed) {
    }

    public void updatePageAve(String message, int speed) {
    }

    public void updatePageMax(String message, int speed) {
    }

    public void updatePageMess(String message, String measMess) {
    }

    public void updatePageTimer(String message, String time) {
    }

    public void updatePageDistance(String message, double distance) {
    }

    public void updatePageTimerMeas(String message, String time, int speedStatus, int distanceStatus) {
    }
}
