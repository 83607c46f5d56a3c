package unnamed;

import android.hardware.Camera;

import com.fenvoro.lemonade.PepperObjectView;

/**
 * Receives the camera's preview frames. Every frame counts for the watchdog; only due frames are
 * sent to the plugin, and none while the picture is frozen. The buffer is always handed back to
 * the camera for the next frame.
 */
public class PreviewFrameCallback implements Camera.PreviewCallback {
    public final PepperObjectView.CameraCapturer capturer;
    public final PepperObjectView owner;

    public PreviewFrameCallback(PepperObjectView.CameraCapturer capturer, PepperObjectView owner) {
        this.capturer = capturer;
        this.owner = owner;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        PepperObjectView.CameraCapturer.incrementSampleCount(capturer);
        if (!PepperObjectView.CameraCapturer.isFrozen(capturer)
                && PepperObjectView.CameraCapturer.isFrameDue(capturer)) {
            owner.sendVideoFrame(data, PepperObjectView.CameraCapturer.getRotationDegreesOf(capturer), false);
        }
        camera.addCallbackBuffer(data);
    }
}
