package unnamed;

/**
 * A segment of a buffer.
 * <p/>
 * <p>Each segment in a buffer is a circularly-linked list node referencing the following and
 * preceding segments in the buffer.
 */

public final class BufferSegment {
    /** The next byte of application data byte to read in this segment. */
    public int pos;

    /** The first byte of available data ready to be written to. */
    public int limit;

    /** True if other segments or byte strings use the same byte array. */
    public boolean shared;

    /** True if this segment owns the byte array and can append to it, extending limit. */
    public boolean owner;

    /** Next segment in a linked or circularly-linked list. */
    public BufferSegment next;

    /** Previous segment in a circularly-linked list. */
    public BufferSegment prev;

    public final byte[] data;

    //Allocates a new segment with its own byte array.
    public BufferSegment() {
        // Every owned segment is 8192 bytes; writeTo relies on this as the capacity limit.
        this.data = new byte[8192];
        this.owner = true;
        this.shared = false;
    }

    //Creates a new segment that wraps an existing dataArray.
    public BufferSegment(byte[] data, int pos, int limit, boolean shared, boolean owner) {
        this.data = data;
        this.pos = pos;
        this.limit = limit;
        this.owner = owner;
        this.shared = shared;

    }

    //Returns a new segment that shares the data with this segment.
    public BufferSegment sharedCopy() {
        // Marks this segment shared before handing out the copy, so writeTo will not shift bytes
        // in an array the copy still reads; the copy is not owner and cannot append.
        shared = true;
        return new BufferSegment(data, pos, limit, true, false);
    }

    //Splits this segment in two; the new segment holds the first byteCount bytes and is linked before this one.
    public BufferSegment split(int byteCount) {
        // byteCount must be between 1 and the readable bytes, limit - pos.
        if (byteCount <= 0 || byteCount > (limit - pos)) {
            throw new IllegalArgumentException();
        }

        BufferSegment shared;
        // Splits of 1024 bytes or more share the array instead of copying: split(2000) shares,
        // split(100) copies 100 bytes into a pooled segment.
        if (byteCount >= 1024) {
            shared = sharedCopy();
        } else {
            shared = SegmentPool.take();
            System.arraycopy(data, pos, shared.data, 0, byteCount);
        }

        // The limit is relative to the new segment's own pos, which for a shared copy is this
        // segment's old pos.
        shared.limit = shared.pos + byteCount;
        pos += byteCount;
        // Inserting after prev puts the new head segment before this one; this segment must be in
        // a circular list.
        prev.push(shared);
        return shared;
    }
    /**
     * Inserts segment right after this one and returns it; next must not be null.
     */
    public BufferSegment push(BufferSegment segment) {
        segment.prev = this;
        segment.next = next;
        next.prev = segment;
        next = segment;
        return segment;
    }

    public void writeTo(BufferSegment sink, int byteCount) {
        if (!sink.owner) throw new IllegalArgumentException();

        // Example: pos 3000, limit 8000, byteCount 1000 gives 9000 > 8192, but 6000 fits, so 5000
        // bytes move to index 0 and the write ends at limit 6000.
        if (sink.limit + byteCount > 8192) {
            // We can't fit byteCount bytes at the sink's current position. Shift sink first.
            if (sink.shared) {
                throw new IllegalArgumentException();
            }
            if (sink.limit + byteCount - sink.pos > 8192) {
                throw new IllegalArgumentException(); // Not enough space in the sink segment.
            }
            System.arraycopy(sink.data, sink.pos, sink.data, 0, sink.limit - sink.pos);
            sink.limit -= sink.pos;
            sink.pos = 0;
        }
        System.arraycopy(data, pos, sink.data, sink.limit, byteCount);
        sink.limit += byteCount;
        pos += byteCount;
    }

    /**
     * Removes this segment of a circularly-linked list and returns its successor.
     * Returns null if the list is now empty.
     */
    public BufferSegment pop() {
        // A segment whose next is itself is the only node, so removing it empties the list.
        BufferSegment result = next != this ? next : null;
        prev.next = next;
        next.prev = prev;
        next = null;
        prev = null;
        return result;

    }
}
