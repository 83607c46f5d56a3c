/*
 * An entry set whose iterator walks the given map's entries.
 */
package unnamed;

import java.util.Iterator;

public final class ProtoIterable extends EntrySet {
  public final EntryMap messages;

  public ProtoIterable(EntryMap map, EntryMapAccess access) {
    super(map, null);
    this.messages = map;
  }

  @Override
  public final Iterator iterator() {
    return new EntryIterator(this.messages, null);
  }
}
