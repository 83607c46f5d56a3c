/*
 * Bridges the Android app and a native browser engine. The constructor records the display
 * rotation, loads preferences into a BrowserSettings snapshot, starts the native client, stamps
 * the first launch time and installs the clipboard, media-session and notification singletons.
 * Public wrappers forward requests to native methods. Requests that need a live connection are
 * held in pending flags while offline, and onClientDidConnectNativeCallback replays them.
 * Callbacks from the engine read settings, system state and SharedPreferences, or fan events out
 * to ObserverLists whose connection and download members are cast to ActivityLifecycleManager.
 * Favicon replies are matched to callbacks through a lock-guarded map keyed by callback hash code.
 */
package com.fenvoro.lemonade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.fenvoro.app.PuffinActivity;
import com.fenvoro.lemonade.mediasession.MediaSessionManager;
import com.fenvoro.lemonade.notifications.ActionInfo;
import com.fenvoro.lemonade.notifications.ExtraInfo;
import com.fenvoro.puffinCloudappsPaid.R;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.chromium.base.Callback;
import org.chromium.base.ObserverList;
import org.chromium.base.Promise;
import org.chromium.base.annotations.CalledByNative;

import unnamed.ActivityLifecycleManager;
import unnamed.NoOpBookmarkDelegate;
import unnamed.ClipboardCallback;
import unnamed.ClipboardUtils;
import unnamed.DataSavingsStore;
import unnamed.DialogDismissListener;
import unnamed.DownloadProxyPool;
import unnamed.FlashPrefResources;
import unnamed.ImageCompressionOccasion;
import unnamed.MediaInfo;
import unnamed.BrowserPlaybackDelegate;
import unnamed.MenuMode;
import unnamed.NotificationCallback;
import unnamed.NotificationManager;
import unnamed.ProxyAuthDismissListener;
import unnamed.Size;

/**
 * Acts as its own LocationListener: enableLocationProviderNativeCallback registers this object, so
 * every fix reaches the engine through onLocationChanged and sendLocation.
 */
public class BrowserClient implements LocationListener {
    public static final String LOGTAG = BrowserClient.class.getCanonicalName();

    public static BrowserClient instance;

    /**
     * Receives bookmark export and import requests from the engine. Several callbacks also cast
     * mDelegate to NoOpBookmarkDelegate, so a delegate of any other type makes those callbacks
     * throw ClassCastException.
     */
    public static interface BookmarkDelegate {
        void onBookmarkExport();
        /**
         * The boolean result is returned unchanged to the native caller by
         * onBookmarkImportNativeCallback.
         */
        boolean onBookmarkImport(String importData);
    }

    /**
     * Invoked at most once per registration by executeFaviconCallback, which passes the icon width
     * as the first argument and the PNG data URL as the second.
     */
    public static interface FaviconCallback {
        void onFaviconReceived(int pageId, String url);
    }

    /**
     * Declares no methods. The download callbacks cast each listener to ActivityLifecycleManager,
     * so only that type can be registered without a ClassCastException.
     */
    public static interface DownloadListener {
    }

    /**
     * onConnectionReady gets true when the connected state is 0 or 2. The server, proxy, upgrade
     * and memory callbacks cast each listener to ActivityLifecycleManager, so registered listeners
     * must be of that type.
     */
    public static interface ConnectionListener {
        void onConnectionReady(boolean isConnected);
    }

    /**
     * onConnectionStateChanged and onConnectionError run before connectionStatus and
     * connectionError are updated. A listener that reads the getters during the call therefore
     * sees the previous value.
     */
    public static interface ConnectionStateListener {
        void onConnectionStateChanged(int newState);
        void onConnected();
        void onConnectionError(int errCode);
    }

    public static interface PivotDataListener {
        void onPivotDataChanged();
    }

    /**
     * Notified only after saveProxyCredentials has rewritten the proxy site details.
     */
    public static interface PivotIdListener {
        void onPivotIdChanged();
    }

    /**
     * Called only from Runnables that onReceiveWebNotification posts to mHandler, so these methods
     * run on that handler's thread.
     */
    public static interface ModeListener {
        void onTheaterModeChanged(boolean theaterMode);
        void onKeyboardVisibilityChanged(boolean isVisible);
    }

    /**
     * Handlers are tried in ObserverList iteration order. Returning null from either handle method
     * passes the message on to the next handler. onNotificationMessage reaches every handler.
     */
    public static interface WebMessageHandler {
        @Nullable
        String handleSyncMessage(String message);

        @Nullable
        Promise<String> handleAsyncMessage(String message);

        void onNotificationMessage(String message);
    }

    private interface RotationListener {
    }

    /**
     * Forwards changes of the default display to onDisplayRotated. The API-level guards match the
     * introduction of DisplayManager in API 17.
     */
    private class DisplayRotationListener implements RotationListener, DisplayManager.DisplayListener {

        @Override
        public void onDisplayAdded(int displayId) {
            // Empty by purpose
        }

        @Override
        public void onDisplayChanged(int displayId) {
            // Display id 0 is Display.DEFAULT_DISPLAY. onDisplayRotated checks the id again on the
            // Display it receives.
            if (LemonUtilities.isSdkAtLeast(17) && displayId == 0) {
                DisplayManager manager = (DisplayManager) BrowserClient.this.mContext.getSystemService(Context.DISPLAY_SERVICE);
                Display display = manager.getDisplay(displayId);
                BrowserClient.this.onDisplayRotated(display);
            }
        }

        @Override
        public void onDisplayRemoved(int displayId) {
            // Empty by purpose
        }

        public void startListening() {
            if (LemonUtilities.isSdkAtLeast(17)) {
                DisplayManager manager = (DisplayManager) BrowserClient.this.mContext.getSystemService(Context.DISPLAY_SERVICE);
                // Passing mHandler makes the display callbacks run on the Looper that mHandler is
                // bound to, which is the thread that built this client.
                manager.registerDisplayListener(this, BrowserClient.this.mHandler);
            }
        }

    }

    /**
     * Snapshot that loadSettings fills and the get...SettingNativeCallback methods read back.
     * loadSettings assigns every field that has an initialiser here, so those defaults do not
     * survive construction.
     */
    public class BrowserSettings {
        public String homePage;
        public boolean textReflow;
        public boolean doubleTapToZoom;
        public boolean forceEnableZoom;
        public boolean savePassword;
        public boolean doNotTrack;
        public String searchEngineUrl;
        public boolean overflowScroll;
        public boolean httpTunnel;
        public boolean httpTunnelFallback;
        public boolean proxyErrorFallback;
        public boolean imageCompression;
        /**
         * Ordinal of an ImageCompressionOccasion constant, taken from preferences or from the
         * per-mode default in loadSettings.
         */
        public int imageCompressionOccasion;
        public int imageCompressionLevel;
        public int customizedFontSize;
        public float defaultZoomFactor;
        public boolean autoSaveCookie;
        public boolean mobileBrowser = false;
        public boolean popupBlock = true;
        public boolean adBlocker = false;
        /**
         * Index into pref_flash_mode_values. loadSettings uses 1 when the stored string matches no
         * entry.
         */
        public int flashMode = 2;
        /**
         * Derived as 5 minus twice the index of the stored quality in pref_flash_quality_values,
         * so indexes 0, 1 and 2 give 5, 3 and 1. An unmatched value also gives 1.
         */
        public int flashQuality = 3;
        public boolean fixedPosition = true;
    }

    public Context mContext;
    public BookmarkDelegate mDelegate;
    /**
     * Built with the no-argument Handler constructor, so it binds to the Looper of the
     * constructing thread. The constructor must therefore run on a thread that has a Looper.
     */
    public Handler mHandler;

    /**
     * Staging slot set by loadPageFromUrl and restoreNavigationPage.
     * createBrowserPageNativeCallback hands the page out once and then clears the slot.
     */
    public PuffinPage currentPage;
    public RotationListener displayListener;

