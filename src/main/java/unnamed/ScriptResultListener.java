package unnamed;

import com.fenvoro.lemonade.BrowserClient;

public class ScriptResultListener implements Callbacks2.SubscribeHandler {
    public final String name;
    public final String value;

    public ScriptResultListener(BytesFetcher bytesFetcher, String str, String str2) {
        this.name = str;
        this.value = str2;
    }

    @Override // unnamed.Callbacks2.SubscribeHandler
    public void onResult(Object obj) {
        BrowserClient.sInstance.requestFavicon(this.name, this.value, new FaviconCallback(this, (ResultSubscriber) obj));
    }
}
