/*
 * Runnable that restores tabs through the activity's tab manager, looking the manager up again at
 * each step instead of keeping it.
 */
package unnamed;

import com.fenvoro.app.MultiTabActivity;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.tab.Tab;

public class ResumeTabsRunnable implements Runnable {
    public final MultiTabActivity activity;

    public ResumeTabsRunnable(MultiTabActivity multiTabActivity) {
        this.activity = multiTabActivity;
    }

    public void run() {
        // Pages are resumed only when an active tab exists. Otherwise a new tab is opened.
        Tab activeTab = MultiTabActivity.tabManagerOf(this.activity).getActiveTab();
        if (activeTab != null) {
            // Only the active tab is marked active, but every tab with a non-null page has its
            // page resumed, including background tabs.
            activeTab.setActive(true);
            for (Tab tab : MultiTabActivity.tabManagerOf(this.activity).mTabs) {
                PuffinPage page = tab.puffinPage;
                if (page != null) {
                    page.resume();
                }
            }
        } else {
            MultiTabActivity.tabManagerOf(this.activity).newTab();
        }
    }
}
