/*
 * Immutable pair of an option name and whether that option may appear more than once.
 */
package unnamed;

public final class NamedOption {
    public final String name;
    public final boolean allowsMultiple;

    public NamedOption(String name, boolean allowsMultiple) {
        this.name = name;
        this.allowsMultiple = allowsMultiple;
    }
}
