/*
 * Exposes the three enable flags of a wrapped AdRequest as boolean getters. Each getter reads the
 * AdRequest field at call time rather than caching it.
 */
package unnamed;

import org.json.JSONObject;

public class AdConfigWrapper {

  public final AdRequest config;

  public AdConfigWrapper(AdRequest config) {
    this.config = config;
  }

  public boolean isEnabledA() {
    return config.enabledA;
  }

  public boolean isEnabledC() {
    return config.enabledC;
  }

  public boolean isEnabledB() {
    return config.enabledB;
  }

  public JSONObject getExtras() {
    return null;
  }
}
