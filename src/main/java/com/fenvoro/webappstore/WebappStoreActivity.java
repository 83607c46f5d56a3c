/*
 * Runs the web app store page in a single browser tab and acts as the native bridge for that page.
 * Text commands from the page come in through handleAsyncMessage (which answers with a Promise) or
 * handleSyncMessage (which answers with a string), and most of them go to PromiseManager to
 * install, open, uninstall or query web app shortcuts. Intents and deep links are handled in
 * onCreate and onNewIntent through handleIntent. The lifecycle methods keep the static current
 * reference up to date, register this object as a message handler only between onStart and onStop,
 * and keep a delayed resume callback guarded by mLock.
 */
package com.fenvoro.webappstore;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Toast;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.singletab.SingleTabActivity;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

import org.chromium.base.Promise;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.WebappConfig;
import unnamed.LogUtil2;
import unnamed.BitmapUtils;
import unnamed.CollectionUtils;
import unnamed.WebappStoreManager;
import unnamed.DataUsageStats;
import unnamed.ResumeCallback;
import unnamed.PromiseManager;
import unnamed.PackageNameUtil;

public class WebappStoreActivity extends SingleTabActivity
        implements BrowserClient.WebMessageHandler {
    /**
     * Holds the fully qualified class name, because getName is used rather than getSimpleName.
     */
    public static final String LOGTAG = WebappStoreActivity.class.getName();
    /**
     * Points at the most recently created instance. It is read statically, for example by
     * handleDeepLinkUrl, which has no activity of its own.
     */
    public static WebappStoreActivity current;
    public static boolean isFirstLaunch;

    static {
        SharedPreferences preferences = LemonUtilities.sApplicationContext.getSharedPreferences("webapp_store", 0);
        isFirstLaunch = !preferences.getBoolean("first_app_opened_before", false);
        if (isFirstLaunch) {
            preferences.edit().putBoolean("first_app_opened_before", true).apply();
        }
    }

    /**
     * Static accessor for the instance lock that guards pendingRunnable. Callers outside this
     * class should hold it whenever they touch that field.
     */
    public static Object getLock(WebappStoreActivity activity) {
        return activity.mLock;
    }

    /**
     * Stores the runnable on the given activity and returns the same object, so the caller can
     * post it in one expression. It does not remove a runnable that was already posted.
     */
    public static Runnable setPendingRunnable(WebappStoreActivity activity, Runnable runnable) {
        activity.pendingRunnable = runnable;
        return runnable;
    }

    /**
     * Returns url of the home page.
     */
    @Override
    public String getHomeUrl() {
        // Builds the page URL as "<base>/?pv=<version>", so the page version is sent as a query
        // parameter each time the home page loads.
        return WebappStoreManager.get().getBaseUrl() + "/?pv=" + WebappConfig.getPageVersion();
    }

    @Override
    public Promise<String> handleAsyncMessage(String cmd) {
        if (cmd.startsWith("InstallWebAppV2,")) {
            // The prefix "InstallWebAppV2," is 16 characters long, so everything from index 16
            // onward is the JSON parameter text.
            String params = cmd.substring(16);
            JSONObject json = parseParams(params);
            String id = json.optString("id", null);
            String md5 = json.optString("md5", null);
            String shortName = json.optString("shortName", null);
            String name = json.optString("name", null);
            String url = json.optString("url", null);
            String iconUrl = json.optString("icon", null);

            // The id is always required. After that, either md5 is enough, or all four of
            // shortName, name, url and icon must be present. For example, {"id":"a","md5":"m"}
            // passes, but {"id":"a","name":"n"} is rejected. If parsing failed, every field is
            // null and the check rejects the command.
            if (id == null ||
                    (md5 == null &&
                            (shortName == null ||
                                    name == null ||
                                    url == null ||
                                    iconUrl == null)
                    )
                    ) {
                Promise<String> promise = new Promise<>();
                promise.reject(new PromiseManager.ErrorCodeException(PromiseManager.ErrorCode.ERROR_INVALID_PARAMETER));
                return promise;
            }

            // An inline data URI icon is decoded on the device; any other icon is downloaded
            // first. Both paths finish in installFromBitmap.
            if (iconUrl != null && iconUrl.startsWith("data:")) {
                if (!PromiseManager.isRequestPinShortcutSupported()) {
                    return Promise.fulfilled(PromiseManager.ErrorCode.ERROR_SHORTCUT_NOT_SUPPORTED.toResultString());
                }
                if (!iconUrl.startsWith("data:")) {
                    return Promise.fulfilled(PromiseManager.ErrorCode.ERROR_INSTALL_INVALID_DATAURI.toResultString());
                }
                // Splits on the first ';' only. For example, "data:image/png;base64,AAAA" gives
                // ["image/png", "base64,AAAA"], and removing the 7-character "base64," prefix
                // leaves "AAAA" for the decoder.
                String[] split = iconUrl.substring(5).split(";", 2);
                if (split.length != 2) {
                    return Promise.fulfilled(PromiseManager.ErrorCode.ERROR_INSTALL_INVALID_DATAURI.toResultString());
                }
                String mineType = split[0];
                String base64Data = split[1];
                if (!base64Data.startsWith("base64,")) {
                    return Promise.fulfilled(PromiseManager.ErrorCode.ERROR_INSTALL_INVALID_DATAURI.toResultString());
                }
                Bitmap bitmap = BitmapUtils.decodeBase64(base64Data.substring(7));
                // A null bitmap means the payload could not be decoded, and this is reported the
                // same way as a malformed URI.
                if (bitmap == null) {
                    return Promise.fulfilled(PromiseManager.ErrorCode.ERROR_INSTALL_INVALID_DATAURI.toResultString());
                }
                return PromiseManager.installFromBitmap(this, id, shortName, name, url, bitmap);
            } else {
                if (!PromiseManager.isRequestPinShortcutSupported()) {
                    return Promise.fulfilled(PromiseManager.ErrorCode.ERROR_SHORTCUT_NOT_SUPPORTED.toResultString());
                }
                // The install step is chained onto the download, so it runs only after the icon
                // bitmap is available.
                return PromiseManager.downloadIcon(LemonUtilities.sApplicationContext, id, iconUrl)
                        .then((bitmap) -> PromiseManager.installFromBitmap(this, id, shortName, name, url, bitmap));
            }
        } else if (cmd.startsWith("OpenWebApp,")) {
            // "OpenWebApp," is 11 characters long. The id, md5 and field rules here are the same
            // as for the asynchronous install.
            String params = cmd.substring(11);
            JSONObject json = parseParams(params);
            String id = json.optString("id", null);
            String md5 = json.optString("md5", null);
            String shortName = json.optString("shortName", null);
            String name = json.optString("name", null);
            String url = json.optString("url", null);
            String icon = json.optString("icon", null);

            if (id == null ||
                    (md5 == null &&
                            (shortName == null ||
                                    name == null ||
                                    url == null ||
                                    icon == null)
                    )
                    ) {
                Promise<String> promise = new Promise<>();
                promise.reject(new PromiseManager.ErrorCodeException(PromiseManager.ErrorCode.ERROR_INVALID_PARAMETER));
                return promise;
            }

            return PromiseManager.openWebApp(this, id, shortName, name, url, icon);
        } else if (cmd.startsWith("UninstallWebAppV2,")) {
            // "UninstallWebAppV2," is 18 characters long. Only the id is needed.
            String params = cmd.substring(18);
            JSONObject json = parseParams(params);
            String id = json.optString("id", null);

            if (id == null) {
                Promise<String> promise = new Promise<>();
                promise.reject(new PromiseManager.ErrorCodeException(PromiseManager.ErrorCode.ERROR_INVALID_PARAMETER));
                return promise;
            }
            getApplicationContext();
            // Uninstalling an unknown id rejects the promise. If uninstall returns false
            // afterwards, the promise is fulfilled with the same error code as a result string
            // instead.
            if (!PromiseManager.isInstalled(id)) {
                Promise<String> promise = new Promise<>();
                promise.reject(new PromiseManager.ErrorCodeException(PromiseManager.ErrorCode.ERROR_UNINSTALL_NON_EXISTED_APP));
                return promise;
            }
            return PromiseManager.uninstall(id) ?
                    Promise.fulfilled(PromiseManager.ErrorCode.SUCCESS.toResultString()) :
                    Promise.fulfilled(PromiseManager.ErrorCode.ERROR_UNINSTALL_NON_EXISTED_APP.toResultString());
        }
        // unrecognized command here, return null
        return null;
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * first loads this class. It is shared by all instances.
     */
    public static Handler mainHandler = new Handler();
    /**
     * The delayed callback posted by onResume. It is read and replaced only while holding mLock.
     */
    public Runnable pendingRunnable = null;
    public final Object mLock = new Object();

    /**
     * These overrides report fixed capabilities to the base activity: tabs are on, fullscreen and
     * the flash theater are off, and the orientation is unspecified.
     */
    @Override
    public boolean usesTabs() {
        return true;
    }

    @Override
    public boolean isFullscreenAllowed() {
        return false;
    }

    @Override
    public boolean hasFlashTheater() {
        return false;
    }

    @Override
    public int getDefaultOrientation() {
        return ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    }

    @Override
    public int forceLayout() {
        return 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // attach runs before super.onCreate, so anything the base class setup reads from the
        // manager already sees this activity and its launch intent.
        WebappStoreManager.get().attach(this, getIntent());

        super.onCreate(savedInstanceState);

        current = this;

        // The launch intent goes through the same handling as later intents delivered to
        // onNewIntent.
        handleIntent(getIntent());
    }

    /**
     * Returns true when the URI was consumed. That includes a valid-looking invite link whose
     * "link" parameter is missing, in which case the user only sees a toast.
     */
    public static boolean handleDeepLinkUrl(Uri uri) {
        LogUtil2.builder("handleDeepLinkUrl uri=").append(uri.toString()).toString();
        // Only hosts that match the API or share endpoint count. The store's base host is not
        // accepted as a deep link here.
        if (!uri.getHost().equals(Uri.parse(WebappStoreManager.apiUrl).getHost()) &&
                !uri.getHost().equals(Uri.parse(WebappStoreManager.shareUrl).getHost())) {
            LogUtil2.builder("handleDeepLinkUrl uri=").append(uri.toString()).append(" uri not from api endpoint").toString();
            return false;
        }

        String apiEndpoint = uri.getHost();
        // The path must equal "/cs_share/" exactly, so "/cs_share" without the trailing slash is
        // rejected.
        if (!uri.getPath().equals("/cs_share/")) {
            LogUtil2.builder("handleDeepLinkUrl uri=").append(uri.toString()).append(" uri path not cs_share").toString();
            return false;
        }

        String senderCode = uri.getQueryParameter("link");
        if (senderCode == null) {
            Toast.makeText(LemonUtilities.sApplicationContext, "The invitation link opened is invalid.", Toast.LENGTH_LONG).show();
            return true;
        }

        // The invitation is verified against the host the link came from, so each endpoint checks
        // its own invite codes.
        ReportInvitedInstallationActivity.verifyInvitation(WebappStoreActivity.current, apiEndpoint, senderCode);

        return true;
    }

    public final boolean handleIntent(Intent intent) {
        // A "cmd" extra equal to "SendConnectionLog" (case-insensitive) sends the log. It does not
        // end the handling, so the same intent can still carry a deep link.
        if (intent.getStringExtra("cmd") != null && intent.getStringExtra("cmd").equalsIgnoreCase("SendConnectionLog")) {
            CollectionUtils.sendConnectionLog(this);
        }

        if (intent.getData() != null) {
            if (handleDeepLinkUrl(intent.getData())) {
                // Removes the data from the activity's stored intent, so that intent no longer
                // carries the consumed link.
                getIntent().setData(null);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Consumed deep links stop here. Otherwise, a URI on one of the store hosts is opened in
        // the active tab, and URIs for other hosts are ignored.
        if (handleIntent(intent)) {
            return;
        }
        Uri uri = intent.getData();
        if (uri != null && isStoreHost(uri)) {
            tabSession.getActiveTab().loadUrl(uri.toString());
        }
    }

    /**
     * Accepts the base URL host, the API host or the share host. A URI without a host is never
     * treated as a store URI.
     */
    private static boolean isStoreHost(Uri uri) {
        String host = uri.getHost();
        if (host == null) {
            return false;
        }
        return host.equals(Uri.parse(WebappStoreManager.get().getBaseUrl()).getHost())
                || host.equals(Uri.parse(WebappStoreManager.apiUrl).getHost())
                || host.equals(Uri.parse(WebappStoreManager.shareUrl).getHost());
    }

    @Override
    public void onDestroy() {
        // Clears the reference only if it still points to this instance, so destroying an older
        // activity does not wipe out a newer one.
        if (this == current) {
            current = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Cancels the pending resume callback, so it cannot run while the activity is paused.
        synchronized (mLock) {
            if (pendingRunnable != null) {
                mainHandler.removeCallbacks(pendingRunnable);
                pendingRunnable = null;
            }
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Any earlier callback is removed before a new ResumeCallback is posted to run 5000 ms
        // after resuming. Doing this under mLock keeps the swap atomic with respect to
        // setPendingRunnable.
        synchronized (mLock) {
            if (pendingRunnable != null) {
                mainHandler.removeCallbacks(pendingRunnable);
                pendingRunnable = null;
            }
            pendingRunnable = new ResumeCallback(this);
            mainHandler.postDelayed(pendingRunnable, 5000L);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The page's messages reach this object only while it is registered. onStop removes it, so
        // registration follows the started state.
        browserClient.webMessageHandlers.addObserver((BrowserClient.WebMessageHandler) this);
    }

    @Override
    public void onStop() {
        browserClient.webMessageHandlers.removeObserver((BrowserClient.WebMessageHandler) this);
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PromiseManager gets the first chance at each result. The base class sees the result only
        // when PromiseManager reports that it did not handle it.
        if (!PromiseManager.handleActivityResult(requestCode, resultCode)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Never returns null. On a parse failure it logs and returns an empty object, so every
     * optString lookup falls back to its default.
     */
    public final JSONObject parseParams(String params) {
        JSONObject json = new JSONObject();
        try {
            json = new JSONObject(params);
        } catch (JSONException e) {
            LogUtil2.concat("Unable to parse parameters: ", params);
        }
        return json;
    }

    @Override
    public String handleSyncMessage(String cmd) {
        if (cmd.startsWith("InstallWebAppV2,")) {
            String params = cmd.substring(16);
            JSONObject json = parseParams(params);
            String id = json.optString("id", null);
            String md5 = json.optString("md5", null);
            // This install check reads "shortLabel" and "iconUrl", not the "shortName" and "icon"
            // keys read by the asynchronous command. The same id and md5 rule applies.
            String shortLabel = json.optString("shortLabel", null);
            String name = json.optString("name", null);
            String url = json.optString("url", null);
            String iconUrl = json.optString("iconUrl", null);

            if (id == null ||
                    (md5 == null &&
                            (shortLabel == null ||
                                    name == null ||
                                    url == null ||
                                    iconUrl == null)
                    )
                    ) {
                return "false";
            }

            // Only prepares the install, so "true" means the parameters passed, not that anything
            // was installed.
            PromiseManager.prepareInstall();
            return "true";
        } else if (cmd.startsWith("UninstallWebAppV2,")) {
            String params = cmd.substring(18);
            JSONObject json = parseParams(params);
            String id = json.optString("id", null);

            if (id == null) {
                return "false";
            }
            getApplicationContext();
            if (!PromiseManager.isInstalled(id)) {
                return "false";
            }
            // Returns "true" or "false" from the uninstall result, after first ruling out unknown
            // ids.
            return String.valueOf(PromiseManager.uninstall(id));
        } else if (cmd.startsWith("IsWebAppInstalledV2,")) {
            // "IsWebAppInstalledV2," is 20 characters long.
            String params = cmd.substring(20);
            JSONObject json = parseParams(params);
            String id = json.optString("id", null);

            if (id == null) {
                return "false";
            }
            getApplicationContext();
            return String.valueOf(PromiseManager.isInstalled(id));
        } else if (cmd.startsWith("QueryInstalledWebAppV3")) {
            JSONArray systemWebApps = new JSONArray();
            JSONArray userWebApps = new JSONArray();

            getApplicationContext();
            // The installed-app map is refreshed before it is read, so the list reflects the
            // current state.
            PromiseManager.refreshInstalledApps();
            Set entries = PromiseManager.installedApps.entrySet();
            // Each map entry is converted to an ApplicationInfo, and toBlocking().single()
            // collects them all into one list on the calling thread before the loop starts.
            for (Iterator iterator = Observable.from((Set<Map.Entry>) entries)
                    .map((Func1<Map.Entry, ApplicationInfo>) PromiseManager::toApplicationInfo)
                    .toList().toBlocking().single().iterator(); iterator.hasNext(); ) {
                ApplicationInfo info = (ApplicationInfo) iterator.next();
                String name = PackageNameUtil.toSimpleName(info.packageName);
                // An updated system app is listed under both "system" and "user". Other apps fall
                // into exactly one array, so the result looks like {"system":[...],"user":[...]}.
                if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    systemWebApps.put(name);
                    userWebApps.put(name);
                } else if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    systemWebApps.put(name);
                } else {
                    userWebApps.put(name);
                }
            }
            JSONObject json = new JSONObject();
            try {
                json.put("system", systemWebApps);
                json.put("user", userWebApps);
            } catch (JSONException e) {
            }
            return json.toString();
        } else if (cmd.startsWith("GetWebAppMetaV2,")) {
            // "GetWebAppMetaV2," is 16 characters long. A missing id returns plain "false" rather
            // than a JSON object.
            String params = cmd.substring(16);
            JSONObject json = parseParams(params);
            String id = json.optString("id", null);

            if (id == null) {
                return "false";
            }

            getApplicationContext();
            PromiseManager.refreshInstalledApps();
            ApplicationInfo info = PromiseManager.installedApps.get(id);
            boolean isSystemApp = false;
            boolean isUserApp = false;
            // An unknown id leaves both flags false. The flags are classified the same way as in
            // QueryInstalledWebAppV3.
            if (info != null) {
                if ((info.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0) {
                    isSystemApp = true;
                    isUserApp = true;
                } else if ((info.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    isSystemApp = true;
                } else {
                    isUserApp = true;
                }
            }
            JSONObject jsonReturn = new JSONObject();
            try {
                jsonReturn.put("is_system", isSystemApp);
                jsonReturn.put("is_user", isUserApp);
            } catch (JSONException e) {
            }
            return jsonReturn.toString();
        } else if (cmd.startsWith("CreateWebApp,")) {
            String params = cmd.substring(13);
            JSONObject json = parseParams(params);
            String name = json.optString("name", null);

            // Targets the activity by class name. The "name" extra is added only when the page
            // supplies one, and the command always returns "true".
            Intent intent = new Intent();
            intent.setClassName(this, "com.fenvoro.app.AddShortcutActivity");
            if (name != null) {
                intent.putExtra("name", name);
            }
            startActivity(intent);
            return "true";
        } else if (cmd.startsWith("QueryDataUsageStats")) {
            DataUsageStats stats = DataUsageStats.get();
            // Stats are updated before being read, so the session and monthly figures are current.
            stats.update();
            JSONObject json = new JSONObject();
            try {
                json.put("DataUsedSession", stats.dataUsedSession);
                json.put("DataSavedBytesMonth", stats.dataSavedBytesMonth);
                json.put("DataOriginalBytesMonth", stats.dataOriginalBytesMonth);
                json.put("Percentage", stats.getPercentage());
            } catch (JSONException e) {
            }
            return json.toString();
        } else if (cmd.startsWith("SendConnectionLog")) {
            CollectionUtils.sendConnectionLog(this);
            return "true";
        } else if (cmd.startsWith("ShareMessage,")) {
            String params = cmd.substring(13);
            JSONObject json = parseParams(params);
            // The chooser title defaults to "Share Message". An empty text opens no chooser, but
            // "true" is still returned.
            String title = json.optString("title", "Share Message");
            String text = json.optString("text", "");

            if (!text.isEmpty()) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                startActivity(Intent.createChooser(sendIntent, title));
            }
            return "true";
        } else if (cmd.startsWith("QueryWebappStoreFeatures")) {
            JSONObject json = new JSONObject();

            boolean supportsAddShortcut = PromiseManager.isRequestPinShortcutSupported();
            // Querying shortcuts requires both pin-shortcut support and Android O or later.
            boolean supportsQueryShortcut = supportsAddShortcut && LemonUtilities.isSdkAtLeast(Build.VERSION_CODES.O);
            // Stays an empty string on older releases or when the reflective lookup below fails
            // for any reason.
            String systemIconMaskShape = "";
            if (LemonUtilities.isSdkAtLeast(Build.VERSION_CODES.O)) {
                // Read the hidden system icon mask resource through reflection
                try {
                    Class<?> systemRClazz = Class.forName("com.android.internal.R$string");
                    int configIconMaskId = (Integer) systemRClazz.getDeclaredField("config_icon_mask")
                            .get(null);
                    Resources systemResources = Resources.getSystem();
                    systemIconMaskShape = systemResources.getString(configIconMaskId);
                } catch (Exception e) {
                }
            }

            try {
                // The remaining capability flags are reported as fixed values: the backend is
                // "shortcuts", and data-URI installs and share actions are both reported as
                // supported.
                json.put("backend", "shortcuts");
                json.put("supportsAddShortcut", supportsAddShortcut);
                json.put("supportsQueryShortcut", supportsQueryShortcut);
                json.put("supportsInstallDataURI", true);
                json.put("systemIconMaskShape", systemIconMaskShape);
                json.put("supportsShareAction", true);
            } catch (JSONException e) {
            }
            return json.toString();
        }

        return null;
    }

    @Override
    public void onNotificationMessage(String url) {
    }
}
