/*
 * Formats the current time as day and abbreviated month, optionally followed by a zero-padded
 * 24-hour time.
 */
package car.speedometer.speedometercar.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateSpeedomter {
    public String getDate(int getOnlyTime) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM");
        String date = df.format(c.getTime());
        // Passing 1 appends hours and minutes and 2 also appends seconds, giving for example
        // "05-Mar 09:07" for 1 in an English locale. Any other value returns only the date.
        if (getOnlyTime == 1) {
            date += " " + pad(c.get(Calendar.HOUR_OF_DAY)) + ":" + pad(c.get(Calendar.MINUTE));
        } else if (getOnlyTime == 2) {
            date += " " + pad(c.get(Calendar.HOUR_OF_DAY)) + ":" + pad(c.get(Calendar.MINUTE)) + ":" + pad(c.get(Calendar.SECOND));
        }
        return date;
    }

    public String pad(int c) {
        if (c >= 10)
            return String.valueOf(c);
        else
            return "0" + String.valueOf(c);
    }
}
