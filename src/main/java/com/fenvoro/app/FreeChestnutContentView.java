/*
 * A web content view that adds a Taboola news feed to its pages when a proxy is required and a
 * Taboola domain preference is set. Page loads requested while no proxy is required are held in
 * pendingLoad and performed when onPivotDataChanged fires. initTaboola sets up the SDK; the
 * constructor, window attach and pivot changes all try it, and it runs at most once until detach
 * resets the flag. Feed scripts are injected through javascript: URLs after an NTP page-load
 * event, or when page scripts call the bridge methods.
 */
package com.fenvoro.app;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.util.AttributeSet;
import android.util.Pair;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.fenvoro.app.view.ChestnutContentView;
import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.puffinCloudappsPaid.R;
import com.taboola.android.PublisherInfo;
import com.taboola.android.Taboola;
import com.taboola.android.js.TaboolaJs;

import java.util.Locale;
import java.util.Map;

import org.chromium.base.ContextUtils;
import org.chromium.base.ThreadUtils;

import unnamed.NtpPageLoadEvent;
import unnamed.TaboolaClickEvent;

public class FreeChestnutContentView extends ChestnutContentView {
    static {
        ChestnutContentView.class.getCanonicalName();
    }

    /**
     * Set on the first isTaboolaEnabled call made while a proxy is required, from whether the
     * domain preference is non-empty, and not recomputed afterwards.
     */
    public Boolean taboolaEnabledCache;
    public boolean taboolaInitialized;
    /**
     * Arguments of the latest loadPage made while no proxy is required; a newer call overwrites an
     * older one, and onPivotDataChanged performs it once.
     */
    public Pair<Integer, String> pendingLoad;

