/*
 * Web view client that reports load failures to its widget, while finished pages get only the
 * default handling. The older error callback reports every error. The API 23 callback converts its
 * request and error into the older argument form for super, then reports only failures of the main
 * frame, so failed subresources do not mark the widget's load as failed.
 */
package unnamed;

import android.annotation.TargetApi;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.taboola.android.TaboolaWidget;

public class TaboolaWebViewClient extends WebViewClient {
    public final TaboolaWidget widget;

    public TaboolaWebViewClient(TaboolaWidget taboolaWidget) {
        this.widget = taboolaWidget;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        // The older callback carries no frame information, so every error it receives is reported.
        super.onReceivedError(view, errorCode, description, failingUrl);
        widget.dispatchLoadFailed(description);
    }

    @TargetApi(23)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request,
                                WebResourceError error) {
        int errorCode = error.getErrorCode();
        String description = error.getDescription().toString();
        String failingUrl = request.getUrl().toString();
        // Calling super's four-argument form runs WebViewClient's own version, not this class's
        // override, so the widget is told at most once per error.
        super.onReceivedError(view, errorCode, description, failingUrl);
        if (request.isForMainFrame()) {
            widget.dispatchLoadFailed(description);
        }
    }
}
