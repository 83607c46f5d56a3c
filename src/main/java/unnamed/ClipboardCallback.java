package unnamed;

import android.content.ClipboardManager;

import com.fenvoro.lemonade.BrowserClient;

/**
 * Tells the engine when the device clipboard changes, so pages read the new content.
 */
public class ClipboardCallback implements ClipboardManager.OnPrimaryClipChangedListener {
    public final BrowserClient browserClient;

    public ClipboardCallback(BrowserClient browserClient) {
        this.browserClient = browserClient;
    }

    @Override
    public void onPrimaryClipChanged() {
        browserClient.syncLocalClipboard();
    }
}
