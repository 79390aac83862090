/*
 * Checks Speed and Distance without any Android set-up. The checkSpeed and checkDistance results
 * depend on earlier calls until clearParams resets the object, while getAveSpeed and getMaxSpeed
 * read only the list they are given.
 */
package car.speedometer.speedometercar;

import car.speedometer.speedometercar.utils.Distance;
import car.speedometer.speedometercar.utils.Speed;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The rules that measuring and the trip rest on: speed and distance bands, average and max. */
public class RulesTest {

    @Test
    public void speedBandsRiseInOrderAndNeverFall() {
        Speed speed = new Speed();
        // The expected results show state kept between calls. 80 as the first reading gives 0, yet
        // 10 next gives 60, and later lower readings such as 30 keep the band at 100 instead of
        // dropping it.
        assertEquals(0, speed.checkSpeed(80));
        assertEquals(60, speed.checkSpeed(10));
        assertEquals(60, speed.checkSpeed(60));
        assertEquals(100, speed.checkSpeed(70));
        assertEquals(100, speed.checkSpeed(30));
        assertEquals(100, speed.checkSpeed(180));
        assertEquals(160, speed.checkSpeed(110));
        assertEquals(200, speed.checkSpeed(170));
        assertEquals(201, speed.checkSpeed(210));
        // After clearParams, 210 is expected to give 0, just as 80 did on a fresh object.
        speed.clearParams();
        assertEquals(0, speed.checkSpeed(210));
    }

    @Test
    public void distanceBandsFollowTheMileFractions() {
        Distance distance = new Distance();
        assertEquals(201, distance.checkDistance(0.1));
        assertEquals(402, distance.checkDistance(0.3));
        // 0.1 after 0.3 still gives 402, so the distance band does not fall back either.
        assertEquals(402, distance.checkDistance(0.1));
        assertEquals(402, distance.checkDistance(0.402));
        assertEquals(1608, distance.checkDistance(1.0));
        assertEquals(1609, distance.checkDistance(1.7));
        distance.clearParams();
        assertEquals(201, distance.checkDistance(0));
    }

    @Test
    public void averageTruncatesAndMaxCoversTheList() {
        Speed speed = new Speed();
        // (50 + 61) / 2 = 55.5 is expected as 55, so the average is truncated. An empty list is
        // expected to give 0, not an error.
        assertEquals(55, speed.getAveSpeed(new ArrayList<>(Arrays.asList(50, 61))));
        assertEquals(0, speed.getAveSpeed(new ArrayList<Integer>()));
        assertEquals(0, speed.getAveSpeed(new ArrayList<>(Arrays.asList(0, 0))));
        assertEquals(61, speed.getMaxSpeed(new ArrayList<>(Arrays.asList(50, 61, 3))));
        assertEquals(0, speed.getMaxSpeed(new ArrayList<Integer>()));
    }
}
