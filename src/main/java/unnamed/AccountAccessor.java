/*
 * Defines a Binder interface that hands out an Android Account, with a stub side and a proxy side.
 * Callers turn an IBinder into an AccountAccessor through asInterface. When the binder lives in
 * the same process, asInterface returns the local object; otherwise it wraps the binder in a proxy
 * that sends getAccount as a transaction.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AccountAccessor extends IInterface {
    Account getAccount() throws RemoteException;

    public abstract class AccountAccessorStub extends RemoteStub implements AccountAccessor {
        public static AccountAccessor asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // The lookup is by descriptor string, and the proxy below passes the same string to
            // its base, so both sides agree on which interface they speak.
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            if (queryLocalInterface instanceof AccountAccessor) {
                return (AccountAccessor) queryLocalInterface;
            }
            return new AccountAccessorProxy(iBinder);
        }

        protected AccountAccessorStub() {
            super(null);
        }

        public static final class AccountAccessorProxy extends RemoteProxy implements AccountAccessor {
            public AccountAccessorProxy(IBinder iBinder) {
                super(iBinder, "com.google.android.gms.common.internal.IAccountAccessor");
            }

            @Override
            public final Account getAccount() throws RemoteException {
                // Sends transaction code 2 with the request parcel built by the base class and
                // reads the Account from the reply. The reply is recycled only after the read,
                // because a parcel returned to the pool can no longer be read.
                Parcel transactAndRead = transactAndRead(2, createRequestParcel());
                Account account = ParcelReader.readParcelable(transactAndRead, Account.CREATOR);
                transactAndRead.recycle();
                return account;
            }
        }
    }
}
