/*
 * Posts a DailyUsageHintEvent on the dispatcher scoped to the first activity in the monitor's
 * in-use list. When the list is empty, nothing is posted.
 */
package unnamed;

import android.app.Activity;

import java.util.List;

public class TopActivityRunnable implements Runnable {

    public final AppLifecycleHandler host;

    public TopActivityRunnable(AppLifecycleHandler host) {
        this.host = host;
    }

    @Override
    public void run() {
        List<Activity> activities = AppLifecycleHandler.getActivityMonitor(host).getActivitiesInUsage();
        if (activities.size() > 0) {
            Activity topActivity = activities.get(0);
            final ScopeHolder scope = ScopeHolder.get(topActivity);
            scope.dispatcher.post(new DailyUsageHintEvent());
        }
    }
}
