package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvoro.lemonade.LemonUtilities;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Remembers the day the news feed was last refreshed ("np_date").
 */
public class NewsFeedManager {
    public static NewsFeedManager sInstance;

    public final SharedPreferences prefs;

    public NewsFeedManager(Context context) {
        prefs = context.getSharedPreferences("news_feed", 0);
    }

    public static synchronized NewsFeedManager get() {
        if (sInstance == null) {
            sInstance = new NewsFeedManager(LemonUtilities.sApplicationContext);
        }
        return sInstance;
    }

    public void resetDate() {
        prefs.edit().remove("np_date").apply();
    }

    /**
     * Marks the feed refreshed today; returns false when it already was.
     */
    public boolean refresh() {
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        if (today.equals(prefs.getString("np_date", ""))) {
            return false;
        }
        prefs.edit().putString("np_date", today).apply();
        return true;
    }
}
