package unnamed;

/**
 * Told when a billing connection attempt ends (handle) and when the connection is lost (finish).
 */
public interface BillingSetupCallback {
    void handle(ResponseResult result);

    void finish();
}
