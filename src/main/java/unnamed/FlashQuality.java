package unnamed;

/**
 * Flash streaming quality. The ordinal is the position on the quality seek bar; the name is
 * stored in the preferences.
 */
public enum FlashQuality {
    VERY_LOW,
    MEDIUM,
    VERY_HIGH
}
