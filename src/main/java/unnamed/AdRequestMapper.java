/*
 * Turns an incoming result, which must be a Request or the cast fails, into the AsyncResult
 * returned by registering it in the owner's callbackRegistry together with the stored adUnit and
 * JSON.
 */
package unnamed;

import org.json.JSONObject;

public final class AdRequestMapper implements Callable2 {
    public final NativeJsExecutor owner;
    public final String adUnit;
    public final JSONObject json;

    public AdRequestMapper(NativeJsExecutor loader, String eventId, JSONObject jSONObject) {
        this.owner = loader;
        this.adUnit = eventId;
        this.json = jSONObject;
    }

    @Override
    public final AsyncResult apply(Object result) {
        NativeJsExecutor executor = this.owner;
        return executor.callbackRegistry.register((Request) result, this.adUnit, this.json);
    }
}
