package unnamed;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.fenvoro.lemonade.notifications.ActionInfo;
import com.fenvoro.lemonade.notifications.ExtraInfo;
import com.fenvoro.notifications.NotificationService;
import com.fenvoro.puffinCloudappsPaid.R;

/**
 * Shows the notifications that web pages post. A click goes as a broadcast to
 * NotificationService.Receiver, with the notification id, its origin, the button index (-1 for the
 * body) and whether the browser must come to the front; onNotificationClick hands it to the
 * callback.
 */
public class NotificationManager {
    public static NotificationManager sInstance;

    public static final String CHANNEL_ID = "PuffinWebNotification";

    public final Context mContext;
    public final NotificationCallback callback;
    public final android.app.NotificationManager systemManager;

    public NotificationManager(Context context, NotificationCallback callback) {
        mContext = context;
        this.callback = callback;
        systemManager = (android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void show(String notificationId, String title, String content, boolean hasWindowFocus, String lang,
            String dir, int[] vibrationPattern, long timestamp, boolean requireInteraction, boolean renotify,
            Bitmap icon, Bitmap image, Bitmap badge, ActionInfo[] actions, ExtraInfo extras) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                && systemManager.getNotificationChannel(CHANNEL_ID) == null) {
            systemManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Sites",
                    android.app.NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(mContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.web_notification_small)
                .setContentTitle(title)
                .setContentText(content)
                .setWhen(timestamp)
                .setShowWhen(true)
                .setAutoCancel(!requireInteraction)
                // Without renotify, replacing a notification with the same id stays silent.
                .setOnlyAlertOnce(!renotify)
                .setContentIntent(createClickIntent(notificationId, -1, isForeground(extras, 0)));
        if (icon != null) {
            builder.setLargeIcon(icon);
        }
        if (image != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(image));
        } else {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(content));
        }
        if (requireInteraction) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
        }
        if (vibrationPattern != null && vibrationPattern.length > 0) {
            long[] pattern = new long[vibrationPattern.length];
            for (int i = 0; i < vibrationPattern.length; i++) {
                pattern[i] = vibrationPattern[i];
            }
            builder.setVibrate(pattern);
        }
        if (actions != null) {
            for (int i = 0; i < actions.length; i++) {
                builder.addAction(0, actions[i].title, createClickIntent(notificationId, i, isForeground(extras, i + 1)));
            }
        }
        systemManager.notify(notificationId, NotificationIds.get("WebNotification", 0), builder.build());
    }

    public void close(String notificationId, String notificationTag) {
        systemManager.cancel(notificationId, NotificationIds.get("WebNotification", 0));
    }

    /**
     * Entry 0 of the behaviors belongs to the body, entry i + 1 to button i. A missing entry
     * brings the browser to the front.
     */
    public static boolean isForeground(ExtraInfo extras, int index) {
        if (extras == null || extras.behaviors == null || index >= extras.behaviors.length
                || extras.behaviors[index] == null) {
            return true;
        }
        return extras.behaviors[index].foreground;
    }

    public PendingIntent createClickIntent(String notificationId, int actionIndex, boolean foreground) {
        Intent intent = new Intent(mContext, NotificationService.Receiver.class);
        intent.setAction(mContext.getPackageName() + ".NOTIFICATION_CLICK");
        intent.putExtra("notification_id", notificationId);
        intent.putExtra("notification_info_origin", getOrigin(notificationId));
        intent.putExtra("notification_info_action_index", actionIndex);
        intent.putExtra("notification_click_behavior", foreground);
        return PendingIntent.getBroadcast(mContext, (notificationId + "#" + actionIndex).hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Ids of page notifications read "p#<origin>#<tag>"; other ids carry no origin.
     */
    public static String getOrigin(String notificationId) {
        String[] parts = notificationId.split("#");
        return parts.length >= 2 ? parts[1] : "";
    }

    /**
     * Hands a click broadcast (see createClickIntent) to the callback. False without a
     * notification id.
     */
    public boolean onNotificationClick(Intent intent) {
        String notificationId = intent.getStringExtra("notification_id");
        if (notificationId == null) {
            return false;
        }
        callback.onNotificationClicked(notificationId, intent.getIntExtra("notification_info_action_index", -1));
        return true;
    }
}
