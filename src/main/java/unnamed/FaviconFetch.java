package unnamed;

import com.fenvoro.lemonade.BrowserClient;

import rx.Single;
import rx.SingleSubscriber;

/**
 * The work of a BytesFetcher fetch: asks the engine for the favicon of name (a page URL), to be
 * kept under value, and hands the bytes to the subscriber.
 */
public class FaviconFetch implements Single.OnSubscribe<byte[]> {
    public final String name;
    public final String value;

    public FaviconFetch(BytesFetcher bytesFetcher, String str, String str2) {
        this.name = str;
        this.value = str2;
    }

    @Override // rx.Single.OnSubscribe
    public void call(SingleSubscriber<? super byte[]> subscriber) {
        BrowserClient.instance.requestFavicon(this.name, this.value, new FaviconCallback(this, subscriber));
    }
}
