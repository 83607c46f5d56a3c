/*
 * Connects a native plugin object to an Android view and its host page. Native code calls the
 * @CalledByNative and "...NativeCallback" methods to update layout, visibility, text input, file
 * choosing, orientation, permissions and the camera, and Java calls back through the private
 * native methods. Camera frames come from the inner CameraCapturer: it adds a 1x1 SurfaceView to
 * the page container, whose surfaceCreated opens the camera and calls attachCapturer, while
 * surfaceDestroyed or setVideoCameraEnabled(false) releases it and calls detachCapturer. Event-bus
 * subscribers only receive events after didSetWebLayerNativeCallback binds the active page and
 * registers the view; willDeleteNativeCallback unregisters it. The static cameraId is shared by
 * every instance.
 */
package com.fenvoro.lemonade;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.support.annotation.UiThread;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.io.IOException;
import java.io.InputStream;

import com.fenvoro.puffinCloudappsPaid.R;

import org.chromium.base.annotations.CalledByNative;

import unnamed.AudioMicPermissionCallback;
import unnamed.BlockEvent;
import unnamed.CameraErrorCallback;
import unnamed.CameraPermissionCallback;
import unnamed.CameraStateEvent;
import unnamed.FileUploadCallbackRunnable;
import unnamed.FlipCameraEvent;
import unnamed.FlashContentShownEvent;
import unnamed.LayoutIds;
import unnamed.WindowPageController;
import unnamed.MirrorCameraEvent;
import unnamed.ObjectFrameLayout;
import unnamed.PageReloadTask;
import unnamed.PermissionHelper;
import unnamed.PreviewFrameCallback;
import unnamed.PreviewStartRunnable;
import unnamed.ScopeHolder;
import unnamed.Subscribe;

public class PepperObjectView extends ObjectFrameLayout {

    public static final String LOGTAG
            = PepperObjectView.class.getName();

    /**
     * Static, so a camera chosen by selectFrontCamera, setVideoCameraId or flipCamera carries over
     * to every other view; -1 means none chosen yet.
     */
    public static int cameraId = -1;
    public long mNativeClass;
    public float density;
    public int mContentWidth;
    public int mContentHeight;
    public int errorCode;
    /**
     * Created lazily by prepareExtVideoUIBitmap; until then getExtVideoUIBitmap hands native code
     * null.
     */
    public Bitmap extVideoUIBitmap;
    /**
     * Set only by onVisibleBigFlashNativeCallback; until it is set, onViewBlocked sends nothing to
     * native code.
     */
    public boolean bigFlashVisible;
    public CameraCapturer cameraCapturer;
    public Handler mHandler;
    public int textControlHeight;
    public EditText dummyTextControl;
    /**
     * When true, detachCapturer calls setVideoCameraEnabled(true) once after the old capturer is
     * torn down; setVideoCameraId uses this to reopen the camera with a new id.
     */
    public boolean resumeCameraPending;
    public PuffinPage.PageHost pageCallbacks;
    public String lastMicFeature;
    public String lastCameraFeature;
    public PuffinPage puffinPage;
    public boolean needCameraPermission;
    public boolean needMicPermission;
    public boolean logVisibilityChanges;
    /**
     * Set when didSetInActive stopped a running capturer, so a later call can turn the camera back
     * on.
     */
    public boolean resumeCameraAfterInactive;
    public Point textControlPosition;
    /**
     * Stays null until didSetWebLayerNativeCallback runs, and attachCapturer and detachCapturer
     * post through it, so capture must not start before the view is bound to a page.
     */
    public ScopeHolder eventBusRegistry;

    public PepperObjectView(Context ctx) {
        super(ctx);
        this.density = 1.0f;
        this.errorCode = 1;
        // Handler() binds to the Looper of the constructing thread, so page updates and upload
        // callbacks posted here run on that thread.
        this.mHandler = new Handler();
        this.resumeCameraPending = false;
        this.lastMicFeature = "";
        this.lastCameraFeature = "";
        this.needCameraPermission = true;
        this.needMicPermission = true;

        // (-1, -1) marks "no rect reported yet"; setDummybTextControl still uses it, giving
        // margins of -1 * density.
        this.textControlPosition = new Point(-1, -1);

        // pick the default camera
        selectFrontCamera();
    }

