/*
 * Lookup table from method-kind ordinals to case numbers, filled once when the class loads.
 */
package unnamed;

// Maps method kind ordinals to switch case numbers.
public final class MethodKindSwitchMap {
    /**
     * Sized to the number of method kinds. Any ordinal not assigned below keeps the default value
     * 0.
     */
    public static final int[] SWITCH_MAP = new int[ConnectionState.MethodKind.allValues().length];

    static {
        try {
            SWITCH_MAP[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
