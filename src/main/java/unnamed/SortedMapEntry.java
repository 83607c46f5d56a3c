/*
 * A Map.Entry belonging to a SortedEntryMap, ordered by its Comparable key. Equality follows the
 * Map.Entry contract: two entries are equal when their keys and values are equal, and the hash is
 * the XOR of the key and value hashes. setValue first calls SortedEntryMap.ensureMutable on the
 * owner, so the owning map can refuse changes.
 */
package unnamed;

import java.util.Map;

public final class SortedMapEntry implements Comparable, Map.Entry {
  public final SortedEntryMap owner;
  public final Comparable key;
  public Object value;

  public SortedMapEntry(SortedEntryMap owner, Comparable key, Object value) {
    this.owner = owner;
    this.key = key;
    this.value = value;
  }

  @Override  // java.lang.Comparable
  public final int compareTo(Object other) {
    // The argument is cast to SortedMapEntry, so comparing with any other type throws
    // ClassCastException, and a null key here throws NullPointerException.
    return this.key.compareTo(((SortedMapEntry)other).key);
  }

  @Override
  public final boolean equals(Object object) {
    if(object == this) {
      return true;
    }
    // Any Map.Entry implementation can be equal to this one, not only this class, as long as its
    // key and value are equal under null-tolerant comparison.
    if((object instanceof Map.Entry)) {
      Comparable<Object> comparable = this.key;
      Object otherKey = ((Map.Entry)object).getKey();
      boolean z = comparable == null ? otherKey == null : comparable.equals(otherKey);
      if(z) {
        Object ownValue = this.value;
        Object otherValue = ((Map.Entry)object).getValue();
        return ownValue == null ? otherValue == null : ownValue.equals(otherValue);
      }
    }
    return false;
  }

  @Override  // java.util.Map$Entry
  public final Object getKey() {
    return this.key;
  }

  @Override  // java.util.Map$Entry
  public final Object getValue() {
    return this.value;
  }

  @Override
  public final int hashCode() {
    Comparable comparable = this.key;
    int valueHash = 0;
    int keyHash = comparable == null ? 0 : comparable.hashCode();
    Object object = this.value;
    if(object != null) {
      valueHash = object.hashCode();
    }
    // A null key or value counts as hash 0. Example: a key hash of 6 and a value hash of 3 give 6
    // ^ 3 = 5, so equal entries always hash alike.
    return keyHash ^ valueHash;
  }

  @Override  // java.util.Map$Entry
  public final Object setValue(Object object) {
    // The new value is written only after this check, so if ensureMutable throws, the entry keeps
    // its old value.
    SortedEntryMap.ensureMutable(this.owner);
    Object oldValue = this.value;
    this.value = object;
    return oldValue;
  }

  @Override
  public final String toString() {
    String s = String.valueOf(this.key);
    String s1 = String.valueOf(this.value);
    // The first argument is the expected length: the key's length, plus 1 for "=", plus the
    // value's length. For key "a" and value "10" that is 4, giving "a=10".
    return LogUtil2.concat(s1.length() + (s.length() + 1), s, "=", s1);
  }
}
