/*
 * Binder proxy for the remote gass service, bound to the IGassService interface descriptor.
 */
package unnamed;

import android.os.IBinder;

public final class GassServiceProxy extends BinderProxy implements GassService {
    public GassServiceProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.gass.internal.IGassService");
    }
}
