/*
 * Serves as a Callable2 that ignores its request argument. It builds the web view from the owner's
 * factory using the request returned by zzyd.Xr() and returns a ResultFuture holding it.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.ads.zzyd;

/**
 * Creates a web view, wraps it in a future and loads the configured URL into it.
 */
public final class WebViewLoader implements Callable2 {
    public final RequestOwner owner;

    public WebViewLoader(RequestOwner owner) {
        this.owner = owner;
    }

    @Override
    public final AsyncResult createWebViewFuture(
            Object request) throws LoadException {
        final RequestOwner owner = this.owner;
        final WebViewFactory2 factory = owner.webViewFactory;
        final Context context = owner.context;
        final Request webView = factory.createWebView(zzyd.Xr());
        final ResultFuture future = new ResultFuture<>(webView);
        // The owner prepares the view and the ResetCallback is registered before loadUrl, so both
        // are in place when the load starts. The URL comes from the webViewUrl flag.
        owner.prepare(webView);
        webView.getListenerHolder().setCallback(new ResetCallback(future));

        webView.loadUrl(
                PreferenceFlags.instance.flags.get(AdFlags.webViewUrl));
        return future;
    }
}
