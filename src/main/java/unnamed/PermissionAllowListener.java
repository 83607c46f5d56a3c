package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

/**
 * "Allow" of a site permission prompt: remembers the answer for the host and asks Android for the
 * runtime permissions; the page gets the result of that request.
 */
public class PermissionAllowListener implements DialogInterface.OnClickListener {
    public final PuffinPage page;
    public final String host;
    public final String settingKey;
    public final String[] permissions;
    public final int requestId;
    public final int[] types;

    public PermissionAllowListener(PuffinPage page, String host, String settingKey, String[] permissions,
            int requestId, int[] types) {
        this.page = page;
        this.host = host;
        this.settingKey = settingKey;
        this.permissions = permissions;
        this.requestId = requestId;
        this.types = types;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.browserClient.setPermissionRequested(host, settingKey, true);
        // Types without an Android permission (notifications) are allowed at once.
        if (permissions == null) {
            PuffinPage.respondPermissionsRequest(page, requestId, types, 1);
            return;
        }
        PuffinPage.requestAndroidPermissions(page, requestId, types, permissions);
    }
}
