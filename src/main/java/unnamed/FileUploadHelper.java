/*
 * Fills a page's file upload request from storage, the camera or a video recorder. createDialog
 * records a PendingUpload and builds a picker listing only the sources that the accept type, the
 * camera permission and the installed apps allow. Picking a source requests runtime permissions
 * through PermissionHelper, then launches a chooser or capture intent. The activity must forward
 * its result to onActivityResult, which turns the returned uri into a name, a stream and a size
 * and hands them to the page through deliverFile. pendingRequest is the shared state, and
 * cancelRequest also tells the page its file chooser was cancelled.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FileUploadHelper {
    public static final String LOGTAG = "qp";
    /**
     * Static, so a value set by any instance's constructor is seen by all instances; it only ever
     * changes from false to true.
     */
    public static boolean hasCameraPermission = false;
    /**
     * Request codes passed to startActivityForResult; onActivityResult uses them to tell a file
     * pick from a capture.
     */
    private static final int RESULT_OPEN_FILE = 2;
    private static final int RESULT_CAMERA = 8;

    public Activity mActivity;
    public File cameraFile = null; // Save camera captured file information.
    /**
     * Set only below API 21, where the camera uri is granted per package; onActivityResult revokes
     * the grant and clears this field.
     */
    public Uri fileUri;

    public FileUploadHelper(Activity activity) {
        mActivity = activity;
        try {
            // Scans the permissions the manifest requests. Declaring CAMERA is what makes the
            // camera and video rows eligible, whether or not the user has granted it yet;
            // requestCamera asks for the grant later.
            final PackageInfo pinfo = mActivity.getPackageManager()
                .getPackageInfo(mActivity.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (pinfo.requestedPermissions != null) {
                for (String p : pinfo.requestedPermissions) {
                    if (p.equals(Manifest.permission.CAMERA)) {
                        hasCameraPermission = true;
                        break;
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // Leave the camera flag unchanged.
        }
    }

    public static boolean hasCameraPermission() {
        return hasCameraPermission;
    }

    /**
     * The picker rows appear in this constant order, because the dialog iterates values().
     */
    enum UploadSource {
        LOCAL(R.string.upload_choose_from_local), IMAGE(R.string.upload_take_picture), VIDEO(R.string.upload_record_video), CANCEL(R.string.alert_dialog_cancel);

        public int labelRes;

        UploadSource(int labelRes) {
            this.labelRes = labelRes;
        }
    }

    /**
     * Null whenever no upload is in progress; cancelRequest, dismissDialog and the end of
     * onActivityResult reset it.
     */
    public PendingUpload pendingRequest;

    /**
     * Builds the list once in its constructor. mSources runs parallel to the visible labels, so a
     * click index maps straight back to its source.
     */
    class SourcePickerDialog extends ThemedAlertDialogBuilder implements DialogInterface.OnClickListener,
        DialogInterface.OnCancelListener {
        private List<UploadSource> mSources;

        public SourcePickerDialog(Activity activity, String acceptType) {
            super(activity);
            List<String> sourceChoices = new ArrayList<>();
            mSources = new ArrayList<>();

            for (UploadSource source : UploadSource.values()) {
                // Starts true, so CANCEL, which has no case in the switch, is always offered, as
                // is LOCAL.
                boolean validSourceAccordingToAcceptType = true;
                switch (source) {
                    case LOCAL:
                        validSourceAccordingToAcceptType = true;
                        break;
                    case IMAGE:
                        validSourceAccordingToAcceptType = hasCameraPermission();
                        // Offer the camera only when the accept type allows images.
                        if (validSourceAccordingToAcceptType) {
                            validSourceAccordingToAcceptType =
                                acceptType.length() == 0 || acceptType.contains("*/*")
                                    || acceptType.contains("image/")
                                    || acceptType.contains(".jpg")
                                    || acceptType.contains(".*");
                        }
                        if (validSourceAccordingToAcceptType) {
                            // check if the intent can be load
                            validSourceAccordingToAcceptType =
                                new Intent(MediaStore.ACTION_IMAGE_CAPTURE).resolveActivity(
                                    activity.getPackageManager()) != null;
                        }
                        break;
                    case VIDEO:
                        validSourceAccordingToAcceptType = hasCameraPermission();
                        // Offer the video recorder only when the accept type allows videos.
                        if (validSourceAccordingToAcceptType) {
                            // Uses the same substring matching as for images: "video/mp4" or
                            // ".mp4" keeps the recorder row, while "image/png" alone drops it.
                            validSourceAccordingToAcceptType =
                                acceptType.length() == 0 || acceptType.contains("*/*")
                                    || acceptType.contains("video/")
                                    || acceptType.contains(".mp4")
                                    || acceptType.contains(".*");
                        }
                        if (validSourceAccordingToAcceptType) {
                            // check if the intent can be load
                            validSourceAccordingToAcceptType
                                = new Intent(MediaStore.ACTION_VIDEO_CAPTURE).resolveActivity(
                                activity.getPackageManager()) != null;
                        }
                        break;
                }

                if (validSourceAccordingToAcceptType) {
                    sourceChoices.add(getContext().getString(source.labelRes));
                    mSources.add(source);
                }
            }

            String[] choices = new String[sourceChoices.size()];
            // The choices array only gives toArray the right size and element type.
            Context appContext = LemonUtilities.sApplicationContext;

            setTitle(appContext.getString(R.string.upload_pick_source));
            setItems(sourceChoices.toArray(choices), this);
            setOnCancelListener(this);
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int index) {
            // The index points into mSources, which matches the shown labels one for one, so
            // filtered-out sources never shift the mapping.
            switch (mSources.get(index)) {
                case LOCAL:
                    requestReadStorage(mActivity);
                    break;
                case VIDEO:
                    requestCamera(mActivity, UploadSource.VIDEO);
                    break;
                case IMAGE:
                    requestCamera(mActivity, UploadSource.IMAGE);
                    break;
                // Cancel returns early because resetDialog already clears mDialog and cancels the
                // page's request. The other rows keep the request alive for the permission flow
                // that follows.
                case CANCEL:
                    dialogInterface.dismiss();
                    resetDialog();
                    return;
            }
            dialogInterface.dismiss();
            // Clearing mDialog without touching pendingRequest leaves the upload pending until a
            // permission callback or the activity result finishes it.
            mDialog = null;
        }

        @Override
        public void onCancel(DialogInterface dialogInterface) {
            // Cancelling the dialog is handled like the Cancel row: the page's chooser is
            // cancelled and the request dropped.
            resetDialog();
        }
    }

    public Dialog mDialog;

    /**
     * Tells the target page its chooser was cancelled, if a page is still attached, then forgets
     * the request; it expects pendingRequest to be non-null.
     */
    public final void cancelRequest() {
        if (pendingRequest.mTargetView != null) {
            pendingRequest.mTargetView.cancelFileChooser();
        }
        pendingRequest = null;
    }

    public Dialog createDialog(PuffinPage view, boolean allowMultipleFiles, String acceptType,
                              boolean capture) {
        // The new request replaces any earlier one without cancelling it.
        pendingRequest = new PendingUpload(view, allowMultipleFiles, acceptType);

        // resetDialog cancels the page's request at once, so the returned notice has no upload
        // behind it; its OK button runs ResetDialogListener with this helper.
        if (LemonUtilities.isDesktopAisBuild()) {
            // Upload is not supported in this build; show a notice instead.
            resetDialog();

            return new ThemedAlertDialogBuilder(mActivity)
                .setTitle(R.string.tv_dialog_not_supported_title)
                .setMessage(R.string.tv_dialog_upload_not_supported_description)
                .setPositiveButton(R.string.alert_dialog_ok, new ResetDialogListener(this)).create();
        }

        // Stored in mDialog so that dismissDialog can close it later.
        mDialog = new SourcePickerDialog(mActivity, acceptType).create();
        return mDialog;
    }

    /**
     * Only IMAGE gets a file: an empty file in the tmp folder of the app's external files
     * directory. Its prefix is built by LogUtil2.formatName from "IMG_" and a per-second
     * timestamp, and createTempFile adds a random part and the .jpg suffix. VIDEO and LOCAL return
     * null, so launchCapture sets no EXTRA_OUTPUT for them.
     */
    public final File createImageFile(UploadSource type, Context context) throws IOException {
        // Create an image file name
        String timeStamp =
            new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName;
        File imageFolder;
        switch (type) {
            case IMAGE:
                imageFileName = LogUtil2.formatName("IMG_", timeStamp);
                // mkdirs returns false when the folder already exists, which is harmless. If the
                // folder cannot be made, createTempFile throws IOException and launchCapture
                // cancels the request.
                imageFolder = new File(context.getExternalFilesDir(null), "tmp");
                imageFolder.mkdirs();
                break;
            case VIDEO:
            case LOCAL:
            default:
                return null;
        }

        return File.createTempFile(imageFileName, /* prefix */
            ".jpg", /* suffix */
            imageFolder  /* directory */);
    }

    // this handles results from launching intents for both files and camera
    public void onActivityResult(Activity activity, int requestCode,
                                 boolean resolved, Intent result) {
        // Undoes the per-package grant made in launchCapture on older releases. This runs before
        // the checks below, so the grant is revoked even when the page has gone away.
        if (requestCode == RESULT_CAMERA && Build.VERSION.SDK_INT < 21) {
            // revoke the uri permission granted before launching the camera.
            LogUtil2.buildMessage("revokePermissionToAllRelatedPackages mFileUri=").append(fileUri).toString();
            if (fileUri != null) {
                activity.revokeUriPermission(fileUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            fileUri = null;
        }

        // If the view is closed or the upload is already finished, abort.
        if (pendingRequest == null ||
            pendingRequest.mTargetView == null ||
            pendingRequest.mTargetView.isClosed()) {
            // The toast appears only when the picker or camera did return something that now has
            // nowhere to go; a cancelled result on a closed page passes silently.
            if (resolved) {
                Toast.makeText(LemonUtilities.sApplicationContext, R.string.upload_failed,
                    Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // A cancelled or failed activity result tells the page that its chooser was cancelled.
        if (!resolved) {
            cancelRequest();
            return;
        }

        switch(requestCode) {
            case RESULT_OPEN_FILE:
                // For the file chooser, the picked uri is in the result data.
                Uri file = result.getData();
                handleChosenUri(activity, file);
                break;

            case RESULT_CAMERA:
                // An IMAGE capture wrote into cameraFile, so its file uri is used and the field
                // cleared. A VIDEO capture had no output file, so the uri the recorder returned is
                // used instead.
                if (cameraFile != null) {
                    handleChosenUri(activity, Uri.fromFile(cameraFile));
                    cameraFile = null;
                } else if (result != null && result.getData() != null) {
                    handleChosenUri(activity, result.getData());
                }
                break;
        }

        // A handled result ends the request here; handleChosenUri may already have cleared it
        // through cancelRequest.
        pendingRequest = null;
    }

    public final void launchCapture(Activity activity, Intent intent, UploadSource type) {
        try {
            // For VIDEO this is null, which skips the output uri and grants below.
            cameraFile = createImageFile(type, activity);
        } catch (IOException ex) {
            // Unable to create the image file.
            cancelRequest();
            return;
        }

        // The authority is the package name plus ".fileprovider"; getUriForFile throws if no
        // provider with that authority is declared.
        if (cameraFile != null) {
            // Hand the camera a FileProvider uri to write into.
            Uri cameraFileFileUri = FileProvider.getUriForFile(
                activity,
                activity.getPackageName() + ".fileprovider",
                cameraFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraFileFileUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            // fileUri is kept only on these releases, so onActivityResult knows what to revoke.
            if (Build.VERSION.SDK_INT < 21) {
                // Grant the uri to every activity that can handle the intent.
                LogUtil2.concat("grantPermissionToAllRelatedPackagesIfNeeded uri=", cameraFileFileUri);
                final List<ResolveInfo> resInfoList =
                    activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
                fileUri = cameraFileFileUri;
                for (ResolveInfo resolveInfo : resInfoList) {
                    final String packageName = resolveInfo.activityInfo.packageName;
                    activity.grantUriPermission(packageName, cameraFileFileUri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
            }
        }

        // Launched even when no output file was made, as for VIDEO, where the recorder's own uri
        // comes back in the result.
        activity.startActivityForResult(intent, RESULT_CAMERA);
    }

    /**
     * Looks up the display name and size of the picked uri and delivers an open stream. closed
     * tracks whether delivery was reached: it starts true, and the method ends in cancelRequest
     * when the cursor is empty, lacks a name column, or opening the stream throws before delivery.
     */
    public final void handleChosenUri(Activity activity, Uri result) {
        final String[] projection = new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};

        boolean closed = true;
        Cursor cursor = activity.getContentResolver().query(result, projection, null, null, null);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    final int displayNameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                    if (displayNameIndex == -1) {
                        // Malformed selection: the cursor has no display name column.
                    } else {
                        InputStream is = activity.getContentResolver().openInputStream(result);
                        String filename = cursor.getString(displayNameIndex);
                        final int sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE);
                        // Size stays 0 when the provider reports no size column.
                        int size = 0;
                        if (sizeIndex != -1) {
                            size = cursor.getInt(sizeIndex);
                        }
                        // Cleared before deliverFile, so a failure inside delivery is not followed
                        // by a cancel; deliverFile has already marked the request started by then.
                        closed = false;
                        deliverFile(filename, is, size);
                    }
                }
            } catch (Exception e) {
                // Reading or delivering the chosen file failed.
            } finally {
                cursor.close();
            }
        } else {
            // A null cursor means no provider answered the query; the uri's path is sent with no
            // stream and a size of 0.
            deliverFile(result.getPath(), null, 0);
            closed = false;
        }
        if (closed) cancelRequest();
    }

    /**
     * Storage permissions are checked after camera permission and before capture; PermissionHelper
     * prompts only for what is not granted yet.
     */
    public final void requestCapturePermissions(final Activity activity, final UploadSource type) {
        // Any type other than IMAGE is treated as video here; the intent is built now and carried
        // through the permission callback.
        final Intent intent = new Intent(
            type == UploadSource.IMAGE ? MediaStore.ACTION_IMAGE_CAPTURE : MediaStore.ACTION_VIDEO_CAPTURE);
        PermissionHelper.requestPermissions(activity, new String[] {
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
            },
            new PermissionResultCallback(this, activity, intent, type));
    }

    /**
     * Records the path and marks the request started before checking the page, so a closed page
     * still leaves a started request behind. A stream upload is used when a stream is given;
     * otherwise the page reads the path. It expects pendingRequest to be non-null.
     */
    public final void deliverFile(String path, InputStream is, int size) {
        pendingRequest.started = true;
        pendingRequest.mPath = path;

        if (pendingRequest.mTargetView == null || pendingRequest.mTargetView.isClosed()) {
            return;
        }

        if (is != null) {
            // Use the stream to do the file upload
            pendingRequest.mTargetView.startUploadFileStream(
                pendingRequest.started, pendingRequest.mPath, is, size);
        } else {
            // Use the path to do the file upload
            pendingRequest.mTargetView.startUploadFile(
                pendingRequest.started, pendingRequest.mPath);
        }
    }

    /**
     * Asks for the camera permission first, and only once it is granted moves on to storage
     * permissions and capture. The callback runs later, so it relies on pendingRequest still being
     * set when a denial cancels it.
     */
    public final void requestCamera(final Activity activity, final UploadSource type) {
        PermissionHelper.requestPermissions(activity, new String[] { Manifest.permission.CAMERA },
            grantResults -> {
                // An empty result array counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestCapturePermissions(activity, type);
                } else {
                    cancelRequest();
                }
            });
    }

    public final void openFileChooser(Activity activity) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        String mimeType = Intent.normalizeMimeType(pendingRequest.acceptType);
        if (mimeType.indexOf('/') != -1 && mimeType.indexOf(',') == -1) {
            i.setType(mimeType);
        } else {
            i.setType("*/*");
        }

        // Set before the chooser opens, so it is already in effect while the user picks a file.
        BrowserClient.instance.setServerTimeout(120000);
        try {
            activity.startActivityForResult(
                Intent.createChooser(i,
                    activity.getString(R.string.choosertitle_sendto)), RESULT_OPEN_FILE);
        } catch (ActivityNotFoundException e) {
            // No app can handle the chooser: the page's request is cancelled first, then an alert
            // with the same title and message is shown.
            cancelRequest();
            new ThemedAlertDialogBuilder(activity)
                .setTitle(R.string.application_not_available)
                .setMessage(R.string.application_not_available)
                .setPositiveButton(R.string.alert_dialog_ok, null).show();
        }
    }

    /**
     * Only read access is needed to pick a file: a grant opens the chooser, and a denial or an
     * empty result cancels the request.
     */
    public final void requestReadStorage(final Activity activity) {
        PermissionHelper.requestPermissions(activity, new String[] { Manifest.permission.READ_EXTERNAL_STORAGE },
            grantResults -> {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openFileChooser(activity);
                } else {
                    cancelRequest();
                }
            });
    }

    /**
     * Does nothing when the flag is false. Otherwise it closes any open picker and drops the
     * request without telling the page, unlike resetDialog.
     */
    public void dismissDialog(boolean wasActivityOpen) {
        if (!wasActivityOpen) {
            return;
        }

        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }

        pendingRequest = null;
    }

    /**
     * Forgets the dialog reference without dismissing it, then cancels the page's request. The
     * picker's Cancel row, its cancel listener and the unsupported-build path all use it.
     */
    public void resetDialog() {
        mDialog = null;

        cancelRequest();
    }
}
