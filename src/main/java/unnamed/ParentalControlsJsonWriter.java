/*
 * A ResultCallback4 that writes the stored Bundle, converted to JSON, under device, then
 * play_store, then parental_controls in the JSONObject it receives. When the bundle is null, the
 * object is left as it was.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

public final class ParentalControlsJsonWriter implements ResultCallback4 {
  public Bundle parentalControls;

  public ParentalControlsJsonWriter(Bundle bundle) {
    this.parentalControls = bundle;
  }

  @Override
  public final void onResult(Object object) {
    JSONObject json = (JSONObject)object;
    if(this.parentalControls != null) {
      try {
        // Both nesting levels come from JsonUtils.getChild. A JSONException anywhere along this
        // chain is logged as a warning and not thrown.
        JsonUtils.getChild(JsonUtils.getChild(json, "device"), "play_store").put("parental_controls", OmidSdkHolder.instance.bundleConverter.toJson(this.parentalControls));
      }
      catch(JSONException e) {
        Checks.logWarning("Failed putting parental controls bundle.");
      }
    }
  }
}
