/*
 * Keeps a JSON object and a NativeJsExecutor together in two final fields.
 */
package unnamed;

import org.json.JSONObject;

public final class JsonViewConfig {
  public final JSONObject json;
  public final NativeJsExecutor viewConfig;

  public JsonViewConfig(JSONObject json, NativeJsExecutor viewConfig) {
    this.json = json;
    this.viewConfig = viewConfig;
  }
}
