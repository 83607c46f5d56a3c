/*
 * Relays media session playback callbacks to the browser client. A play-state change marks each
 * registered ActivityLifecycleManager as background-pending and reschedules its visibility update,
 * while seek and stop go straight to BrowserClient.instance.
 */
package unnamed;

import com.fenvoro.lemonade.BrowserClient;
import com.fenvoro.lemonade.mediasession.MediaSessionManager;

import org.chromium.base.ObserverList;

public class BrowserPlaybackDelegate implements MediaSessionManager.PlaybackDelegate {

    public BrowserPlaybackDelegate(BrowserClient browserClient) {
    }

    public void onPlayStateChanged(boolean playing) {
        // The connection listener list is cast through a raw ObserverList so its items can be read
        // as ActivityLifecycleManager.
        for (ActivityLifecycleManager connectionListener : (ObserverList<ActivityLifecycleManager>) (ObserverList) BrowserClient.getConnectionListeners(BrowserClient.instance)) {
            connectionListener.backgroundPending = playing;
            // While playing, the update is scheduled at once (0 ms); once playback stops it waits
            // 10000 ms.
            connectionListener.scheduleVisibilityUpdate(connectionListener.backgroundPending ? 0L : 10000L);
        }

    }

    public void onSeek(int offset) {
        // The constructor argument is ignored, so BrowserClient.instance must be set when these
        // callbacks run.
        BrowserClient.instance.dispatchMediaSessionAction(offset);
    }

    public void onStop() {
        BrowserClient.instance.handleMediaStop();
    }
}
