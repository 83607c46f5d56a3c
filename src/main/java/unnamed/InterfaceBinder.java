/*
 * Binder base that registers itself under a descriptor; onTransact sends system codes to Binder's
 * own handling first and checks user-range calls against the descriptor, then gives unhandled
 * calls to dispatchTransaction.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceBinder extends Binder implements IInterface {

    public InterfaceBinder(String descriptor){
        // Attaching itself lets queryLocalInterface return this object directly to callers in the
        // same process.
        this.attachInterface(this, descriptor);
    }

    // Overridden by subclasses to handle their own transactions
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        throw null;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        boolean result = false;
        if (code > Binder.LAST_CALL_TRANSACTION) {
            result = super.onTransact(code, data, reply, flags);
        } else {
            // Make sure request valid
            data.enforceInterface(this.getInterfaceDescriptor());
        }

        if (!result) {
            result = this.dispatchTransaction(code, data, reply, flags);
        }

        return result;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
