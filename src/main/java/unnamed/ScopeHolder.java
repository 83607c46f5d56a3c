/*
 * Keeps one event dispatcher per key. Each holder is created on the first get for its key and
 * stays in a static map until removeInstance is called. It also tracks subscribed objects, so each
 * object is added to the dispatcher's registry only once.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import java.util.ArrayList;
import java.util.List;

public final class ScopeHolder {

    public static ArrayMap<Object, ScopeHolder> instances = new ArrayMap();
    public Broadcaster dispatcher = new Broadcaster();

    public List<Object> registeredObjects = new ArrayList();
    
    synchronized public static void removeInstance(Object key){
        instances.remove(key);
    }
    
    /**
     * Synchronized together with removeInstance, so two callers racing on a new key share a single
     * holder.
     */
    synchronized public static ScopeHolder get(Object key){
        ScopeHolder holder = instances.get(key);
        if (holder == null) {
            holder = new ScopeHolder();
            instances.put(key, holder);
        }
        return holder;
    }
    
    public boolean register(Object obj) {
        if (registeredObjects.contains(obj))
            return false;
        
        registeredObjects.add(obj);
        dispatcher.registry.addSubscriber(obj);
        return true;
    }

    public boolean unregister(Object obj) {
        boolean success = registeredObjects.remove(obj);
        if (!success)
            return false;

        dispatcher.registry.removeSubscriber(obj);
        return true;
    }
}
