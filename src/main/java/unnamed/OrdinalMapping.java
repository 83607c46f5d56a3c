/*
 * Builds a lookup table indexed by the ordinals of MessageBase.EnumValues, filled once when the
 * class loads.
 */
package unnamed;

// Switch table for the ordinals of MessageBase.EnumValues.
public final class OrdinalMapping {

    /**
     * The length equals the enum's value count, and any entry not assigned below stays 0.
     */
    public static final int[] ordinalMap = new int[MessageBase.EnumValues.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError skips only that entry and the
        // rest still load.
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e) {
        }
    }
}
