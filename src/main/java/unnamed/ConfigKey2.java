/*
 * Composite key of two KeyParts and one ValuePart whose equals and hashCode treat null parts as
 * ordinary values, so the key can be used in hash-based collections.
 */
package unnamed;

public final class ConfigKey2 {
    public final KeyPart first;
    public final KeyPart second;
    public final ValuePart third;

    public ConfigKey2(KeyPart first, KeyPart second, ValuePart third, boolean flag) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Null-aware equality: two nulls are equal, and a null is never equal to a non-null.
     */
    public static boolean objectEquals(Object a, Object b) {
        if (a == null) {
            return b == null;
        }
        return a.equals(b);
    }

    public static int objectHash(Object o) {
        if (o == null) {
            return 0;
        }
        return o.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ConfigKey2)) {
            return false;
        }
        ConfigKey2 otherKey = (ConfigKey2) other;
        return objectEquals(this.first, otherKey.first) && objectEquals(this.second, otherKey.second) && objectEquals(this.third, otherKey.third);
    }

    @Override
    public int hashCode() {
        // XOR of the parts' hashes, with each null counting as 0; swapping first and second gives
        // the same hash, but equals still tells the two keys apart.
        return objectHash(this.first) ^ objectHash(this.second) ^ objectHash(this.third);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[ ").append(this.first).append(" , ").append(this.second).append(" : ");
        ValuePart valuePart = this.third;
        // The value part is shown through its int value field, or as null when it is absent.
        return LogUtil2.appendTo(sb, valuePart == null ? "null" : (Object) Integer.valueOf(valuePart.value), " ]");
    }
}
