/*
 * Dialog click listener that does nothing for any button, and does not keep the download manager
 * passed to its constructor.
 */
package unnamed;

import android.content.DialogInterface;

public class NoOpDialogClickListener implements DialogInterface.OnClickListener {

    public NoOpDialogClickListener(final DownloadManager downloadManager) {}

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        // Do nothing
    }
}
