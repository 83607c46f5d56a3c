package unnamed;

/**
 * Fires when the remaining daily usage time has run out.
 */
public class UsageTimerTask implements Runnable {
    public final DailyUsageTracker tracker;

    public UsageTimerTask(DailyUsageTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        tracker.timerExpiredForHintOrBlock();
    }
}
