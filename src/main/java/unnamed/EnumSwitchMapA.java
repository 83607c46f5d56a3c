/*
 * Maps positions in ConnectionState.EnumValues.allValues() to case numbers 1 to 7. The static
 * block fills it once, when the class is first used.
 */
package unnamed;

public final class EnumSwitchMapA {
    /**
     * The array length equals the number of values, and any slot not assigned below stays 0.
     */
    public static final int[] SWITCH_MAP = new int[ConnectionState.EnumValues.allValues().length];

    static {
        // A NoSuchFieldError skips only its own entry. Index 6 requires at least seven values,
        // because an ArrayIndexOutOfBoundsException is not caught here.
        try {
            SWITCH_MAP[3] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            SWITCH_MAP[4] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            SWITCH_MAP[2] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            SWITCH_MAP[5] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            SWITCH_MAP[6] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            SWITCH_MAP[0] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            SWITCH_MAP[1] = 7;
        } catch (NoSuchFieldError ignored) {
        }

    }
}
