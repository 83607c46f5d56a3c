/*
 * Hosts the app's own pages from the host that ChestnutClient.gsa() returns, and carries app state
 * into their JavaScript. Native events arrive on the private EventBus and through the ScopeHolder
 * and observer registrations made in onAttachedToWindow. dispatchJsEvent turns them into window
 * CustomEvents by loading javascript: URLs on the UI thread, and pages call back through the
 * "_bridge" object. When the system proxy selector picks a non-direct route, requests to that host
 * are fetched by a separate OkHttp client that bypasses proxies. mServedPageId records which page
 * id the view currently serves, and events posted from here are stamped with it.
 */
package com.fenvoro.app.view;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenvoro.chestnut.ChestnutClient;
import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.chromium.base.ThreadUtils;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Cache;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.Subscribe;
import unnamed.OpenPuffinPageEvent;
import unnamed.AppSettings;
import unnamed.AppSingletons;
import unnamed.AcademyLayoutEvent;
import unnamed.ThemeSwitchEvent;
import unnamed.FaviconLoadedEvent;
import unnamed.NotificationHitEvent;
import unnamed.MostVisitedUpdateEvent;
import unnamed.NtpPageLoadEvent;
import unnamed.OrientationChangedEvent;
import unnamed.PageViewManager;
import unnamed.AdEvent;
import unnamed.ActiveTabChangedEvent;
import unnamed.DownloadManager;
import unnamed.Theme2;
import unnamed.ChestnutWebViews;
import unnamed.DownloadEvent;
import unnamed.ScopeHolder;
import unnamed.ThemedAlertDialogBuilder;
import unnamed.JsResultCancelListener;
import unnamed.JsResultConfirmListener;
import unnamed.PromoTracker;
import unnamed.EventBus;
import unnamed.EventBusBuilder;
import unnamed.TaskStatus;
import unnamed.LogUtil2;
import unnamed.ToolPageVisibilityEvent;
import unnamed.UrlEntry;
import unnamed.ThumbnailCapturedEvent;

/**
 * One WebView instance can serve several page ids over time, as a download listener and as a
 * pivot-data listener, so every callback must be tied back to mServedPageId.
 */
