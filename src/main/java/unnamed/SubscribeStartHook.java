/*
 * A step run when a subscription starts. It passes the Observable source and the subscribe action
 * to the registered hook's onSubscribeStart, then returns the subscribe action unchanged.
 */
package unnamed;

public final class SubscribeStartHook implements Stream {
    @Override
    public Object apply(Object lhs, Object rhs) {
        final Observable source = (Observable) lhs;
        Observable.SubscribeAction localObserver = (Observable.SubscribeAction) rhs;
        PluginRegistry.INSTANCE.getExecutionHook().onSubscribeStart(source, localObserver);
        return localObserver;
    }
}
