/*
 * Handles one incoming push message. It marks the lifecycle manager paused, makes sure the browser
 * is initialised and dispatches the message to GCMDriver. It then clears the paused flag,
 * schedules a visibility update in 10000 ms and stops the service.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.fenvoro.gcm.PuffinGcmListenerService;

import org.chromium.components.gcm_driver.GCMDriver;
import org.chromium.components.gcm_driver.GCMMessage;

public class GcmMessageTask
  implements Runnable
{
  public final PuffinGcmListenerService mService;
  public final String mSenderId;
  public final Bundle mData;
  
  public GcmMessageTask(PuffinGcmListenerService service, String senderId, Bundle data)
  {
    mService = service;
    mSenderId = senderId;
    mData = data;
  }
  
  @Override
  public void run()
  {
    ActivityLifecycleManager instance = ActivityLifecycleManager.sInstance;
    boolean wasPaused = instance.paused;
    instance.paused = true;
    instance.initBrowserIfNeeded(new Intent());
    instance.scheduleVisibilityUpdate(0L);
    GCMMessage message;
    try
    {
      // If the constructor rejects the sender or data, nothing is dispatched, but the cleanup
      // below still runs.
      message = new GCMMessage(mSenderId, mData);
    }
    catch (IllegalArgumentException e)
    {
      // Malformed message; nothing to dispatch.
      message = null;
    }
    if (message != null) {
      GCMDriver.dispatchMessage(message);
    }
    ActivityLifecycleManager instanceAfter = ActivityLifecycleManager.sInstance;
    boolean wasPausedAfter = instanceAfter.paused;
    instanceAfter.paused = false;
    instanceAfter.scheduleVisibilityUpdate(10000L);
    this.mService.stopSelf();
  }
}
