package unnamed;

import android.view.View;

import com.fenvoro.lemonade.PuffinPage;

/**
 * The upload view's cancel button: cancels the file chooser of the page the view belongs to.
 */
public class UploadCancelClickListener implements View.OnClickListener {

    public final UploadProgressView view;

    public UploadCancelClickListener(UploadProgressView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        UploadProgressView.CancelListener listener = UploadProgressView.getCancelListener(view);
        if (listener instanceof PuffinPageListener) {
            PuffinPage.cancelUploadFileChooser(((PuffinPageListener) listener).page);
        }
    }
}
