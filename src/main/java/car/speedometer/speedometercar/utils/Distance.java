/*
 * Tracks which distance mark a run has reached. checkDistance returns 201, 402, 804 or 1608 for
 * the band the distance falls in, and 1609 once past 1.608; clearParams restores the start state
 * for a new run.
 */
package car.speedometer.speedometercar.utils;

public class Distance {
    private int statusD = 0;
    private boolean flag201 = true;
    private boolean flag402 = true;
    private boolean flag804 = true;
    private boolean flag1608 = true;
    private boolean flag201M = false;
    private boolean flag402M = false;
    private boolean flag804M = false;
    private boolean flag1608M = false;

    public int checkDistance(double distance) {
        // Passing a mark turns off the lower bands, so after 0.3 gives 402 a later 0.1 matches
        // nothing and 402 is returned again. A value exactly on a boundary, such as 0.402, also
        // matches no branch and keeps the previous status.
        if (flag201 && distance < 0.201) {
            statusD = 201;
            flag201M = true;
        } else if (flag402 && (distance > 0.201 && distance < 0.402)) {
            flag201 = false;
            flag402M = true;
            statusD = 402;
        } else if (flag804 && (distance > 0.402 && distance < 0.804)) {
            flag201 = false;
            flag402 = false;
            flag804M = true;
            statusD = 804;
        } else if (flag1608 && (distance > 0.804 && distance < 1.608)) {
            flag201 = false;
            flag402 = false;
            flag804 = false;
            flag1608M = true;
            statusD = 1608;
        } else if (distance > 1.608) {
            flag201 = false;
            flag402 = false;
            flag804 = false;
            flag1608 = false;
            statusD = 1609;
        }
        return statusD;
    }

    public void clearParams(){
        statusD = 0;
        flag201 = true;
        flag402 = true;
        flag804 = true;
        flag1608 = true;
        flag201M = false;
        flag402M = false;
        flag804M = false;
        flag1608M = false;
    }
}
