package unnamed;

/**
 * Implements BillingManager.Listener without adding any members of its own.
 */
public class ListCallback implements BillingManager.Listener {
}
