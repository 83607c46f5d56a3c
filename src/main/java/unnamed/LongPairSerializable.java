/*
 * Holds two Long settings stored under integer keys 0 and 1, loaded from a string through the base
 * class parser and exposed again as a map.
 */
package unnamed;

import java.util.HashMap;

public final class LongPairSerializable extends SettingsBase<Integer, Long> {

    public Long firstLong;
    public Long secondLong;

    public LongPairSerializable(String string) {
        load(string);
    }

    @Override
    public final HashMap<Integer, Long> toMap() {
        HashMap<Integer, Long> hashMap = new HashMap<>();
        hashMap.put(0, this.firstLong);
        hashMap.put(1, this.secondLong);
        return hashMap;
    }

    public final void load(String string) {
        HashMap hashMap = parse(string);
        // If parse returns null, the fields keep their previous values, which are null right after
        // construction.
        if (hashMap != null) {
            this.firstLong = (Long) hashMap.get(0);
            this.secondLong = (Long) hashMap.get(1);
        }
    }
}
