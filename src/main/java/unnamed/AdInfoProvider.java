/*
 * Supplies AdInfo as an UpdateSource. fetch submits a callable to listenableFactory, which must be
 * a Task at runtime or the cast throws ClassCastException, and returns that task's AsyncResult.
 * The callable builds AdInfo from context checks, the stored zzbai's fU, RuntimeFlags and
 * DynamiteModule.m, reading them all when the task runs rather than when fetch is called.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.ads.zzbai;

import java.util.concurrent.Callable;

public final class AdInfoProvider implements UpdateSource<AdInfo> {
  public final TaskExecutor listenableFactory;
  public final Context context;
  public final zzbai adRequestInfo;

  public AdInfoProvider(TaskExecutor listenableFactory, Context context, zzbai adRequestInfo) {
    this.listenableFactory = listenableFactory;
    this.context = context;
    this.adRequestInfo = adRequestInfo;
  }

  @Override
  public final AsyncResult<AdInfo> fetch() {
    return ((Task) this.listenableFactory).submit(
            (Callable<AdInfo>) (() -> {
              return new AdInfo(AppContextHelper.from(this.context).isEnabled(), DeviceUtils.isSupported(this.context), this.adRequestInfo.fU, RuntimeFlags.isSet(), DeviceUtils.getVersion(this.context), DynamiteModule.m(this.context, "com.google.android.gms.ads.dynamite"));
            }));
  }
}
