/*
 * Runs in the background to look up a stored bitmap for the overlay's activity, build a drawable
 * from it, and post that drawable to the UI thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;

import com.google.android.gms.ads.internal.zzh;

@Keep2
public final class BitmapDrawTask extends BackgroundTask {
  public final OverlayActivityBase host;

  public BitmapDrawTask(OverlayActivityBase overlayActivityBase, OverlayAccess access
  ) {
    this.host = overlayActivityBase;
  }

  @Override
  public final void applyBitmap() {
    BitmapStore store = AdServices.instance.bitmapStore;
    // This key picks the bitmap from the shared store. If no bitmap is stored under it, the method
    // does nothing.
    Integer num = this.host.adOverlay.overlayInfo.uR;
    Bitmap bitmap = store.bitmaps.get(num);
    if (bitmap != null) {
      DrawableFactory factory = AdServices.instance.drawableFactory;
      OverlayActivityBase overlayActivityBase = this.host;
      Activity activity = overlayActivityBase.mActivity;
      zzh info = overlayActivityBase.adOverlay.overlayInfo;
      // Posts to the UI thread through the handler, so the drawable is applied there and not on
      // this thread.
      UiThread.handler.post(new DrawableApplier(this, factory.createDrawable(activity, bitmap, info.sR, info.tR)));
    }
  }
}
