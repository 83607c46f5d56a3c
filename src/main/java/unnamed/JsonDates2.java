/*
 * Parses and formats dates with one DateFormat per thread, taken from the ThreadLocal DATE_FORMAT,
 * because DateFormat instances are not thread-safe. Null arguments and parse failures both surface
 * as JSONException.
 */
package unnamed;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

import org.json.JSONException;

public final class JsonDates2 {
    public static final ThreadLocal<DateFormat> DATE_FORMAT = new DateFormatFactory();

    public static Date parseDate(String date) throws JSONException {
        if (date == null) {
            throw new JSONException("date cannot be null");
        }
        try {
            return DATE_FORMAT.get().parse(date);
        } catch (ParseException e) {
            // Only the parse exception's message is carried over.
            throw new JSONException(e.getMessage());
        }
    }

    public static String formatDate(Date date) throws JSONException {
        if (date == null) {
            throw new JSONException("date cannot be null");
        }
        return DATE_FORMAT.get().format(date);
    }
}
