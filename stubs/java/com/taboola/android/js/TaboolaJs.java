// Stand-in for the Taboola SDK's TaboolaJs web-view integration (not served by any registry).
// Ads are not rebuilt: it only records which web views are registered and their listeners and
// properties; no feed is ever served, so no click is reported.
package com.taboola.android.js;

import android.content.Context;
import android.webkit.WebView;

import com.taboola.android.listeners.TaboolaOnClickListener;

import java.util.Map;
import java.util.WeakHashMap;

public class TaboolaJs {
    private static final TaboolaJs instance = new TaboolaJs();

    private final WeakHashMap<WebView, TaboolaOnClickListener> listeners = new WeakHashMap<>();
    private final WeakHashMap<WebView, Map<String, String>> properties = new WeakHashMap<>();
    private final WeakHashMap<WebView, Boolean> registered = new WeakHashMap<>();

    public static TaboolaJs getInstance() {
        return instance;
    }

    public void init(Context context) {
    }

    public void registerWebView(WebView webView) {
        registered.put(webView, Boolean.TRUE);
    }

    public void unregisterWebView(WebView webView) {
        registered.remove(webView);
        listeners.remove(webView);
        properties.remove(webView);
    }

    public void setOnClickListener(WebView webView, TaboolaOnClickListener listener) {
        listeners.put(webView, listener);
    }

    public void setExtraProperties(WebView webView, Map<String, String> extraProperties) {
        properties.put(webView, extraProperties);
    }
}
