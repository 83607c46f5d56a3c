package unnamed;

import com.fenvoro.lemonade.PepperObjectView;

/**
 * Watchdog posted retryDelayMs after the camera preview starts. If no preview frame arrived in
 * that time the capture is reopened and the preview started again; otherwise the count is reset
 * and the check runs again after the same delay.
 */
public class PreviewStartRunnable implements Runnable {
    public final PepperObjectView.CameraCapturer capturer;
    public final PepperObjectView owner;

    public PreviewStartRunnable(PepperObjectView.CameraCapturer capturer, PepperObjectView owner) {
        this.capturer = capturer;
        this.owner = owner;
    }

    @Override
    public void run() {
        if (PepperObjectView.CameraCapturer.getCamera(capturer) == null) {
            return;
        }
        if (capturer.sampleCount == 0) {
            PepperObjectView.CameraCapturer.stopCaptureOf(capturer);
            PepperObjectView.CameraCapturer.startCaptureOf(capturer);
            if (capturer.surfaceHolder != null) {
                // Starts the preview on the reopened camera and posts this check again.
                capturer.surfaceChanged(capturer.surfaceHolder, 0, 0, 0);
            }
        } else {
            capturer.sampleCount = 0;
            PepperObjectView.CameraCapturer.getHandler(capturer).postDelayed(
                    PepperObjectView.CameraCapturer.getPreviewRunnable(capturer),
                    PepperObjectView.CameraCapturer.getRetryDelayMs(capturer));
        }
    }
}
