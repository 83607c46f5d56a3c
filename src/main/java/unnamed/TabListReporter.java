package unnamed;

import android.os.Handler;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabListReporter implements Runnable {

    public TabManager mManager;
    public Handler mHandler;
    public boolean isScheduled;

    public TabListReporter(TabManager manager) {
        mManager = manager;
        mHandler = new Handler();
        isScheduled = false;
    }

    @Override
    public void run() {
        isScheduled = false;
        JSONArray tabs = new JSONArray();

        for (Tab tab : mManager.mTabs) {
            if (!(tab.getUrl().startsWith("http://") || tab.getUrl().startsWith("https://"))) {
                continue;
            }
            JSONObject tabObj = new JSONObject();
            try {
                String title = tab.mTitle;
                // A missing title is sent as an empty string rather than omitted.
                if (title == null)
                    title = "";
                tabObj.put("title", title);
                tabObj.put("url", tab.getUrl());
                tabs.put(tabObj);
            } catch (JSONException e) {
            }
        }

        BrowserClient.instance.updateDataSavings("tab", tabs.toString());
    }

}
