// Stand-in for the Play billing library's table of fixed BillingResults (not served by any
// registry). Codes are the library's public response codes.
package unnamed;

public final class ViewState {
    public static final ResponseResult OK = ResponseResult.of(0, "");
    public static final ResponseResult SERVICE_DISCONNECTED = ResponseResult.of(-1, "Service connection is disconnected.");
    public static final ResponseResult SERVICE_TIMEOUT = ResponseResult.of(-3, "Timeout communicating with service.");
    public static final ResponseResult BILLING_UNAVAILABLE = ResponseResult.of(3, "Billing service unavailable on device.");
    public static final ResponseResult CLIENT_CONNECTING = ResponseResult.of(5, "Client is already in the process of connecting to billing service.");
    public static final ResponseResult EMPTY_SKU_TYPE = ResponseResult.of(5, "SKU type can't be empty.");
    public static final ResponseResult NULL_SKU = ResponseResult.of(5, "SKU can't be null.");
    public static final ResponseResult NULL_SKU_TYPE = ResponseResult.of(5, "SKU type can't be null.");
    public static final ResponseResult INVALID_PURCHASE_TOKEN = ResponseResult.of(5, "Invalid purchase token.");
    public static final ResponseResult SUBSCRIPTIONS_NOT_SUPPORTED = ResponseResult.of(-2, "Subscriptions are not available.");
    public static final ResponseResult SUBSCRIPTIONS_UPDATE_NOT_SUPPORTED = ResponseResult.of(-2, "Subscription updates are not available.");
    public static final ResponseResult EXTRA_PARAMS_NOT_SUPPORTED = ResponseResult.of(-2, "Extra params for buy intent are not available.");
    public static final ResponseResult ACKNOWLEDGE_NOT_SUPPORTED = ResponseResult.of(-2, "Acknowledge is not available.");

    private ViewState() {}
}
