/*
 * Drives a ZXing scanning screen's camera life cycle on behalf of its Activity. The constructor
 * attaches the preview state listener and builds the handler, inactivity timer and ambient light
 * manager that the other methods share. onResume checks the CAMERA permission on Android 6.0 and
 * up, asks for it at most once, resumes the preview when allowed, registers the battery receiver
 * once and restarts the inactivity timer. onPause and closeAndFinish stop the preview and timer,
 * finishing at once or marking finishRequested. A denied permission leads to the framework-bug
 * dialog, which is skipped while finishing or already finishing.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.journeyapps.barcodescanner.CameraPreview;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

public class BarcodeCaptureManager {

    public static final String TAG = "RQa";
    /**
     * Static and non-final: the same value is passed to requestPermissions and compared in
     * onRequestPermissionsResult, so a change here affects both ends.
     */
    public static int requestCode = 250;
    public BatteryIdleTimer inactivityTimer;
    public AmbientLightManager ambientLightManager;
    public boolean finishRequested;
    public boolean dialogShowing;
    public boolean finishedNoCamera;
    public int lastCameraId = -1;
    public Activity activity;
    public DecoratedBarcodeView barcodeView;
    public Handler handler;
    /**
     * Keeps onResume from prompting again on every resume, e.g. after the user denies and the
     * activity resumes once the dialog closes.
     */
    public boolean permissionRequested;

    /**
     * Both listeners are built with this manager, so they must not use it before the constructor
     * finishes assigning the fields.
     */
    public CameraCallback callback = new CameraCallbackImpl(this);

    public final CameraPreview.a stateListener = new PreviewStateListener(this);

    public BarcodeCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
        this.activity = activity;
        this.barcodeView = barcodeView;
        this.barcodeView.getBarcodeView().a(stateListener);
        this.handler = new Handler();
        this.inactivityTimer = new BatteryIdleTimer(activity, new TimerListener(this));
        this.ambientLightManager = new AmbientLightManager(activity);
    }

    public static DecoratedBarcodeView getBarcodeView(BarcodeCaptureManager manager) {
        return manager.barcodeView;
    }

    public static AmbientLightManager getAmbientLightManager(BarcodeCaptureManager manager) {
        return manager.ambientLightManager;
    }

    public static Handler getHandler(BarcodeCaptureManager manager) {
        return manager.handler;
    }

    public static boolean isFinishRequested(BarcodeCaptureManager manager) {
        return manager.finishRequested;
    }

    public static void finishActivity(BarcodeCaptureManager manager) {
        manager.activity.finish();
    }

    public void showFrameworkBugDialog() {

        // No dialog on a finishing activity, over an open one, or after a finish has been
        // requested.
        if (this.activity.isFinishing() || this.dialogShowing || this.finishRequested) {
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getString(R.string.zxing_app_name));
        builder.setMessage(this.activity.getString(R.string.zxing_msg_camera_framework_bug));
        builder.setPositiveButton(R.string.zxing_button_ok, new DialogOkListener(this));
        builder.setOnCancelListener(new DialogCancelListener(this));
        builder.show();
    }

    public void onPause() {
        // If the inner view's Ak() check holds, the activity finishes now; otherwise
        // finishRequested records that a finish is pending.
        if (this.barcodeView.getBarcodeView().Ak()) {
            this.activity.finish();
        } else {
            this.finishRequested = true;
        }
        // Pausing the view and cancelling the timer happen in both branches, so the camera and
        // timer stop even when finishing is deferred.
        this.barcodeView.pause();
        this.inactivityTimer.cancel();
    }

    public void closeAndFinish() {
        // The cancelled result carries TIMEOUT=true so the caller can tell a timeout from a user
        // cancel; it must be set before onPause may finish the activity.
        Intent result = new Intent("com.google.zxing.client.android.SCAN");
        result.putExtra("TIMEOUT", true);
        activity.setResult(Activity.RESULT_CANCELED, result);
        this.onPause();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == BarcodeCaptureManager.requestCode) {
            // An interrupted request yields an empty grantResults array, which the length check
            // treats as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                barcodeView.resume();
            } else {
                showFrameworkBugDialog();
            }
        }
    }

    public void onResume() {
        // Runtime permissions exist only from API 23 (M); below that the camera permission is
        // granted at install, so the preview resumes directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                barcodeView.resume();
            } else if (!permissionRequested) {
                ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, requestCode);
                permissionRequested = true;
            }
        } else {
            barcodeView.resume();
        }
        // Register the battery receiver only once
        if (!inactivityTimer.registered) {
            inactivityTimer.context.registerReceiver(inactivityTimer.powerStatusReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
            inactivityTimer.registered = true;
        }
        // Runs on every resume, and onPause cancels it, so the idle countdown only covers time the
        // screen is in the foreground.
        inactivityTimer.startInactivityTimer();
    }
}
