/*
 * Mutable record pairing a payload with startUs and durationUs values.
 */
package unnamed;

public final class TimestampedValue {
    public Object payload;
    public long startUs;
    public long durationUs;
}
