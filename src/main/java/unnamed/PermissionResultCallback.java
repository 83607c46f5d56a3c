/*
 * Continues a file upload after a permission prompt. When the first result is granted, it launches
 * capture with the saved activity, intent and source; otherwise it cancels the pending request.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

public class PermissionResultCallback implements PermissionHelper.RequestResultCallback {
    public final Activity activity;
    public final FileUploadHelper fileUploadHelper;
    public final Intent intent;
    public final FileUploadHelper.UploadSource item;

    public PermissionResultCallback(FileUploadHelper fileUploadHelper, Activity activity, Intent intent, FileUploadHelper.UploadSource uploadSource) {
        this.fileUploadHelper = fileUploadHelper;
        this.activity = activity;
        this.intent = intent;
        this.item = uploadSource;
    }

    @Override // unnamed.PermissionHelper.RequestResultCallback
    public void onRequestResult(int[] iArr) {
        // 0 is PackageManager.PERMISSION_GRANTED. An empty array, as when the prompt is
        // interrupted, counts as a denial, and only the first permission's result is checked.
        if (iArr.length > 0 && iArr[0] == 0) {
            this.fileUploadHelper.launchCapture(this.activity, this.intent, this.item);
        } else {
            this.fileUploadHelper.cancelRequest();
        }
    }
}