    /**
     * Milliseconds passed to setConnectionTimeout on each activate. setServerTimeout only affects
     * later activations.
     */
    public int serverTimeout = 5000;
    public long mNativeClass = 0;
    public ObserverList<ConnectionStateListener> connectionStateListeners
        = new ObserverList<ConnectionStateListener>();
    public ObserverList<ConnectionListener> connectionListeners
        = new ObserverList<ConnectionListener>();
    public ObserverList<DownloadListener> downloadListeners
        = new ObserverList<DownloadListener>();
    public ObserverList<PivotDataListener> pivotDataListeners
        = new ObserverList<PivotDataListener>();
    public ObserverList<PivotIdListener> pivotIdListeners
        = new ObserverList<PivotIdListener>();
    public ObserverList<ModeListener> modeListeners
        = new ObserverList<ModeListener>();
    public ObserverList<WebMessageHandler> webMessageHandlers = new ObserverList<WebMessageHandler>();
    /**
     * Cached result of the last onClientPollNetworkConnectionNativeCallback, false until the first
     * poll.
     */
    public boolean isNetworkReachable;
    public boolean isActive = true;

    /**
     * Each pending flag records a request made while isConnected was false.
     * onClientDidConnectNativeCallback runs the matching call once and clears the flag, so
     * repeated requests made while offline collapse into a single run.
     */
    public boolean pendingClearCache = false;
    public boolean pendingFlush = false;
    public boolean pendingClearFormData = false;
    public boolean pendingCd2ct = false;
    public boolean pendingPivotReset = false;
    public boolean pendingSessionSync = false;
    public DownloadProxyPool downloadProxyPool = new DownloadProxyPool();
    public BrowserSettings settings = new BrowserSettings();
    /**
     * Last value passed to onConnectionStateChangedNativeCallback, or 0 before the first call.
     */
    public int connectionStatus = 0;
    /**
     * Last value passed to onReportConnectionErrorNativeCallback, or 0 before the first call.
     */
    public int connectionError = 0;
    public LocationManager mLocationManager = null;
    /**
     * Guards every access to faviconCallbacks in this class.
     */
    public final Object faviconLock = new Object();
    /**
     * Keyed by the callback's hashCode. Requesting again with the same callback before a reply
     * replaces the entry, and the first reply consumes it.
     */
    public Map<Integer, FaviconCallback> faviconCallbacks =
        new HashMap<Integer, FaviconCallback>();
    /**
     * Last Surface rotation seen. The constructor seeds it, so onDisplayRotated only reacts to an
     * actual change.
     */
    public int rotation = Surface.ROTATION_0;
    /**
     * Stays null below API 26 (O). Both media-session methods check for null before using it.
     */
    public MediaSessionManager mediaSessionManager = null;
    public NotificationManager notificationManager = null;

    @SuppressLint("infer")
    public BrowserClient(Context context, BookmarkDelegate delegate, String puffinHome, boolean isLowEndDevice) {
        mContext = context;
        mDelegate = delegate;
        mHandler = new Handler();

        // Seeds rotation from the current default display before listening starts, so a first
        // display callback with the same rotation sends nothing to the engine.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        rotation = display.getRotation();
        if (LemonUtilities.isSdkAtLeast(17)) {
            displayListener = new DisplayRotationListener();
            ((DisplayRotationListener)displayListener).startListening();
        }

        // loadSettings ends by calling applySettings, so the snapshot is built and applied before
        // initClient runs.
        loadSettings();

        initClient(puffinHome, mContext, isLowEndDevice);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // first_launch_time is written only when it is absent, so it keeps the time of the first
        // construction for this preferences store.
        String first_launch_time = prefs.getString("first_launch_time", null);
        if (first_launch_time == null) {
            // Record install time
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            // A fixed English locale and the UTC zone make the stamp read the same on every
            // device, in the 'yyyy-MM-dd HH:mm:ss' pattern with ASCII digits.
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
            first_launch_time = sdf.format(new Date());

            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("first_launch_time", first_launch_time);
            editor.apply();
        }

        // Replaces the process-wide ClipboardUtils instance every time a client is built.
        ClipboardUtils.sInstance = new ClipboardUtils(mContext, new ClipboardCallback(this));

        if (LemonUtilities.isSdkAtLeast(Build.VERSION_CODES.O)) {
            mediaSessionManager = new MediaSessionManager(mContext, new BrowserPlaybackDelegate(this));
        }
        NotificationCallback notificationCallback = new NotificationCallback(this);
        // Nothing in this class clears NotificationManager.sInstance, so building a second
        // BrowserClient in the same process throws here. By then the native client, the clipboard
        // and the media session have already been set up.
        if (NotificationManager.sInstance != null) {
            throw new IllegalStateException("There must only be a single WebNotification.");
        }
        NotificationManager.sInstance = new NotificationManager(mContext, notificationCallback);
        notificationManager = NotificationManager.sInstance;
    }

    public static ObserverList<ConnectionListener> getConnectionListeners(BrowserClient client) {
        return client.connectionListeners;
    }

    /**
     * Native methods implemented by the engine library. The Java methods further down are thin
     * wrappers around them or callbacks invoked from them.
     */
    public static native String nativeGetWebHostServer();
    public static native String nativeGetNPServer();
    public static native String nativeGetThemeStoreServer();

    public static native void ad(String value);
    public static native boolean cv(String value);
    public static native String gct();
    public static native int gpl();
    public static native void ibp(String value);
    public static native boolean qev(String value);
    public static native void scf(boolean enabled);

    private native void dmsa(int action);
    private native PermissionInfo[] ep(int queryId);
    private native String gli();
    private native String glt();
    private native ServerInfo gsi();
    private native void hms();
    private native void lcf();
    private native void nsmps();
    private native void pfsv();
    private native void rfsv();
    private native void soiip(boolean enabled);
    private native void sp(int type, String value, int flags);
    private native void uci();
    private native void udsd(String imageSavings, String savingsByCategory);
    private native void nrawm(long callbackRef, String result, String error);

    public native void a();
    public native void a(String url, int widthDp, int heightDp, int streamId, int pageId, boolean isIncognito);
    public native void aa();
    public native String ab();
    public native int ac();
    public native void ae(boolean enabled);
    public native void b();
    public native void c();
    public native void cat();
    public native void cd2ct();
    public native void cfs(String key, String value);
    public native void csp();
    public native void d();
    public native void e();
    public native void enp(boolean shouldCheck);
    public native void f(int timeoutMs);
    public native void ffav(int requestId, String query, String path);
    public native void g();
    public native long gcdu();
    public native String gcl();
    public native byte[] gcle();
    public native int gcs();
    public native int gds();
    public native boolean gfs();
    public native String ggd();
    public native String gpi();
    public native long gsdu();
    public native int gus();
    public native boolean iire();
    public native boolean iprq();
    public native String lcd(String key);
    public native String n();
    public native void nni(String puffinHome, Context context, boolean isLowEndDevice);
    public native String o();
    public native void orc();
    public native boolean pfe();
    public native void pic(boolean enabled);
    public native boolean q();
    public native boolean qee();
    public native void qfav(int requestId, String pageUrl, String callbackName);
    public native boolean qpage();
    public native int qpat();
    public native String[] qpd(String key);
    public native boolean qve();
    public native void rbe(String value);
    public native void rc();
    public native void rd(String origin, String name, String state);
    public native void rpa(String origin, String name, boolean saveState);
    public native void rpd();
    public native void rspa();
    public native void rstsrp(int currentIndex, String[] titles, String[] urls, int widthDp, int heightDp,
            int streamId, int historyId, boolean isIncognito);
    public native void sc();
    public native boolean sc(String key, String value);
    public native void scd(String key, String value);
    public native void sdo(int degree);
    public native void siga(String key, String value);
    public native void sklc(String name, String value);
    public native void soga();
    public native void sp(double lat, double lng, double alt, double acc, double bearing, double speed, long time);
    public native void spfbir(String referrer);
    public native void sswc();
    public native boolean t();
    public native void u();
    public native void w();
    public native void wsl(String key, String value);
    public native void x(int pageState);
    public native void z(boolean enabled);

    public void flushLocalCache() {
        lcf();
    }

    public void releaseCache() {
        orc();
    }

    /**
     * Only the presence of the 'origin:resource' key in the HasRequestedSitePermission file is
     * checked. A key stored as false by setPermissionRequested still counts as requested, until
     * clearSitePermissions wipes the file.
     */
    public boolean hasRequestedPermission(String origin, String resource) {
        SharedPreferences prefs = mContext.getSharedPreferences(
                "HasRequestedSitePermission", 0);
        String key = String.format("%s:%s", origin, resource);
        return prefs.contains(key);
    }

    public void setPermissionRequested(String origin, String resource, boolean requested) {
        // Uses the same key format as hasRequestedPermission: origin '<origin>' and resource
        // 'camera' give '<origin>:camera'.
        mContext.getSharedPreferences("HasRequestedSitePermission", 0).edit()
                .putBoolean(String.format("%s:%s", origin, resource), requested).apply();
    }

