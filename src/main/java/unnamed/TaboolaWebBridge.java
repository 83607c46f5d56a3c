/*
 * Links a WebView script and native code: emitEvent turns an event into a taboolaBridge.emit call
 * evaluated in the WebView, and holds it in pendingEvents while bridgeReady is false.
 * getDeviceData builds a JSON payload of advertising id, SDK details, config, extra entries and
 * IAB consent data, and may schedule a monitor report of it. When externalRectsEnabled is set,
 * throttled scrolls and notifyExternalRects send the WebView and screen rects.
 * BridgeMessageHandler turns incoming messages into highlightPlacement and editProperties events.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.webkit.WebView;

import com.taboola.android.Taboola;
import com.taboola.android.api.TaboolaOnClickListener;
import com.taboola.android.global_components.advertisingid.AdvertisingIdInfo;
import com.taboola.android.global_components.network.NetworkManager;
import com.taboola.android.integration_verifier.IntegrationVerifier;
import com.taboola.android.js.InjectedObject;
import com.taboola.android.js.OnRenderListener;
import com.taboola.android.js.OnResizeListener;
import com.taboola.android.js.TaboolaJs;
import com.taboola.android.listeners.TaboolaUpdateContentListener;
import com.taboola.android.utils.SdkDetailsHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class TaboolaWebBridge implements ViewTreeObserver.OnScrollChangedListener {
    public static final String TAG = "PWa";
    /**
     * Bound to the main looper, so the monitor, dispatch and scroll runnables posted here run on
     * the main thread.
     */
    public Handler mMainHandler = new Handler(Looper.getMainLooper());
    public AdvertisingIdInfo mAdvertisingIdInfo;
    public WebView mWebView;
    public Messenger messenger;

    /**
     * Holds the bridge through a WeakReference so a queued message does not keep it alive;
     * messages that arrive after it is collected are dropped.
     */
    static class BridgeMessageHandler extends Handler {
        public final WeakReference<TaboolaWebBridge> webViewRef;

        public BridgeMessageHandler(TaboolaWebBridge webView) {
            webViewRef = new WeakReference<>(webView);
        }

        @Override
        public void handleMessage(Message msg) {
            TaboolaWebBridge taboolaWebBridge = webViewRef.get();
            if (taboolaWebBridge != null) {
                // Code 291 emits highlightPlacement with the quoted placement name. Code 231 emits
                // editProperties with the quoted name, a comma and the properties JSON unquoted,
                // so top and {"a":1} give "top",{"a":1}. Other codes are ignored.
                switch (msg.what) {
                case 291:
                    String placementHighlightName = msg.getData().getString("PLACEMENT_NAME_BUNDLE_KEY");
                    taboolaWebBridge.emitEvent("highlightPlacement", JSONObject.quote(placementHighlightName));
                    break;
                case 231:
                    String placementPropertiesName = msg.getData().getString("PLACEMENT_NAME_BUNDLE_KEY");
                    String propertiesAsJson = msg.getData().getString("WEB_NEW_PROPERTIES_JSON_BUNDLE_KEY");
                    taboolaWebBridge.emitEvent("editProperties", JSONObject.quote(placementPropertiesName) + "," + propertiesAsJson);
                    break;
                }
            }
        }
    }

    public TaboolaUpdateContentListener updateContentListener;
    public NetworkManager mNetworkManager;
    public OnResizeListener resizeListener;
    public TaboolaOnClickListener clickListener;
    public OnRenderListener renderListener;
    public InjectedObject injectedObject;
    /**
     * Keyed by event name, so a second event of the same name sent before the bridge is ready
     * replaces the earlier data.
     */
    public Map<String, String> pendingEvents;
    public HashMap<String, String> uuidCache = new HashMap<>();
    public boolean bridgeReady;
    public boolean registered;
    public boolean externalRectsEnabled;
    public ScrollListenerImpl mScrollChangedListenerImpl;
    /**
     * Wall-clock ms of the last accepted scroll; starting at 0 lets the first scroll through.
     */
    public long lastScrollTime = 0;
    public Runnable scrollRunnable;
    public boolean mDisableLocationCollection;

    public String mTag;
    /**
     * The label chosen here is passed as the SDK name into the SDK details built by getDeviceData.
     */
    public String getSdkName(){
        return useSdkLabel ? "Taboola Android SDK" : "Taboola Android SDK - JS";
    }

    public String mMediatedVia;
    public boolean mCheckHiddenWidget;
    /**
     * Screen rect cached by getVisibleBounds on its first call and reused on later calls.
     */
    public JSONObject nativeWindowRectJson;
    public boolean useSdkLabel = false;


    /**
     * Returns a JSON string with webViewRect and nativeWindowRect. If a put fails, the error is
     * logged and the string holds only what was added before it, possibly {}.
     */
    public String getVisibleBounds() {
        final JSONObject json = new JSONObject();
        try {
            final JSONObject webViewRect = ViewRectUtils.viewToRectJson(this.mWebView);
            json.put("webViewRect", webViewRect);

            if (nativeWindowRectJson == null) {
                nativeWindowRectJson = ViewRectUtils.getScreenRectJson();
            }
            json.put("nativeWindowRect", nativeWindowRectJson);

        } catch (JSONException e) {
            SdkLogger.error(TAG, "getVisibleBounds :: " + e.toString());
        }
        return json.toString();
    }

    /**
     * The scroll listener is created, and this bridge added to it, only on the first call. Every
     * call still sets registered and emits webviewRegistered, which is buffered until bridgeReady.
     */
    public final void register() {
        if (mScrollChangedListenerImpl == null) {
            mScrollChangedListenerImpl = new ScrollListenerImpl(this.mWebView);
            if (!mScrollChangedListenerImpl.listeners.contains(this)) {
                mScrollChangedListenerImpl.listeners.add(this);
            }
        }
        registered = true;
        emitEvent("webviewRegistered", null);

    }

    public String getDeviceData() {
        String ccpaConsent;
        JSONObject bridgeObject = new JSONObject();
        String undefinedDevice = "undefined";

        JSONObject sdkDetailsJSON = SdkDetailsHelper.createSdkDetailsJSON(this.mWebView.getContext(), mMediatedVia, getSdkName(), mDisableLocationCollection);

        String advertisingId = this.mAdvertisingIdInfo.getAdvertisingId();
        try {
            bridgeObject.put("verifier_enabled", IntegrationVerifier.isEnabled);
            bridgeObject.put("additional_data", sdkDetailsJSON);
            bridgeObject.put("device", TextUtils.isEmpty(advertisingId) ? undefinedDevice : advertisingId);
            if (this.mAdvertisingIdInfo.userOptOut) {
                bridgeObject.put("user_opt_out", true);
            }
            // Extra entries are put between the earlier and later keys. A same-named extra key
            // replaces an earlier key such as device, but is itself replaced by taboolaConfig,
            // gdpr, gdprV2 or ccpaPs.
            if(extraData != null) {
                for(Map.Entry<String, String> entry : extraData.entrySet()) {
                    bridgeObject.put(entry.getKey(), entry.getValue());
                }
            }
            taboolaConfig = Taboola.sTaboolaImpl.loadAndGetConfigManager().getConfigJson();
            bridgeObject.put("taboolaConfig", taboolaConfig);


            // addGdprInfo catches its own exceptions, so consent errors do not abort the remaining
            // keys.
            addGdprInfo(bridgeObject);

            if (this.mWebView != null) {
                ccpaConsent = JsonUtils.getCcpaConsent(this.mWebView.getContext().getApplicationContext());
                if (!TextUtils.isEmpty(ccpaConsent)) {
                    bridgeObject.put("ccpaPs", ccpaConsent);
                }
            }

            if(this.mWebView != null && useSdkLabel && mEnableHorizontalScroll){
                bridgeObject.put("enableHorizontalScroll", true);
            }
        } catch (JSONException e) {
            // A JSONException stops the remaining puts, but the partly filled payload is still
            // returned below.
            SdkLogger.error(TAG, "getDeviceData: fail " + e.toString(), e);
        }

        // When the SDK monitor is on, the same payload object is handed to ResponseDispatchTask on
        // the main thread one second later.
        if (isSdkMonitorEnabled()) {
            ResponseDispatchTask runnable = new ResponseDispatchTask(this, bridgeObject);
            mMainHandler.postDelayed(runnable, 1000);
        }
        return bridgeObject.toString();
    }

    public boolean isSdkMonitorEnabled() {
        return TaboolaJs.ourInstance.isSdkMonitorEnabled();
    }

    public final void addGdprInfo(JSONObject bridgeObject){
        try {
            if(this.mWebView != null) {
                Context mContext = this.mWebView.getContext().getApplicationContext();
                // Version 1 consent counts as present when IABConsent_CMPPresent is true; version
                // 2 counts when IABTCF_CmpSdkID differs from -1, the default passed here.
                boolean hasGdprInfoV1 = FsdPrefs.getPref(mContext, "IABConsent_CMPPresent", false);
                boolean hasGdprInfoV2 = FsdPrefs.getPref(mContext, "IABTCF_CmpSdkID", -1) != -1;

                JSONObject json1;

                // Both versions may be present, and then both gdpr and gdprV2 are added, each with
                // cmpStatus 0 and a consent string that defaults to empty.
                if (hasGdprInfoV1) {
                    boolean gdprApplies1 = JsonUtils.isGdprV1Applies(mContext);
                    String consentData1 = FsdPrefs.getPrefString(mContext, "IABConsent_ConsentString", "");

                    json1 = new JSONObject();
                    json1.put("cmpStatus", "0");
                    json1.put("gdprApplies", gdprApplies1);
                    json1.put("consentData", consentData1);
                    bridgeObject.put("gdpr", json1);

                    Log.d(TAG, "GDPRInfo | v1 detected | json = " + json1.toString());
                }

                if (hasGdprInfoV2) {
                    boolean applies2 = JsonUtils.isGdprV2Applies(mContext);
                    String consentData2 = FsdPrefs.getPrefString(mContext, "IABTCF_TCString", "");

                    json1 = new JSONObject();
                    json1.put("cmpStatus", "0");
                    json1.put("gdprApplies", applies2);
                    json1.put("consentData", consentData2);
                    bridgeObject.put("gdprV2", json1);

                    Log.d(TAG, "GDPRInfo | v2 detected | json = " + json1.toString());
                }
            }
        } catch (Exception e) {
            SdkLogger.error(TAG, e.getMessage(), e);
        }
    }

    // Scroll notifications are throttled to one per 500 ms.
    @Override
    public void onScrollChanged() {
        long now = System.currentTimeMillis();
        // E.g. with lastScrollTime 1000, a scroll at 1400 is ignored because 1500 is not below
        // 1400. A scroll at 1600 is accepted and becomes the new lastScrollTime.
        if(this.lastScrollTime + 500L < now) {
            this.lastScrollTime = now;
            if(this.mWebView != null && this.externalRectsEnabled) {
                this.emitEvent("notifyExternalRects", this.getVisibleBounds());
            }

            // Removing before posting keeps a single scrollRunnable pending, run 500 ms after the
            // latest accepted scroll.
            this.mMainHandler.removeCallbacks(this.scrollRunnable);
            this.mMainHandler.postDelayed(this.scrollRunnable, 500L);
        }
    }

    public final void evaluateDeviceData(JSONObject bridgeInfo) {
        int buildSdkInt = Build.VERSION.SDK_INT;
        if (this.mWebView != null) {
            // The script's MOBILE_LOADER_VERSION result goes to EvaluateCallback together with
            // bridgeInfo. Without a WebView, the payload goes to the monitor directly.
            this.mWebView.evaluateJavascript("(function() { return MOBILE_LOADER_VERSION; })();", new EvaluateCallback(this, bridgeInfo));
        } else {
            TaboolaJs.ourInstance.reportDeviceDataToMonitor(bridgeInfo.toString());
        }
    }

    public void evaluate(final String command) {
        if (this.mWebView != null) {
            int buildSdkInt = Build.VERSION.SDK_INT;
            // A null callback discards the script's result, and with no WebView the command is
            // dropped without error.
            mWebView.evaluateJavascript(command, null);
        }
    }

    public final String getUuid(String actionName) {
        String uuid = this.uuidCache.get(actionName);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            this.uuidCache.put(actionName, uuid);
        }

        return uuid;
    }

    // Events emitted before the bridge is ready are kept in pendingEvents.
    public void emitEvent(String eventName, String eventData) {
        if (!(this.bridgeReady)) {
            if (this.pendingEvents == null) {
                this.pendingEvents = new HashMap<>();
            }
            this.pendingEvents.put(eventName, eventData);
            return;
        } else {
            // With data d, the call gets a comma, d and a closing parenthesis. With null data,
            // only the parenthesis follows the event name, as for webviewRegistered.
            StringBuilder sb = LogUtil2.buildCall("taboolaBridge.emit('", eventName, "'");
            if (eventData != null) {
                sb.append(",");
                sb.append(eventData);
            }
            sb.append(")");
            this.evaluate(sb.toString());
        }
    }

    public TaboolaWebBridge(WebView webView, NetworkManager networkManager, AdvertisingIdInfo advertisingIdInfo) {
        // webView must be non-null, since it is used at once for the layout listener; a monitor
        // runnable is posted when the SDK monitor is on.
        this.mWebView = webView;
        this.mNetworkManager = networkManager;
        this.mAdvertisingIdInfo = advertisingIdInfo;
        this.mWebView.addOnLayoutChangeListener(new LayoutChangeListener(this));
        this.scrollRunnable = new ScrollRunnable(this);
        if (isSdkMonitorEnabled()) {
            mMainHandler.post(new SdkMonitorRunnable(this));
        }
    }

    /**
     * Static helpers let other classes set or read a given bridge's fields and call its methods;
     * setMessenger returns the messenger it stored.
     */
    public static Messenger setMessenger(TaboolaWebBridge bridge, Messenger messenger) {
        bridge.messenger = messenger;
        return messenger;
    }

    public static void notifyExternalRects(TaboolaWebBridge bridge) {
        if (bridge.mWebView != null && bridge.externalRectsEnabled) {
            bridge.emitEvent("notifyExternalRects", bridge.getVisibleBounds());
        }
    }

    public static void reportDeviceData(TaboolaWebBridge bridge, JSONObject bridgeInfo) {
        bridge.evaluateDeviceData(bridgeInfo);
    }

    public static WebView getWebView(TaboolaWebBridge bridge) {
        return bridge.mWebView;
    }

    public static Messenger getMessenger(TaboolaWebBridge bridge) {
        return bridge.messenger;
    }

    public static void registerWebView(TaboolaWebBridge bridge) {
        bridge.register();
    }

    public Boolean mShouldAllowNonOrganicClickOverride = null;

    public Map<String, String> extraData;

    public boolean mEnableHorizontalScroll;

    public String taboolaConfig;
}
