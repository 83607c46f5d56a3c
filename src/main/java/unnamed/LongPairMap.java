/*
 * Stores two long values under integer keys 0 and 1; both start at -1. Text is parsed by
 * SettingsBase.parse. When parsing yields null, both values keep their previous contents.
 */
package unnamed;

import java.util.HashMap;

public final class LongPairMap extends SettingsBase<Integer, Long> {
  public long firstValue = -1;
  public long secondValue = -1;

  @Override
  public final HashMap<Integer, Long> toMap() {
    HashMap<Integer, Long> map = new HashMap<>();
    map.put(0, firstValue);
    map.put(1, secondValue);
    return map;
  }

  public final void loadFromString(String input) {
    HashMap map = SettingsBase.parse(input);
    if (map != null) {
      firstValue = (Long) map.get(0);
      secondValue = (Long) map.get(1);
    }
  }

  public LongPairMap(String input) {
    loadFromString(input);
  }
}
