/*
 * Mutable wrapper whose string form is its node rendered by ValueFormatter.
 */
package unnamed;

public final class SerializedValue {

    public ValueNode value;

    public SerializedValue(ValueNode value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        // Formatted again on each call.
        return ValueFormatter.format(this.value).toString();
    }
}
