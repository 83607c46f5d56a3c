package unnamed;

import com.fenvoro.puffinCloudappsPaid.R;

/**
 * 实现一个显示带标题的警告对话框的 Runnable 类
 */
public class TitledAlertRunnable implements Runnable {
    /**
     * 需要显示警告对话框的 SaveImageTask 对象
     */
    public final SaveImageTask task;

    /**
     * 警告对话框的消息内容
     */
    public final String message;

    /**
     * 警告对话框的标题
     */
    public final String title;

    /**
     * 构造函数，初始化 TitledAlertRunnable 对象
     *
     * @param task    需要显示警告对话框的 SaveImageTask 对象
     * @param title   警告对话框的标题
     * @param message 警告对话框的消息内容
     */
    public TitledAlertRunnable(SaveImageTask task, String title, String message) {
        this.task = task;
        this.title = title;
        this.message = message;
    }

    /**
     * The null listener still lets OK dismiss the dialog. task.activity is the dialog's context,
     * so that activity must still be alive when this runs.
     */
    @Override
    public void run() {
        // 创建警告对话框并设置标题和消息
        new ThemedAlertDialogBuilder(task.activity).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.alert_dialog_ok, null).show();
    }
}
