/*
 * Passes each ActionHandler to the registry's handler hook and returns the same handler unchanged.
 */
package unnamed;

public final class HandlerHookMapper implements ValueMapper {

    @Override
    public Object accept(Object actionHandler) {
        ActionHandler handler = (ActionHandler) actionHandler;
        HookRegistry.INSTANCE.getHandlerHook().onHandler(handler);
        return handler;
    }
}
