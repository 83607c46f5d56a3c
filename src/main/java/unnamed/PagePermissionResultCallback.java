package unnamed;

import com.fenvoro.lemonade.PuffinPage;

/**
 * Answers a page's permission request from the Android runtime permission result: 1 (allow) when
 * every permission was granted, else 2 (block).
 */
public class PagePermissionResultCallback implements PermissionHelper.RequestResultCallback {
    public final PuffinPage page;
    public final int requestId;
    public final int[] types;

    public PagePermissionResultCallback(PuffinPage page, int requestId, int[] types) {
        this.page = page;
        this.requestId = requestId;
        this.types = types;
    }

    @Override
    public void onRequestResult(int[] results) {
        boolean granted = true;
        for (int result : results) {
            if (result != 0) {
                granted = false;
            }
        }
        PuffinPage.respondPermissionsRequest(page, requestId, types, granted ? 1 : 2);
    }
}
