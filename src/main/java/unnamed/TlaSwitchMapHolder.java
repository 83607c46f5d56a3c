/*
 * Maps each tla ordinal to a fixed case number, LEGACY 1, CRUNCHY 2, TINK 3 and RAW 4, so switches
 * do not depend on declaration order. Unlisted constants stay 0.
 */
package unnamed;

public final class TlaSwitchMapHolder
{
    public static final /* synthetic */ int[] $SwitchMap$unnamed$tla = new int[tla.values().length];
    
    static {
        // Each entry has its own try, so a constant missing at runtime leaves only that entry at
        // 0.
        try {
            TlaSwitchMapHolder.$SwitchMap$unnamed$tla[tla.LEGACY.ordinal()] = 1;
        }
        catch (final NoSuchFieldError noSuchFieldError) {}
        try {
            TlaSwitchMapHolder.$SwitchMap$unnamed$tla[tla.CRUNCHY.ordinal()] = 2;
        }
        catch (final NoSuchFieldError noSuchFieldError2) {}
        try {
            TlaSwitchMapHolder.$SwitchMap$unnamed$tla[tla.TINK.ordinal()] = 3;
        }
        catch (final NoSuchFieldError noSuchFieldError3) {}
        try {
            TlaSwitchMapHolder.$SwitchMap$unnamed$tla[tla.RAW.ordinal()] = 4;
        }
        catch (final NoSuchFieldError noSuchFieldError4) {}
    }
}
