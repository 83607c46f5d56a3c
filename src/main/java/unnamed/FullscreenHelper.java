package unnamed;

import android.view.Window;
import android.view.WindowManager;

import java.util.HashSet;

/**
 * Keeps the window fullscreen while at least one request (requester and reason) is open. The
 * callback hears of every change of the window state.
 */
public class FullscreenHelper {
    public final Window window;
    public final Callback callback;
    public final HashSet<String> requests = new HashSet<>();
    public boolean fullscreen = false;

    public FullscreenHelper(Window window, Callback callback) {
        this.window = window;
        this.callback = callback;
    }

    public static void setFullscreen(FullscreenHelper helper, boolean enabled, String reason) {
        helper.setFullscreen(enabled, helper, reason);
    }

    public void setFullscreen(boolean enabled, Object requester, String reason) {
        String key = System.identityHashCode(requester) + ":" + reason;
        if (enabled) {
            requests.add(key);
        } else {
            requests.remove(key);
        }
        boolean wanted = !requests.isEmpty();
        if (wanted == fullscreen) {
            return;
        }
        fullscreen = wanted;
        if (wanted) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        callback.onReloadRequested();
    }

    public interface Callback {
        void onReloadRequested();
    }
}
