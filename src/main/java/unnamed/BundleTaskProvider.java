/*
 * Returns an already-completed future, so callers of fetch never wait. The future holds a
 * RewardedSkuBundleWriter bound to this provider, or null when no name was given.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

public final class BundleTaskProvider implements UpdateSource<ResultCallback4<Bundle>> {
  public final Context context;

  public final String name;

  public BundleTaskProvider(Context context, String name) {
    this.context = context;
    this.name = name;
  }

  @Override
  public final ListenableFuture<ResultCallback4<Bundle>> fetch() {
    String str = this.name;
    return new ImmediateFuture<>(str != null ? new RewardedSkuBundleWriter(this) : null);
  }
}
