package unnamed;

/**
 * Posted when the start page asks to purchase a subscription.
 */
public class PurchaseSubscriptionEvent {
    public enum Period {
        Monthly
    }

    public final Period period;

    public PurchaseSubscriptionEvent(Period period) {
        this.period = period;
    }
}
