/*
 * When an ApkSizeTask reports a result, shows its size in megabytes in the version-details label,
 * together with the app title and version number. Results from other task types are ignored.
 */
package unnamed;

import android.widget.TextView;

import java.util.Locale;

public class VersionDetailsCallback extends ResultCallback {
  public final UpdateScreen owner;
  public final TextView textView;
  public final String appTitle;
  public final String versionNumber;

  public VersionDetailsCallback(UpdateScreen owner, TextView textView, String appTitle, String versionNumber) {
    super();
    this.owner = owner;
    this.textView = textView;
    this.appTitle = appTitle;
    this.versionNumber = versionNumber;
  }

  @Override
  public void onResult(BaseAsyncTask task) {
    if (task instanceof ApkSizeTask) {
      long size = ((ApkSizeTask) task).mSize;

      // Show the size in megabytes with two decimals
      String realSize = String.format(Locale.US, "%.2f", size / 1048576F);
      // For example, 5242880 bytes / 1048576 gives "5.00", so the label shows "5.00 MB". Locale.US
      // keeps the decimal separator a dot.
      realSize += " MB";
      textView.setText(owner.getString(StringResources.hockeyapp_update_version_details_label, appTitle, versionNumber, realSize));
    }
  }
}
