/*
 * When the dialog is cancelled, answers the page's pending permission request with the stored id
 * and grant results, passing 2 as the final argument.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

public class PermissionCancelListener implements DialogInterface.OnCancelListener {
    public final PuffinPage page;
    public final int requestId;
    public final int[] grantResults;

    public PermissionCancelListener(PuffinPage page, int permissionId, int[] values) {
        this.page = page;
        this.requestId = permissionId;
        this.grantResults = values;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        PuffinPage.respondPermissionsRequest(page, requestId, grantResults, 2);
    }
}
