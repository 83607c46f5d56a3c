/*
 * Acts only on onDestroy, destroying the holder's destroyable; onCreate and onStart do nothing.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.Nullable;

public final class LifecycleCallbacks implements ContextAware {
  public final DestroyableHolder holder;

  public LifecycleCallbacks(LifecycleModule module, DestroyableHolder holder) {
    this.holder = holder;
  }

  @Override
  public final void onCreate(@Nullable Context context) {
  }

  @Override
  public final void onStart(@Nullable Context context) {
  }

  @Override
  public final void onDestroy(@Nullable Context context) {
    // The destroyable is read at destroy time, so whatever the holder holds then is what gets
    // destroyed.
    holder.destroyable.destroy();
  }
}
