/*
 * Holds the same index-to-case table as ModeSwitchMap: each ConnectionState value index from 0 to
 * 6 maps to a case number from 1 to 7 (index 2 gives 3, index 6 gives 5), and any higher index
 * stays 0. Each write has its own NoSuchFieldError catch.
 */
package unnamed;

public final class StateSwitchMap {
    public static final int[] ordinalMap = new int[ConnectionState.EnumValues.getValues().length];
    static {
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
