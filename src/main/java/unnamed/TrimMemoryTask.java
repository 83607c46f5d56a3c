package unnamed;

import android.os.AsyncTask;

import com.fenvoro.tab.Tab;
import com.fenvoro.tab.TabManager;

import java.util.ArrayList;

/**
 * Releases the least recently used tabs until no more than mMaxOpenedTabCount of them hold a
 * PuffinPage. The tabs are touched on the main thread, in onPostExecute.
 */
public class TrimMemoryTask extends AsyncTask<Void, Void, ArrayList<Tab>> {
    public final TabManager manager;
    public final ArrayList<Tab> snapshot;

    public TrimMemoryTask(TabManager manager) {
        this.manager = manager;
        this.snapshot = new ArrayList<>(manager.mTabs);
    }

    @Override
    public ArrayList<Tab> doInBackground(Void... params) {
        ArrayList<Tab> candidates = new ArrayList<>();
        for (Tab tab : snapshot) {
            if (tab.puffinPage != null) {
                candidates.add(tab);
            }
        }
        return candidates;
    }

    @Override
    public void onPostExecute(ArrayList<Tab> candidates) {
        candidates.retainAll(manager.mTabs);
        int before;
        do {
            before = candidates.size();
            if (manager.countPuffinPages() <= manager.mMaxOpenedTabCount) {
                break;
            }
            manager.releaseLeastRecentlyUsedTab(candidates, true);
        } while (candidates.size() < before);
    }
}
