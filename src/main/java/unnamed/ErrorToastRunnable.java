package unnamed;

import android.widget.Toast;

/**
 * Shows an error text as a toast; posted to the main thread by the download controller.
 */
public class ErrorToastRunnable implements Runnable {
    public final DownloadController controller;
    public final String errorText;

    public ErrorToastRunnable(DownloadController controller, String errorText) {
        this.controller = controller;
        this.errorText = errorText;
    }

    @Override
    public void run() {
        Toast.makeText(DownloadController.getContext(controller), errorText, Toast.LENGTH_LONG).show();
    }
}
