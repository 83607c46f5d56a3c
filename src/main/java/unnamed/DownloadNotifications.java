/*
 * Builds download notifications on a low-importance channel and, apart from the start notice,
 * posts them too. Progress and completion calls pass state 0 and 1 to showDownloadNotification,
 * where 1 means finished, 2 means failed and any other value means in progress. Every state posts
 * under NotificationIds.get("Download", downloadID), so each download keeps one notification that
 * later states replace. In-progress updates are posted at once, while finished and failed ones are
 * posted 200 ms later on the UI thread. createChannelBuilder supplies every builder and registers
 * the channel first on API 26 and up.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.puffinCloudappsPaid.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.chromium.base.ThreadUtils;

public class DownloadNotifications {
    static {
        DownloadNotifications.class.getCanonicalName();
    }

    /**
     * Only builds the start notice; unlike the other builders it posts nothing, so the caller must
     * display it.
     */
    public static Notification buildStartNotification(Context context) {
        NotificationManager notificationManager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder = createChannelBuilder(context, notificationManager);
        builder.setSmallIcon(R.drawable.ic_notification_download)
            .setAutoCancel(false)
            .setLocalOnly(true)
            .setOngoing(false)
            .setWhen(0)
            .setContentTitle(context.getString(R.string.start_downloading));
        return builder.build();
    }

    public static Notification buildProgressNotification(
            Context context, int downloadID, Uri uri, int progress, File targetFile,
            boolean isIncognitoMode, long startTimeStamp) {
        // State 0 selects the in-progress branch, which reads both uri and progress, so neither
        // may be null here.
        return showDownloadNotification(context, downloadID, 0, uri, progress, targetFile,
                isIncognitoMode, startTimeStamp);
    }

    public static Notification buildCompleteNotification(
            Context context, int downloadID, File targetFile, boolean isIncognitoMode,
            long startTimeStamp) {
        // State 1 never reads uri or progress, so passing null for both is fine.
        return showDownloadNotification(
                context, downloadID, 1, null, null, targetFile, isIncognitoMode, startTimeStamp);
    }

    public static Notification showDownloadNotification(@NonNull Context context,
            @NonNull int downloadID, @NonNull int state, @Nullable Uri uri,
            @Nullable Integer progress, @NonNull File targetFile,
            @NonNull boolean isIncognitoMode, @NonNull long startTimeStamp) {
        // Set only for the two terminal states, whose posting is delayed below.
        boolean cancel = false;
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationCompat.Builder builder =
                createChannelBuilder(context, notificationManager).setWhen(startTimeStamp);

        if (state == 1) {
            cancel = true;
            String path = "file://" + targetFile;
            try {
                path = path.substring(0, path.lastIndexOf('/') + 1) +
                        URLEncoder.encode(targetFile.getName(), "UTF-8").replace("+", " ");
            } catch (UnsupportedEncodingException e) {
                // Do nothing.
            }
            // This is computed on every completion, whatever the API level. FileProvider throws if
            // the file lies outside the paths configured for this authority.
            Uri fileUri = FileProvider.getUriForFile(
                    context, context.getPackageName() + ".fileprovider", targetFile);
            // The MIME type comes from the extension of the encoded path; an unknown extension
            // gives null, which leaves the type unset.
            String mimeType = URLConnection.guessContentTypeFromName(path);
            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (LemonUtilities.isSdkAtLeast(Build.VERSION_CODES.N)) {
                viewIntent.setDataAndType(fileUri, mimeType);
            } else {
                viewIntent.setDataAndType(Uri.parse(path), mimeType);
            }
            // Grants the app that handles the intent temporary read and write access to the URI.
            int flag = Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
            viewIntent.addFlags(flag);
            // Request code 0 with FLAG_CANCEL_CURRENT cancels any earlier PendingIntent whose
            // intent matches in action, data and type. Intents for different files differ in data,
            // so only a repeat for the same file is replaced.
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, viewIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            // A zero maximum and zero progress remove the bar, and auto-cancel dismisses the
            // notice when it is tapped.
            builder.setProgress(0, 0, false)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.offline_pin)
                    .setContentTitle(targetFile.getName())
                    .setContentText(context.getString(R.string.download_complete))
                    .setContentIntent(pIntent);
        } else if (state == 2) {
            cancel = true;
            builder.setProgress(0, 0, false)
                    .setOngoing(false)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.ic_warning_white_24dp)
                    .setContentTitle(targetFile.getName())
                    .setContentText(context.getString(R.string.download_unsuccessful));
        } else {
            // Every in-progress notice uses this action and request code 0, and PendingIntent
            // matching ignores extras. Each call therefore cancels the pending intent held by
            // earlier in-progress notices, and only the newest incognito value stays live.
            Intent settingsIntent =
                    new Intent(context.getPackageName() + ".OPEN_DOWNLOAD");
            settingsIntent.putExtra("incognito", isIncognitoMode);
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    settingsIntent, PendingIntent.FLAG_CANCEL_CURRENT);

            // progress is measured against a maximum of 100 and is unboxed, so it must be
            // non-null; the text shows the host of uri.
            builder.setProgress(100, progress, false)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.ic_notification_download)
                    .setContentTitle(targetFile.getName())
                    .setContentText(uri.getHost());
            // Cloudapps builds get no tap action on the progress notice.
            if (!LemonUtilities.isCloudappsBuild()) {
                builder.setContentIntent(pendingIntent);
            }
        }
        Notification notification = builder.build();
        // For terminal states the Notification is returned before the delayed post runs. An
        // in-progress post for the same ID made within those 200 ms is then overwritten by it.
        if (!cancel) {
            notificationManager.notify(
                    NotificationIds.get("Download", downloadID), notification);
        } else {
            ThreadUtils.postOnUiThreadDelayed(
                () -> notificationManager.notify(NotificationIds.get(
                        "Download", downloadID),
                        notification),
                200L);
        }
        return notification;
    }

    /**
     * Constructing this object creates the channel, or refreshes it if it already exists. Once the
     * channel exists the system keeps the user's settings, so the lights, vibration and badge
     * choices here take effect only at first creation.
     */
    public static class DownloadChannelCreator {
        public DownloadChannelCreator(NotificationManager notificationManager) {
            NotificationChannel channel = new NotificationChannel(
                    "DownloadNotificationChannel", "Download", NotificationManager.IMPORTANCE_LOW);
            channel.enableLights(false);
            channel.enableVibration(false);
            channel.setShowBadge(false);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static NotificationCompat.Builder createChannelBuilder(
        Context context, NotificationManager notificationManager) {
        // Below API 26 notification channels do not exist, so the channel step is skipped and the
        // builder gets a null channel ID.
        if (LemonUtilities.isSdkAtLeast(26)) {
            new DownloadChannelCreator(notificationManager);
            return new NotificationCompat.Builder(context, "DownloadNotificationChannel");
        } else {
            return new NotificationCompat.Builder(context, (String) null);
        }
    }
}
