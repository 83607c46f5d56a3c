package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Month input values count months since January 1970.
 */
public class MonthValues {
    public static Calendar toCalendar(double value) {
        int months = (int) value;
        int year = 1970 + Math.floorDiv(months, 12);
        int month = Math.floorMod(months, 12);
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.setGregorianChange(new Date(Long.MIN_VALUE));
        calendar.clear();
        calendar.set(year, month, 1);
        return calendar;
    }
}
