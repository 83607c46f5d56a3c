/*
 * Handles only messages whose what is 232, parsing the bundle's feature list string and installing
 * the result on the TaboolaJs singleton.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.SparseArray;

import com.taboola.android.js.TaboolaJs;

public class SdkFeatureHandler extends Handler {
    @Override
    public void handleMessage(Message msg) {
        Bundle bundle = msg.getData();
        if (msg.what == 232) {
            // Any exception while reading, parsing or applying the list is caught and dropped.
            try {
                String sdkFeatures = bundle.getString("MONITOR_FEATURE_SET_LIST");
                // A null or empty list changes nothing.
                if (!TextUtils.isEmpty(sdkFeatures)) {
                    SparseArray<SdkFeature> serverArray = SdkFeature.parseSdkFeatures(sdkFeatures);
                    TaboolaJs.ourInstance.setSdkFeatures(serverArray);
                }
            } catch (Exception ignore) {
            }
        }
    }
}
