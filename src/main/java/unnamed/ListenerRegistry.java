/*
 * Fans ResultListener callbacks out to a set of listeners, each paired with an executor. Each
 * callback wraps its argument in a small notifier object and hands it to the inherited dispatch.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzarx;

import java.util.Set;

public final class ListenerRegistry extends ListenerSet<ResultListener> implements ResultListener {
    public ListenerRegistry(Set<ValueWithExecutor<ResultListener>> listeners) {
        super(listeners);
    }
    @Override public final void onAdRequestConfigReceived(final AdRequestConfig request) {
        dispatch(new AdRequestConfigNotifier(request));
    }
    @Override public final void onAdReceived(final zzarx ad) {
        dispatch(new ResultDispatcher(ad));
    }
}
