/*
 * Builds a lookup table from an Operation ordinal to a case number from 1 to 7. The table is sized
 * to the enum's value count. Ordinal 3 maps to 1, and ordinal 0 maps to 6. Entries that are never
 * set stay 0.
 */
package unnamed;

/**
 * Switch table that maps operation ordinals to case numbers.
 */
public final class EnumOrdinalMapping {
    public static final int[] ordinalMap = new int[ProtoMessageBase.Operation.valueArray().length];

    static {
        try {
            // Each write sits in its own try block, so a NoSuchFieldError on one entry does not
            // stop the rest.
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
