/*
 * Shows an alert with only an OK button, whose title and message are both the localized
 * application-not-available string, using the context of the page held by the given
 * ShareImageTask.
 */
package unnamed;

import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

public class ApplicationNotAvailableTask
  implements Runnable
{
  public final ShareImageTask overlay;
  
  public ApplicationNotAvailableTask(ShareImageTask highlightOverlayLayout)
  {
    overlay = highlightOverlayLayout;
  }
  
  @Override
  public void run()
  {
    String str = PuffinPage.getContextOf(overlay.page).getString(R.string.application_not_available);
    new ThemedAlertDialogBuilder(PuffinPage.getContextOf(overlay.page)).setTitle(str).setMessage(str).setPositiveButton(R.string.alert_dialog_ok, null).show();
  }
}
