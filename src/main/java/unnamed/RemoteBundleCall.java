/*
 * Performs a blocking binder call to a remote service and returns the Bundle read from the reply.
 * The parcel carries the calling app's package name and the two strings. As a Callable it can be
 * submitted to an executor, and a RemoteException from the transaction reaches the caller.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.concurrent.Callable;

public class RemoteBundleCall implements Callable {
    public final ServiceHolder2 serviceHolder;
    public final String key;
    public final String value;

    public RemoteBundleCall(ServiceHolder2 serviceHolder, String key, String value) {
        this.serviceHolder = serviceHolder;
        this.key = key;
        this.value = value;
    }

    @Override
    public Object call() throws RemoteException {
        RemoteService service = this.serviceHolder.service;
        String packageName = this.serviceHolder.context.getPackageName();
        String appKey = this.key;
        String metadataKey = this.value;
        BaseServiceProxy proxy = (ServiceProxy) service;
        Parcel data = proxy.obtainParcel();
        // The values are written in a fixed order that the remote side reads back; the last one is
        // written as null.
        data.writeInt(3);
        data.writeString(packageName);
        data.writeString(appKey);
        data.writeString(metadataKey);
        data.writeString((String) null);
        Parcel reply = proxy.transact(3, data);
        Bundle bundle = ParcelUtil.readParcelable(reply, Bundle.CREATOR);
        // The reply is recycled only after the Bundle has been read from it.
        reply.recycle();
        return bundle;
    }
}
