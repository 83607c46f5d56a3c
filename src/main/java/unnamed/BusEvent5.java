package unnamed;

/**
 * Posted when the start page asks to purchase a subscription.
 */
public class BusEvent5 {
    public enum Period {
        Monthly
    }

    public final Period period;

    public BusEvent5(Period period) {
        this.period = period;
    }
}
