/*
 * Gson type token for Map<String, String>; the anonymous-style subclass keeps the generic type
 * available at runtime for deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.taboola.android.global_components.eventsmanager.events.TaboolaMobileEvent;

import java.util.Map;

public class MapTypeToken extends TypeToken<Map<String, String>> {
    public MapTypeToken(TaboolaMobileEvent taboolaMobileEvent) {
    }
}
