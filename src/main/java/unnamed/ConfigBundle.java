/*
 * Bundles three configuration objects into one value; each reference is final and set only by the
 * constructor, so a bundle never switches its parts.
 */
package unnamed;

public final class ConfigBundle {
    public final PrimaryConfig primaryConfig;
    public final SecondaryConfig secondaryConfig;
    public final TertiaryConfig tertiaryConfig;

    public ConfigBundle(PrimaryConfig primaryConfig, SecondaryConfig secondaryConfig, TertiaryConfig tertiaryConfig) {
        this.primaryConfig = primaryConfig;
        this.secondaryConfig = secondaryConfig;
        this.tertiaryConfig = tertiaryConfig;
    }
}
