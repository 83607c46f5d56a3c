/*
 * Broadcast receiver that pauses media playback when the Wi-Fi state reported by
 * LemonUtilities.usingWiFi() changes away from 1. It does so only while playback is running and
 * was not paused by the user. The pause is sent as an intent action to NotificationService.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.lemonade.mediasession.MediaSessionManager;
import com.fenvoro.lemonade.mediasession.MediaSessionManager.NotificationService;

public class NetworkChangeReceiver extends BroadcastReceiver {
    public final NotificationService service;

    public NetworkChangeReceiver(NotificationService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent arg1) {
        int wifiState = LemonUtilities.usingWiFi();

        // The previous state is read from the service before it is overwritten at the end, so a
        // pause fires only on the change away from 1.
        if (NotificationService.getWifiState(service) == 1 && wifiState != 1) {
            if (MediaSessionManager.sInstance != null && MediaSessionManager.getMediaInfo(MediaSessionManager.sInstance).isPlaying && !MediaSessionManager.getMediaInfo(MediaSessionManager.sInstance).isPausedByUser) {
                Intent pauseIntent = new Intent(context, NotificationService.class);
                pauseIntent.setAction("NotificationAction.PAUSE");
                context.startService(pauseIntent);
            }
        }
        // Stored on every broadcast, so the next broadcast compares against this value.
        NotificationService.setWifiState(service, wifiState);
    }
}
