/*
 * Receives billing setup callbacks for a BillingManager and mirrors the outcome into its
 * connecting and connected flags before notifying the manager's listener.
 */
package unnamed;

public class BillingConnectionListener implements BillingSetupCallback {

    public final BillingManager billingManager;

    public BillingConnectionListener(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    @Override
    public void handle(ResponseResult response) {
        // connecting is cleared first, whatever the response code.
        this.billingManager.connecting = false;
        BillingManager.BillingResult billingResult = billingManager.new BillingResult(response.responseCode, response.debugMessage);
        if (!billingResult.isOk()) {
            StringBuilder sb = LogUtil2.newBuilder("Start billing connection failed, code=");
            sb.append(response.responseCode);
            sb.append(", message=");
            sb.append(response.debugMessage);
            sb.toString();
        }
        // connected follows the same isOk check and is set before onResult runs, so the listener
        // sees the updated state.
        this.billingManager.connected = billingResult.isOk();
        this.billingManager.mListener.onResult(billingResult);
    }

    @Override
    public void finish() {
        // Both flags are cleared before onDisconnected, so the listener observes an idle manager.
        this.billingManager.connecting = false;
        this.billingManager.connected  = false;
        this.billingManager.mListener.onDisconnected();
    }
}
