/*
 * Orders byte sequences by comparing their bytes pairwise after ByteSequence.toInt, returning at
 * the first difference.
 */
package unnamed;

import java.util.Comparator;
import java.util.Iterator;

public final class ByteSequenceComparator 
implements Comparator {

	@Override
    public final int compare(Object o1, Object o2) {
    	final ByteSequence x = (ByteSequence) o1;
    	final ByteSequence y = (ByteSequence) o2;
    	final Iterator c1 = (ByteIterator) x.iterator();
        final Iterator c2 = (ByteIterator) y.iterator();
        
        while (c1.hasNext() && c2.hasNext()) {
        	final int i1 = ByteSequence.toInt(((ByteCursor) c1).nextByte());
        	final int i2 = ByteSequence.toInt(((ByteCursor) c2).nextByte());
            final int c = Integer.compare(i1, i2);
            if (c != 0) {
                return c;
            }
        }
        // Reached only when one sequence is a prefix of the other. For example, [1,2] against
        // [1,2,0] gives -1, so the shorter one sorts first.
        return Integer.compare(x.size(), y.size());
    }	
	
}
