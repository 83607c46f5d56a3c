package unnamed;

import android.content.Intent;

import com.fenvoro.notifications.NotificationService;

/** Runs a notification click, handed over from NotificationService's worker thread, on the UI thread. */
public class NotificationClickRunnable implements Runnable {
    public final NotificationService service;
    public final Intent intent;

    public NotificationClickRunnable(NotificationService service, Intent intent) {
        this.service = service;
        this.intent = intent;
    }

    @Override
    public void run() {
        NotificationService.handleNotificationClick(service, intent);
    }
}
