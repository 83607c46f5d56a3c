/*
 * Holds a lookup table from ConnectionState.Kind ordinals to case numbers starting at 1, of the
 * kind used to switch on that enum.
 */
package unnamed;

public final class EnumOrdinalMapB {
    public static final int[] ordinalMap;

    static {
        // Sized by the enum's constant count; any ordinal not assigned below keeps 0, e.g.
        // ordinalMap[3] reads 1 and ordinalMap[0] reads 6.
        ordinalMap = new int[ConnectionState.Kind.values().length];

        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError ignored) {

        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
