/*
 * Front end for a camera that must be driven from one thread. Every public operation first calls
 * JsonUtils.checkThread, then posts one of its prebuilt runnables, or a new TorchRunnable, to a
 * CameraExecutor shared by all managers. open sets isOpen and clears paused before queuing the
 * open task. configureCamera and startPreview throw IllegalStateException unless open has been
 * called and close has not, so open must come first. The static accessors give code holding a
 * manager its handler, settings, executor, camera and frame source.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public class CameraManager {
    public static final String TAG = "";
    public CameraSettings cameraSettings;
    public Handler callbackHandler;
    public CameraEngine cameraEngine;
    public boolean isOpen = false;
    public boolean paused = true;
    public CameraParameters settings = new CameraParameters();
    public Runnable openRunnable = new OpenRunnable(this);
    public Runnable configure = new ConfigureRunnable(this);
    public Runnable previewRunnable = new PreviewRunnable(this);
    public Runnable closeRunnable = new CloseRunnable(this);
    public CameraExecutor cameraExecutor;
    public CameraWrapper camera;

    public CameraManager(Context context) {
        JsonUtils.checkThread();
        // The executor is created on first use and then reused by every later manager.
        if (CameraExecutor.instance == null) {
            CameraExecutor.instance = new CameraExecutor();
        }
        this.cameraExecutor = CameraExecutor.instance;
        this.camera = new CameraWrapper(context);
        // The wrapper gets the same settings object as this manager, so changes made through
        // either reference are seen by both.
        this.camera.settings = this.settings;
    }

    public static CameraWrapper getCamera(CameraManager manager) {
        return manager.camera;
    }

    /**
     * Posts the exception as the payload of a message to callbackHandler; when no handler is set,
     * the error is dropped.
     */
    public static void notifyError(CameraManager manager, Exception error) {
        Handler handler = manager.callbackHandler;
        if (handler != null) {
            handler.obtainMessage(jOa.zxing_camera_error, error).sendToTarget();
        }
    }

    public static boolean setPaused(CameraManager manager, boolean paused) {
        manager.paused = paused;
        return paused;
    }

    public static Handler getCallbackHandler(CameraManager manager) {
        return manager.callbackHandler;
    }

    /**
     * Returns null when the camera has no frame source, and the unwrapped source when the camera
     * reports that it is rotated.
     */
    public static FrameSource getFrameSource(CameraManager manager) {
        CameraWrapper cameraInstance = manager.camera;
        if (cameraInstance.frameSource == null) {
            return null;
        }
        if (cameraInstance.isRotated()) {
            return cameraInstance.frameSource.unwrap();
        }
        return cameraInstance.frameSource;
    }

    public static CameraSettings getCameraSettings(CameraManager manager) {
        return manager.cameraSettings;
    }

    public static CameraExecutor getCameraExecutor(CameraManager manager) {
        return manager.cameraExecutor;
    }

    public void configureCamera() {
        JsonUtils.checkThread();
        ensureOpen();
        this.cameraExecutor.post(this.configure);
    }

    public final void ensureOpen() {
        if (this.isOpen) {
            return;
        }
        throw new IllegalStateException("CameraInstance is not open");
    }

    public void close() {
        JsonUtils.checkThread();
        // Only an open camera gets a close task; a second close call just sets paused.
        if (this.isOpen) {
            this.cameraExecutor.post(this.closeRunnable);
        } else {
            this.paused = true;
        }
        this.isOpen = false;
    }

    public void open() {
        JsonUtils.checkThread();
        this.isOpen = true;
        this.paused = false;
        this.cameraExecutor.postFirst(this.openRunnable);
    }

    public void setTorch(boolean on) {
        JsonUtils.checkThread();
        // Torch requests on a closed manager are ignored without an error.
        if (this.isOpen) {
            this.cameraExecutor.post(new TorchRunnable(this, on));
        }
    }

    public void startPreview() {
        JsonUtils.checkThread();
        ensureOpen();
        this.cameraExecutor.post(this.previewRunnable);
    }
}