    public FreeChestnutContentView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.style.ChestnutContentView);
    }

    public FreeChestnutContentView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        this.taboolaInitialized = false;
        this.taboolaEnabledCache = null;
        this.pendingLoad = null;
        initTaboola();
    }

    public static boolean isTaboolaEnabledFor(FreeChestnutContentView chestnutContentView) {
        return chestnutContentView.isTaboolaEnabled();
    }

    public static void notifyTaboolaPageLoadFor(FreeChestnutContentView chestnutContentView) {
        chestnutContentView.notifyTaboolaPageLoad();
    }

    public static void injectTaboolaLoaderFor(FreeChestnutContentView chestnutContentView) {
        chestnutContentView.injectTaboolaLoader();
    }

    @Override
    public void onPivotDataChanged() {
        // The page learns of the change through a 'pivotChanged' DOM event before setup is
        // retried. The held load goes to super.loadPage directly, so it runs even if a proxy is
        // still not required.
        loadUrl("javascript:(function() { window.dispatchEvent(new CustomEvent('pivotChanged')); })()");
        initTaboola();
        if (this.pendingLoad != null) {
            super.loadPage(this.pendingLoad.first.intValue(), this.pendingLoad.second);
            this.pendingLoad = null;
        }
    }

    @Override
    public void loadPage(int i, String str) {
        if (BrowserClient.instance.isProxyRequired()) {
            super.loadPage(i, str);
        } else {
            this.pendingLoad = Pair.create(Integer.valueOf(i), str);
        }
    }

    @Override
    public ChestnutContentView.JsBridge createBridge() {
        return new TaboolaJsInterface(this);
    }

    public final String getTaboolaDomain() {
        String[] domains = BrowserClient.instance.getStringArrayPref("startpage_taboola_domain");
        // Only the first preference entry is used, trimmed; an empty array gives "", which
        // isTaboolaEnabled treats as disabled.
        return domains.length > 0 ? domains[0].trim() : "";
    }

    public final void initTaboola() {
        // Needs a required proxy and a non-empty domain, and runs once until onDetachedFromWindow
        // clears the flag. Taboola clicks in this view are posted as a TaboolaClickEvent carrying
        // the served page id and the click URL, and the listener returns false.
        if (!this.taboolaInitialized && BrowserClient.instance.isProxyRequired() && isTaboolaEnabled()) {
            PublisherInfo publisherInfo = new PublisherInfo("your-publisher-id");
            Taboola.init(publisherInfo);
            TaboolaJs.getInstance().init(ContextUtils.sApplicationContext);
            TaboolaJs.getInstance().registerWebView(this);
            TaboolaJs.getInstance().setOnClickListener(this, (source, requestUrl, clickUrl, flag) -> {
                FreeChestnutContentView.this.mChestnutManager.dispatcher.post(new TaboolaClickEvent(mServedPageId, clickUrl));
                return false;
            });
            Map<String, String> extraProperties = new ArrayMap<>();
            extraProperties.put("allowNonOrganicClickOverride", "true");
            TaboolaJs.getInstance().setExtraProperties(this, extraProperties);
            this.taboolaInitialized = true;
        }
    }

    /**
     * Injects three scripts into the current page, in order: one that turns assignments to
     * document.body.onscroll into window.onscroll; the loader, which queues the domain and adds
     * the mobile loader script tag only if no element has its id; and the feed placement followed
     * by a flush. Each is appended as a script element through a javascript: URL.
     */
    public final void injectTaboolaLoader() {
        String str = "window._taboola = window._taboola || [];\nwindow._taboola.push({\n" +
                "  home: \"auto\",\n  url: \"" + getTaboolaDomain() + "\",\n});\n" +
                "(function (e, f, u, i) {\n" +
                "  if (!document.getElementById(i)) {\n" +
                "    e.async = 1;\n" +
                "    e.src = u;\n" +
                "    e.id = i;\n" +
                "    f.parentNode.insertBefore(e, f);\n" +
                "  }\n})" +
                "(document.createElement(\"script\"),\n" +
                "   document.getElementsByTagName(\"script\")[0],\n" +
                "   \"https://cdn.taboola.com/libtrc/your-publisher-id/mobile-loader.js\",\n" +
                "   \"" + "tb-mobile-loader-script" + "\");";
        loadUrl(String.format(Locale.ENGLISH, "javascript:(function() {var element = document.createElement('script');element.type = 'text/javascript';element.textContent = '%s';document.body.appendChild(element);})();",
                "Object.defineProperty(document.body, \"onscroll\", {\n" +
                        "  set: function(handler) { window.onscroll = handler; },\n});"));
        loadUrl(String.format(Locale.ENGLISH, "javascript:(function() {var element = document.createElement('script');element.type = 'text/javascript';element.textContent = '%s';document.body.appendChild(element);})();", str));
        loadUrl(String.format(Locale.ENGLISH, "javascript:(function() {var element = document.createElement('script');element.type = 'text/javascript';element.textContent = '%s';document.body.appendChild(element);})();",
                "window._taboola.push({\n" +
                        "  mode: \"editorial-thumbs-pfn\",\n" +
                        "  container: \"newsfeed-external\",\n" +
                        "  placement: \"Editorial Thumbnails\",\n" +
                        "  target_type: \"mix\",\n" +
                        "});\n" +
                        "window._taboola[\"mobile\"] = window._taboola[\"mobile\"] || [];\n" +
                        "window._taboola[\"mobile\"].push({\n" +
                        "  taboola_view_id:new Date().getTime(),\n" +
                        "  publisher:\"your-publisher-id\",\n" +
                        "});\n" +
                        "window._taboola.push({\n" +
                        "  flush: true\n" +
                        "});"));
    }

    /**
     * Acts only if window._taboola already exists on the page. It pushes a newPageLoad notice,
     * then the same domain, placement and mobile entries as the loader, with a view id taken from
     * the current time, but no flush.
     */
    public final void notifyTaboolaPageLoad() {
        String str = "if (window._taboola != null) {\n" +
                "  window._taboola.push({ notify: \"newPageLoad\" });\n" +
                "  window._taboola.push({\n" +
                "    home: \"auto\",\n" +
                "    url: \"" + getTaboolaDomain() + "\",\n" +
                "  });\n" +
                "  window._taboola.push({\n" +
                "    mode: \"editorial-thumbs-pfn\",\n" +
                "    container: \"" + "newsfeed-external" + "\",\n" +
                "    placement: \"Editorial Thumbnails\",\n" +
                "    target_type: \"mix\",\n" +
                "  });\n" +
                "  window._taboola[\"mobile\"] = window._taboola[\"mobile\"] || [];\n" +
                "  window._taboola[\"mobile\"].push({\n" +
                "    taboola_view_id:new Date().getTime(),\n" +
                "    publisher:\"your-publisher-id\",\n" +
                "  });\n" +
                "}";
        loadUrl(String.format(Locale.ENGLISH, "javascript:(function() { %s })()", str));
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        initTaboola();
    }

    @Override
    public void onDetachedFromWindow() {
        // Unregisters only when registered and clears the flag, so the next attach runs
        // initTaboola again.
        if (this.taboolaInitialized) {
            TaboolaJs.getInstance().unregisterWebView(this);
            this.taboolaInitialized = false;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onEvent(NtpPageLoadEvent ntpV2PageLoadEvent) {
        super.onEvent(ntpV2PageLoadEvent);
        // After the base handling, an enabled view reloads and injects the loader 500 ms later on
        // the UI thread.
        if (isTaboolaEnabled()) {
            ThreadUtils.postOnUiThreadDelayed(() -> {
                reload();
                injectTaboolaLoader();
            }, 500L);
        }
    }

    /**
     * Returns false whenever no proxy is required, without reading or filling the cache.
     */
    public final boolean isTaboolaEnabled() {
        if (!BrowserClient.instance.isProxyRequired()) {
            return false;
        }
        if (this.taboolaEnabledCache == null) {
            this.taboolaEnabledCache = !getTaboolaDomain().isEmpty();
        }
        return this.taboolaEnabledCache.booleanValue();
    }

    /**
     * Bridge that page scripts call. JavascriptInterface methods are not invoked on the UI thread,
     * so the load and refresh calls post their work to mHandler.
     */
    protected class TaboolaJsInterface extends ChestnutContentView.JsBridge {
        public TaboolaJsInterface(WebView webView) {
            super(webView);
        }

        @JavascriptInterface
        public boolean nfExt() {
            return FreeChestnutContentView.isTaboolaEnabledFor(FreeChestnutContentView.this);
        }

        @JavascriptInterface
        public void nfExtLoad() {
            if (FreeChestnutContentView.isTaboolaEnabledFor(FreeChestnutContentView.this)) {
                this.mHandler.post(() -> FreeChestnutContentView.injectTaboolaLoaderFor(FreeChestnutContentView.this));
            }
        }

        @JavascriptInterface
        public void nfExtRefresh() {
            if (FreeChestnutContentView.isTaboolaEnabledFor(FreeChestnutContentView.this)) {
                this.mHandler.post(() -> FreeChestnutContentView.notifyTaboolaPageLoadFor(FreeChestnutContentView.this));
            }
        }

        @JavascriptInterface
        public String nfExtSdkId() {
            // Matches the id the loader script gives its script tag, which the loader checks
            // before adding another.
            return "tb-mobile-loader-script";
        }
    }
}
