/*
 * Runnable run when the activity's wait times out. It first detaches any pending loader, then
 * reports an error code through the activity. It picks a separate code when the device is in idle
 * (doze) mode rather than reporting a plain timeout.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;

import com.taboola.android.global_components.fsd.FSDActivity;

public class FsdTimeoutTask implements Runnable {
     public final FSDActivity activity;

     public FsdTimeoutTask(FSDActivity fsdActivity) {
          activity = fsdActivity;
     }

     @Override
     public void run() {
          // If no loader is returned, this step is skipped and the timeout is still logged and
          // reported below.
          if (FSDActivity.i(activity) != null) {
               FsdLoader loader = FSDActivity.i(activity);
               loader.cancelled = true;
               loader.mCallback = null;
          }

          SdkLogger.d(FSDActivity.TAG, "FSD timeout reached.");
          try {
               activity.Fg();

               PowerManager pm = (PowerManager) activity.getSystemService(Context.POWER_SERVICE);

               // Report doze mode separately from a plain timeout
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                    pm != null && pm.isDeviceIdleMode()) {
                    FSDActivity.b(activity).xa(FSDActivity.a(activity), "fsd_err_dmode");
               } else {
                    FSDActivity.b(activity).xa(FSDActivity.a(activity), "fsd_err_to");
               }
               FSDActivity.b(activity).k(activity, FSDActivity.h(activity));
          } catch (Exception e) {
               SdkLogger.e(FSDActivity.TAG, e.getMessage(), e);
          }
     }
}
