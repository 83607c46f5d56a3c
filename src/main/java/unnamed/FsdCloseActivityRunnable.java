/*
 * Launches FSDActivity with the shouldLeaveOpen flag as an intent extra, from a Runnable that
 * holds its Context only through a WeakReference so a queued run does not keep that Context alive.
 * If the Context has already been collected, run logs an error and returns. Any exception from
 * building or starting the intent is logged instead of thrown.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.taboola.android.global_components.fsd.FSDActivity;

import java.lang.ref.WeakReference;

public class FsdCloseActivityRunnable implements Runnable {
    public final WeakReference<Context> mContext;
    public boolean shouldLeaveOpen;

    public FsdCloseActivityRunnable(Context context, boolean shouldLeaveOpen) {
        this.mContext = new WeakReference<>(context);
        this.shouldLeaveOpen = shouldLeaveOpen;
    }

    @Override
    public void run() {
        try {
            if (this.mContext.get() == null) {
                SdkLogger.error("FsdCloseActivityRunnable", "run error: context is null.");
                return;
            }

            SdkLogger.debug("FsdCloseActivityRunnable", "about to close fsd activity");
            Context context = (Context)this.mContext.get();
            Intent intent = new Intent(context, FSDActivity.class);
            intent.putExtra("shouldLeaveOpen", this.shouldLeaveOpen);
            intent.addFlags(8388608);
            intent.addFlags(1073741824);
            context.startActivity(intent);
        } catch (Exception e) {
            SdkLogger.error("FsdCloseActivityRunnable", e.getMessage(), e);
        }

    }
}
