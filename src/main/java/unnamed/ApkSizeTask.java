/*
 * Fetches the content length of a remote APK on a background thread and reports it through the
 * callback. A positive size goes to onResult; zero, or the -1 that URLConnection gives for an
 * unknown length, goes to onResultFlagged with false.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.URL;

public class ApkSizeTask extends BaseAsyncTask<Void, Integer, Long> {

  // The requested size, or 0 in case of failure
  public long mSize;

  public ApkSizeTask(Context context, String urlString, ResultCallback callback) {
    super(context, urlString, callback);
  }

  @Override public Long doInBackground(Void... params) {
    try {
      // The appended parameter begins with "&", so mUrlString is expected to already carry a query
      // string.
      URL url = new URL(mUrlString + "&type=apk");

      return (long) openConnection(url, 6).getContentLength();
    } catch (IOException e) {
      AppLogger.error("Failed to get size " + mUrlString, e);
      // Zero is the failure marker that onPostExecute checks.
      return 0L;
    }
  }

  @Override
  public void onProgressUpdate(Integer... values) {

  }

  @Override public void onPostExecute(final Long aLong) {
    mSize = aLong;
    if (mSize > 0) {
      mNotifier.onResult(this);
    } else {
      mNotifier.onResultFlagged(this, false);
    }
  }
}
