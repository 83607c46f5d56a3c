/*
 * Creates a wrapper for a named mediation adapter. It asks the loader for the adapter by name and
 * JSON config, then wraps it with a fresh listener and the same name.
 */
package unnamed;

import android.os.RemoteException;

import org.json.JSONObject;

public final class RequestFactory implements AdapterWrapperFactory<MediationAdapter, AdapterListener> {
    public final MediationAdapterLoader adapterLoader;

    public RequestFactory(MediationAdapterLoader loader) {
        this.adapterLoader = loader;
    }

    @Override
    public final AdapterWrapper<MediationAdapter, AdapterListener> createRequest(String str, JSONObject jSONObject) throws RemoteException {
        MediationAdapter adapter = this.adapterLoader.loadAdapter(str, jSONObject);
        // Returns null when the loader finds no adapter; a RemoteException from the loader passes
        // to the caller.
        return adapter == null ? null : new AdapterWrapper<>(adapter, new AdapterListener(), str);
    }
}
