/*
 * Table that turns ConnectionState value indices into case numbers 1 to 7, sized to the number of
 * values; for example, index 3 gives 1 and index 0 gives 6. Indices above 6 stay 0, and a
 * NoSuchFieldError in one entry skips only that entry.
 */
package unnamed;

public final class ModeSwitchMap {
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
