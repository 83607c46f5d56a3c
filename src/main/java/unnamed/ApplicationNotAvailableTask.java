package unnamed;

import com.fenvoro.lemonade.PuffinPage;

public class ApplicationNotAvailableTask
  implements Runnable
{
  public final HighlightOverlayLayout overlay;
  
  public ApplicationNotAvailableTask(HighlightOverlayLayout highlightOverlayLayout)
  {
    overlay = highlightOverlayLayout;
  }
  
  @Override
  public void run()
  {
    String str = PuffinPage.getContextOf(overlay.page).getString(StringRes.application_not_available);
    new ThemedAlertDialogBuilder(PuffinPage.getContextOf(overlay.page)).setTitle(str).setMessage(str).setPositiveButton(StringRes.alert_dialog_ok, null).show();
  }
}
