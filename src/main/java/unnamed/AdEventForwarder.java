/*
 * Forwards ad lifecycle callbacks to a remote listener over Binder, and sends reward events to two
 * remote targets: the listener and a second reward callback. Every method is synchronized on the
 * instance, so replacing either target with a setter cannot interleave with a forward in progress.
 * Each remote call catches RemoteException, logs it and returns normally. Loaded, left-application
 * and video-completed events are accepted and dropped.
 */
package unnamed;

import android.os.Parcel;
import android.os.RemoteException;

public final class AdEventForwarder implements AdEventListener, AdCallback {
  /**
   * Receives closed, failed, opened and rewarded events; null means those events go nowhere.
   */
  public RemoteAdListener remote;
  /**
   * Receives only reward events, sent as a raw transaction rather than through a typed method.
   */
  public RemoteRewardCallback remoteStub;

  @Override
  public final synchronized void onAdClosed() {
    if(remote != null)
      try {
        remote.onAdClosed();
      } catch(RemoteException e) {
        CommonUtils.logError("#007 Could not call remote method.", e);
      }
  }

  @Override
  public final synchronized void onAdFailedToLoad(int code) {
    if(remote != null)
      try {
        remote.onAdFailedToLoad(code);
      } catch(RemoteException e) {
        CommonUtils.logError("#007 Could not call remote method.", e);
      }
  }

  @Override
  public final synchronized void forwardEvent(RewardItem type, String str1, String str2) {
    if(remote != null)

      try {
        remote.onRewarded(new RewardItemParcel(type.getType(), type.getAmount()));
      }
      catch(RemoteException re) {
        CommonUtils.logError("#007 Could not call remote method.", re);
      }

    // The reward reaches both targets independently, so a failure on the first still lets the
    // second run.
    if(remoteStub != null)
      try {
        RemoteRewardCallback stub = this.remoteStub;
        RewardItemParcel item = new RewardItemParcel(type.getType(), type.getAmount());
        // The stub must actually be a RemoteRewardCallbackProxy; any other implementation throws
        // ClassCastException, which the RemoteException handler does not catch.
        BinderProxyBase proxy = (RemoteRewardCallbackProxy) stub;
        // transaction 2 carries the reward item followed by both strings
        Parcel data = proxy.obtainParcel();
        ParcelUtils.writeParcelable(data, item);
        data.writeString(str1);
        data.writeString(str2);
        proxy.sendTransaction(2, data);
      }
      catch(RemoteException re) {
        CommonUtils.logError("#007 Could not call remote method.", re);
      }
  }

  /**
   * No remote counterpart is called for this event.
   */
  @Override
  public final synchronized void onAdLoaded() {}

  @Override
  public final synchronized void onAdOpened() {
    if(remote != null)
      try {
        remote.onAdOpened();
      } catch(RemoteException e) {
        CommonUtils.logError("#007 Could not call remote method.", e);
      }
  }

  @Override
  public final synchronized void onAdLeftApplication() {}

  @Override
  public final synchronized void onRewardedVideoCompleted() {}

  public final synchronized void setRemoteListener(RemoteAdListener listener) {
    this.remote = listener;
  }

  public final synchronized void setRemoteStub(RemoteRewardCallback stub) {
    this.remoteStub = stub;
  }
}
