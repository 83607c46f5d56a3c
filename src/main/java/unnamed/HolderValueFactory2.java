/*
 * Provider whose get returns the holder's module field, read at each call rather than captured at
 * construction.
 */
package unnamed;

import android.support.annotation.Nullable;

public final class HolderValueFactory2 implements Provider2 {
  public final ModuleHolder holder;

  public HolderValueFactory2(ModuleHolder holder) {
    this.holder = holder;
  }

  @Nullable
  @Override public final Object get() {
    return holder.module;
  }
}
