package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Debug;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Data savings and memory figures. The engine counts the bytes the pages were made of
 * (BrowserClient.getDataUsage) and the bytes that went over the network for them
 * (getCacheDataUsage); the difference is saved. update() books the growth since the last update
 * on today's date, so the data-savings page can query any date range.
 */
public class DataSavingsStore {
    public static final String PREFS = "data_savings";

    private static DataSavingsStore sInstance;

    public long totalOriginal;
    public long totalSaved;
    public long availableMemory;
    public long systemMemory;
    public long browserMemory;
    public long lastOriginal;
    public long lastSaved;

    public static synchronized DataSavingsStore get() {
        if (sInstance == null) {
            sInstance = new DataSavingsStore();
        }
        return sInstance;
    }

    public synchronized void update() {
        Context context = LemonUtilities.sApplicationContext;
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        BrowserClient client = BrowserClient.instance;
        if (client != null) {
            long original = client.getDataUsage();
            long used = client.getCacheDataUsage();
            long saved = Math.max(0L, original - used);
            // The engine's counters start at 0 with the process, as the last values here do.
            long addOriginal = Math.max(0L, original - lastOriginal);
            long addSaved = Math.max(0L, saved - lastSaved);
            lastOriginal = original;
            lastSaved = saved;
            String today = dayFormat().format(new Date());
            long[] day = readDay(prefs.getString("day_" + today, null));
            totalOriginal = prefs.getLong("total_original", 0L) + addOriginal;
            totalSaved = prefs.getLong("total_saved", 0L) + addSaved;
            prefs.edit()
                    .putLong("total_original", totalOriginal)
                    .putLong("total_saved", totalSaved)
                    .putString("day_" + today, (day[0] + addOriginal) + "," + (day[1] + addSaved))
                    .apply();
        } else {
            totalOriginal = prefs.getLong("total_original", 0L);
            totalSaved = prefs.getLong("total_saved", 0L);
        }

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(memoryInfo);
        availableMemory = memoryInfo.availMem;
        systemMemory = memoryInfo.totalMem;
        Debug.MemoryInfo processInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(processInfo);
        browserMemory = processInfo.getTotalPss() * 1024L;
    }

    /**
     * Percent of the original bytes that were saved, as of the last update; -1 before any data.
     */
    public int getPercent() {
        return totalOriginal > 0 ? (int) (totalSaved * 100 / totalOriginal) : -1;
    }

    public int getSavingsPercent() {
        return getPercent();
    }

    /**
     * {"original":bytes,"saved":bytes,"percent":p} over the days in [start, end]; a null bound
     * leaves that side open.
     */
    public synchronized String querySummary(Date start, Date end) {
        long original = 0L;
        long saved = 0L;
        for (long[] day : queryDays(start, end).values()) {
            original += day[0];
            saved += day[1];
        }
        try {
            return new JSONObject()
                    .put("original", original)
                    .put("saved", saved)
                    .put("percent", original > 0 ? saved * 100 / original : 0)
                    .toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /**
     * [{"date":"yyyy-MM-dd","original":bytes,"saved":bytes}, ...] in date order.
     */
    public synchronized String queryDetails(Date start, Date end) {
        JSONArray details = new JSONArray();
        try {
            for (Map.Entry<String, long[]> entry : queryDays(start, end).entrySet()) {
                details.put(new JSONObject()
                        .put("date", entry.getKey())
                        .put("original", entry.getValue()[0])
                        .put("saved", entry.getValue()[1]));
            }
        } catch (JSONException e) {
            return "[]";
        }
        return details.toString();
    }

    private TreeMap<String, long[]> queryDays(Date start, Date end) {
        SimpleDateFormat format = dayFormat();
        String from = start == null ? null : format.format(start);
        String to = end == null ? null : format.format(end);
        TreeMap<String, long[]> days = new TreeMap<String, long[]>();
        SharedPreferences prefs = LemonUtilities.sApplicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            if (!entry.getKey().startsWith("day_")) {
                continue;
            }
            String date = entry.getKey().substring(4);
            // yyyy-MM-dd sorts like the dates it names.
            if ((from == null || date.compareTo(from) >= 0) && (to == null || date.compareTo(to) <= 0)) {
                days.put(date, readDay((String) entry.getValue()));
            }
        }
        return days;
    }

    private static long[] readDay(String value) {
        long[] day = new long[2];
        if (value != null) {
            String[] parts = value.split(",");
            day[0] = Long.parseLong(parts[0]);
            day[1] = Long.parseLong(parts[1]);
        }
        return day;
    }

    private static SimpleDateFormat dayFormat() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
    }
}
