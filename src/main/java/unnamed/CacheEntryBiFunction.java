/*
 * Passes a completable and its subscriber through the plugin registry's subscribe-start hook, then
 * returns the subscriber unchanged.
 */
package unnamed;

public final class CacheEntryBiFunction implements Stream {
    @Override
    public Object apply(Object obj, Object obj2) {
        Completable completable = (Completable) obj;
        Completable.OnSubscribe onSubscribe = (Completable.OnSubscribe) obj2;
        PluginRegistry.INSTANCE.getHook().onSubscribeStart(completable, onSubscribe);
        return onSubscribe;
    }
}
