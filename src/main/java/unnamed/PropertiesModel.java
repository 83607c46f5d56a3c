/*
 * Extends BaseEvent with an optional string-to-string map serialized under the key "properties".
 * write emits the parent's fields, then a nested object only when the map is non-null. read
 * restores the parent's fields, then rebuilds the map, or leaves it null when the key is absent.
 * equals and hashCode combine the map with the parent's result and treat two null maps as equal.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * Base event with properties.
 */
public abstract class PropertiesModel extends BaseEvent {

    /* Key "properties". */
    public Map<String, String> properties;

    /**
     * {@inheritDoc}
     */
    @Override
    public void write(JSONStringer writer) throws JSONException {
        super.write(writer);
        // The field is read once into a local, so the null check and the loop see the same map.
        Map<String, String> properties = this.properties;
        if (properties != null) {
            // A null map writes no key at all, while an empty map writes "properties":{}. read
            // turns the first back into null and the second into an empty map.
            JSONStringer propertiesObject = writer.key("properties").object();
            for (Map.Entry<String, String> property : properties.entrySet()) {
                propertiesObject.key(property.getKey()).value(property.getValue());
            }
            propertiesObject.endObject();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void read(JSONObject json) throws JSONException {
        super.read(json);
        // optJSONObject gives null both when the key is missing and when its value is not an
        // object, so either case yields a null map.
        JSONObject jsonProperties = json.optJSONObject("properties");
        Map<String, String> properties = null;
        if (jsonProperties != null) {
            properties = new HashMap<>(jsonProperties.length());
            for (Iterator<String> keyIterator = jsonProperties.keys(); keyIterator.hasNext(); ) {
                String key = keyIterator.next();
                // If getString throws, read stops before this.properties is assigned, leaving the
                // earlier map in place.
                properties.put(key, jsonProperties.getString(key));
            }
        }
        // Assigned even when null, so reading JSON without the key clears a map set earlier.
        this.properties = properties;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass means instances of different subclasses are never equal, even with
        // the same properties.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        PropertiesModel that = (PropertiesModel) o;
        return properties != null ? properties.equals(that.properties) : that.properties == null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // A null map contributes 0, so equal objects under equals also hash equally.
        result = 31 * result + (properties != null ? properties.hashCode() : 0);
        return result;
    }
}
