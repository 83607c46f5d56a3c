/*
 * Binder stub that receives one adapter's initialization outcome through the
 * IAdapterInitializationCallback interface and records it. dispatchTransaction routes each
 * incoming transaction to onSuccess or onFailure. Each of those, while holding the shared lock,
 * stores a zzaio status under the adapter name in the dispatcher's results, with the elapsed time
 * since startElapsed, and then sets resultFuture to TRUE or FALSE. asInterface turns a raw IBinder
 * into an InitCallback and prefers a same-process object over a proxy.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.internal.ads.zzaio;

public final class AdapterInitCallbackStub extends InterfaceBinder implements InitCallback {
    public final String adapterName;
    public final MutableValue resultFuture;
    public final long startElapsed;
    public final Object lock;
    public final Dispatcher statusHolder;

    public AdapterInitCallbackStub(
            Dispatcher dispatcher,
            Object lock,
            String adapterName,
            long startElapsed,
            MutableValue resultFuture) {
        super("com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
        this.statusHolder = dispatcher;
        this.lock = lock;
        this.adapterName = adapterName;
        this.startElapsed = startElapsed;
        this.resultFuture = resultFuture;
    }

    public static InitCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface(
                "com.google.android.gms.ads.internal.initialization.IAdapterInitializationCallback");
        // A binder that answers with a local InitCallback is returned as is; any other binder is
        // wrapped in an InitCallbackProxy.
        if (localInterface instanceof InitCallback) {
            return (InitCallback) localInterface;
        }
        return new InitCallbackProxy(binder);
    }

    @Override
    public final boolean dispatchTransaction(int transactionName, Parcel data, Parcel reply, int objectFlags) {
        // Code 2 is success and carries no payload, code 3 carries a failure message string, and
        // any other code returns false without touching the reply.
        if (transactionName != 2) {
            if (transactionName != 3) {
                return false;
            }
            String readString = data.readString();
            onFailure(readString);
        } else {
            onSuccess();
        }
        // The no-exception header is written only for the two handled codes.
        reply.writeNoException();
        return true;
    }

    @Override
    public final void onSuccess() {
        // Holding the shared lock means other code synchronized on that lock sees the results
        // entry and the future's value change together.
        synchronized (this.lock) {
            Dispatcher dispatcher = this.statusHolder;
            String name = this.adapterName;
            // The duration is elapsedRealtime minus startElapsed, narrowed to int. For example,
            // 1250 minus 1000 records 250. Success stores an empty message.
            dispatcher.results.put(
                    name,
                    new zzaio(
                            name,
                            true,
                            (int) (((DefaultClock) OmidSdkHolder.holder.clock).elapsedRealtime() - this.startElapsed),
                            ""));
            MutableValue result = this.resultFuture;
            Boolean bool = Boolean.TRUE;
            result.set(bool);
        }
    }

    @Override
    public final void onFailure(String str) {
        synchronized (this.lock) {
            Dispatcher dispatcher = this.statusHolder;
            String name = this.adapterName;
            dispatcher.results.put(
                    name,
                    new zzaio(
                            name,
                            false,
                            (int) (((DefaultClock) OmidSdkHolder.holder.clock).elapsedRealtime() - this.startElapsed),
                            str));
            MutableValue result = this.resultFuture;
            Boolean bool = Boolean.FALSE;
            result.set(bool);
        }
    }
}
