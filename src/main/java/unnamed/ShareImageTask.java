/*
 * Background task that saves an image from a page into a temp file under the external cache
 * directory. It then starts an ACTION_SEND intent for that file as a PNG, exposed through the
 * app's FileProvider. If saving fails, or no app handles the intent, it posts a runnable to the
 * page's handler so the user is told on that handler's thread.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.v4.content.FileProvider;

import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

import java.io.File;

public class ShareImageTask extends AsyncTask {

    public final PuffinPage page;
    public final String fileName;
    public final long imageId;

    public ShareImageTask(final PuffinPage puffinPage, final String tempFileName, final long imageId) {
        this.page = puffinPage;
        fileName = tempFileName;
        this.imageId = imageId;
    }

    @Override
    public Object doInBackground(Object[] objects) {
        Context context = PuffinPage.getContextOf(page);
        File tempFile = new File(context.getExternalCacheDir(), fileName);
        // The image is saved through the first execute argument, not the page field, so execute
        // must be given at least one PuffinPage.
        PuffinPage[] puffinPages = (PuffinPage[]) objects;
        if (puffinPages[0].saveImage(imageId, tempFile.getAbsolutePath())) {
            Intent imageShare = new Intent(Intent.ACTION_SEND);
            imageShare.setType("image/png");
            // The authority is the package name plus .fileprovider and must match the declared
            // provider. The file must fall under that provider's configured paths, or
            // getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(
                PuffinPage.getContextOf(page),
                PuffinPage.getContextOf(page).getPackageName() + ".fileprovider",
                tempFile);

            imageShare.putExtra(Intent.EXTRA_STREAM, uri);
            // Lets the receiving app open the content URI without broader storage access.
            imageShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            try {
                PuffinPage.getContextOf(page).startActivity(imageShare);
            } catch (ActivityNotFoundException activityException) {
                // Posted to the page's handler because doInBackground runs off the UI thread.
                PuffinPage.getHandlerOf(page).post(new ApplicationNotAvailableTask(this));
            }
        } else {
            final String errorMessage =
                PuffinPage.getContextOf(page).getString(R.string.cannot_share_image);
            final String errorTitle =
                PuffinPage.getContextOf(page).getString(R.string.error);

            PuffinPage.getHandlerOf(page).post(new ShowAlertRunnable(this, errorTitle, errorMessage));
        }
        // Results are reported only through the started activity or posted runnables, so nothing
        // is returned.
        return null;
    }
}