public class ChestnutContentView extends WebView
implements PageViewManager.PageView, DownloadManager.DownloadListener, BrowserClient.PivotDataListener {

    public static final String LOGTAG = ChestnutContentView.class.getCanonicalName();

    /**
     * -1 means no page is served. loadPage and setPageVisible set it; releasePage resets it only
     * for the matching id.
     */
    public int mServedPageId = -1;
    public EventBus mBus;
    /**
     * Recomputed by updateProxy and read on the network thread in shouldInterceptRequest.
     */
    public boolean mUsingProxy = false;
    /**
     * Built once, the first time updateProxy finds a proxy, and kept even if the proxy later goes
     * away.
     */
    public OkHttpClient mProxyClient = null;
    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow; it is null
     * outside that window.
     */
    public ProxyChangeReceiver mProxyChangeReceiver = null;
    public PromoTracker mContextHelper;
    public ScopeHolder mChestnutManager;
    /**
     * A weak reference, so this view does not keep a closed dialog alive. shouldOverrideUrlLoading
     * dismisses it after handing a link off.
     */
    public WeakReference<Dialog> mDialog = new WeakReference<>(null);
    public boolean mAllowRequestFocus = true;

    //[start] Constructors
    public ChestnutContentView(Context context, AttributeSet attrs) {
        // Passes R.style.ChestnutContentView in the defStyleAttr position of the three-argument
        // constructor.
        this(context, attrs, R.style.ChestnutContentView);
    }

    public ChestnutContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 of the ChestnutContentView styleable is read as the background colour, with
        // white as the fallback. Recycling the array afterwards returns it to the shared pool.
        TypedArray tarr = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.ChestnutContentView, 0, 0);
        setBackgroundColor(tarr.getColor(0, Color.WHITE));
        tarr.recycle();

        // Also repeated at every onPageStarted with the same host.
        ChestnutWebViews.prepare(this, ChestnutClient.gsa());

        EventBusBuilder builder = EventBus.builder();
        // Without this, posting an event such as ThumbnailCapturedEvent while nothing is
        // registered would write a log line.
        builder.logNoSubscriberMessages = false;
        mBus = new EventBus(builder);
        mContextHelper = new PromoTracker(context);
        mChestnutManager = ScopeHolder.get(context);

        WebSettings settings = getSettings();
        // JavaScript must be on for the injected javascript: URLs and for the _bridge interface to
        // work.
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setLoadsImagesAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setSupportMultipleWindows(false);
        settings.setBuiltInZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setDatabaseEnabled(false);
        settings.setDomStorageEnabled(false);
        settings.setGeolocationEnabled(false);
        settings.setAllowFileAccess(false);
        settings.setAppCacheEnabled(true);
        // The app cache lives in a private app directory named "appCache", created by getDir if it
        // is absent.
        settings.setAppCachePath(getContext().getDir("appCache", Context.MODE_PRIVATE).getPath());

        CookieManager.getInstance().setAcceptCookie(true);
        LemonUtilities.isDebug();
        setWebContentsDebuggingEnabled(false);
        // A fixed 100 percent text zoom keeps the page layout independent of the user's system
        // font scale.
        settings.setTextZoom(100);
        setWebChromeClient(new ChromeClient());
        setWebViewClient(new PageClient());

        setFocusableInTouchMode(true);
        setFocusable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setDefaultFocusHighlightEnabled(false);
        }

        // The name must stay "_bridge", because injectReadyCheck's script calls
        // window._bridge.r().
        addJavascriptInterface(createBridge(), "_bridge");
        // Sets mUsingProxy, and possibly mProxyClient, before the first request can be
        // intercepted.
        updateProxy();
    }
    //[end] Constructors

    //[start] Register/Unregister Listener
    public ChestnutContentView registerListener(Object object) {
        // Returns this so calls can be chained. Registered objects receive ThumbnailCapturedEvent
        // and UrlEntry posts from this view.
        mBus.register(object);
        return this;
    }

    public ChestnutContentView unregisterListener(Object object) {
        mBus.unregister(object);
        return this;
    }
    //[end] Register/Unregister Listener

    public ChestnutContentView setDialog(Dialog dialog) {
        mDialog = new WeakReference<>(dialog);
        return this;
    }

    /**
     * The served id is cleared only if this view still serves pageId, so releasing a page that was
     * already replaced leaves the newer page intact. The listener is unregistered in either case.
     */
    public void releasePage(int pageId, Object listener) {
        if (mServedPageId == pageId) {
            mServedPageId = -1;
        }
        unregisterListener(listener);
    }

    @Override
    public void onDownloadUpdate(DownloadEvent event) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", event.downloadId);
            TaskStatus status = event.state;
            if (status == TaskStatus.START) {
                dispatchJsEvent("downloadStart", json);
            } else if (status == TaskStatus.IN_PROGRESS || status == TaskStatus.IN_PROGRESS_TO_CLOUD_STORAGE) {
                json.put("progress", event.progress);
                json.put("currentSize", event.currentSize);
                json.put("totalSize", event.totalSize);
                dispatchJsEvent("downloadProgress", json);
            } else if (status == TaskStatus.COMPLETE) {
                dispatchJsEvent("downloadComplete", json);
            } else if (status == TaskStatus.FAILED) {
                dispatchJsEvent("downloadError", json);
            }
        } catch (JSONException e) {
            LogUtil2.newStringBuilder("Unable to fill JSON ").append(e.getMessage()).toString();
            e.printStackTrace();
        }
    }

    /**
     * With no document loaded yet it loads the URL directly; otherwise it navigates from inside
     * the current page and scrolls it to the top. Example: a url of a'b is embedded as a\'b, so
     * the single-quoted literal stays closed.
     */
    public void loadPage(int pageId, String url) {
        mServedPageId = pageId;
        if (getUrl() == null) {
            loadUrl(url);
        } else {
            loadUrl(String.format(Locale.ENGLISH, "javascript:(function() { " +
                            "window.location.href = '%s';" +
                            "window.scrollTo(0, 0);" +
                            "})()",
                    escapeJs(url)));
        }
    }

    /**
     * Showing always claims the view for pageId. Hiding acts only if pageId is the page being
     * served, so hiding a page that lost the view does not hide its successor.
     */
    public void setPageVisible(int pageId, boolean visible) {
        if (visible) {
            mServedPageId = pageId;
            setActivated(true);
            if (mAllowRequestFocus) {
                requestFocus();
            }
            setVisibility(VISIBLE);
            mChestnutManager.dispatcher.post(new ToolPageVisibilityEvent(true));
        } else if (mServedPageId == pageId) {
            setActivated(false);
            setVisibility(GONE);
            mChestnutManager.dispatcher.post(new ToolPageVisibilityEvent(false));
        }
    }

    public void setAllowRequestFocus(boolean allow) {
        mAllowRequestFocus = allow;
    }

    /**
     * Drawing cache is turned on only for this capture. The copy to a mutable RGB_565 bitmap
     * outlives destroyDrawingCache. If no cache bitmap exists, the event still posts with a null
     * bitmap.
     */
    public void captureThumbnail(int keyId) {
        setDrawingCacheEnabled(true);
        Bitmap b1 = getDrawingCache(true);
        Bitmap b2 = null;
        if (b1 != null) {
            b2 = b1.copy(Bitmap.Config.RGB_565, true);
        }
        setDrawingCacheEnabled(false);
        destroyDrawingCache();
        mBus.post(new ThumbnailCapturedEvent(mServedPageId, keyId, b2));
    }

    /**
     * Marshals onto the UI thread, where WebView.loadUrl must run. The detail JSON is inlined as
     * an object literal. Example: ("downloadStart", {"id":5}) loads javascript:(function() {
     * window.dispatchEvent(new CustomEvent('downloadStart', { detail: {"id":5} })); })().
     */
    public final void dispatchJsEvent(final String eventName, final JSONObject detailJsonObject) {
        ThreadUtils.runOnUiThread(() -> {
            StringBuilder sJs = new StringBuilder();
            sJs.append("javascript:(function() { window.dispatchEvent(new CustomEvent(");
            sJs.append(String.format(Locale.ENGLISH,"'%s'", eventName));
            if (detailJsonObject != null) {
                sJs.append(String.format(Locale.ENGLISH,", { detail: %s }", detailJsonObject.toString()));
            }
            sJs.append(")); })()");

            loadUrl(sJs.toString());
        });
    }

    public int getServedPageId() {
        return mServedPageId;
    }

    @Override
    public void onPivotDataChanged() {
        // Fires a pivotChanged event with no detail. Unlike dispatchJsEvent, it calls loadUrl on
        // the calling thread.
        loadUrl("javascript:(function() { window.dispatchEvent(new CustomEvent('pivotChanged')); })()");
    }

    public JsBridge createBridge() {
        return new JsBridge(this);
    }

    public class JsBridge {

        public final WebView webView;
        public Handler mHandler;

        public JsBridge(WebView webView) {
            this.webView = webView;
            // The Handler binds to the looper of the thread building the bridge, which is the
            // thread running this view's constructor.
            mHandler = new Handler();
        }

        @JavascriptInterface
        public void notiHit(String notiKey) {
            // Uses the "CH:" prefix, the same prefix that onEvent(NotificationHitEvent) filters on
            // and strips.
            getContextHelper(ChestnutContentView.this).markShownGroup(notiKey, "CH:");
        }

        @JavascriptInterface
        public boolean notiQ(String msgId) {
            return getContextHelper(ChestnutContentView.this).shouldShow(msgId, "CH:");
        }

        @JavascriptInterface
        public boolean pvReady() {
            // Gives the page BrowserClient's proxy requirement, not this view's mUsingProxy.
            return BrowserClient.instance.isProxyRequired();
        }

        // Called by the ready-check script when the page root has not been rendered.
        @JavascriptInterface
        public void r() {
            // Reload is posted to the handler because WebView methods must not run on the bridge
            // thread.
            mHandler.post(() -> webView.reload());
        }
    }

    /**
     * Backslashes are doubled before quotes are escaped, so the backslashes added for quotes are
     * not doubled again. Example: a\'b becomes a\\\'b. It is meant only for single-quoted
     * JavaScript literals, and null input returns null.
     */
    public final String escapeJs(String s) {
        return s == null ? null : s.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Builds one javascript: URL that sets window.puffinDevice, chestnutToken and
     * chestnutRelayEndpoint, then fires puffinDeviceUpdate so scripts already running can re-read
     * them.
     */
    public final void injectDeviceInfo() {
        String tokenJS = "window.chestnutToken = '"
                + escapeJs(ChestnutClient.instance.getRak()) + "';";
        String relayJS = "window.chestnutRelayEndpoint = '"
                + escapeJs(ChestnutClient.instance.getRe()) + "';";
        // clientTimeZone is TimeZone.getRawOffset in milliseconds, without daylight saving; UTC+2
        // gives 7200000. The isTablet and usingWiFi values are inserted unquoted as booleans.
        String deviceInfoJS = "window.puffinDevice = { "
                + "clientType: '" + escapeJs(BrowserClient.gct())
                + "', clientIP: '" + escapeJs(getMobileIP())
                + "', clientTimeZone: " + TimeZone.getDefault().getRawOffset()
                + ", deviceId: '" + escapeJs(LemonUtilities.getDeviceId())
                + "', clientVersion: '" + escapeJs(LemonUtilities.getVersionName())
                + "', clientInfo: { "
                + "locale: '" + escapeJs(LemonUtilities.getLocale())
                + "', orientation: '" + (LemonUtilities.isLandscape() ? "landscape" : "portrait")
                + "', isTablet: " + (LemonUtilities.isTablet() ? "true" : "false")
                + ", model: '" + escapeJs(LemonUtilities.getModel())
                + "', os: 'android"
                + "', osVersion: '" + escapeJs(LemonUtilities.getOsVersion())
                + "', usingWiFi: " + LemonUtilities.usingWiFi() + " }};";
        String init = "javascript:(function() { " + deviceInfoJS + tokenJS + relayJS
                + "window.dispatchEvent(new CustomEvent('puffinDeviceUpdate')); })()";
        LogUtil2.concat("injectJsForChestnut: ", init);
        loadUrl(init);
    }

    /**
     * shouldInterceptRequest with a WebResourceRequest exists only from API 21, so older devices
     * never use the proxy path.
     */
    public final void updateProxy() {
        if (Build.VERSION.SDK_INT < 21) {
            mUsingProxy = false;
            return;
        }
        try {
            // Asks the default ProxySelector about the URL that queryStorage returns; any proxy in
            // the list that is not DIRECT counts as proxied.
            List<Proxy> proxyList = ProxySelector.getDefault().select(new URI(ChestnutClient.instance.queryStorage(Theme2.DEFAULT.themeName, false)));
            boolean usingProxy = false;
            for (Proxy proxy : proxyList) {
                if (proxy.type() != Proxy.Type.DIRECT) {
                    usingProxy = true;
                    break;
                }
            }
            mUsingProxy = usingProxy;
        } catch (URISyntaxException e) {
            // Keep the previous proxy state.
        }
        if (mUsingProxy && mProxyClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.proxy(Proxy.NO_PROXY);
            // The OkHttp response cache sits in the app cache directory with a limit of
            // 1024*1024*10 = 10,485,760 bytes.
            builder.cache(new Cache(getContext().getCacheDir(), 1024 * 1024 * 10));
            mProxyClient = builder.build();
        }
    }

    /**
     * Every registration made here is undone in onDetachedFromWindow: the two ScopeHolder scopes
     * (view context and application context), the AppSingletons observer list, the proxy receiver
     * and the pivot listener.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        mChestnutManager.register(this);
        ScopeHolder.get(LemonUtilities.sApplicationContext).register(this);
        AppSingletons.Holder.INSTANCE.mListeners.addObserver(this);
        if (LemonUtilities.isAcademyBuild()) {
            PageViewManager.getInstance();
            throw null;
        }
        IntentFilter intentFilter = new IntentFilter();
        // This system broadcast triggers refreshProxy through ProxyChangeReceiver.
        intentFilter.addAction("android.intent.action.PROXY_CHANGE");
        mProxyChangeReceiver = new ProxyChangeReceiver();
        getContext().registerReceiver(mProxyChangeReceiver, intentFilter);
        BrowserClient.instance.addPivotDataListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        BrowserClient.instance.removePivotDataListener(this);
        // The receiver must have been registered by onAttachedToWindow before it can be
        // unregistered here.
        getContext().unregisterReceiver(mProxyChangeReceiver);
        mProxyChangeReceiver = null;
        ScopeHolder.get(LemonUtilities.sApplicationContext).unregister(this);
        mChestnutManager.unregister(this);
        AppSingletons.Holder.INSTANCE.mListeners.removeObserver(this);
        if (LemonUtilities.isAcademyBuild()) {
            PageViewManager.getInstance();
            throw null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * The layout number is sent as a string under the settingUpdate id "academyLayout".
     */
    @Subscribe
    public void onEvent(AcademyLayoutEvent event) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", "academyLayout");
            json.put("value", Integer.toString(event.layout));
            dispatchJsEvent("settingUpdate", json);
        } catch (JSONException e) {
            LogUtil2.newStringBuilder("Unable to fill JSON ").append(e.getMessage()).toString();
            e.printStackTrace();
        }
    }

    /**
     * Sends the name of the theme being switched to.
     */
    @Subscribe
    public void onEvent(ThemeSwitchEvent event) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", "theme");
            json.put("value", event.to.themeName);
            dispatchJsEvent("settingUpdate", json);
        } catch (JSONException e) {
            LogUtil2.newStringBuilder("Unable to fill JSON ").append(e.getMessage()).toString();
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(FaviconLoadedEvent event) {
        // A favicon event without an icon sends nothing. When an icon is present, only the site
        // URL is passed, so the page can refresh that entry.
        if (event.icon != null) {
            try {
                JSONObject json = new JSONObject();
                json.put("siteUrl", event.siteUrl);
                dispatchJsEvent("faviconRefresh", json);
            } catch (JSONException e) {
                LogUtil2.newStringBuilder("Unable to fill JSON ").append(e.getMessage()).toString();
                e.printStackTrace();
            }
        }
    }

    @Subscribe
    public void onEvent(NotificationHitEvent event) {
        // Only keys with the "CH:" prefix are handled; substring(3) removes exactly those three
        // characters, so "CH:promo" gives model "promo".
        if (!event.key.startsWith("CH:")) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("model", event.key.substring(3));
            dispatchJsEvent("notificationDidHit", json);
        } catch (JSONException e) {
            LogUtil2.newStringBuilder("Unable to fill JSON ").append(e.getMessage()).toString();
            e.printStackTrace();
        }
    }

    /**
     * A hook for subclasses: the free build's view reloads its ads when the start page has loaded.
     */
    @Subscribe
    public void onEvent(NtpPageLoadEvent event) {
    }

    /**
     * No detail is sent; the page is expected to fetch the list itself.
     */
    @Subscribe
    public void onEvent(MostVisitedUpdateEvent event) {
        dispatchJsEvent("mostVisitedUpdate", null);
    }

    @Subscribe
    public void onEvent(OrientationChangedEvent event) {
        // Patches window.puffinDevice in place, so it relies on injectDeviceInfo having defined
        // that object first; after that it fires orientationchange.
        loadUrl(LogUtil2.newStringBuilder("javascript:(function() { " + "window.puffinDevice.clientInfo.orientation = '")
                .append(LemonUtilities.isLandscape() ? "landscape" : "portrait")
                .append("'; " + "})()").toString());
        dispatchJsEvent("orientationchange", null);
    }

    @Subscribe
    public void onEvent(AdEvent event) {
        try {
            JSONObject json = new JSONObject();
            json.put("id", "subscriptionStatus");
            // Subscription status is sent as the string "1" or "0".
            json.put("value", AppSettings.instance.isPremiumModeEnabled() ? "1" : "0");
            dispatchJsEvent("settingUpdate", json);
        } catch (JSONException e) {
            LogUtil2.newStringBuilder("Unable to fill JSON ").append(e.getMessage()).toString();
            e.printStackTrace();
        }
        try {
            JSONObject json = new JSONObject();
            json.put("id", "subscriptionExpiryDate");
            json.put("value", AppSettings.instance.getPremiumModeExpiryDate());
            dispatchJsEvent("settingUpdate", json);
        } catch (JSONException e) {
            LogUtil2.newStringBuilder("Unable to fill JSON ").append(e.getMessage()).toString();
            e.printStackTrace();
        }
    }

    @Subscribe
    public void onEvent(ActiveTabChangedEvent event) {
        // Negative tab values send nothing.
        if (event.value >= 0) {
            dispatchJsEvent("tabSwitch", null);
        }
    }

    /**
     * Returns the first non-loopback address in interface enumeration order, IPv4 or IPv6 alike.
     * It returns null when none is found or a SocketException occurs. The labelled break exits
     * both loops at once.
     */
    public static String getMobileIP() {
        String ip = null;
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            loop0: while (networkInterfaces.hasMoreElements()) {
                Enumeration<InetAddress> inetAddresses = networkInterfaces.nextElement().getInetAddresses();
                while (inetAddresses.hasMoreElements()) {
                    InetAddress inetAddress = inetAddresses.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        ip = inetAddress.getHostAddress().toString();
                        break loop0;
                    }
                }
            }
        } catch (SocketException e) {
            LogUtil2.newStringBuilder("Exception in Get IP Address: ").append(e.toString()).toString();
        }
        return ip;
    }

    private class PageClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            // On the start-page host, a finished load schedules the ready check. Each reload it
            // triggers finishes again and schedules another, so reloads repeat about every three
            // seconds until the root element appears.
            if (Uri.parse(url).getHost() != null && Uri.parse(url).getHost().equals(ChestnutClient.gsa())) {
                ChestnutContentView.injectReadyCheck(ChestnutContentView.this);
            }

            // Device info is injected both when a page starts and when it finishes, for start-page
            // URLs other than about:blank.
            if (!url.equals("about:blank") && isChestnutUrl(url)) {
                injectDeviceInfo();
            }

            // Tells listeners which URL the served page id now shows.
            getEventBus(ChestnutContentView.this).post(new UrlEntry(mServedPageId, url));
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            ChestnutWebViews.prepare(view, ChestnutClient.gsa());
            if (url.equals("about:blank") || !isChestnutUrl(url)) {
                return;
            }
            injectDeviceInfo();
        }

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Nullable
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Only requests to the start-page host are rerouted, and only while a proxy is
            // detected; all others take the WebView's normal path.
            if (!isUsingProxy(ChestnutContentView.this)) {
                return super.shouldInterceptRequest(view, request);
            }

            Uri u = request.getUrl();
            if (u.getHost() == null || !u.getHost().equals(ChestnutClient.gsa())) {
                return super.shouldInterceptRequest(view, request);
            }

            // The rebuilt request copies the URL and headers; Request.Builder defaults to GET, so
            // no request body is forwarded.
            Request.Builder builder = new Request.Builder();
            builder.url(request.getUrl().toString());
            builder.headers(Headers.of(request.getRequestHeaders()));
            try {
                Request httpRequest = builder.build();
                Call call = getProxyClient(ChestnutContentView.this).newCall(httpRequest);
                // Runs synchronously on the WebView's request thread, which blocks only that
                // resource load.
                Response builder1 = call.execute();
                Map<String, String> responseHeaders = new ArrayMap<>();
                for (String name:builder1.headers().names()) {
                    // OkHttp's Headers.get returns the last value for a name, so a header sent
                    // more than once keeps only its last value.
                    responseHeaders.put(name, builder1.headers().get(name));
                }

                // The Content-Type header is passed as the MIME type with UTF-8 as the encoding.
                // The body stream is handed to WebView, which reads and closes it.
                WebResourceResponse response = new WebResourceResponse(
                        builder1.headers().get("Content-Type"),
                        "UTF-8",
                        builder1.code(),
                        builder1.message(),
                        responseHeaders,
                        builder1.body().source().inputStream());
                return response;
            } catch (IOException ex) {
                // A network failure falls back to WebView's own loading instead of failing the
                // resource.
                return super.shouldInterceptRequest(view, request);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil2.newStringBuilder("shouldOverrideUrlLoading mDialog=").append(mDialog.get())
                    .append(", url=").append(url)
                    .toString();

            Uri clickedUri = Uri.parse(url);
            Uri muUri = Uri.parse(ChestnutClient.instance.queryStorage(Theme2.DEFAULT.themeName, false));
            // market: links open an outside activity instead of loading here.
            if (clickedUri.getScheme().equals("market")) {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                return true;
            }

            if (clickedUri.getHost() != null
                    && clickedUri.getHost().equals(muUri.getHost())
                    && clickedUri.getPort() == muUri.getPort()) {
                return true;
            }

            // Strip the "puffin-" prefix, leaving a "javascript:" URL.
            if (clickedUri.getScheme().equals("puffin-javascript")) {
                url = url.substring(7);
            }

            LogUtil2.concat("open PuffinPage url=", url);
            // Any other link is handed to the page system with the served id, and this WebView
            // never navigates to it itself.
            mChestnutManager.dispatcher.post(new OpenPuffinPageEvent(mServedPageId, url));

            Dialog dialog = mDialog.get();
            if (dialog != null) {
                dialog.dismiss();
                // The reference is cleared so a later link does not dismiss the same dialog twice.
                mDialog = new WeakReference<>(null);
            }
            return true;
        }
    }

    public class ChromeClient extends WebChromeClient {

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            String format = "console message - sourceId[%s] lineNumber[%d]: %s";
            String.format(Locale.ENGLISH, format,
                    consoleMessage.sourceId(),
                    consoleMessage.lineNumber(),
                    consoleMessage.message());
            return super.onConsoleMessage(consoleMessage);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult jsResult) {
            LogUtil2.concat("onJsAlert message=", message);

            new ThemedAlertDialogBuilder(ChestnutContentView.this.getContext())
                    .setMessage(message)
                    .setPositiveButton(R.string.alert_dialog_ok, new JsResultConfirmListener(this, jsResult))
                    .setOnCancelListener(new JsResultCancelListener(this, jsResult))
                    .show();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            LogUtil2.concatInt("onProgressChanged progress=", progress);
        }
    }

    private class ProxyChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the proxy-change action refreshes the proxy state; any other action is ignored.
            if (intent.getAction().equals("android.intent.action.PROXY_CHANGE")) {
                refreshProxy(ChestnutContentView.this);
            }
        }
    }

    /**
     * These static accessors reach the instance fields for the inner classes and for other
     * callers.
     */
    public static WeakReference setDialogRef(ChestnutContentView v, WeakReference ref) {
        v.mDialog = ref;
        return ref;
    }

    public static boolean isUsingProxy(ChestnutContentView v) {
        return v.mUsingProxy;
    }

    public static OkHttpClient getProxyClient(ChestnutContentView v) {
        return v.mProxyClient;
    }

    public static PromoTracker getContextHelper(ChestnutContentView v) {
        return v.mContextHelper;
    }

    public static void refreshProxy(ChestnutContentView v) {
        v.updateProxy();
    }

    /**
     * Waits 3000 ms, then asks the bridge to reload unless an element with id root and class name
     * exactly "wrapper" exists.
     */
    public static void injectReadyCheck(ChestnutContentView v) {
        v.loadUrl("javascript:(function() {"
                        + " setTimeout(function() {"
                        + " var root = document.getElementById('root');"
                        + " if (root && root.className == 'wrapper') { return; }"
                        + " window._bridge.r();"
                        + "}, 3000);"
                        + "})()");
    }

    public static void refreshDeviceInfo(ChestnutContentView v) {
        // Only current pages on the start-page host are refreshed, so other sites never receive
        // the device data.
        if (isChestnutUrl(v.getUrl())) {
            v.injectDeviceInfo();
        }
    }

    /**
     * A null URL, a URL without a host, or any host that differs from gsa() returns false; the
     * comparison is exact, so subdomains do not count.
     */
    private static boolean isChestnutUrl(String url) {
        if (url == null) {
            return false;
        }
        String host = Uri.parse(url).getHost();
        return host != null && host.equals(ChestnutClient.gsa());
    }

    public static EventBus getEventBus(ChestnutContentView v) {
        return v.mBus;
    }

    public static WeakReference getDialog(ChestnutContentView v) {
        return v.mDialog;
    }
}
