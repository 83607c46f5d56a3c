/*
 * Provider returning the holder's request web view, or null when the holder has no request;
 * holder.request is read on every call.
 */
package unnamed;

import android.support.annotation.Nullable;

public final class WebViewFactory implements Preconditions {

    public final CloseTarget holder;

    public WebViewFactory(CloseTarget holder) {
        this.holder = holder;
    }

    public static WebViewFactory create(CloseTarget holder) {
        return new WebViewFactory(holder);
    }

    @Nullable
    @Override
    public final Object get() {
        Request request = holder.request;
        if (request == null) {
            return null;
        } else {
            return request.getWebView();
        }
    }
}
