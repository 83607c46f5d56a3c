/*
 * Sends a single request to a Google Play services ads service on a dedicated handler thread and
 * returns the answer through a blocking queue. The constructor starts the thread and begins
 * connecting. When connected, a request carrying the package name and account ID is sent as
 * transaction 1, and the decoded response is queued. Connection failure, suspension or an
 * exception during the call queues an error response instead.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.HandlerThread;
import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.zzdbb;
import com.google.android.gms.internal.ads.zzdbd;

import java.util.concurrent.LinkedBlockingQueue;

public final class GassServiceClient implements GmsClientBase.ConnectionCallbacks, GmsClientBase.ConnectionFailedListener {
  public final String packageName;

  public final String accountId;

  public final LinkedBlockingQueue<FeatureRegistryHolder> responses;

  public final HandlerThread handlerThread;

  public GmsClient client;

  public GassServiceClient(Context context, String packageName, String accountId) {
    this.packageName = packageName;
    this.accountId = accountId;
    (this.handlerThread = new HandlerThread("GassClient")).start();
    this.client = new GmsClient(context, this.handlerThread.getLooper(), this, this);
    this.responses = new LinkedBlockingQueue<FeatureRegistryHolder>();
    // Connecting only after the queue exists means callbacks never see a null responses field.
    this.client.connect();
  }

  /**
   * Builds a placeholder response with flag 32768, which queue readers receive when a failure
   * occurs.
   */
  public static FeatureRegistryHolder errorResponse() {
    final FeatureRegistryHolder.Builder newBuilder = FeatureRegistryHolder.newBuilder();
    newBuilder.setFlag(32768L);
    return (FeatureRegistryHolder) newBuilder.build();
  }

  @Override
  public final void onConnectionFailed(final ConnectionResult connectionResult) {
    try {
      this.responses.put(errorResponse());
    } catch (InterruptedException e) {
    }
  }

  @Override
  public final void onConnected(final Bundle bundle) {
    GassService service = null;
    try {
      service = client.getService();
    } catch (IllegalStateException ex) {
    } catch (DeadObjectException ex2) {
    }
    GassService gassService = service;
    // If no service is obtained, nothing is queued and the client is not closed.
    if (gassService == null) {
      return;
    }
    try {
      zzdbb request = new zzdbb(1, packageName, accountId);
      BaseBinderProxy proxy = (GassServiceProxy) gassService;
      Parcel data = proxy.obtainData();
      ParcelCodec.writeParcelable(data, request);
      Parcel reply = proxy.transact(1, data);
      zzdbd response = ParcelCodec.readParcelable(reply, zzdbd.CREATOR);
      reply.recycle();
      responses.put(response.Sr());
    } catch (Throwable e) {
      try {
        responses.put(errorResponse());
      } catch (InterruptedException ex3) {
      }
    } finally {
      // On success or failure, the client disconnects and the handler thread quits, so each
      // instance serves one request.
      closeClient();
      handlerThread.quit();
    }
  }

  public final void closeClient() {
    final GmsClientBase client = this.client;
    if (client == null) {
      return;
    }
    if (!client.isConnected() && !this.client.isConnecting()) {
      return;
    }
    this.client.disconnect();
  }

  @Override
  public final void onConnectionSuspended(final int n) {
    try {
      this.responses.put(errorResponse());
    } catch (InterruptedException ex) {
    }
  }
}
