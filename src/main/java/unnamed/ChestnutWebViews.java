package unnamed;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.WebView;

/**
 * Readies a WebView that shows the start page served from host: it keeps the cookies of that
 * server, also those set from content embedded in the page. Called before each load.
 */
public final class ChestnutWebViews {

    private ChestnutWebViews() {}

    public static void prepare(WebView view, String host) {
        if (host == null || host.isEmpty()) {
            return;
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.setAcceptThirdPartyCookies(view, true);
        }
    }
}
