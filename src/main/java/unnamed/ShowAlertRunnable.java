/*
 * Shows a themed alert with the stored title and message, using the context of the share task's
 * page. The single OK button has no listener attached.
 */
package unnamed;

import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

public class ShowAlertRunnable implements Runnable {
    public final String title, message;
    public final ShareImageTask shareImageTask;

    public ShowAlertRunnable(ShareImageTask task, String title, String message) {
        this.shareImageTask = task;
        this.title = title;
        this.message = message;
    }

    @Override
    public void run() {
        new ThemedAlertDialogBuilder(PuffinPage.getContextOf(shareImageTask.page))
                .setTitle(this.title)
                .setMessage(this.message)
                .setPositiveButton(
                        R.string.alert_dialog_ok,
                        null)
                .show();
    }
}
