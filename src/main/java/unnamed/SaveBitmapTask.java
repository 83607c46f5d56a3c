/*
 * Background task that writes the painted bitmap to a JPEG in a cache subfolder, then reports the
 * file back to the activity. doInBackground picks a file name not yet taken and stores it in
 * result. onPostExecute runs on the UI thread, sets the result on the activity or on its parent,
 * and finishes the activity whether or not the save succeeded.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.hockeyapp.android.PaintActivity;

public class SaveBitmapTask extends AsyncTask<Void, Void, Boolean> {
  public final PaintActivity activity;
  public final Bitmap bitmap;

  public File result;

  public SaveBitmapTask(PaintActivity activity, Bitmap bitmap) {
    this.activity = activity;
    this.bitmap = bitmap;
  }

  @Override
  public Boolean doInBackground(Void... args) {
    File cacheDir = new File(activity.getCacheDir(), "HockeyApp");
    // Returns false when the folder is missing and cannot be created, which leads to a cancelled
    // result.
    if (!cacheDir.exists())
      if (!cacheDir.mkdir())
        return false;

    String filename = FileNameUtils.getFileName(activity, PaintActivity.a(activity));
    // Only the last extension is stripped: photo.png gives base photo and file photo.jpg. If
    // photo.jpg already exists, the loop tries photo_1.jpg, then photo_2.jpg, until a free name is
    // found.
    int dotIndex = filename.lastIndexOf('.');
    String filenameWithoutExt = dotIndex < 0 ? filename : filename.substring(0, dotIndex);
    String resultName = filenameWithoutExt + ".jpg";

    result = new File(cacheDir, resultName);
    for (int filenameCounter = 1; result.exists(); filenameCounter++)
      result = new File(cacheDir, filenameWithoutExt + "_" + filenameCounter + ".jpg");

    // JPEG quality 100 keeps the most detail; on an IOException the error is logged and the task
    // reports failure.
    try {
      FileOutputStream out = new FileOutputStream(result);
      bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
      out.close();
    } catch (IOException e) {
      AppLogger.error("Could not save image.", e);
      return false;
    }
    return true;
  }

  @Override
  public void onPostExecute(Boolean result) {
    if (result) {
      Intent intent = new Intent();
      intent.putExtra("imageUri", Uri.fromFile(this.result));
      if (activity.getParent() == null) {
        activity.setResult(Activity.RESULT_OK, intent);
      } else {
        activity.getParent().setResult(Activity.RESULT_OK, intent);
      }
    } else {
      if (activity.getParent() == null) {
        activity.setResult(Activity.RESULT_CANCELED);
      } else {
        activity.getParent().setResult(Activity.RESULT_CANCELED);
      }
    }
    activity.finish();
  }
}
