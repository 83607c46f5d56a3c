package unnamed;

import com.fenvoro.lemonade.PepperObjectView;

/**
 * Handles the result of a camera permission request for a PepperObjectView. A grant starts a
 * camera capturer. Anything else clears the view's need-camera-permission flag.
 */
public class CameraPermissionCallback implements PermissionHelper.RequestResultCallback {
    public final PepperObjectView pepperObjectView;

    public CameraPermissionCallback(PepperObjectView view) {
        this.pepperObjectView = view;
    }

    @Override
    public void onRequestResult(int[] grantResults) {
        // An empty results array, such as from an interrupted request, counts as a denial. 0 is
        // Android's PERMISSION_GRANTED value.
        if (grantResults.length <= 0 || grantResults[0] != 0) {
            PepperObjectView.setNeedCameraPermission(this.pepperObjectView, false);
        } else {
            PepperObjectView pepperObjectView = this.pepperObjectView;
            pepperObjectView.new CameraCapturer(pepperObjectView, PepperObjectView.cameraId);
        }
        String logTag = PepperObjectView.LOGTAG;
        StringBuilder message = LogUtil2.toBuilder("PuffinPermissionChecker invoked mShouldCheckCameraPermission=");
        message.append(PepperObjectView.isNeedCameraPermission(this.pepperObjectView));
        message.toString();
    }
}
