/*
 * Show handler whose show call does nothing, exposed as the shared NO_OP instance.
 */
package unnamed;

import android.content.Context;

public final class NoOpRewardedCallback implements RewardedShowHandler {
  public static final RewardedShowHandler NO_OP = new NoOpRewardedCallback();

  @Override
  public final void show(boolean immersiveMode, Context context) {
  }
}
