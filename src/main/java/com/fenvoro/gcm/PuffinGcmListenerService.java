package com.fenvoro.gcm;

import android.os.Bundle;

import com.google.android.gms.gcm.GcmListenerService;

import org.chromium.base.ThreadUtils;

import unnamed.GcmMessageTask;

public class PuffinGcmListenerService extends GcmListenerService
{
  public static final String LOGTAG = PuffinGcmListenerService.class.getName();

  /**
   * Called when message is received.
   *
   * @param from SenderID of the sender.
   * @param data Data bundle containing message data as key/value pairs.
   *             For Set of keys use data.keySet().
   */
  @Override
  public void onMessageReceived(String from, Bundle data)
  {
    // GcmListenerService delivers messages off the main thread, so handling is posted to the UI
    // thread and runs later, after this method returns.
    ThreadUtils.runOnUiThread(new GcmMessageTask(this, from, data));
  }

}
