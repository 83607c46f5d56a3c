/*
 * Runnable that reads browsing history through HistoryQuery and turns it into a JSON array of
 * title and url objects. The result is pushed as a string to BrowserClient under the "history"
 * key. The scheduled flag is cleared at the start of each run.
 */
package unnamed;

import android.database.Cursor;
import android.os.Handler;

import com.fenvoro.lemonade.BrowserClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HistoryExporter implements Runnable {
    public boolean scheduled = false;
    public Handler mHandler = new Handler();

    @Override
    public void run() {
        scheduled = false;

        int limit = 200;
        long timestampThreshold = 0;

        JSONArray jsonArray = new JSONArray();
        // Passes a 0 timestamp threshold and a 200-row limit. In the cursor, column 2 is the URL
        // and column 1 is the title.
        Cursor c = HistoryQuery.queryHistories(timestampThreshold, limit);

        while (c.moveToNext()) {
            String url = c.getString(2);

            // Only http and https entries are exported, and every other scheme is skipped.
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                continue;
            }

            JSONObject jsonObject = new JSONObject();
            try {
                String title = c.getString(1);
                // A null title becomes an empty string, so each exported object always has both
                // keys. A JSONException drops only that row.
                if (title == null) title = "";
                jsonObject.put("title", title);
                jsonObject.put("url", url);
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                /* ignore */
            }
        }
        c.close();

        BrowserClient.instance.updateDataSavings("history", jsonArray.toString());
    }
}
