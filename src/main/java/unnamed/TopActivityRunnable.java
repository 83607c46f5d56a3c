package unnamed;

import android.app.Activity;

import java.util.List;

public class TopActivityRunnable implements Runnable {

    public final ActivityHost host;

    public TopActivityRunnable(ActivityHost host) {
        this.host = host;
    }

    @Override
    public void run() {
        List<Activity> activities = ActivityHost.getActivityMonitor(host).getActivities();
        // With an empty list, no event is posted; otherwise only the first activity's scope
        // receives it.
        if (activities.size() > 0) {
            Activity topActivity = activities.get(0);
            final EventBusActivityScope scope = EventBusActivityScope.get(topActivity);
            scope.dispatcher.post(new BusEvent());
        }
    }
}
