// Stand-in for the Play billing library's BillingResult (com.android.billingclient.api, not served
// by any registry): a response code with its debug message, made through a builder.
package unnamed;

public final class ResponseResult {
    public int responseCode;
    public String debugMessage;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public int responseCode;
        public String debugMessage = "";

        public ResponseResult build() {
            ResponseResult result = new ResponseResult();
            result.responseCode = responseCode;
            result.debugMessage = debugMessage;
            return result;
        }
    }

    static ResponseResult of(int code, String message) {
        Builder builder = newBuilder();
        builder.responseCode = code;
        builder.debugMessage = message;
        return builder.build();
    }
}
