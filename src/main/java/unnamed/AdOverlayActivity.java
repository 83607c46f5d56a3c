/*
 * Overlay activity whose onCreate never builds any view: it logs a missing-parcel error, sets
 * overlay state 3 and finishes the host activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

@Keep2
public final class AdOverlayActivity extends OverlayActivityBase {
    public AdOverlayActivity(Activity activity) {
        super(activity);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        AdLogger.logError("AdOverlayParcel is null or does not contain valid overlay type.");
        this.mOverlayState = 3;
        this.mActivity.finish();
    }

}
