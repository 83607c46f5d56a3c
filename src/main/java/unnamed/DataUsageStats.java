package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Calendar;
import java.util.Date;

/**
 * This month's data-savings figures, read from DataSavingsStore's daily records by update().
 */
public class DataUsageStats {
    private static DataUsageStats sInstance;

    public long dataOriginalBytesMonth;
    public long dataSavedBytesMonth;
    public long dataUsedSession;
    /** Bytes saved so far this month. */
    public long quotaBytes;

    public static synchronized DataUsageStats get() {
        if (sInstance == null) {
            sInstance = new DataUsageStats();
        }
        return sInstance;
    }

    public void update() {
        DataSavingsStore store = DataSavingsStore.get();
        store.update();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        try {
            JSONObject month = new JSONObject(store.querySummary(calendar.getTime(), new Date()));
            dataOriginalBytesMonth = month.optLong("original");
            dataSavedBytesMonth = month.optLong("saved");
        } catch (JSONException e) {
            dataOriginalBytesMonth = 0L;
            dataSavedBytesMonth = 0L;
        }
        dataUsedSession = Math.max(0L, store.lastOriginal - store.lastSaved);
        quotaBytes = dataSavedBytesMonth;
    }

    /** Percent of this month's original bytes that were saved. */
    public int getPercentage() {
        return dataOriginalBytesMonth > 0 ? (int) (dataSavedBytesMonth * 100 / dataOriginalBytesMonth) : 0;
    }

    /** [{"Date":"yyyy-MM-dd","OriginalBytes":n,"SavedBytes":n}, ...] for the days in [start, end]. */
    public String getStatsJson(Date start, Date end) {
        JSONArray stats = new JSONArray();
        try {
            JSONArray days = new JSONArray(DataSavingsStore.get().queryDetails(start, end));
            for (int i = 0; i < days.length(); i++) {
                JSONObject day = days.getJSONObject(i);
                stats.put(new JSONObject()
                        .put("Date", day.getString("date"))
                        .put("OriginalBytes", day.getLong("original"))
                        .put("SavedBytes", day.getLong("saved")));
            }
        } catch (JSONException e) {
            return "[]";
        }
        return stats.toString();
    }
}
