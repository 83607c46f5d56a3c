/*
 * Holds a lookup table sized to the number of ConnectionState values, filled once in the static
 * initializer with the indexes 1 to 7 at array positions 0 to 6. Any slot that is not set stays 0.
 * For example, position 5 holds 4 and position 1 holds 7.
 */
package unnamed;

public final class ConnectionStateIndexMapAlt {
    public static final int[] ordinalMap = new int[ConnectionState.EnumValues.allValues().length];

    static {
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
