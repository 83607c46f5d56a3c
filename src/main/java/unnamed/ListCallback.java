/*
 * Abstract base for BillingManager listeners. It adds nothing itself and leaves every callback to
 * subclasses.
 */
package unnamed;

public abstract class ListCallback implements BillingManager.Listener {
}
