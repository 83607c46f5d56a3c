/*
 * Reacts to camera errors reported for a PepperObjectView capturer and tries to recover from one
 * specific failure.
 */
package unnamed;

import android.hardware.Camera;

import com.fenvoro.lemonade.PepperObjectView;

public class CameraErrorCallback implements Camera.ErrorCallback {
    public final PepperObjectView.CameraCapturer capturer;

    public CameraErrorCallback(PepperObjectView.CameraCapturer capturer) {
        this.capturer = capturer;
    }

    @Override
    public void onError(int errorCode, Camera camera) {
        // When the camera server dies, capture on the same capturer is stopped and then started
        // again. Any other error code triggers no recovery.
        if (Camera.CAMERA_ERROR_SERVER_DIED == errorCode) {
            PepperObjectView.CameraCapturer.stopCaptureOf(this.capturer);
            PepperObjectView.CameraCapturer.startCaptureOf(this.capturer);
        } else {
            String logTag = PepperObjectView.LOGTAG;
            String errMessage = "Camera error " + errorCode + " occured!";
        }
    }
}