    public void refreshConnections() {
        rc();
    }

    public boolean isRequestIntercepted() {
        return iire();
    }

    public boolean isProxyRequired() {
        return iprq();
    }

    private native void nativeClearAutocompleteData();

    private native void nativeGrantPermission(int accept);
    private native void nativeRevokePermission(int queryId);

    public void reportFormClick(
            String url,
            String frameId,
            String fieldName,
            boolean hasPasswordField,
            int formState,
            String fieldValue) {
        onfclk(url, frameId, fieldName, hasPasswordField, formState, fieldValue);
    }

    private native void onfclk(
            String url,
            String frameId,
            String fieldName,
            boolean hasPasswordField,
            int formState,
            String fieldValue);

    public void reportFormSubmit(
            String url,
            String fieldName,
            boolean hasPasswordField,
            boolean hasCleared) {
        onfclz(url, fieldName, hasPasswordField, hasCleared);
    }

    private native void onfclz(
            String url,
            String fieldName,
            boolean hasPasswordField,
            boolean hasCleared);

    public void stopNetworkTasks() {
        g();
    }

    /**
     * Creates an exception only to print the current Java stack and the thread id. The exception
     * is never thrown, so execution continues normally.
     */
    public static void nativeCrashedNativeCallback() {
        new RuntimeException("crashed here (native trace should follow after the Java trace. Please use gdb to attach the process now. TID="
                + android.os.Process.myTid() + " )").printStackTrace();
    }

    /**
     * Returns the text of the 'server_addresses' asset, with each line, the last one included,
     * followed by '\n'. A null mDelegate gives an empty result. An IOException during open or read
     * also gives an empty result, and any text already read is discarded.
     */
    @CalledByNative
    public String getDefaultServerAddressDataForEnterpriseNativeCallback() {
        String resultString = "";
        if (mDelegate != null) {
            // mDelegate must be a NoOpBookmarkDelegate here, or the cast throws.
            Context context = ((NoOpBookmarkDelegate) mDelegate).mContext;
            AssetManager am = context.getResources().getAssets();
            StringBuffer contents = new StringBuffer();
            InputStream stream = null;
            try {
                stream = am.open("server_addresses");
                BufferedReader reader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
                String text;
                while ((text = reader.readLine()) != null) {
                    contents.append(text).append('\n');
                }
            } catch (IOException e) {
                contents = new StringBuffer();
            } finally {
                // Runs in finally so the asset stream is closed on both the success and the
                // failure path. The reader that wraps it is not closed separately.
                LemonUtilities.closeQuietly(stream);
            }
            resultString = contents.toString();
        }
        return resultString;
    }

    /**
     * Only native state 2 counts as connected here. onClientDidConnectNativeCallback also treats
     * state 0 as ready.
     */
    public boolean isConnected() {
        return (getConnectionState() == 2);
    }

    public void setActive(boolean active) {
        if (active)
            activate();
        else
            deactivate();
    }

    public void activate() {
        // Re-applies serverTimeout on every activation, even when the client is already active.
        setConnectionTimeout(serverTimeout);
        isActive = true;
    }

    public void deactivate() {
        // Network tasks are stopped only on the transition from active to inactive, so repeated
        // calls to deactivate call g only once.
        if (isActive) {
            stopNetworkTasks();
        }
        isActive = false;
    }

    public void initClient(String puffinHome, Context context, boolean isLowEndDevice) {
        // Called from the constructor after loadSettings, with the same home path, context and
        // low-end flag.
        nni(puffinHome, context, isLowEndDevice);
    }

    public void startClient() {
        sc();
    }

    public void beginSession() {
        b();
    }

    public void applySettings() {
        c();
    }

    public void onHostReady() {
    }

    public DownloadProxyPool getDownloadProxyPool() {
        return downloadProxyPool;
    }

