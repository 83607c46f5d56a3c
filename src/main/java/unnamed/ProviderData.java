package unnamed;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

/**
 * This class holds the name of a provider and reads and writes it as JSON.
 */

public class ProviderData implements JsonSerializer {

  /**
   * Provider name.
   */

  public String provider;

  /**
   * Serializes a model to JSON.
   *
   * @param stringer The JSONStringer to the content will be written to.
   * @throws JSONException If there is an error during serialization.
   */

  @Override
  public void writeJson(JSONStringer stringer) throws JSONException {
    JsonUtils.writeString(stringer, "provider", provider);
  }

  /**
   * Deserializes a model from JSON.
   *
   * @param object The JSONObject that will contain the model.
   */

  @Override
  public void readJson(JSONObject object) {
    // An absent key leaves provider null rather than empty.
    provider = object.optString("provider", null);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    // Requires the exact class, so a subclass instance is never equal.
    if (o == null || ProviderData.class != o.getClass()) {
      return false;
    }

    ProviderData that = (ProviderData) o;

    if (provider != null ? !provider.equals(that.provider) : that.provider != null) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A null provider hashes to 0, consistent with equals treating two nulls as equal.
    return (provider != null ? provider.hashCode() : 0);
  }
}
