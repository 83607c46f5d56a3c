package unnamed;

import android.content.Context;
import android.os.IInterface;
import android.os.Looper;

/**
 * @param <T>
 */
public abstract class ServiceClientBase<T extends IInterface> extends GmsApi<T> {

    // The name argument is not passed on; the base class always gets null.
    public ServiceClientBase(Context context, Looper looper, int max_length, GmsApi.ConnectionCallbacks callbacks, GmsApi.ConnectionFailedListener failedListener, String name) {
        // The context, looper, int and both listeners pass through unchanged.
        super(context, looper, max_length, callbacks, failedListener, (String) null);
    }
}
