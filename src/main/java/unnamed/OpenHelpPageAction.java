/*
 * Opens the help page in a new URL load on the tab manager. The base URL depends on the build
 * type. Device, client and server details are gathered into a query string, which is
 * Base64-encoded, reordered and sent as one "eq" parameter on the base URL.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.util.Base64;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.tab.TabManager;

public class OpenHelpPageAction implements VoidCallback {
    public final TabManager tabManager;

    public OpenHelpPageAction(SlidingMenuAdapter adapter, TabManager tabManager) {
        this.tabManager = tabManager;
    }

    @Override
    public void call() {
        String baseUrl;
        if (LemonUtilities.isAcademyBuild()) {
            baseUrl = "https://www.help-portal.example/PuffinAcademy/help";
        } else {
            baseUrl = LogUtil2.newBuilder("https://")
                    .append(BrowserClient.nativeGetWebHostServer())
                    .append("/help/")
                    .toString();
        }
        String currentUrl = "";
        // With no active tab, the "link" parameter is sent as an empty string.
        if (tabManager.getActiveTab() != null) {
            currentUrl = tabManager.getActiveTab().getUrl();
        }

        String productName = LemonUtilities.getManufacturer() + " " + LemonUtilities.getModel();
        // The application label is chosen by build: the paid check comes first, then the free
        // check, and anything else gets the academy label.
        String appName = LemonUtilities.isPuffinApp() ? "PuffinPaid" : LemonUtilities.isFreeBuild() ? "PuffinFree" : "PuffinAcademy";

        Uri.Builder urlBuilder = Uri.parse(baseUrl).buildUpon()
                .appendQueryParameter("Application", appName)
                .appendQueryParameter("puffinClientType", BrowserClient.gct())
                .appendQueryParameter("link", currentUrl)
                .appendQueryParameter("puffinDeviceId", LemonUtilities.getDeviceId());

        BrowserClient server = BrowserClient.instance;
        Uri.Builder finalBuilder = urlBuilder
                .appendQueryParameter("puffinPuffinId", server == null ? "" : server.getPuffinIdText())
                .appendQueryParameter("OS", "Android")
                .appendQueryParameter("puffinClientRevision", LemonUtilities.getVersionName())
                .appendQueryParameter("puffinProtocolLevel", "" + BrowserClient.gpl())
                .appendQueryParameter("puffinDeviceInfo", productName)
                .appendQueryParameter("puffinOsVersion", LemonUtilities.getOsVersion())
                .appendQueryParameter("puffinUsingWiFi", String.valueOf(LemonUtilities.usingWiFi()))
                .appendQueryParameter("apiLevel", "" + Build.VERSION.SDK_INT);

        BrowserClient browserClient = BrowserClient.instance;
        String serverIP = browserClient != null ? browserClient.getServerHost() : "";
        // Only the query part of the built URI is encoded. Flag 2 is Base64.NO_WRAP, so the
        // encoded text has no line breaks to disturb the reordering below.
        String url = Base64.encodeToString(finalBuilder.appendQueryParameter("serverIP", serverIP)
                .appendQueryParameter("fromPuffin", "1").build().getQuery().getBytes(), 2);

        // Reorder the encoded query: even-indexed characters first, then odd-indexed ones.
        StringBuilder evenChars = new StringBuilder();
        StringBuilder oddChars = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            if (i % 2 == 0) {
                evenChars.append(url.charAt(i));
            } else {
                oddChars.append(url.charAt(i));
            }
        }
        // For example, "abcdef" becomes "ace" followed by "bdf", which gives "acebdf". That value
        // is the only query parameter on the opened URL.
        tabManager.openUrl(Uri.parse(baseUrl).buildUpon().appendQueryParameter("eq", evenChars.append(oddChars.toString()).toString()).build().toString());
    }
}
