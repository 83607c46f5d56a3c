package unnamed;

import com.fenvoro.lemonade.PuffinPage;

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
                        StringIds.alert_dialog_ok,
                        null)
                .show();
    }
}
