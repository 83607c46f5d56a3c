/*
 * Writes a marshalled tab Parcel to a named file in the app's files directory on a background
 * thread. It then records TabManager.maxTabs as tab_info_version in the tab_info preferences. The
 * parcel is recycled and the stream closed whether or not the write succeeds.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Parcel;

import com.fenvoro.lemonade.LemonUtilities;
import com.fenvoro.tab.TabManager;

import java.io.File;
import java.io.FileOutputStream;

public class SaveTabStateTask
  extends AsyncTask<Void, Void, Void>
{
  public final TabManager tabManager;
  public final String fileName;
  public final Parcel parcel;
  
  public SaveTabStateTask(TabManager manager, String name, Parcel tabParcel)
  {
    tabManager = manager;
    fileName = name;
    parcel = tabParcel;
  }
  
  @Override
  public Void doInBackground(Void... params)
  {
    FileOutputStream stream = null;
    try
    {
      File file = new File(tabManager.mContext.getFilesDir(), fileName);
      stream = new FileOutputStream(file);
      stream.write(parcel.marshall());
      stream.close();
      // Reached only after the file write succeeds, because any exception skips it.
      tabManager.mContext.getSharedPreferences("tab_info", 0).edit().putInt("tab_info_version", TabManager.maxTabs).apply();
    }
    catch (Throwable e)
    {
      // Saving the tab state is best effort; failures are ignored.
    }
    finally
    {
      // The parcel is recycled here, so callers must not use it after handing it over.
      parcel.recycle();
      LemonUtilities.closeQuietly(stream);
    }
    return null;
  }
}
