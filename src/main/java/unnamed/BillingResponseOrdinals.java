/*
 * Builds a static lookup table with one slot per DisplayMode.EnumValues constant and fills seven
 * fixed indices with the values 1 to 7 while the class initializes. Each write sits in its own try
 * block that swallows only NoSuchFieldError. Slots that are never assigned stay 0.
 */
package unnamed;

public final class BillingResponseOrdinals {

    /**
     * The length follows the number of enum constants, read once when the class is first used.
     */
    public static final int[] billingResponseOrdinals = new int[DisplayMode.EnumValues.values().length];

    static {
        try {
            billingResponseOrdinals[3] = 1;
        } catch (NoSuchFieldError unused) {
        }

        try {
            billingResponseOrdinals[4] = 2;
        } catch (NoSuchFieldError unused2) {
        }

        try {
            billingResponseOrdinals[2] = 3;
        } catch (NoSuchFieldError unused3) {
        }

        try {
            billingResponseOrdinals[5] = 4;
        } catch (NoSuchFieldError unused4) {
        }

        try {
            billingResponseOrdinals[6] = 5;
        } catch (NoSuchFieldError unused5) {
        }

        try {
            billingResponseOrdinals[0] = 6;
        } catch (NoSuchFieldError unused6) {
        }

        try {
            billingResponseOrdinals[1] = 7;
        } catch (NoSuchFieldError unused7) {
        }
    }

}
