/*
 * Handles a tap on a recommended item. It reports a pre-click, lets a click listener decide
 * whether to handle it, and then either opens the click URL or passes it to the injected object.
 * Settings on the web view manager take precedence over the global TaboolaJs instance whenever
 * they are set. A non-organic item is opened despite a listener's refusal unless non-organic
 * overrides are allowed.
 */
package unnamed;

import android.text.TextUtils;

import com.taboola.android.api.TaboolaOnClickListener;
import com.taboola.android.js.InjectedObject;
import com.taboola.android.js.TaboolaJs;

public class ItemClickTask implements Runnable {

    public final InjectedObject injectedObject;
    public final String itemId;
    public final String placementId;
    public final String itemName;
    public final boolean isOrganic;
    public final String clickUrl;

    public ItemClickTask(InjectedObject injectedObject, String itemId, String placementId, String itemName, boolean isOrganic, String clickUrl) {
        this.injectedObject = injectedObject;
        this.itemId = itemId;
        this.placementId = placementId;
        this.itemName = itemName;
        this.isOrganic = isOrganic;
        this.clickUrl = clickUrl;
    }

    @Override
    public void run() {

        // Without a web view manager the click is dropped entirely: nothing is reported and no URL
        // is opened.
        if ( injectedObject.mWebViewManager == null ) {
            return;
        }

        injectedObject.mNetworkManager.getTrackingHandler().reportPreClick(
                injectedObject.mActivityContext.getApplicationContext(), injectedObject.mPublisherId, itemId,
                injectedObject.mWebViewManager.getSdkName()
        );

        // A null per-view setting falls back to the global default, and the click listener below
        // follows the same pattern.
        Boolean shouldAllowNonOrganicOverride = injectedObject.mWebViewManager.mShouldAllowNonOrganicClickOverride;
        if ( shouldAllowNonOrganicOverride == null ) {
            shouldAllowNonOrganicOverride = TaboolaJs.ourInstance.shouldAllowNonOrganicClickOverride();
        }

        TaboolaOnClickListener onClickListener = injectedObject.mWebViewManager.mOnClickListener;
        if ( onClickListener == null ) {
            onClickListener = TaboolaJs.ourInstance.getOnClickListener();
        }

        if ( injectedObject.mWebViewManager.isSdkMonitorEnabled() ) {
            TaboolaWebBridge webBridge = injectedObject.mWebViewManager;
            String uuid = webBridge.getUuid(placementId);
            webBridge.mMainHandler.post(new SdkMonitorTask(webBridge, uuid));
        }

        // Opening the URL is the default when no listener is registered.
        boolean overrideAndOpenUrl = true;
        if ( onClickListener != null ) {
            SdkLogger.logDebug(InjectedObject.TAG, LogUtil.createBuilder(" onClickListener.onItemClick() called from main lopper from ").append(InjectedObject.TAG).toString());
            String tag = injectedObject.mWebViewManager.mTag;
            // The manager tag is appended to the placement id when present. For example, placement
            // "feed" with tag "top" gives "feed##top", and an empty tag leaves the id unchanged.
            String placementId = TextUtils.isEmpty(tag) ? this.placementId : this.placementId + "##" + tag;
            overrideAndOpenUrl = onClickListener.onItemClick(placementId, itemName, itemId, isOrganic);
        } else {
            SdkLogger.logDebug(InjectedObject.TAG, "onClickListener == null");
        }

        if ( overrideAndOpenUrl ) {
            TaboolaJs.ourInstance.openUrlInTabsOrBrowser(injectedObject.mActivityContext, clickUrl);
        } else if ( !isOrganic && !shouldAllowNonOrganicOverride ) {
            SdkLogger.logDebug(InjectedObject.TAG, "onItemClick: Performing default click action even though click handler returned “false”." +
                    "Can only override default click action for organic items");
            TaboolaJs.ourInstance.openUrlInTabsOrBrowser(injectedObject.mActivityContext, clickUrl);
        } else {
            injectedObject.notifyClick(clickUrl);
        }
    }
}
