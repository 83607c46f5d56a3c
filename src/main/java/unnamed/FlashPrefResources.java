/*
 * Holds integer resource identifiers for the flash mode and flash quality preference values.
 */
package unnamed;

public final class FlashPrefResources {

    public static final int pref_flash_mode_values = 2130837514;
    public static final int pref_flash_quality_values = 2130837515;
}
