/*
 * Declares a raw List of byte sequences with indexed access, appending, snapshot and copy.
 */
package unnamed;

import java.util.List;

public interface ByteSequenceList extends List {

    Object elementAt(int i);

    void addEntry(ByteSequence bytes);

    List<?> snapshot();

    ByteSequenceList copy();
}
