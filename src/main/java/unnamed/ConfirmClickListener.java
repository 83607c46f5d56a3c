package unnamed;

import android.content.DialogInterface;

public class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final BaseAsyncTask baseAsyncTask;

    public ConfirmClickListener(BaseAsyncTask baseAsyncTask) {
        this.baseAsyncTask = baseAsyncTask;
    }

    /**
     * Every button, whatever the value of which, notifies the task's listener with true.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        baseAsyncTask.mNotifier.notifyListener(baseAsyncTask, true);
    }
}
