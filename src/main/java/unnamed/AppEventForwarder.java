/*
 * Holds a replaceable remote listener and forwards each pair of event strings to it, doing nothing
 * when none is set. All three methods lock the instance, so a swap through the setter cannot
 * interleave with a delivery. Remote failures are logged, not rethrown.
 */
package unnamed;

import android.os.RemoteException;

/**
 * Forwards app events to the current listener.
 */
public final class AppEventForwarder implements AppEventSink {
  public RemoteAppEventListener appEventListener;

  public final synchronized RemoteAppEventListener getAppEventListener() {
    return appEventListener;
  }

  public final synchronized void setAppEventListener(RemoteAppEventListener param) {
    this.appEventListener = param;
  }

  @Override
  public final synchronized void onAppEvent(String param, String param2) {
    if (appEventListener != null) {
      try {
        this.appEventListener.onAppEvent(param, param2);
      } catch (RemoteException e) {
        AppUtils.logError("Remote Exception at onAppEvent.", e);
      }
    }
  }
}
