// Stand-in for the Play billing library's BillingClient (not served by any registry).
package unnamed;

public abstract class BillingClient2 {
    public abstract void endConnection();
}
