package unnamed;

import android.util.Base64;

import com.fenvoro.lemonade.BrowserClient;

import java.io.IOException;

import rx.SingleSubscriber;

/**
 * Takes the engine's answer to a favicon request (a data URL holding the PNG) and hands the PNG
 * bytes to the subscriber; no icon, or one that can't be decoded, is an error.
 */
public class FaviconCallback implements BrowserClient.FaviconCallback {
    public final FaviconFetch request;
    public final SingleSubscriber<? super byte[]> subscriber;

    public FaviconCallback(FaviconFetch request, SingleSubscriber<? super byte[]> subscriber) {
        this.request = request;
        this.subscriber = subscriber;
    }

    @Override
    public void onFaviconReceived(int width, String pngDataUrl) {
        if (pngDataUrl == null || pngDataUrl.isEmpty()) {
            subscriber.onError(new IOException("No favicon for " + request.name));
            return;
        }
        try {
            subscriber.onSuccess(Base64.decode(pngDataUrl.substring(pngDataUrl.indexOf(',') + 1), Base64.DEFAULT));
        } catch (IllegalArgumentException e) {
            subscriber.onError(e);
        }
    }
}
