// Stand-in for the Play billing library's internal helper (logging, response bundle reading,
// extra-params bundle), not served by any registry.
package unnamed;

import android.os.Bundle;
import android.util.Log;

public final class BillingHelper {
    private BillingHelper() {}

    public static void logVerbose(String tag, String message) {
        Log.v(tag, message);
    }

    public static void logWarning(String tag, String message) {
        Log.w(tag, message);
    }

    /**
     * RESPONSE_CODE of the bundle; a missing bundle or code is an error (6), a missing code is OK.
     */
    public static int getResponseCode(Bundle bundle, String tag) {
        if (bundle == null) {
            logWarning(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        logWarning(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    public static String getDebugMessage(Bundle bundle, String tag) {
        if (bundle == null) {
            return "";
        }
        Object message = bundle.get("DEBUG_MESSAGE");
        return message == null ? "" : message.toString();
    }

    public static Bundle buildExtraParams(BuyParams params, boolean iabV9Supported, boolean enablePendingPurchases, String libraryVersion) {
        Bundle bundle = new Bundle();
        bundle.putString("playBillingLibraryVersion", libraryVersion);
        if (params.prorationMode != 0) {
            bundle.putInt("prorationMode", params.prorationMode);
        }
        if (params.accountId != null) {
            bundle.putString("accountId", params.accountId);
        }
        if (params.vrPurchaseFlow) {
            bundle.putBoolean("vr", true);
        }
        if (params.oldSku != null) {
            bundle.putStringArrayList("skusToReplace", new java.util.ArrayList<String>(java.util.Collections.singletonList(params.oldSku)));
        }
        if (params.developerId != null) {
            bundle.putString("developerId", params.developerId);
        }
        if (iabV9Supported && enablePendingPurchases) {
            bundle.putBoolean("enablePendingPurchases", true);
        }
        return bundle;
    }
}
