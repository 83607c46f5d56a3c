/*
 * Callback that hands the result Bundle to putIf with the key "correlation_id", the stored id, and
 * the condition versionCode >= 6. A request with versionCode 5, for example, passes false.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.ads.zzxz;

public final class CorrelationIdBundler implements ResultCallback4 {
    public final int correlationId;
    public final zzxz adResponse;

    public CorrelationIdBundler(int correlationId, zzxz requestParcel) {
        this.correlationId = correlationId;
        this.adResponse = requestParcel;
    }

    @Override
    public final void onResult(Object obj) {
        Preconditions.putIf((Bundle) obj, "correlation_id", Integer.valueOf(this.correlationId), this.adResponse.versionCode >= 6);
    }
}
