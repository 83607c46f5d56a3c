package unnamed;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Week input values are the UTC milliseconds of the week's Monday. Weeks follow ISO 8601: they
 * start on Monday, and week 1 holds the year's first Thursday.
 */
public class WeekValues {
    public static Calendar newCalendar() {
        GregorianCalendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        calendar.setGregorianChange(new Date(Long.MIN_VALUE));
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(4);
        return calendar;
    }

    public static Calendar toCalendar(double value) {
        Calendar calendar = newCalendar();
        calendar.setTimeInMillis((long) value);
        return calendar;
    }

    public static Calendar createCalendar(int year, int week) {
        Calendar calendar = newCalendar();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.WEEK_OF_YEAR, week);
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        return calendar;
    }

    /**
     * The ISO week year, which differs from the calendar year around New Year.
     */
    public static int getYear(Calendar calendar) {
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int week = calendar.get(Calendar.WEEK_OF_YEAR);
        if (month == Calendar.JANUARY && week > 51) {
            year--;
        } else if (month == Calendar.DECEMBER && week == 1) {
            year++;
        }
        return year;
    }

    public static int getWeek(Calendar calendar) {
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    /**
     * 52 or 53: 28 December always lies in the year's last week.
     */
    public static int getWeeksInYear(int year) {
        Calendar calendar = newCalendar();
        calendar.clear();
        calendar.set(year, Calendar.DECEMBER, 28);
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }
}
