/*
 * Handles the result of an advertising-ID lookup for an FSDActivity. Whichever callback fires
 * first cancels the pending timeout task on the handler. It then either stores the normalized ID
 * and continues through FSDActivity.e, or reports an error code and finishes through
 * FSDActivity.c.
 */
package unnamed;

import android.os.Handler;
import android.text.TextUtils;

import com.taboola.android.global_components.advertisingid.AdvertisingIdInfo;
import com.taboola.android.global_components.fsd.FSDActivity;

public class AdvertisingIdListener implements AdvertisingIdInfo.AdvertisingIdCallback {

    public final FSDActivity fsdActivity;
    public final Handler handler;
    public final Runnable timeoutTask;
    public final AdvertisingIdInfo advertisingInfo;

    public AdvertisingIdListener(FSDActivity activity, Handler handler, Runnable timeoutTask, AdvertisingIdInfo info) {
        this.fsdActivity = activity;
        this.handler = handler;
        this.timeoutTask = timeoutTask;
        this.advertisingInfo = info;
    }

    @Override
    public void onIdRetrieved(String id) {
        // Removing the timeout first keeps the timeout task from running after a result has
        // already been handled here.
        handler.removeCallbacks(timeoutTask);
        // When the info object's jzb flag is set, the retrieved ID is ignored and
        // "fsd_err_galimit" is reported instead.
        if (this.advertisingInfo.jzb) {
            FSDActivity.b(fsdActivity).reportError(FSDActivity.a(fsdActivity), "fsd_err_galimit");
            FSDActivity.c(fsdActivity);
        } else {
            FSDActivity.a(fsdActivity, JsonUtils.normalize(id));
            // If the value FSDActivity.d returns after the store is null or empty, the lookup
            // counts as failed with "fsd_err_gaerror".
            if (!TextUtils.isEmpty(FSDActivity.d(fsdActivity)))
                FSDActivity.e(fsdActivity);
            else {
                FSDActivity.b(fsdActivity).reportError(FSDActivity.a(fsdActivity), "fsd_err_gaerror");
                FSDActivity.c(fsdActivity);
            }
        }
    }

    @Override
    public void onIdUnavailable() {
        handler.removeCallbacks(timeoutTask);
        FSDActivity.b(fsdActivity).reportError(FSDActivity.a(fsdActivity), "fsd_err_gaerror");
        FSDActivity.c(fsdActivity);
    }
}
