/*
 * Formats dates as strings for JSON output using a per-thread DateFormat, and rejects null with a
 * JSONException.
 */
package unnamed;

import java.text.DateFormat;
import java.util.Date;

import org.json.JSONException;

public final class JsonDates {
    /**
     * One formatter per thread because DateFormat instances are not thread-safe.
     */
    public static final ThreadLocal<DateFormat> DATE_FORMAT = new DateFormatThreadLocal();

    public static String formatDate(Date date) throws JSONException {
        if (date == null) {
            throw new JSONException("date cannot be null");
        }
        return DATE_FORMAT.get().format(date);
    }

}
