/*
 * Holds one CvProvider reference, set once at construction.
 */
package unnamed;

public final class ConfigWrapper {
    public final CvProvider config;

    public ConfigWrapper(CvProvider config) {
        this.config = config;
    }
}
