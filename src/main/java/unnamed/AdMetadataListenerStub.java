/*
 * Binder stub for the ad metadata callback. An incoming transaction with code 1 runs
 * onAdMetadataChanged, which forwards to the wrapped listener only when the delegate allows
 * dispatch and a listener is present. The static asInterface turns a raw IBinder into a listener
 * and prefers an in-process object over a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class AdMetadataListenerStub extends InterfaceBinder implements AdMetadataListener {
  public final AdMetadataDelegate delegate;

  public final AdMetadataListener listener;

  public AdMetadataListenerStub(AdMetadataDelegate delegate, AdMetadataListener listener) {
    super("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    this.delegate = delegate;
    this.listener = listener;
  }

  /**
   * A null binder gives null. A local object registered under the same descriptor is returned
   * directly; otherwise calls go through a proxy that wraps the binder.
   */
  public static AdMetadataListener asInterface(IBinder iBinder) {
    if (iBinder == null) {
      return null;
    }
    IInterface queryLocalInterface =
        iBinder.queryLocalInterface("com.google.android.gms.ads.internal.client.IOnAdMetadataChangedListener");
    if (queryLocalInterface instanceof AdMetadataListener) {
      return (AdMetadataListener) queryLocalInterface;
    }
    return new AdMetadataListenerProxy(iBinder);
  }

  @Override
  public final void onAdMetadataChanged() {
    boolean z = (!AdMetadataDelegate.canDispatch(this.delegate));
    AdMetadataListener adMetadataListener;
    if (!z && (adMetadataListener = this.listener) != null) {
      adMetadataListener.onAdMetadataChanged();
    }
  }

  @Override
  public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
    // Only code 1 is handled. Any other code returns false, meaning the transaction was not
    // consumed.
    if (i != 1) {
      return false;
    }
    onAdMetadataChanged();
    parcel2.writeNoException();
    return true;
  }
}
