/*
 * Maps each ConnectionState.EnumValues position to a switch case number. The table is built once
 * when the class loads, and positions never assigned keep the default 0.
 */
package unnamed;

/**
 * Switch case numbers for the values of ConnectionState.EnumValues, by position.
 */
public final class EnumIndexMap {
    /**
     * Sized from allValues(), so there is one slot per enum value. For example, position 3 maps to
     * case 1 and position 0 maps to case 6.
     */
    public static final int[] errorCodeMap = new int[ConnectionState.EnumValues.allValues().length];

    static {
        try {
            errorCodeMap[3] = 1;
        } catch (NoSuchFieldError unused) {}

        try {
            errorCodeMap[4] = 2;
        } catch (NoSuchFieldError unused) {}

        try {
            errorCodeMap[2] = 3;
        } catch (NoSuchFieldError unused) {}

        try {
            errorCodeMap[5] = 4;
        } catch (NoSuchFieldError unused) {}

        try {
            errorCodeMap[6] = 5;
        } catch (NoSuchFieldError unused) {}

        try {
            errorCodeMap[0] = 6;
        } catch (NoSuchFieldError unused) {}

        try {
            errorCodeMap[1] = 7;
        } catch (NoSuchFieldError unused) {
        }

    }

}
