/*
 * Click handler that, when enabled, opens the share activity's URI in any app able to view it,
 * using a wildcard MIME type. When disabled, clicks are ignored. The enabled flag is fixed at
 * construction.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

public class ViewClickListener implements View.OnClickListener {

  public final ShareActivity shareActivity;
  public final boolean enabled;

  public ViewClickListener(ShareActivity shareActivity, boolean enabled) {
    this.shareActivity = shareActivity;
    this.enabled = enabled;
  }

  @Override
  public void onClick(View v) {
    if (!enabled)
      return;
    Intent intent = new Intent();
    intent.setAction(Intent.ACTION_VIEW);
    intent.setDataAndType(ShareActivity.getShareUri(shareActivity), "*/*");
    ShareActivity.getActivity(shareActivity).startActivity(intent);
  }
}
