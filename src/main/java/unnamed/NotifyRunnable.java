/*
 * Runnable that asks the current PremiumModeManager singleton to attach to its own activity.
 */
package unnamed;

public class NotifyRunnable implements Runnable {
    public final PremiumModeManager.SubscriptionListener listener;

    public NotifyRunnable(PremiumModeManager.SubscriptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // sInstance is read when run executes, not at construction; if it is null this throws
        // NullPointerException.
        PremiumModeManager manager = PremiumModeManager.sInstance;
        manager.attachWhenReady(manager.activity);
    }
}
