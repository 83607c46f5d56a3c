/*
 * Immutable holder for one string value, set at construction.
 */
package unnamed;

public final class TagHolder {

    public final String value;

    public TagHolder(String value) {
        this.value = value;
    }
}
