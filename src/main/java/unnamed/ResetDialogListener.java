package unnamed;

import android.content.DialogInterface;

/**
 * OK on the "upload not supported" notice. The request was already cancelled when the notice was
 * made, so only the helper's dialog reference is cleared.
 */
public class ResetDialogListener implements DialogInterface.OnClickListener {
    public final FileUploadHelper helper;

    public ResetDialogListener(FileUploadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        helper.mDialog = null;
    }
}
