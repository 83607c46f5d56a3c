package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

/**
 * "Block" of a site permission prompt: denies the request. Nothing is remembered for the host, since
 * a remembered host skips the prompt next time.
 */
public class PermissionBlockListener implements DialogInterface.OnClickListener {
    public final PuffinPage page;
    public final int requestId;
    public final int[] types;

    public PermissionBlockListener(PuffinPage page, String host, String settingKey, int requestId, int[] types) {
        this.page = page;
        this.requestId = requestId;
        this.types = types;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PuffinPage.respondPermissionsRequest(page, requestId, types, 2);
    }
}