    private native void au();
    private native boolean isiv();
    private native void sais();
    private native void sb(boolean block);
    private native void uvcf(byte[] frameBuffer, int rotation, boolean isHighProfile);
    private native long goi();
    private native void siv(boolean invisible);
    private native void orcr(boolean completed);
    private native void ufs(boolean start, String target, InputStream inputStream, long contentLength);
    private native void uf(boolean start, String target);

    /**
     * Builds the view from the application context and not from an activity, so activity-specific
     * objects are reached later through the bound page.
     */
    public static PepperObjectView createNativeCallback() {
        return new PepperObjectView(LemonUtilities.sApplicationContext);
    }

    /**
     * Uses PuffinPage.sActivePage rather than puffinPage, so a page must be active. bigFlashVisible
     * gates onViewBlocked.
     */
    @SuppressWarnings("UnusedDeclaration")
    @CalledByNative
    private void onVisibleBigFlashNativeCallback() {
        bigFlashVisible = true;

        // The event bus is looked up per activity, so this reaches subscribers registered for the
        // activity of the active page, not necessarily this view's own page.
        ScopeHolder eventBus = ScopeHolder.get(PuffinPage.sActivePage.getActivity());
        eventBus.dispatcher.post(new FlashContentShownEvent());
    }

    @CalledByNative
    private Bitmap getExtVideoUIBitmap() {
        return extVideoUIBitmap;
    }

