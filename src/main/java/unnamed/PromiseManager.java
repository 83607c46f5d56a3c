package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.pm.ShortcutInfoCompat;
import android.support.v4.content.pm.ShortcutManagerCompat;
import android.support.v4.graphics.drawable.IconCompat;
import android.util.SparseArray;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.webapp.WebappActivity;
import com.fenvoro.webappstore.shortcut.ShortcutCreatedReceiver;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.chromium.base.Promise;

/**
 * Installs, opens and removes the web apps of the web app store. A web app is a home screen
 * shortcut to WebappActivity, or a package named with WEBAPP_PACKAGE_PREFIX. An install waits in a
 * pending promise until the launcher reports the shortcut (ShortcutCreatedReceiver) or an activity
 * result arrives for it.
 */
public final class PromiseManager {
    public static final String WEBAPP_PACKAGE_PREFIX = "com.fenvoro.webapp.";
    public static final String ACTION_SHORTCUT_CREATED = "com.fenvoro.webappstore.shortcut.shortcutCreated";

    public enum ErrorCode {
        SUCCESS,
        ERROR_INVALID_PARAMETER,
        ERROR_SHORTCUT_NOT_SUPPORTED,
        ERROR_INSTALL_INVALID_DATAURI,
        ERROR_INSTALL_CANCELED,
        ERROR_DOWNLOAD_ICON_FAILED,
        ERROR_UNINSTALL_NON_EXISTED_APP;

        public String toResultString() {
            return name();
        }
    }

    public static class ErrorCodeException extends Exception {
        public final ErrorCode code;

        public ErrorCodeException(ErrorCode code) {
            super(code.toResultString());
            this.code = code;
        }

        @Override
        public String toString() {
            return code.toResultString();
        }
    }

    /** Installed web app packages by web app id; filled by refreshInstalledApps. */
    public static final Map<String, ApplicationInfo> installedApps = new HashMap<>();

    public static final SparseArray<Promise<String>> pendingInstalls = new SparseArray<>();
    public static int nextPromiseId = 1;

    private PromiseManager() {}

    /**
     * Settles the install waiting under promiseId: Activity.RESULT_OK (-1) is success, any other
     * state a cancel. Unknown ids are ignored.
     */
    public static void setState(int promiseId, int state) {
        Promise<String> promise = pendingInstalls.get(promiseId);
        if (promise == null) {
            return;
        }
        pendingInstalls.remove(promiseId);
        promise.fulfill(state == Activity.RESULT_OK
                ? ErrorCode.SUCCESS.toResultString()
                : ErrorCode.ERROR_INSTALL_CANCELED.toResultString());
    }

    /**
     * True when the request code belongs to a waiting install, which the result then settles.
     */
    public static boolean handleActivityResult(int requestCode, int resultCode) {
        if (pendingInstalls.get(requestCode) == null) {
            return false;
        }
        setState(requestCode, resultCode);
        return true;
    }

    public static boolean isRequestPinShortcutSupported() {
        return ShortcutManagerCompat.isRequestPinShortcutSupported(LemonUtilities.sApplicationContext);
    }

    /**
     * The intent a web app starts with: its URL in a single-tab WebappActivity.
     */
    public static Intent createWebappIntent(Context context, String id, String name, String url, Bitmap icon) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setClass(context, WebappActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("name", name);
        if (icon != null) {
            intent.putExtra("icon", BitmapUtils.encodeBase64(icon));
        }
        return intent;
    }

    /**
     * Asks the launcher to pin a shortcut for the web app. The promise settles once the launcher
     * reports the shortcut.
     */
    public static Promise<String> installFromBitmap(Activity activity, String id, String shortName, String name,
                                                    String url, Bitmap bitmap) {
        Context context = activity.getApplicationContext();
        ShortcutInfoCompat info = new ShortcutInfoCompat.Builder(context, id)
                .setShortLabel(shortName)
                .setLongLabel(name)
                .setIcon(IconCompat.createWithBitmap(bitmap))
                .setIntent(createWebappIntent(context, id, name, url, bitmap))
                .build();

        int promiseId = nextPromiseId++;
        Promise<String> promise = new Promise<>();
        pendingInstalls.put(promiseId, promise);

        Intent callback = new Intent(ACTION_SHORTCUT_CREATED);
        callback.setClass(context, ShortcutCreatedReceiver.class);
        callback.putExtra("promiseId", promiseId);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, promiseId, callback,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        if (!ShortcutManagerCompat.requestPinShortcut(context, info, pendingIntent.getIntentSender())) {
            pendingInstalls.remove(promiseId);
            promise.fulfill(ErrorCode.ERROR_SHORTCUT_NOT_SUPPORTED.toResultString());
        }
        return promise;
    }

    /**
     * Fetches the icon on a worker thread; the promise settles on the main thread.
     */
    public static Promise<Bitmap> downloadIcon(Context context, String id, String iconUrl) {
        final Promise<Bitmap> promise = new Promise<>();
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = null;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(iconUrl).openConnection();
                try {
                    InputStream in = connection.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } finally {
                    connection.disconnect();
                }
            } catch (Exception e) {
                // reported below as a failed download
            }
            final Bitmap result = bitmap;
            handler.post(() -> {
                if (result != null) {
                    promise.fulfill(result);
                } else {
                    promise.reject(new ErrorCodeException(ErrorCode.ERROR_DOWNLOAD_ICON_FAILED));
                }
            });
        }).start();
        return promise;
    }

    public static Promise<String> openWebApp(Activity activity, String id, String shortName, String name,
                                             String url, String icon) {
        Intent intent = createWebappIntent(activity, id, name, url, null);
        activity.startActivity(intent);
        return Promise.fulfilled(ErrorCode.SUCCESS.toResultString());
    }

    public static void prepareInstall() {
        refreshInstalledApps();
    }

    public static void refreshInstalledApps() {
        installedApps.clear();
        for (ApplicationInfo info : LemonUtilities.sApplicationContext.getPackageManager().getInstalledApplications(0)) {
            if (info.packageName.startsWith(WEBAPP_PACKAGE_PREFIX)) {
                installedApps.put(PackageNameUtil.toSimpleName(info.packageName), info);
            }
        }
    }

    public static ApplicationInfo toApplicationInfo(Map.Entry entry) {
        return (ApplicationInfo) entry.getValue();
    }

    public static boolean isInstalled(String id) {
        if (isShortcutPinned(id)) {
            return true;
        }
        refreshInstalledApps();
        return installedApps.containsKey(id);
    }

    /**
     * A pinned shortcut is disabled; a package is handed to the system uninstaller.
     */
    public static boolean uninstall(String id) {
        Context context = LemonUtilities.sApplicationContext;
        if (isShortcutPinned(id)) {
            context.getSystemService(ShortcutManager.class).disableShortcuts(Collections.singletonList(id));
            return true;
        }
        refreshInstalledApps();
        ApplicationInfo info = installedApps.get(id);
        if (info == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + info.packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return true;
    }

    public static boolean isShortcutPinned(String id) {
        if (!LemonUtilities.isSdkAtLeast(Build.VERSION_CODES.O)) {
            return false;
        }
        ShortcutManager manager = LemonUtilities.sApplicationContext.getSystemService(ShortcutManager.class);
        for (ShortcutInfo info : manager.getPinnedShortcuts()) {
            if (info.getId().equals(id) && info.isEnabled()) {
                return true;
            }
        }
        return false;
    }
}
