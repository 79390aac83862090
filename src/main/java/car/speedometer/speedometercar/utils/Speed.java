/*
 * Tracks the acceleration stages of a run: checkSpeed returns 60, 100, 160, 200 or 201 for the
 * speed band reached. The class also averages a list of speeds and finds its maximum, and
 * clearParams resets the stage state.
 */
package car.speedometer.speedometercar.utils;

import java.util.ArrayList;
import java.util.Collections;

public class Speed {

    private int status = 0;
    private boolean flag60 = true;
    private boolean flag100 = true;
    private boolean flag160 = true;
    private boolean flag200 = true;
    private boolean flag60M = false;
    private boolean flag100M = false;
    private boolean flag160M = false;
    private boolean flag200M = false;

    public int checkSpeed(int speedometer) {
        if(flag60 && speedometer < 60){
            status = 60;
            flag60M = true;
        }else if(flag100 && (speedometer > 60 && speedometer < 100) && flag60M){
            flag60 = false;
            flag100M = true;
            status = 100;
        }else if(flag160 && (speedometer > 100 && speedometer < 160) && flag60M && flag100M){
            flag60 = false;
            flag100 = false;
            flag160M = true;
            status = 160;
        }else if(flag200 && (speedometer > 160 && speedometer < 200) && flag60M && flag100M && flag160M){
            flag60 = false;
            flag100 = false;
            flag160 = false;
            flag200M = true;
            status = 200;
        }else if(speedometer > 200 && flag60M && flag100M && flag160M && flag200M){
            flag60 = false;
            flag100 = false;
            flag160 = false;
            flag200 = false;
            status = 201;
        }
        return status;
    }

    public int getAveSpeed(ArrayList<Integer> speedList) {
        int ave = 0;
        int sum = 0;
        for (int i = 0; i < speedList.size(); i++) {
            sum += speedList.get(i);
        }
        // Integer division truncates, so 50 and 61 give 111 / 2 = 55. An empty list or all-zero
        // speeds returns 0 without dividing.
        if (sum != 0) {
            ave = sum / speedList.size();
        }
        return ave;
    }

    public int getMaxSpeed(ArrayList<Integer> speedListMax) {
        int max = 0;
        if (!speedListMax.isEmpty()) {
            max = Collections.max(speedListMax);
        }
        return max;
    }

    public void clearParams(){
        status = 0;
        flag60 = true;
        flag100 = true;
        flag160 = true;
        flag200 = true;
        flag60M = false;
        flag100M = false;
        flag160M = false;
        flag200M = false;
    }
}
