/*
 * Handles the answer to a microphone permission request for a PepperObjectView. On a grant it
 * tells the page callbacks, when present, that "audioMic" media started and then clears the view's
 * native state; on a denial it turns the view's need-mic-permission flag off.
 */
package unnamed;

import android.content.pm.PackageManager;

import com.fenvoro.lemonade.PepperObjectView;

public class AudioMicPermissionCallback implements PermissionHelper.RequestResultCallback {

    public final PepperObjectView pepperObjectView;

    public AudioMicPermissionCallback(PepperObjectView pepperObjectView) {
        this.pepperObjectView = pepperObjectView;
    }

    @Override
    public void onRequestResult(int[] results) {
        // Only the first entry of results is checked, and an empty array is treated as a denial.
        if (results.length > 0 && results[0] == PackageManager.PERMISSION_GRANTED) {
            if (PepperObjectView.getPageCallbacks(pepperObjectView) != null) {
                ((WindowPageController) PepperObjectView.getPageCallbacks(pepperObjectView))
                        .onMediaStarted(PepperObjectView.getPuffinPage(pepperObjectView),
                                             "audioMic");
            }
            pepperObjectView.clearNativeState();
        } else {
            PepperObjectView.setNeedMicPermission(pepperObjectView, false);
        }
    }
}
