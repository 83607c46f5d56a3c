package unnamed;

import android.content.Intent;

/**
 * Hands a click on a web notification to the notification manager that posted it. False when
 * there is none, or the intent names no notification.
 */
public class NotificationClickDispatcher {

    public static boolean dispatch(Intent intent) {
        NotificationManager manager = NotificationManager.sInstance;
        return manager != null && manager.onNotificationClick(intent);
    }
}
