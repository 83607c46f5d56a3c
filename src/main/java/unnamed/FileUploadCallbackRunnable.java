/*
 * Reports a file upload prompt's outcome to the view's page. A confirmed upload calls the
 * confirmed callback; otherwise the failure callback runs with code -1 and an empty message.
 */
package unnamed;

import com.fenvoro.lemonade.PepperObjectView;

public class FileUploadCallbackRunnable implements Runnable {
    public final PepperObjectView view;
    public final boolean uploadConfirmed;

    public FileUploadCallbackRunnable(PepperObjectView view, boolean isConfirmed) {
        this.view = view;
        this.uploadConfirmed = isConfirmed;
    }

    @Override
    public void run() {
        if (uploadConfirmed) {
            PepperObjectView.getPuffinPage(view).onFileUploadConfirmedNativeCallback();
            return;
        }
        PepperObjectView.getPuffinPage(view).showUploadFailedNativeCallback(-1, "");
    }
}
