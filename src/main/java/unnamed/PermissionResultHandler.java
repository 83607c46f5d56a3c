/*
 * Handles the result of the location permission request on the tutorial page, updating its
 * location switch, the next button or the system settings screen.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.fenvoro.app.tutorials.WelcomeTutorialLocationPageView;

public class PermissionResultHandler implements PermissionHelper.RequestResultCallback {
    public final WelcomeTutorialLocationPageView pageView;
    public final String[] permissions;

    public PermissionResultHandler(WelcomeTutorialLocationPageView pageView, String[] permissions) {
        this.pageView = pageView;
        this.permissions = permissions;
    }

    @Override
    public void onRequestResult(int[] grantResults) {
        // 0 is PackageManager.PERMISSION_GRANTED, so this branch covers an empty or denied result.
        // If hasPermissions still reports the permissions held, the switch is unchecked and
        // nothing else happens.
        if (grantResults.length <= 0 || grantResults[0] != 0) {
            if (PermissionHelper.hasPermissions(WelcomeTutorialLocationPageView.getActivityOf(this.pageView), this.permissions)) {
                this.pageView.mLocation.setChecked(false);
                return;
            }
            // open the app's system settings page
            WelcomeTutorialLocationPageView.getActivityOf(this.pageView).startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", WelcomeTutorialLocationPageView.getActivityOf(this.pageView).getPackageName(), null)));
            return;
        }
        // On a grant, the next button's visibility follows the current switch state.
        this.pageView.mListener.setNextVisible(this.pageView.mLocation.isChecked());
    }
}
