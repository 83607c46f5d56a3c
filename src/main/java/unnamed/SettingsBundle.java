/*
 * Holds five settings and converts them to and from an integer-keyed map, with keys 0 to 4 for
 * name, timestamp, host, path and token. toMap writes all five; load takes a map parsed from a
 * string by SettingsBase.parse and replaces each field, using "E" or -1 as the default.
 */
package unnamed;

import java.util.HashMap;

public final class SettingsBundle extends SettingsBase<Integer, Object> {
    public String name = "E";
    public long timestamp = -1L;
    public String host = "E";
    public String path = "E";
    public String token = "E";

    public SettingsBundle() {
    }

    public SettingsBundle(String xml2) {
        load(xml2);
    }

    @Override
    public final HashMap<Integer, Object> toMap() {
        HashMap<Integer, Object> set = new HashMap<Integer, Object>();
        set.put(0, name);
        set.put(4, token);
        set.put(3, path);
        set.put(2, host);
        set.put(1, timestamp);
        return set;

    }

    public final void load(String xml2) {
        HashMap<Integer, Object> set = SettingsBase.parse(xml2);
        // A null parse result leaves every field unchanged, while a map missing a key resets that
        // field to its default.
        if (set != null) {
            name = (set.get(0) == null ? "E" : (String) set.get(0));
            // The value under key 1 must be a Long; an Integer there fails the cast with
            // ClassCastException.
            timestamp = (set.get(1) == null ? -1L : (long) set.get(1));
            host = (set.get(2) == null ? "E" : (String) set.get(2));
            path = (set.get(3) == null ? "E" : (String) set.get(3));
            token = (set.get(4) == null ? "E" : (String) set.get(4));
        }
    }
}
