/*
 * Listens for ad request results and logs an analytics event carrying the response metadata's
 * event value, if there is one. Response callbacks are ignored.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.internal.ads.zzarx;

public final class ConversionEventListener implements ResultListener {

    public final Context context;
    public final AnalyticsLogger eventLogger;

    public ConversionEventListener(Context context, AnalyticsLogger analyticsLogger) {
        this.context = context;
        this.eventLogger = analyticsLogger;
    }

    @Override
    public final void onConfigReceived(AdRequestConfig adRequestConfig) {
        // TextUtils.isEmpty is true for both null and "", so nothing is logged in either case. The
        // chain response.metadata must be non-null, or this line throws.
        if (!TextUtils.isEmpty(adRequestConfig.response.metadata.eventValue)) {
            eventLogger.logEvent(this.context, "_aq", adRequestConfig.response.metadata.eventValue, null);
        }

    }

    @Override
    public final void onResponseReceived(zzarx response) {
    }
}
