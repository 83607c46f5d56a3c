/*
 * Sends the bytes of a CacheRegistry once to a remote service through a GmsClient. connect()
 * starts the connection at most once; onConnected wraps the bytes in a zzday, writes it to a
 * parcel, sends it as a transaction and then disconnects. A single lock guards both flags and the
 * disconnect, so repeated connect calls or connection callbacks cannot send twice. Failed and
 * suspended connections are ignored.
 */
package unnamed;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.ads.zzday;

public final class PayloadSender implements RemoteServiceClient.ConnectionCallbacks, RemoteServiceClient.OnConnectionFailedListener {
    public final CacheRegistry payload;
    /**
     * Guards connectStarted, dataSent and the connect and disconnect calls on client.
     */
    public final Object lock = new Object();
    public final GmsClient client;

    public boolean connectStarted = false;
    public boolean dataSent = false;

    public PayloadSender(@NonNull Context context, @NonNull Looper looper, @NonNull CacheRegistry payload) {
        this.payload = payload;
        this.client = new GmsClient(context, looper, this, this);
    }

    public final void connect() {
        synchronized (lock) {
            if (!connectStarted) {
                connectStarted = true;
                client.connect();
            }
        }
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) { }

    @Override
    public final void onConnectionSuspended(int cause) { }

    @Override
    public final void onConnected(@Nullable Bundle bundle) {

        synchronized (lock) {
            // dataSent is set before the send is tried, so a send that throws is never repeated.
            if (dataSent) {
                return;
            }

            dataSent = true;

            try {
                GassService service = client.getService();
                zzday zzday = new zzday(1, payload.toByteArray());
                Parcel obtainAndWriteInterfaceToken = ((GassServiceProxy) service).obtainParcel();
                ParcelWriter.writeTo(obtainAndWriteInterfaceToken, zzday);
                ((GassServiceProxy) service).transact(2, obtainAndWriteInterfaceToken);
            }
            catch (Exception ignored) { }
            finally {
                // The disconnect in finally runs whether the send worked or threw, so the client
                // is released after the single attempt.
                disconnect();
            }
        }
    }

    public final void disconnect() {
        synchronized (lock) {
            if (client.isConnected() || client.isConnecting()) {
                client.disconnect();
            }
            // Binder.flushPendingCommands pushes any binder commands still pending on this thread
            // to the kernel driver.
            Binder.flushPendingCommands();
        }
    }

}
