/*
 * Provides the held ConfigBundle's value field as it stands at each get call, possibly null.
 */
package unnamed;

import android.support.annotation.Nullable;

public final class HolderValueFactory implements Provider2 {
  public final ConfigBundle holder;

  public HolderValueFactory(ConfigBundle holder) {
    this.holder = holder;
  }

  @Override
  @Nullable
  public final Object get() {
    return holder.value;
  }
}