    @CalledByNative
    private void cancelCompositionText() {
        // Reads the field into a local before the null check.
        PuffinPage page = puffinPage;
        if (page != null) {
            page.cancelCompositionText();
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    @CalledByNative
    private void didSetInActive(boolean inActive) {
        // A true argument turns the camera back on only if an earlier false call stopped it, and
        // clears the flag so that happens once; a false argument stops a running capturer and
        // records that it should resume.
        if (inActive) {
            if (resumeCameraAfterInactive) {
                setVideoCameraEnabled(true);
                resumeCameraAfterInactive = false;
            }
        } else {
            if (cameraCapturer != null) {
                setVideoCameraEnabled(false);
                resumeCameraAfterInactive = true;
            }
        }
    }

    @CalledByNative
    private void setAudioMicEnabled(boolean toEnabled) {
        // Enabling with needMicPermission set asks for RECORD_AUDIO through the page's activity,
        // which needs puffinPage to be bound; any other call, including enabling once the flag is
        // cleared, resets the flag so the next enable asks again, and tells the host that audio
        // stopped.
        if (!LemonUtilities.isPuffinTv() && toEnabled && needMicPermission) {
            String RECORD_AUDIO = "android.permission.RECORD_AUDIO";
            PermissionHelper.requestPermissions(puffinPage.getActivity(),
                    new String[] { RECORD_AUDIO }, new AudioMicPermissionCallback(this));
        } else {
            needMicPermission = true;
            if (pageCallbacks != null) {
                ((WindowPageController) pageCallbacks).onMediaStopped(puffinPage, "audioMic");
            }
        }
    }

    @CalledByNative
    private void setVideoCameraEnabled(boolean toEnabled) {
        if (LemonUtilities.isAcademyBuild()) {
            // academy build does not support camera
            return;
        }

        // getNumberOfCameras returns 0 on devices without cameras; returning here also keeps
        // flipCamera's modulo from being reached with a zero divisor.
        if (getNumberOfCameras() == 0) {
            // no camera on this device
            return;
        }

        // Every call that does not request permission takes the else branch: it resets
        // needCameraPermission so the next enable asks again, and tears down any capturer. No
        // capture is started in this method.
        if (!LemonUtilities.isPuffinTv() && !LemonUtilities.isAcademyBuild() && toEnabled && needCameraPermission) {
            String CAMERA = "android.permission.CAMERA";
            PermissionHelper.requestPermissions(puffinPage.getActivity(),
                    new String[] { CAMERA }, new CameraPermissionCallback(this));
        } else {
            needCameraPermission = true;
            // stopping the capture detaches it from this view, so keep a local reference
            CameraCapturer capturer = cameraCapturer;
            if (capturer != null) {
                // stopCapture releases the camera and calls detachCapturer, which nulls
                // cameraCapturer and may re-enable the camera when resumeCameraPending is set.
                capturer.stopCapture();
                // The callback is removed before the view is taken out, so destroying the surface
                // does not call stopCapture on this capturer a second time.
                capturer.surfaceHolder.removeCallback(capturer);
                capturer.surfaceHolder = null;

                ((ViewGroup) capturer.surfaceView.getParent()).removeView(capturer.surfaceView);
                capturer.surfaceView = null;
            }
        }
    }

    private void setContentFormatNativeCallback(int width, int height,
                                                boolean hasVideoLayer, boolean hasAudioLayer) {
        // Stored for lockOrientation, which compares these two values to pick landscape or
        // portrait.
        mContentWidth = width;
        mContentHeight = height;
    }

    @SuppressWarnings("UnusedDeclaration")
    private void setTextControlRectNativeCallback(int left, int top, int right, int bottom) {
        // Coordinates arrive unscaled; layouts scale them by density. Example: density 2.0, top
        // 100, bottom 130 gives height 30, a layout height of 30 * 2 + 10 = 70 px and a topMargin
        // of 200 px.
        textControlPosition.set(left, top);
        textControlHeight = bottom - top;

        if (dummyTextControl != null) {
            // Width is fixed at 50 px, and the 10 px added keeps the control from being zero-high
            // before any rect arrives.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(50, ((int) (textControlHeight * density)) + 10);
            params.leftMargin = (int) (textControlPosition.x * density);
            params.topMargin = (int) (textControlPosition.y * density);
            params.gravity = Gravity.TOP|Gravity.LEFT;
            dummyTextControl.setLayoutParams(params);
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    private void didSetVisibleNativeCallback(boolean isVisible) {
        if (isVisible) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.GONE);
        }

        // Posted even when hiding, so the page refreshes after this view leaves the layout.
        schedulePageUpdate();
    }

    @SuppressWarnings("UnusedDeclaration")
    private void needUpdateNativeCallback() {
        invalidate();
    }

    @SuppressWarnings("UnusedDeclaration")
    private void didSetWebLayerNativeCallback() {
        // Binds once: later calls keep the first page and do not register on the event bus again.
        if (puffinPage != null) {
            // we already have puffin page, no need to do this
            return;
        }

        // Takes whatever page is active at the moment of the call; if none is active, the view
        // stays unbound and a later call can retry.
        puffinPage = PuffinPage.sActivePage;
        if (null == puffinPage) {
            return;
        }

        pageCallbacks = puffinPage.host;

        // schedule a page update
        schedulePageUpdate();
        eventBusRegistry = ScopeHolder.get(puffinPage.getActivity());
        // Registration makes the @Subscribe onEvent methods receive block, flip and mirror events.
        eventBusRegistry.register(this);
    }

    private native boolean clc(int x, int y);

    @SuppressWarnings("UnusedDeclaration")
    private void showKeyboardNativeCallback(final int keyboardType) {
    }

    @SuppressWarnings("UnusedDeclaration")
    private void onPepperSetVideoCameraEnabledNativeCallback(boolean toEnabled, String feature) {
        boolean acadmey_build = LemonUtilities.isAcademyBuild();
        if (acadmey_build) {
            // not log anything
            return;
        }
        // Logs only when camera use is enabled with a feature different from the last one logged,
        // so repeated enables for the same feature produce one log entry.
        if (toEnabled && !lastCameraFeature.equals(feature)) {
            lastCameraFeature = feature;

            LemonUtilities.setWebSessionLog("flash_camera", feature + " _");
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    private void onPepperSetAudioMicEnabledNativeCallback(boolean toEnabled, String feature) {
        // Same dedup as for the camera, tracked in its own field; unlike the camera variant,
        // academy builds also log here.
        if (toEnabled && !lastMicFeature.equals(feature)) {
            lastMicFeature = feature;

            LemonUtilities.setWebSessionLog("flash_mic", feature + " _");
        }
    }

    public void setDummybTextControl(EditText ctrl) {
        // Places the control at the last rect reported by setTextControlRectNativeCallback, using
        // the same formula so both paths produce the same layout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(50, ((int) (textControlHeight * density)) + 10);
        params.leftMargin = (int) (textControlPosition.x * density);
        params.topMargin = (int) (textControlPosition.y * density);
        params.gravity = Gravity.TOP|Gravity.LEFT;
        addView(ctrl, params);
        // Kept so later rect updates move this control instead of adding another.
        dummyTextControl = ctrl;
    }

    @UiThread @CalledByNative
    private void prepareExtVideoUIBitmap() {
        // Rendered at most once; later calls reuse the bitmap, so layout changes after the first
        // call are not picked up.
        if (extVideoUIBitmap == null) {
            Context ctx = getContext();
            Point size = new Point(224, 160);
            View layout = LayoutInflater.from(ctx).inflate(LayoutIds.external_video_icon_view, null);
            // EXACTLY specs force the measured size to 224x160 whatever the inflated layout asks
            // for, so the bitmap is that size.
            layout.measure(View.MeasureSpec.makeMeasureSpec(size.x, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(size.y, View.MeasureSpec.EXACTLY));
            // A view must be laid out before draw renders its children in place.
            layout.layout(0, 0, layout.getMeasuredWidth(), layout.getMeasuredHeight());

            extVideoUIBitmap = Bitmap.createBitmap(layout.getMeasuredWidth(), layout.getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(extVideoUIBitmap);
            layout.draw(c);
        }
    }

    private void showFileChooserNativeCallback(boolean multiSelect, String accept_type) {
        String list[] = accept_type.split(",");
        String type="";
        for (int i = 0; i < list.length; i++) {
            // Takes the text after the first dot, so ".PNG" and " .png" both become "png"; an
            // entry without a dot is used whole as the extension.
            String ext = list[i].substring(list[i].indexOf(".") + 1).toLowerCase();
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
            // Extensions MimeTypeMap does not know are dropped, and if none are known the chooser
            // gets an empty type string.
            if(mime != null) {
                String m = mime.substring(0, mime.indexOf("/"));
                // contains is a substring test on the joined list, so a major type already present
                // in any form is skipped.
                if (!type.contains(m) && m!=null) {
                    if (type.length() != 0) type += ",";
                    type += m + "/*";
                }
            }
        }
        puffinPage.showFileChooser(this, multiSelect, type);
    }

    @SuppressWarnings("UnusedDeclaration")
    private void willDeleteNativeCallback() {
        if (this.eventBusRegistry != null) {
            this.eventBusRegistry.unregister(this);
        }
        // The page update is scheduled before puffinPage is cleared, because schedulePageUpdate
        // returns early once it is null.
        removeFromParent();
        schedulePageUpdate();
        puffinPage = null;
    }

    @SuppressWarnings("UnusedDeclaration")
    private void willEnterFullscreenNativeCallback() {
        lockOrientation();
    }

    @SuppressWarnings("UnusedDeclaration")
    private void onFileStreamCompleteNativeCallback(boolean success) {
        // Posted to the handler so the upload result is handled on the handler's thread, not on
        // the thread that delivered it.
        mHandler.post(new FileUploadCallbackRunnable(this, success));
    }

    @SuppressWarnings("UnusedDeclaration")
    private void onFileStreamUpdateProgressNativeCallback(int progress) {
        // Needs a bound page; progress is passed through unchanged.
        puffinPage.onFileStreamAckSendDataNativeCallback(progress);
    }

    @SuppressWarnings("UnusedDeclaration")
    private void didEnterTheaterModeNativeCallback() {
    }

    @SuppressWarnings("UnusedDeclaration")
    private void didSetErrorNativeCallback(int errorCode) {
        // Stored, then invalidate asks for a redraw.
        this.errorCode = errorCode;
        int res = R.drawable.flashplayer;
        Bitmap icon = BitmapFactory.decodeResource(getResources(), res);

        invalidate();
    }

    @SuppressWarnings("UnusedDeclaration")
    private void didExitTheaterModeNativeCallback() {
    }

    public void lockOrientation() {

        if (LemonUtilities.isDesktopBuild()) {
            // Desktop mode should not care about orientation.
            return;
        }

        int landscapeOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
        int portraitOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        // Equal sides count as portrait. Example: 640x480 content gives SENSOR_LANDSCAPE, 480x640
        // or 500x500 gives SENSOR_PORTRAIT.
        int orientation = mContentWidth > mContentHeight ? landscapeOrientation : portraitOrientation;
        // Uses the active page's activity, not this view's puffinPage.
        PuffinPage.sActivePage.getActivity().setRequestedOrientation(orientation);
    }

    public void selectFrontCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int numOfCameras = getNumberOfCameras();
        // search for front face camera
        for (int i = 0; i < numOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            // Stops at the first front-facing camera, so on a device with several, the lowest
            // index wins.
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                cameraId = i;
                break;
            }
        }
        // Falls back to camera 0 only when no camera was ever chosen; a value left by an earlier
        // view is kept when no front camera exists.
        if (-1 == cameraId)
            cameraId = 0;
    }

    /**
     * Captures camera preview frames for the plugin.
     */
    public class CameraCapturer implements SurfaceHolder.Callback {

        public Camera mCamera = null;
        /**
         * Shadows the outer static cameraId inside this class, so it keeps the id this capturer
         * was opened with even if setVideoCameraId changes the shared one.
         */
        public int cameraId = 0;
        public PepperObjectView owner = null;
        public int bufferSize = 0;
        public SurfaceView surfaceView = null;
        public SurfaceHolder surfaceHolder = null;
        public boolean previewing = false;

        // delay before the preview runnable runs once the preview has started
        public int retryDelayMs = 2000;

        /**
         * Only incremented through incrementSampleCount; nothing in this class reads it.
         */
        public int sampleCount = 0;

        public Handler mHandler;
        public Runnable previewRunnable;

        // only one frame out of every frameInterval frames is due
        public int frameCounter = 0;
        public int frameInterval = 9;

        /**
         * Toggled by MirrorCameraEvent through onToggleEvent; it changes nothing in this class
         * except being reset by releaseCamera.
         */
        public boolean frozen = false;

        /**
         * Track the display rotation and sensor orientation seen by the latest getRotationDegrees
         * call.
         */
        public int lastRotation = -1;
        public int lastOrientation = -1;

        /**
         * Needs the owner view to be bound to a page, since the surface is added to that page's
         * container view.
         */
        public CameraCapturer(PepperObjectView ownerView, int camId) {
            owner = ownerView;
            mHandler = new Handler();
            previewRunnable = new PreviewStartRunnable(this, PepperObjectView.this);

            int numCameras = Camera.getNumberOfCameras();
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < numCameras; i++) {
                Camera.getCameraInfo(i, info);
            }

            cameraId = camId;

            FrameLayout contentView = getPuffinPage(PepperObjectView.this).getContainerView();
            surfaceView = new SurfaceView(owner.getContext());
            surfaceHolder = surfaceView.getHolder();
            surfaceHolder.addCallback(this);
            // PUSH_BUFFERS is the surface type older Android versions require for a camera preview
            // display.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            surfaceView.setVisibility(View.GONE);
            surfaceView.setAlpha(1.0f);

            // A 1x1 view gives the camera a preview surface without taking up visible space.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(1, 1);
            layoutParams.leftMargin = 0;
            layoutParams.topMargin = 0;
            layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
            contentView.addView(surfaceView, layoutParams);

            // The surface, and so surfaceCreated and capture start, comes only after the view is
            // attached and visible, which is why visibility is set last.
            surfaceView.setVisibility(View.VISIBLE);
        }

        /**
         * These static accessors give code holding a capturer reference access to its handler,
         * runnable, camera, counters and capture controls.
         */
        public static int getRetryDelayMs(CameraCapturer capturer) {
            return capturer.retryDelayMs;
        }

        public static Runnable getPreviewRunnable(CameraCapturer capturer) {
            return capturer.previewRunnable;
        }

        public static Handler getHandler(CameraCapturer capturer) {
            return capturer.mHandler;
        }

        public static void stopCaptureOf(CameraCapturer capturer) {
            capturer.stopCapture();
        }

        public static void startCaptureOf(CameraCapturer capturer) {
            capturer.startCapture();
        }

        public static void incrementSampleCount(CameraCapturer capturer) {
            capturer.sampleCount++;
        }

        public static Camera getCamera(CameraCapturer capturer) {
            return capturer.mCamera;
        }

        public static int getRotationDegreesOf(CameraCapturer capturer) {
            return capturer.getRotationDegrees();
        }

        public static boolean isFrozen(CameraCapturer capturer) {
            return capturer.frozen;
        }

        // counts a frame and tells whether it is due, restarting the count when it is
        public static boolean isFrameDue(CameraCapturer capturer) {
            // With frameInterval 9 the 9th, 18th, 27th... calls return true, so one frame in nine
            // is due; the counter is reset to 0 on each due frame and on camera release.
            capturer.frameCounter++;
            if (capturer.frameCounter >= capturer.frameInterval) {
                capturer.frameCounter = 0;
                return true;
            }
            return false;
        }

        public final int getRotationDegrees() {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(cameraId, info);
            WindowManager wm = (WindowManager) owner.getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();

            int rotation = display.getRotation();
            int degrees = 0;
            // Maps the display rotation constant to degrees; an unlisted value leaves degrees at
            // 0.
            switch (rotation) {
                case Surface.ROTATION_0: degrees = 0; break;
                case Surface.ROTATION_90: degrees = 90; break;
                case Surface.ROTATION_180: degrees = 180; break;
                case Surface.ROTATION_270: degrees = 270; break;
            }

            int result = 0;
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                // Front cameras add the display rotation to make up for mirroring. Example:
                // orientation 270 with ROTATION_90 gives (270 + 90) % 360 = 0.
                result = (info.orientation + degrees) % 360;
            } else {  // back-facing
                // Adding 360 keeps the value non-negative before the modulo. Example: orientation
                // 90 with ROTATION_0 gives 90, with ROTATION_270 gives (90 - 270 + 360) % 360 =
                // 180.
                result = (info.orientation - degrees + 360) % 360;
            }

            if (lastRotation != rotation || lastOrientation != info.orientation) {
                lastRotation = rotation;
                lastOrientation = info.orientation;
            }

            return result;
        }

        public final void startCapture() {
            // openCamera returns false when a camera is already open, so the owner is not notified
            // twice for one capturer.
            if (openCamera()) {
                owner.attachCapturer(this);
            }
        }

        /**
         * synchronized with releaseCamera so opening and releasing cannot interleave on mCamera.
         */
        public final synchronized boolean openCamera() {
            if (mCamera != null) {
                return false;
            }

            // check if device has a camera
            PackageManager packageManager = owner.getContext().getPackageManager();
            if (!packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA) &&
                    !packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)) {
                // Device has no camera
                return false;
            }

            // create a new Camera instance
            try {
                // Camera.open throws when the id is invalid or the camera is held by another
                // client; either case counts as a failed open.
                mCamera = Camera.open(cameraId);
            } catch (Exception e){
                return false;
            }

            if (mCamera == null) {
                return false;
            }

            Camera.Parameters params = mCamera.getParameters();

            // YV12 has a documented plane layout, which the buffer size below is computed from.
            params.setPreviewFormat(ImageFormat.YV12);

            params.setPictureSize(640, 480);
            params.setPreviewSize(640, 480);

            mCamera.setParameters(params);

            // set camera error callback
            mCamera.setErrorCallback(new CameraErrorCallback(this));

            // prepare buffers for the video frames
            int width = 640;
            int height = 480;
            // YV12 rows are aligned to 16 bytes. Example: 640 and 480 are already multiples of 16,
            // so w = 640 and h = 480.
            int w = alignUp(width, 16);
            int h = alignUp(height, 16);
            // Luma plane plus two chroma planes, each with a stride of alignUp(w / 2, 16) and h /
            // 2 rows: 640 * 480 + 2 * 320 * 480 / 2 = 307200 + 153600 = 460800 bytes.
            bufferSize = w * h + 2* alignUp(w/2, 16) * h/2;

            // With setPreviewCallbackWithBuffer, frames are written only into buffers queued by
            // addCallbackBuffer; three are queued so capture can continue while a frame is being
            // processed.
            for (int i = 0; i < 3; i++){
                mCamera.addCallbackBuffer(new byte[bufferSize]);
            }

            // set the preview callback with buffer
            mCamera.setPreviewCallbackWithBuffer(new PreviewFrameCallback(this, owner));
            return true;
        }

        public final int alignUp(int offset, int align) {
            // Rounds offset up to a multiple of align, which must be a power of two for the mask
            // to work. Example: alignUp(100, 16) = (100 + 15) & ~15 = 112.
            int mask = align - 1;
            return (offset + mask) & ~mask;
        }

        public final void stopCapture() {
            // detachCapturer runs only when a camera was actually released, so repeated stops
            // notify the owner once.
            if (releaseCamera()) {
                owner.detachCapturer(this);
            }
        }

        public final synchronized boolean releaseCamera() {
            if (mCamera == null) {
                return false;
            }

            // The preview is stopped before release so the camera is not released while still
            // streaming.
            stopPreview();
            mCamera.release();
            mCamera = null;

            // reset throttled/frozen
            frameCounter = 0;
            frozen = false;

            // Drops a pending preview runnable so it cannot run after the camera is gone.
            mHandler.removeCallbacks(previewRunnable);
            return true;
        }

        public void toggleFrozen() {
            if (mCamera == null) {
                return;
            }
            frozen = !frozen;
        }

        public final boolean stopPreview() {
            if (mCamera == null) {
                return false;
            }
            if (!previewing) {
                return false;
            }
            mCamera.stopPreview();
            previewing = false;
            return true;
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            // Make sure to stop the preview before restarting it.

            if (mCamera != null) {
                // Stops any running preview so the display can be reattached to the changed
                // surface.
                stopPreview();

                // restart preview
                if ((mCamera != null) && !previewing) {
                    try {
                        // On failure the camera is released and mCamera nulled, leaving previewing
                        // false.
                        mCamera.setPreviewDisplay(surfaceHolder);
                    } catch (IOException e) {
                        mCamera.release();
                        mCamera = null;
                        return;
                    }

                    try {
                        mCamera.startPreview();
                    } catch (Exception e) {
                        mCamera.release();
                        mCamera = null;
                        return;
                    }
                    // The preview runnable is posted only once the preview has started, delayed by
                    // retryDelayMs (2000 ms).
                    mHandler.postDelayed(previewRunnable, retryDelayMs);
                    previewing = true;
                }
            }
        }

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            // Called when the surface exists; the camera is opened here because the preview needs
            // a surface to attach to.
            startCapture();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Releases the camera when the surface goes away; this also runs if the capturer is
            // still a callback when its view is removed.
            stopCapture();
        }

    }

    public int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    public static PuffinPage getPuffinPage(PepperObjectView v) {
        return v.puffinPage;
    }

    public static PuffinPage.PageHost getPageCallbacks (PepperObjectView pov) {
        return pov.pageCallbacks;
    }

    public static boolean setNeedMicPermission (PepperObjectView pov, boolean bool) {
        // Assigns and returns the new value.
        return pov.needMicPermission = bool;
    }

    @SuppressWarnings("UnusedDeclaration")
    public static boolean isNeedCameraPermission(PepperObjectView pov) {
        return pov.needCameraPermission;
    }

    public static boolean setNeedCameraPermission (PepperObjectView pov, boolean bool) {
        return pov.needCameraPermission = bool;
    }

    @Subscribe
    public void onEvent(BlockEvent event) {
        // A block is only forwarded if bigFlashVisible is set, while an unblock is always
        // forwarded to native code.
        if (event.block) {
            onViewBlocked();
        } else {
            onUnblock();
        }
    }

    @Subscribe
    public void onEvent(FlipCameraEvent event) {
        flipCamera();
    }

    @Subscribe
    public void onEvent(MirrorCameraEvent ev) {
        onToggleEvent();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ev.getAction();
        return super.onTouchEvent(ev);
    }

    public void setVideoCameraId(int camId) {
        // An unchanged id does nothing, so a running capturer is not restarted needlessly.
        if (cameraId == camId) {
            return;
        }

        cameraId = camId;

        // Trace: setVideoCameraEnabled(false) resets needCameraPermission and stops the capturer,
        // detachCapturer sees resumeCameraPending and calls setVideoCameraEnabled(true), which
        // requests CAMERA permission again outside TV builds. With no capturer, only the new id is
        // stored.
        if (cameraCapturer != null) {
            // we have to close and reopen the camera
            resumeCameraPending = true;
            setVideoCameraEnabled(false);
        }
    }

    public long getNativeClass() {
        return mNativeClass;
    }

    @Override
    public long getObjectId() {
        return goi();
    }

    public void updateNativeState() {
        au();
    }

    public void clearNativeState() {
        sais();
    }

    public void setBlockState(boolean block) {
        sb(block);
    }

    public void sendFileFlag(boolean start, String target) {
        uf(start, target);
    }

    public void sendFileStream(boolean start, String target, InputStream inputStream, long contentLength) {
        ufs(start, target, inputStream, contentLength);
    }

    /**
     * A closed file chooser reports a failed upload to the plugin.
     */
    public void cancelFileChooser() {
        sendFileFlag(false, "");
    }

    public void sendVideoFrame(byte[] buffer, int rotation, boolean isProfileHigh) {
        uvcf(buffer, rotation, isProfileHigh);
    }

    public void attachCapturer(CameraCapturer cap) {
        // Sets LemonUtilities.isInitialized, a global flag, so with several views the last attach
        // or detach decides it.
        cameraCapturer = cap;

        if (pageCallbacks != null) {
            ((WindowPageController) pageCallbacks).onMediaStarted(puffinPage, "camera");
        }
        eventBusRegistry.dispatcher.post(new CameraStateEvent(true));

        LemonUtilities.isInitialized = true;
    }

    public void detachCapturer(CameraCapturer cap) {
        if (cap != cameraCapturer) {
        }

        // Clears state whichever capturer is passed, so a stale capturer's detach also nulls the
        // current one.
        LemonUtilities.isInitialized = false;
        eventBusRegistry.dispatcher.post(new CameraStateEvent(false));
        cameraCapturer = null;

        if (pageCallbacks != null) {
            ((WindowPageController) pageCallbacks).onMediaStopped(puffinPage, "camera");
        }

        // Cleared before calling setVideoCameraEnabled(true), so a detach caused by that call does
        // not loop back here.
        if (resumeCameraPending) {
            // we have to re-enable camera, in the case where we set new cameraId
            resumeCameraPending = false;
            setVideoCameraEnabled(true);
        }
    }

    public void onViewBlocked() {
        if (bigFlashVisible) {
            setBlockState(true);
        }
    }

    public void flipCamera() {
        // Cycles through camera ids in order and wraps to 0. Example: id 1 on a two-camera device
        // gives (1 + 1) % 2 = 0. getNumberOfCameras must be nonzero, since the modulo divides by
        // it.
        int nextCamId = (cameraId + 1) % getNumberOfCameras();
        setVideoCameraId(nextCamId);
    }

    public void onUnblock() {
        setBlockState(false);
    }

    public void onToggleEvent() {
        // Without a running capturer the mirror event is ignored, and toggleFrozen itself ignores
        // it while no camera is open.
        if (cameraCapturer != null) {
            cameraCapturer.toggleFrozen();
        }
    }

    /**
     * schedule page update
     */
    public final void schedulePageUpdate() {
        // Without a bound page there is nothing to reload.
        if (puffinPage == null) {
            return;
        }

        // Run us in 500ms
        mHandler.postDelayed(new PageReloadTask(puffinPage), 500);
    }

}
