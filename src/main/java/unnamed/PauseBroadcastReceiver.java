/*
 * Turns any received broadcast, whatever its intent holds, into a pause command by starting
 * MediaSessionManager.NotificationService with the action NotificationAction.PAUSE.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fenvoro.lemonade.mediasession.MediaSessionManager;

public class PauseBroadcastReceiver extends BroadcastReceiver {
    public PauseBroadcastReceiver(MediaSessionManager.NotificationService service) {}

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent notificationService = new Intent(context,
                MediaSessionManager.NotificationService.class);
        notificationService.setAction("NotificationAction.PAUSE");
        context.startService(notificationService);
    }
}
