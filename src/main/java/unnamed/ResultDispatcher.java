/*
 * Delivers the stored zzarx to each event object, which must be a ResultListener or the cast
 * throws.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzarx;

public final class ResultDispatcher implements ListenerCallback {
    public final zzarx result;

    public ResultDispatcher(zzarx result) {
        this.result = result;
    }

    @Override
    public final void onEvent(Object obj) {
        ((ResultListener) obj).onZzarxReceived(this.result);
    }
}