    /**
     * Reads the stamp the constructor writes. The empty default applies only if the key was
     * removed after construction.
     */
    public String getFirstLaunchTime() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        return prefs.getString("first_launch_time","");
    }

    public void setServerTimeout(int timeout) {
        serverTimeout = timeout;
    }

    public int getConnectionError() {
        return connectionError;
    }

    public int getConnectionStatus() {
        return connectionStatus;
    }

    public String getPuffinIdText() {
        return getPuffinId();
    }

    public String getSearchEngineUrl() {
        // Academy builds always use the fixed kids search template and ignore the stored setting.
        // '{keywords}' is the placeholder in the template.
        return (LemonUtilities.isAcademyBuild())
                ? "http://www.kids-search.example/search/?q={keywords}"
                : settings.searchEngineUrl;
    }

    public void runSync() {
        cat();
    }

    /**
     * Runs the session sync now when connected. Otherwise it sets pendingSessionSync for
     * onClientDidConnectNativeCallback to replay.
     */
    public void sync() {
        if (isConnected()) {
            runSync();
        } else {
            pendingSessionSync = true;
        }
    }

    public void flush() {
        if (isConnected()) {
            flushNow();
        } else {
            pendingFlush = true;
        }
    }

    public void clearCacheNow() {
        d();
    }

    /**
     * Follows the same defer-until-connected pattern as sync, through pendingClearCache. flush,
     * clearFormData, requestCd2ct and resetPivot work the same way with their own flags.
     */
    public void clearCache() {
        if (isConnected()) {
            clearCacheNow();
        } else {
            pendingClearCache = true;
        }
    }

    public void clearFormData() {
        if (isConnected()) {
            nativeClearAutocompleteData();
        } else {
            pendingClearFormData = true;
        }
    }

    public void requestCd2ct() {
        if (isConnected()) {
            cd2ct();
        } else {
            pendingCd2ct = true;
        }
    }

    public void resetPivot() {
        if (isConnected()) {
            resetPivotState();
        } else {
            pendingPivotReset = true;
        }
    }

    public long getCacheDataUsage() {
        return gcdu();
    }

    public byte[] getCachedBytes() {
        return gcle();
    }

    public int getConnectionState() {
        return gcs();
    }

    public String getPuffinId() {
        return gpi();
    }

    public String getServerHost() {
        return ab();
    }

    public int getServerPort() {
        return ac();
    }

    public void flushNow() {
        e();
    }

    public void resetPivotState() {
        csp();
    }

    public long getDataUsage() {
        return gsdu();
    }

    public void setConnectionTimeout(int timeoutMs) {
        f(timeoutMs);
    }

    public void syncLocalClipboard() {
        w();
    }

    /**
     * Entry point for the engine; it reaches the native w through syncLocalClipboard.
     */
    public void syncLocalClipboardNativeCallback() {
        syncLocalClipboard();
    }

    public void setWebSessionLog(String key, String value) {
        wsl(key, value);
    }

    /**
     * Wipes the whole HasRequestedSitePermission file, so hasRequestedPermission becomes false for
     * every origin and resource. It then revokes four native permission query ids.
     */
    public void clearSitePermissions() {
        SharedPreferences sp = mContext
                .getSharedPreferences("HasRequestedSitePermission", 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear().apply();
        nativeRevokePermission(3);
        nativeRevokePermission(4);
        nativeRevokePermission(9);
        nativeRevokePermission(8);
    }

    public void onMemoryHint(int hint) {
    }

    public void handleMediaStop() {
        hms();
    }

    public void syncMediaPlaybackState() {
        nsmps();
    }

    public void dispatchMediaSessionAction(int action) {
        dmsa(action);
    }

    /**
     * getCachedData and loadCachedData are two names for the same native lcd lookup.
     */
    public String getCachedData(String key) {
        return loadCachedData(key);
    }

    public String loadCachedData(String key) {
        return lcd(key);
    }

    public void setPageState(int pageState) {
        x(pageState);
    }

    public void reportBrowserEvent(String value) {
        rbe(value);
    }

    public void updateClientInfo() {
        uci();
    }

    public void enableLocationProviderNativeCallback(boolean enable, boolean fineAccuracy) {
        if (enable) {
            // Coarse mode asks for updates at most every 10 s or every 100 m. Fine mode tightens
            // this to 5 s or 1 m.
            long minTime = 10000L; // update location every 10 secs
            float minDistance = 100F; // ...or move 100 meter
            if (fineAccuracy) {
                minTime = 5000L;
                minDistance = 1.0F;
            }

            if (mLocationManager == null) {
                mLocationManager = (LocationManager)
                        mContext.getSystemService(Context.LOCATION_SERVICE);
            }

            // If we are in high-accuracy mode, use GPS, otherwise use network (WiFi, etc.)
            String provider = LocationManager.GPS_PROVIDER;
            // TV builds always use the network provider. Otherwise coarse mode uses the network
            // provider only when it is enabled, and GPS stays selected in every other case.
            if (LemonUtilities.isPuffinTv()
                    || (!fineAccuracy
                    && mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER))) {
                provider = LocationManager.NETWORK_PROVIDER;
            }

            try {
                // When the chosen provider is disabled, no updates are requested and no error is
                // reported back.
                if (mLocationManager.isProviderEnabled(provider)) {
                    Location lastLocation = mLocationManager.getLastKnownLocation(provider);

                    Long currentTimeMillis = System.currentTimeMillis();
                    // The last known fix is sent at once when it is younger than minTime. For
                    // example, in coarse mode (10 s) a fix 3 s old is sent and one 12 s old is
                    // not.
                    if (lastLocation != null && currentTimeMillis - lastLocation.getTime() < minTime) {
                        sendLocation(lastLocation);
                    }

                    // Registering this object routes later fixes to onLocationChanged. A repeat
                    // call with the same listener replaces its earlier LocationManager request
                    // instead of adding a second one.
                    mLocationManager.requestLocationUpdates(provider, minTime, minDistance, this);
                }
            } catch (SecurityException e) {
                // On a missing location permission the manager reference is dropped, so the next
                // enable fetches the service again.
                mLocationManager.removeUpdates(this);
                mLocationManager = null;
            }
        } else {
            // Disabling keeps mLocationManager for reuse. Nothing happens if location was never
            // enabled.
            if (mLocationManager != null) {
                mLocationManager.removeUpdates(this);
            }
        }
    }

    public void setSiteDetail(String key, String value) {
        scd(key, value);
    }

    public void updateDataSavings(String imageSavings, String savingsByCategory) {
        udsd(imageSavings, savingsByCategory);
    }

    @CalledByNative
    private void notifyServerNotResponding(boolean isPepper) {
        // With no connection listeners there is nobody to ask, so the engine is answered at once
        // with respond set to true.
        if (connectionListeners.size() > 0) {
            for (ConnectionListener connectionListener : connectionListeners) {
                ActivityLifecycleManager alm = ((ActivityLifecycleManager)connectionListener);
                // Each ActivityLifecycleManager records the pending prompt and its
                // DialogDismissListener in pendingState. Then every activity it holds shows the
                // not-responding dialog with that same listener.
                alm.pendingState.hasPendingUpdate = true;
                alm.pendingState.pendingUpdateFlag = isPepper;
                DialogDismissListener listener = new DialogDismissListener(alm);
                alm.pendingState.pendingUpdateListener = listener;

                for (PuffinActivity activity : alm.activities) {
                    activity.showNotRespondingDialog(isPepper, listener);
                }
            }
        } else {
            respondServerNotResponding(isPepper, true);
        }
    }

    private native void nativeRespodServerNotResponding(boolean isPepper, boolean respond);
    public void respondServerNotResponding(boolean isPepper, boolean respond) {
        nativeRespodServerNotResponding(isPepper, respond);
    }

    public void setMediaSessionEnabled(boolean enabled) {
        MediaSessionManager manager = mediaSessionManager;
        // Does nothing without a media session manager or when the flag does not change.
        if (manager != null && enabled != manager.mEnabled) {
            manager.mEnabled = enabled;
            manager.updateMediaSession();
            manager.updateNotification();
            // Disabling while a session is active runs executeAction(1) and then onStop on the
            // delegate. In every case that passes the first check, the delegate is then told the
            // resulting running state.
            if (!manager.mEnabled && manager.mediaInfo.isActive) {
                manager.executeAction(1);
                ((BrowserPlaybackDelegate) manager.mDelegate).onStop();
            }
            boolean running = manager.isRunning();
            ((BrowserPlaybackDelegate) manager.mDelegate).onPlayStateChanged(running);
        }
    }

    @CalledByNative
    private void onMediaSessionInfoChangedNativeCallback(boolean isActive, boolean isPlaying,
        boolean canSeek, boolean canSkip, String origin, String title, String artist,String album,
        Bitmap artwork, int[] actionLists) {
        // A fresh MediaInfo is built each time, so the manager's previous object stays unchanged
        // and can be compared after the swap.
        MediaInfo mediaInfo = new MediaInfo();
        mediaInfo.isActive = isActive;
        mediaInfo.isPlaying = isPlaying;
        mediaInfo.canSeek = canSeek;
        mediaInfo.canSkip = canSkip;
        mediaInfo.origin = origin;
        mediaInfo.title = title;
        mediaInfo.artist = artist;
        mediaInfo.album = album;
        mediaInfo.artwork = artwork;

        // Copies the engine's action ids in their given order. An empty array leaves the action
        // list empty.
        for (int action : actionLists) {
            mediaInfo.actions.add(action);
        }

        MediaSessionManager manager = mediaSessionManager;
        if (manager != null) {
            // activationCount rises only on a transition from inactive to active, not on every
            // update of a session that is already active.
            if (!manager.mediaInfo.isActive && mediaInfo.isActive) {
                manager.activationCount++;
            }
            MediaInfo previousInfo = manager.mediaInfo;
            manager.mediaInfo = mediaInfo;
            manager.updateMediaSession();
            manager.updateNotification();
            MediaInfo currentInfo = manager.mediaInfo;
            // While the new info is active, a disabled manager stops the session the same way
            // setMediaSessionEnabled does. An enabled manager runs executeAction(1) only when
            // playback went from playing to not playing.
            if (currentInfo.isActive) {
                if (!manager.mEnabled) {
                    manager.executeAction(1);
                    ((BrowserPlaybackDelegate) manager.mDelegate).onStop();
                } else if (previousInfo.isActive && previousInfo.isPlaying && !currentInfo.isPlaying) {
                    manager.executeAction(1);
                }
            }
            boolean running = manager.isRunning();
            ((BrowserPlaybackDelegate) manager.mDelegate).onPlayStateChanged(running);
        }
    }

    public void sendLocation(Location location) {
        // Passes the fix's fields to the native sp overload in this order. Accuracy, bearing and
        // speed are widened from float to double.
        sp(location.getLatitude(), location.getLongitude(),
                location.getAltitude(), location.getAccuracy(), location.getBearing(),
                location.getSpeed(), location.getTime());
    }

    private native void nativeSetWindow(long nativeWindow);

    @Override
    public void onLocationChanged(Location location) {
        sendLocation(location);
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @CalledByNative
    public void executeFaviconCallback(int id, int width, String pngDataUrl) {
        FaviconCallback callback;
        // The callback is removed under faviconLock and invoked after the lock is released. Each
        // registration is therefore answered at most once, and a reply with an unknown id is
        // ignored.
        synchronized (faviconLock) {
            callback = faviconCallbacks.get(id);
            if (callback != null) {
                faviconCallbacks.remove(id);
            }
        }

        if (callback != null) {
            callback.onFaviconReceived(width, pngDataUrl);
        }
    }

    public void onWarnMemoryLimitNativeCallback(int type) {
    }

    public void onClientDidRemovePageNativeCallback(PuffinPage view) {
    }

    public void onPivotPuffinFBInstallReferrerSetNativeCallback() {
    }

    public void signatureCheckFailedNativeCallback() {
    }

    public void licenseCheckFailedNativeCallback(boolean isError, boolean isRetry) {
    }

    public void onPivotDataChangedNativeCallback() {
        for (PivotDataListener listener : pivotDataListeners) {
            listener.onPivotDataChanged();
        }
    }

    public void onPivotPuffinIdChangedNativeCallback() {
        // Proxy credentials reach the native side before any pivot-id listener runs.
        saveProxyCredentials();
        for (PivotIdListener listener : pivotIdListeners) {
            listener.onPivotIdChanged();
        }
    }

    public void saveProxyCredentials() {
        // For each entry in LemonUtilities.proxySettings, writes two site details:
        // '<address>:<port>:U' holds the username and '<address>:<port>:P' the password. For
        // example, port 8080 gives keys ending in ':8080:U' and ':8080:P'.
        for (int i = 0; i < LemonUtilities.proxySettings.size(); i++) {
            setSiteDetail(LemonUtilities.proxySettings.get(i).mAddress + ":" +
                    LemonUtilities.proxySettings.get(i).mPort +":U",
                          LemonUtilities.proxySettings.get(i).mUsername);

            setSiteDetail(LemonUtilities.proxySettings.get(i).mAddress + ":" +
                    LemonUtilities.proxySettings.get(i).mPort +":P",
                          LemonUtilities.proxySettings.get(i).mPassword);
        }
    }

    public void loadSettings() {
        // Rebuilds the whole snapshot from the default SharedPreferences and ends with
        // applySettings. It can be called again after preferences change.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        settings.homePage = prefs.getString("set_home_page", mContext.getString(R.string.default_homepage));
        settings.searchEngineUrl = prefs.getString("default_search_engine_url", "");

        String flashMode = prefs.getString("flash_mode", "AUTO");
        CharSequence[] flashModeValues = mContext.getResources().getTextArray(FlashPrefResources.pref_flash_mode_values);
        // The stored string is matched against the resource value list, and its index becomes the
        // mode. With no match the index stays at 1.
        int flashModeIndex = 1;
        for (int index = 0; index < flashModeValues.length; index++) {
            if (flashModeValues[index].equals(flashMode)) {
                flashModeIndex = index;
                break;
            }
        }
        settings.flashMode = flashModeIndex;

        String flashQuality = prefs.getString("flash_quality", "MEDIUM");
        CharSequence[] flashQualityValues = mContext.getResources().getTextArray(FlashPrefResources.pref_flash_quality_values);
        // For example, a stored quality at index 2 gives 5 - 4 = 1, the same value as no match at
        // all.
        int flashQualityLevel = 1;
        for (int index = 0; index < flashQualityValues.length; index++) {
            if (flashQualityValues[index].equals(flashQuality)) {
                flashQualityLevel = 5 - index * 2;
                break;
            }
        }
        settings.flashQuality = flashQualityLevel;

        // The preference is inverted: mobileBrowser is true unless desktop mode is requested.
        // Academy and desktop builds request desktop mode by default.
        settings.mobileBrowser = !prefs.getBoolean("request_desktop_mode",
                LemonUtilities.isAcademyBuild() || LemonUtilities.isDesktopBuild());
        settings.popupBlock = prefs.getBoolean("block_popup_windows", true);
        settings.adBlocker = prefs.getBoolean("enable_ad_blocker", false);
        // textReflow, doubleTapToZoom and overflowScroll are fixed here and never read from
        // preferences.
        settings.textReflow = false;
        settings.doubleTapToZoom = false;
        settings.forceEnableZoom = prefs.getBoolean("enable_force_enable_zoom", false);
        settings.savePassword = prefs.getBoolean("enable_save_password", true);
        settings.doNotTrack = prefs.getBoolean("enable_do_not_track", false);
        settings.overflowScroll = true;
        settings.httpTunnel = prefs.getBoolean("enable_http_tunnel", false);
        settings.httpTunnelFallback = prefs.getBoolean("enable_http_tunnel_fallback", false);
        settings.proxyErrorFallback = prefs.getBoolean("enable_proxy_error_fallback", true);

        // Enum valueOf throws IllegalArgumentException when the stored name is not a MenuMode
        // constant. That aborts loadSettings and, during construction, the constructor.
        MenuMode dataSavingsMode = MenuMode.valueOf(
                prefs.getString("settings_data_savings_mode", MenuMode.DEFAULT.name()));
        // The level is read whatever the mode is, with 30 as the default.
        settings.imageCompressionLevel = prefs.getInt("image_compression_level", 30);
        // Stored occasions override the per-mode defaults: cellular, always and never.
        switch (dataSavingsMode) {
            case DEFAULT:
                settings.imageCompression = true;
                settings.imageCompressionOccasion = prefs.getInt("image_compression_occasion",
                        ImageCompressionOccasion.ImageCompressionOccasionCellular.ordinal());
                break;
            case OPTIMIZE:
                settings.imageCompression = true;
                settings.imageCompressionOccasion = prefs.getInt("image_compression_occasion",
                        ImageCompressionOccasion.ImageCompressionOccasionAlways.ordinal());
                break;
            case CUSTOMIZE:
                settings.imageCompression = prefs.getBoolean("enable_image_compression", false);
                settings.imageCompressionOccasion = prefs.getInt("image_compression_occasion",
                        ImageCompressionOccasion.ImageCompressionOccasionNever.ordinal());
                break;
            // Any other mode leaves imageCompression and imageCompressionOccasion as they were,
            // which on a fresh instance is false and 0.
            default:
                break;
        }

        settings.fixedPosition = prefs.getBoolean("enable_fixed_position", true);
        try {
            // The float is rounded, so a stored 15.6 becomes 16.
            settings.customizedFontSize = Math.round(prefs.getFloat("customized_font_size", 16.0F));
        } catch (ClassCastException e) {
            // The value may have been stored as an int
            settings.customizedFontSize = prefs.getInt("customized_font_size", 16);
        }
        settings.defaultZoomFactor = prefs.getFloat("default_zoom_factor", 1.0F);
        settings.autoSaveCookie = prefs.getBoolean("enable_auto_save_cookie", true);
        applySettings();
    }

    public void onReportConnectionErrorNativeCallback(int errorType) {
        for (ConnectionStateListener connectionListener : connectionStateListeners) {
            connectionListener.onConnectionError(errorType);
        }
        connectionError = errorType;
    }

    public void onNeedProxyAuthenticationNativeCallback(
                    int method,
                    String proxy,
                    int port,
                    String realm) {
        // Each ActivityLifecycleManager stores the method, proxy, port and realm in its
        // pendingState along with a ProxyAuthDismissListener. Every activity it holds then shows
        // the auth dialog. This method sends no answer to the engine itself.
        for (ConnectionListener connectionListener : connectionListeners) {
            ActivityLifecycleManager alm = ((ActivityLifecycleManager)connectionListener);
            alm.pendingState.hasPendingDialog = true;
            alm.pendingState.pendingDialogCode = method;
            alm.pendingState.pendingDialogTitle = proxy;
            alm.pendingState.pendingDialogId = port;
            alm.pendingState.pendingDialogText = realm;
            ProxyAuthDismissListener listener = new ProxyAuthDismissListener(alm);
            alm.pendingState.pendingDialogListener = listener;

            for (PuffinActivity activity : alm.activities) {
                activity.showAuthDialog(method, proxy, port, realm, listener);
            }
        }
    }

    /**
     * A prompt raised for the engine (proxy credentials, upgrade) was cancelled: the engine is told
     * that no answer comes.
     */
    public void onDialogCancelled() {
        rspa();
    }

    public void onBookmarkExportNativeCallback() {
        // Requires a non-null mDelegate. Unlike
        // getDefaultServerAddressDataForEnterpriseNativeCallback, this callback does not check for
        // null.
        mDelegate.onBookmarkExport();
    }

    public boolean onBookmarkImportNativeCallback(String importData) {
        return mDelegate.onBookmarkImport(importData);
    }

    public String onBrowserClientLoadCredentialNativeCallback(String key) {

        // Credentials are kept in the private 'credential' preferences file. A missing key yields
        // an empty string.
        SharedPreferences prefs = mContext.getSharedPreferences("credential", 0);
        String password = prefs.getString(key, "");

        return password;
    }

    public void onBrowserClientSaveCredentialNativeCallback(String key, String value) {

        SharedPreferences prefs = mContext.getSharedPreferences("credential", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public boolean onBrowserClientDeleteCredentialNativeCallback(String key) {
        SharedPreferences prefs = mContext.getSharedPreferences("credential", 0);
        String password = prefs.getString(key, "");

        // Returns false both for a missing key and for a key stored with an empty value, and
        // leaves the latter in place. Otherwise it removes the key and returns true.
        if (password.equals("")) {
            return false;
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            editor.apply();
            return true;
        }
    }

    public void onClientDidConnectNativeCallback(int connectionState) {

        // Deferred requests are replayed in a fixed order: flush, cache clear, form data, cd2ct,
        // pivot reset, session sync. Each flag is cleared after its call, and the replay happens
        // whatever state is reported.
        if (pendingFlush) {
            flushNow();
            pendingFlush = false;
        }

        if (pendingClearCache) {
            clearCacheNow();
            pendingClearCache = false;
        }

        if (pendingClearFormData) {
            nativeClearAutocompleteData();
            pendingClearFormData = false;
        }

        if (pendingCd2ct) {
            cd2ct();
            pendingCd2ct = false;
        }

        if (pendingPivotReset) {
            resetPivotState();
            pendingPivotReset = false;
        }

        if (pendingSessionSync) {
            runSync();
            pendingSessionSync = false;
        }

        // Connection listeners always hear about the callback, with true only for states 0 and 2.
        // Connection-state listeners are notified only for those two states.
        for (ConnectionListener listener : connectionListeners) {
            listener.onConnectionReady(connectionState == 0 ||
                    connectionState == 2);
        }

        if (connectionState == 0 ||
                connectionState == 2) {
            for (ConnectionStateListener listener : connectionStateListeners) {
                listener.onConnected();
            }
        }
    }

    public boolean onClientPollNetworkConnectionNativeCallback() {
        // The network counts as reachable only when an active NetworkInfo exists and reports
        // isAvailable. A missing ConnectivityManager or no active network gives false.
        ConnectivityManager manager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            NetworkInfo activeNetworkInfo = manager.getActiveNetworkInfo();
            isNetworkReachable = activeNetworkInfo != null && activeNetworkInfo.isAvailable();
        } else {
            isNetworkReachable = false;
        }
        return isNetworkReachable;
    }

    public void onConnectionStateChangedNativeCallback(int newConnectionState) {
        for (ConnectionStateListener listener : connectionStateListeners) {
            listener.onConnectionStateChanged(newConnectionState);
        }
        connectionStatus = newConnectionState;
    }

    public void onBrowserClientSetDownloadStateNativeCallback(String url, String label, String message,
            String filename, String mime_type) {
        // Passes the download state to every listener's recordEvent. A registered DownloadListener
        // of any other type than ActivityLifecycleManager makes the cast throw.
        for (DownloadListener listener : downloadListeners) {
            ((ActivityLifecycleManager)listener)
                    .recordEvent(url, label, message, filename, mime_type);
        }
    }

    public void onBrowserClientSetDownloadProgressNativeCallback(String url,
            long totalSize, float speed) {
        // Same cast rule as the download-state callback, forwarding to recordTiming.
        for (DownloadListener listener : downloadListeners) {
            ((ActivityLifecycleManager)listener)
                    .recordTiming(url, totalSize, speed);
        }
    }

    /**
     * Requires mDelegate to be a NoOpBookmarkDelegate.
     */
    @CalledByNative
    private void onReportWebappDataSavingStats(String domain, long resourceSize, long savedSize) {
        ((NoOpBookmarkDelegate) mDelegate).onReportWebappDataSavingStats(domain, resourceSize, savedSize);
    }

    @CalledByNative
    private void onCloseNotification(String notificationId, String notificationTag) {
        // notificationManager is assigned in the constructor, so it is set for the whole life of
        // the client.
        notificationManager.close(notificationId, notificationTag);
    }

    @CalledByNative
    private void onDisplayNotification(String notificationId,
                                       String title,
                                       String content,
                                       boolean hasWindowFocus,
                                       String lang,
                                       String dir,
                                       int[] vibrationPattern,
                                       long timestamp,
                                       boolean requireInteraction,
                                       boolean renotify,
                                       Bitmap icon,
                                       Bitmap image,
                                       Bitmap badge,
                                       ActionInfo[] actions,
                                       ExtraInfo extras) {
        notificationManager.show(notificationId, title, content,
                                 hasWindowFocus, lang, dir,
                                 vibrationPattern, timestamp,
                                 requireInteraction, renotify,
                                 icon, image, badge,
                                 actions, extras);
    }

    public void onSuggestUpgradeNativeCallback(String latestVer, String url) {
        // Only the first activity of each manager shows the optional prompt, and nothing is
        // recorded in pendingState, unlike onRequireUpgradeNativeCallback.
        for (ConnectionListener listener : connectionListeners) {
            if (((ActivityLifecycleManager)listener).activities.size() > 0) {
                ((ActivityLifecycleManager)listener).activities.get(0)
                    .showUpdatePrompt(latestVer, url);
            }
        }
    }

    public void onRequireUpgradeNativeCallback(String latestVer, String url) {
        // Records the version and url as pending in each manager, then shows the forced prompt on
        // every activity that manager holds.
        for (ConnectionListener listener : connectionListeners) {
            ((ActivityLifecycleManager)listener).pendingState.hasPendingVersion = true;
            ((ActivityLifecycleManager)listener).pendingState.version = latestVer;
            ((ActivityLifecycleManager)listener).pendingState.url = url;

            for (PuffinActivity activity : ((ActivityLifecycleManager)listener).activities) {
                activity.showForcedUpdatePrompt(latestVer, url);
            }
        }
    }

    /* called when the server address is changed */
    @CalledByNative
    public void onServerAddressUpdateNativeCallback() {
        // When a delegate is present it must be a NoOpBookmarkDelegate, whose session is then
        // ended.
        if (mDelegate != null) {
            ((NoOpBookmarkDelegate) mDelegate).onSessionEnd();
        }
    }

    @CalledByNative
    public float getStreamVolumeNativeCallback(int streamType) {
        AudioManager manager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int currVolume = manager.getStreamVolume(streamType);
        int maxVolume = manager.getStreamMaxVolume(streamType);

        // Returns the volume as a fraction of the stream maximum: 7 of 15 gives about 0.467.
        return (float) currVolume / maxVolume;
    }

    @CalledByNative
    public float getScreenBrightnessNativeCallback() {
        // SCREEN_BRIGHTNESS uses a 0 to 255 scale, so 255 maps to 1.0 and 128 to about 0.502. A
        // missing value falls back to 0.
        int currBrightness = Settings.System.getInt(mContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, 0);
        return (float) currBrightness / 255;
    }

    @CalledByNative
    public void setStreamVolumeNativeCallback(int streamType, float percent) {
        AudioManager manager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        int maxVolume = manager.getStreamMaxVolume(streamType);
        // The fraction is scaled to the stream maximum and truncated: 0.5 of 15 gives 7.
        int newVolume = (int) (maxVolume * percent);

        // show default volume dialog from android
        manager.setStreamVolume(streamType, newVolume, AudioManager.FLAG_SHOW_UI);
    }

    @CalledByNative
    public void setScreenBrightnessNativeCallback(float percent) {
        // check android 6.0 system settings permission
        if (LemonUtilities.isSdkAtLeast(Build.VERSION_CODES.M)) {
            // From API 23 (M), writing system settings needs a user grant. Without it, the
            // settings screen for this package is opened and the requested brightness is dropped,
            // not applied later.
            if (!Settings.System.canWrite(mContext)) {
                // show permission page
                Intent intent = new Intent(android.provider.Settings
                        .ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + mContext
                        .getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
                return;
            }
        }

        // Scales the fraction to 0 to 255 and truncates: 0.5 gives 127.
        int newBrightness = (int) (255 * percent);
        Settings.System.putInt(mContext.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS, newBrightness);
    }

    @CalledByNative
    public void onMemoryPressureNativeCallback() {
        for (ConnectionListener listener : connectionListeners) {
            for (PuffinActivity activity : ((ActivityLifecycleManager) listener).activities) {
                // Every activity of every manager gets onTrimMemory(15), the value of
                // TRIM_MEMORY_RUNNING_CRITICAL in ComponentCallbacks2.
                activity.onTrimMemory(15);
            }
        }
    }

    @CalledByNative
    public boolean onIsAppInstalledNativeCallback(String appId) {
        // App install, query and uninstall requests are answered with false without any action.
        return false;
    }

    @CalledByNative
    public boolean onInstallAppNativeCallback(String appId) {
        return false;
    }

    @CalledByNative
    public boolean onUninstallAppNativeCallback(String appId) {
        return false;
    }

    @CalledByNative
    public void onWriteClipboard(String text, String mimeType) {
        ClipboardUtils.writeText(mContext, text);
    }

    public String getDeviceIdNativeCallback() {
        return LemonUtilities.getDeviceId();
    }

    public String getClientVersionNativeCallback() {
        return LemonUtilities.getVersionName();
    }

    @CalledByNative
    public int getDeviceWidthNativeCallback() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // getRealSize overwrites the getSize result, so the width is the full display size in
        // pixels, including areas used by system decorations.
        display.getRealSize(size);
        return size.x;
    }
    @CalledByNative
    public int getDeviceHeightNativeCallback() {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Like the width, the height comes from getRealSize and includes decoration areas.
        display.getRealSize(size);
        return size.y;
    }

    @CalledByNative
    public void onReceiveWebNotification(String message) {
        // Theater mode and keyboard messages are dispatched on the handler
        if (message.equalsIgnoreCase("EnterTheaterMode")) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ModeListener listener : modeListeners) {
                        listener.onTheaterModeChanged(true);
                    }
                }
            });
            return;

        } else if (message.equalsIgnoreCase("LeaveTheaterMode")) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ModeListener listener : modeListeners) {
                        listener.onTheaterModeChanged(false);
                    }
                }
            });
            return;

        } else if (message.equalsIgnoreCase("ShowKeyboard")) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ModeListener listener : modeListeners) {
                        listener.onKeyboardVisibilityChanged(true);
                    }
                }
            });
            return;

        } else if (message.equalsIgnoreCase("HideKeyboard")) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ModeListener listener : modeListeners) {
                        listener.onKeyboardVisibilityChanged(false);
                    }
                }
            });
            return;
        }

        // Notify other message handlers
        for (WebMessageHandler webMessageHandler : webMessageHandlers) {
            webMessageHandler.onNotificationMessage(message);
        }
    }

    @CalledByNative
    private void onReceiveAsyncWebMessageNativeCallback(String message, final long callbackRef) {
        // The whole lookup runs later on mHandler's thread. The native caller is answered through
        // nrawm with the same callbackRef.
        mHandler.post(() -> {
            boolean processed = false;
            for (WebMessageHandler webMessageHandler : webMessageHandlers) {
                // The first handler that returns a non-null Promise takes the message, and later
                // handlers are not asked.
                Promise<String> promise = webMessageHandler.handleAsyncMessage(message);
                if (promise != null) {
                    // Fulfilment answers with the result and an empty error. Rejection answers
                    // with an empty result and the exception's toString text.
                    Callback<String> fulfillCallback = result -> nrawm(callbackRef, result, "");
                    Callback<Exception> rejectCallback = error -> nrawm(callbackRef, "", error.toString());
                    // Attach the fulfil callback: run now if fulfilled, queue if pending
                    if (promise.mState == 1) {
                        promise.postCallbackToLooper(fulfillCallback, promise.mResult);
                    } else if (promise.mState == 0) {
                        promise.mFulfillCallbacks.add(fulfillCallback);
                    }
                    // Attach the reject callback: run now if rejected, queue if pending
                    if (promise.mState == 2) {
                        promise.postCallbackToLooper(rejectCallback, promise.mRejectReason);
                    } else if (promise.mState == 0) {
                        promise.mRejectCallbacks.add(rejectCallback);
                    }
                    processed = true;
                    break;
                }
            }

            if (!processed) {
                // When no handler takes the message, the engine receives the error 'Invalid call'.
                nrawm(callbackRef, "", "Invalid call");
            }
        });
    }

    public String onReceiveWebMessageNativeCallback(String message) {
        // Handle special messages synchronously
        if (message.startsWith("QueryDataSavingsSummary") ||
            message.startsWith("QueryDataSavingsDetails")) {
            Date start = null;
            Date end = null;
            // Parameters follow the command as ';'-separated key=value pairs, as in
            // 'QueryDataSavingsDetails;start_date=<yyyy-MM-dd>;end_date=<yyyy-MM-dd>'. The first
            // segment is skipped. Pairs without exactly one '=' and unknown keys are ignored. An
            // unparsable or absent date stays null when it reaches DataSavingsStore.
            String[] splitMessages = message.split(";");
            SimpleDateFormat parser = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            for (int i = 1; i < splitMessages.length; i++) {
                String param[] = splitMessages[i].split("=");
                if (param.length == 2) {
                    try {
                        if (param[0].equalsIgnoreCase("start_date")) {
                            start = parser.parse(param[1]);
                        } else if (param[0].equalsIgnoreCase("end_date")) {
                            end = parser.parse(param[1]);
                        }
                    } catch (ParseException e) {
                        // Do nothing, just let final query to decide everything.
                    }
                }
            }
            if (message.startsWith("QueryDataSavingsSummary")) {
                return DataSavingsStore.get().querySummary(start, end);
            }
            return DataSavingsStore.get().queryDetails(start, end);

        } else if (message.startsWith("QueryFirstLaunchTime")) {
            return getFirstLaunchTime();

        } else if (message.equalsIgnoreCase("GetADID")) {
            // Requires mDelegate to be a NoOpBookmarkDelegate.
            return ((NoOpBookmarkDelegate) mDelegate).getDefaultUrl();
        }

        // Notify other message handlers
        for (WebMessageHandler webMessageHandler : webMessageHandlers) {
            // The first non-null answer wins. If every handler returns null, the method returns
            // null.
            String result = webMessageHandler.handleSyncMessage(message);
            if (result != null) {
                return result;
            }
        }

        return null;
    }

    public String computeAppSignatureDigestNativeCallback(Signature signature) {
        ByteArrayInputStream stream = new ByteArrayInputStream(signature.toByteArray());
        X509Certificate certificate = null;
        CertificateFactory factory;
        try {
            // If no X.509 factory is available, certificate stays null and the digest step encodes
            // an empty byte array.
            factory = CertificateFactory.getInstance("X509");
        } catch (CertificateException e) {
            e.printStackTrace();
            factory = null;
        }
        if (factory != null) {
            try {
                // A signature that does not parse as a certificate also leaves certificate null,
                // with the same empty-array outcome.
                certificate = (X509Certificate) factory.generateCertificate(stream);
            } catch (CertificateException e) {
                e.printStackTrace();
            }
        }
        String digest;
        try {
            MessageDigest sha256 = MessageDigest.getInstance("SHA-256");
            byte[] empty = new byte[0];
            // Base64 flag 0 is DEFAULT, which ends the output with a newline; trim removes it. The
            // SHA-256 digest encodes to 44 characters.
            digest = Base64.encodeToString(
                    certificate != null ? sha256.digest(certificate.getEncoded()) : empty, 0).trim();
        } catch (NoSuchAlgorithmException | CertificateEncodingException e) {
            e.printStackTrace();
            // A missing algorithm or an encoding failure gives an empty digest instead of an
            // exception.
            digest = "";
        }
        return digest;
    }

    public PuffinPage createBrowserPageNativeCallback(boolean isPopup, int windowId) {
        PuffinPage page = currentPage;
        // A page staged by loadPageFromUrl or restoreNavigationPage is returned once, and the slot
        // is cleared so the next call builds a new page.
        if (page != null) {
            currentPage = null;
        } else {
            NoOpBookmarkDelegate delegate = (NoOpBookmarkDelegate) mDelegate;
            // Looks up the activity for windowId. When there is none, the manager's
            // currentActivity is used unless a reset is pending.
            PuffinActivity activity = delegate.host.getActivityFromId(windowId);
            if (activity == null) {
                ActivityLifecycleManager manager = delegate.host;
                if (manager.pendingReset) {
                    activity = null;
                } else {
                    activity = manager.currentActivity;
                }
            }
            // With no usable activity the engine gets null.
            if (activity == null) {
                page = null;
            } else {
                // The new page belongs to the chosen activity's page controller, takes -1 as its
                // third parameter and inherits the activity's incognito mode.
                PuffinPage.PageCreateParams params = new PuffinPage.PageCreateParams(activity, activity.getPageController(), -1,
                        isPopup, activity.isIncognito());
                page = new PuffinPage(params, null, false, null);
            }
        }
        return page;
    }

    public Context getContext() {
        return mContext;
    }

    public boolean getTextReflowSettingNativeCallback() {
        return settings.textReflow;
    }

    public int getFlashModeSettingNativeCallback() {
        return settings.flashMode;
    }

    public int getFlashQualitySettingNativeCallback() {
        return settings.flashQuality;
    }

    public boolean getDoubleTapToZoomSettingNativeCallback() {
        return settings.doubleTapToZoom;
    }

    public boolean getForceEnableZoomSettingNativeCallback() {
        return settings.forceEnableZoom;
    }

    public boolean getSavePasswordSettingNativeCallback() {
        return settings.savePassword;
    }

    public boolean getDNTSettingNativeCallback() {
        return settings.doNotTrack;
    }

    public boolean getOverflowScrollSettingNativeCallback() {
        return settings.overflowScroll;
    }

    public boolean getHttpTunnelSettingNativeCallback() {
        return settings.httpTunnel;
    }

    public boolean getHttpTunnelFallbackSettingNativeCallback() {
        return settings.httpTunnelFallback;
    }

    public boolean getProxyErrorFallbackSettingNativeCallback() {
        return settings.proxyErrorFallback;
    }

    public boolean getMobileBrowserSettingNativeCallback() {
        return settings.mobileBrowser;
    }

    public boolean getPopupBlockSettingNativeCallback() {
         return settings.popupBlock;
     }

    public boolean getAdBlockerSettingNativeCallback() {
        return settings.adBlocker;
    }

    public boolean getAutoSaveCookieSettingNativeCallback() {
        return settings.autoSaveCookie;
    }

    public boolean getEnableFixedPositionSettingNativeCallback() {
        return settings.fixedPosition;
    }

    public int getScreenSizeNativeCallback() {
        // Masks screenLayout down to its size class: 1 to 4 for small to xlarge, or 0 when
        // undefined.
        return LemonUtilities.sApplicationContext.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;
    }

    public String getSearchEngineNativeCallback() {
        return getSearchEngineUrl();
    }

    public boolean getEnableImgCompressionNativeCallback() {
        return settings.imageCompression;
    }

    public int getImgCompressionLevelNativeCallback() {
        return settings.imageCompressionLevel;
    }

    public int getImgCompressionOccasionNativeCallback() {
        return settings.imageCompressionOccasion;
    }

    public boolean useLargeImageCacheNativeCallback() {
        // Uses the large cache only when total data storage is at least 2048 MB.
        return (LemonUtilities.getTotalDataStorageMb() >= 2048);
    }

    public float getDefaultZoomFactorSettingNativeCallback() {
        return settings.defaultZoomFactor;
    }

    public int getCustomizedFontSizeNativeCallback() {
        return settings.customizedFontSize;
    }

    public int getCheckNativeCallback() {
        // Paired with setCheckNativeCallback on the 'li_check_times' key in the default
        // preferences, defaulting to 0.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        return prefs.getInt("li_check_times", 0);
    }

    public void setCheckNativeCallback(int liCheckTimes) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("li_check_times", liCheckTimes);
        editor.apply();
    }

    @CalledByNative
    public boolean needToShowVideoGestureTutorialNativeCallback() {
        // TV and desktop builds always get false and leave the stored flag untouched.
        if (LemonUtilities.isPuffinTv() || LemonUtilities.isDesktopBuild()) {
            return false;
        }

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The tutorial is shown only once
        boolean mediaGestureEnable = prefs.getBoolean("show_video_gesture_tutorial", true);
        // Returns true only while the flag is unset or true, and clears it in the same call, so
        // every later call returns false.
        if (mediaGestureEnable) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("show_video_gesture_tutorial", false);
            editor.apply();
        }

        return mediaGestureEnable;
    }

    public float getScreenDensityNativeCallback() {
        return LemonUtilities.getDensity();
    }

    public void restoreStreamParams(
            int currentIndex,
            String[] titles,
            String[] urls,
            int widthDp,
            int heightDp,
            int streamId,
            int historyId,
            boolean isIncognito) {
        rstsrp(currentIndex, titles, urls, widthDp, heightDp, streamId, historyId, isIncognito);
    }

    public void restoreNavigationPage(
            PuffinPage currentPage,
            NavigationHistoryInfo historyInfo,
            int streamId,
            int historyId) {
        // Stages the page for createBrowserPageNativeCallback, then sends the saved history with
        // the page's current size in dip.
        this.currentPage = currentPage;

        Size viewSize = currentPage.getContentView().getSizeDip();
        restoreStreamParams(
                historyInfo.mCurrentIndex,
                historyInfo.mTitle,
                historyInfo.mUrl,
                viewSize.mWidth,
                viewSize.mHeight,
                streamId,
                historyId,
                currentPage.isIncognito());
    }

    public void loadPageFromUrl(
            PuffinPage currentPage,
            String url,
            int streamId,
            int pageId) {
        this.currentPage = currentPage;
        // A null url loads settings.homePage.
        String loadingUrl = (url == null) ? settings.homePage : url;

        // The native load uses the content view's size in dip and the page's incognito mode, as in
        // restoreNavigationPage.
        Size viewSize = currentPage.getContentView().getSizeDip();
        loadPageSized(
                loadingUrl,
                viewSize.mWidth,
                viewSize.mHeight,
                streamId,
                pageId,
                currentPage.isIncognito());
    }

    public void loadPageSized(String url, int widthDp, int heightDp, int streamId, int pageId, boolean isIncognito) {
        a(url, widthDp, heightDp, streamId, pageId, isIncognito);
    }

    public void requestFaviconFile(String query, File path, FaviconCallback callback) {
        // The callback is registered before the native request, so it is in place before any reply
        // can arrive. The id is the callback's hashCode.
        int requestId = callback.hashCode();
        synchronized (faviconLock) {
            faviconCallbacks.put(requestId, callback);
        }

        ffav(requestId, query, path.getAbsolutePath());
    }

    public void requestFavicon(String pageUrl, String callbackName, FaviconCallback callback) {
        // Uses the same registration and id scheme as requestFaviconFile. Replies for both kinds
        // arrive through executeFaviconCallback.
        int requestId = callback.hashCode();
        synchronized (faviconLock) {
            faviconCallbacks.put(requestId, callback);
        }

        qfav(requestId, pageUrl, callbackName);
    }

    public String[] getInitTabUrl() {
        return getStringArrayPref("init_tab_url");
    }

    public String getPushBookmarkVersion() {
        String[] values = getStringArrayPref("push_bookmark_version");
        // Returns the first value, or null when the native array is empty.
        return values.length > 0 ? values[0] : null;
    }

    public String[] getPushBookmarks() {
        return getStringArrayPref("push_bookmark");
    }

    public boolean isSearchEngineEnabled() {
        String[] values = getStringArrayPref("search_engine_enabled");
        // Enabled only when the first value is exactly '1'. An empty array means disabled.
        return values.length > 0 && values[0].equals("1");
    }

    public String[] getSearchEngines() {
        return getStringArrayPref("search_engine");
    }

    public String[] getSearchTags() {
        return getStringArrayPref("search_tag");
    }

    public String[] getStringArrayPref(String key) {
        // Every string-array preference getter above reads through this single native qpd lookup.
        return qpd(key);
    }

    public void setDisplayRotation(int angle) {
        sdo(angle);
    }

    public void onDisplayRotated(Display display) {
        // Skips non-default displays and unchanged rotations, so each real change reaches the
        // native side once.
        if (display.getDisplayId() != Display.DEFAULT_DISPLAY) return;
        int displayRotation = display.getRotation();
        if (displayRotation == rotation) return;

        // Update rotation
        rotation = displayRotation;

        // Quarter turns are sent with the opposite sign: ROTATION_90 sends -90 and ROTATION_270
        // sends 90. ROTATION_180 stays 180, and any other value sends 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                setDisplayRotation(0);
            break;
            case Surface.ROTATION_90:
                setDisplayRotation(-90);
            break;
            case Surface.ROTATION_180:
                setDisplayRotation(180);
            break;
            case Surface.ROTATION_270:
                setDisplayRotation(90);
            break;
            default:
                setDisplayRotation(0);
        }
    }

    public void addPivotDataListener(PivotDataListener pivotDataListener) {
        pivotDataListeners.addObserver(pivotDataListener);
    }

    public void removePivotDataListener(PivotDataListener pivotDataListener) {
        pivotDataListeners.removeObserver(pivotDataListener);
    }

    /**
     * Connection and download listeners have add methods but no matching remove methods in this
     * class.
     */
    public void addConnectionListener(ConnectionListener networkListener) {
        connectionListeners.addObserver(networkListener);
    }

    public void addDownloadListener(DownloadListener downloadListener) {
        downloadListeners.addObserver(downloadListener);
    }

    public void addConnectionStateListener(ConnectionStateListener connectionStateListener) {
        connectionStateListeners.addObserver(connectionStateListener);
    }

    public void removeConnectionStateListener(ConnectionStateListener connectionStateListener) {
        connectionStateListeners.removeObserver(connectionStateListener);
    }

    public void addModeListener(ModeListener modeListener) {
        modeListeners.addObserver(modeListener);
    }

    public void removeModeListener(ModeListener modeListener) {
        modeListeners.removeObserver(modeListener);
    }

}
