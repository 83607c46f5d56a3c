package unnamed;

import com.fenvoro.lemonade.BrowserClient;

/**
 * Hands clicks on web notifications back to the engine, which raises the page's click event.
 */
public class NotificationCallback {
    public final BrowserClient browserClient;

    public NotificationCallback(BrowserClient browserClient) {
        this.browserClient = browserClient;
    }

    /**
     * actionIndex is -1 for a click on the notification body, else the index of the button.
     */
    public void onNotificationClicked(String notificationId, int actionIndex) {
        browserClient.reportBrowserEvent("NotificationClick;" + notificationId + ";" + actionIndex);
    }
}
