package unnamed;

/**
 * A pool of unused segments.
 * This pool is a thread-safe static singleton.
 */
public final class SegmentPool {
  private static final long MAX_SIZE = 65536L; // 64 KiB.

  /** Singly-linked list of segments. */
  public static BufferSegment next;

  /** Total bytes in this pool. */
  public static long poolByteCount;

  public static BufferSegment take() {
    synchronized (SegmentPool.class) {
      if (next != null) {
        BufferSegment result = next;
        next = result.next;
        result.next = null;

        // Each pooled segment counts as 8192 bytes, so at most 8 fit (65536 / 8192).
        poolByteCount -= 8192L;
        return result;
      }
    }
    // Allocated outside the lock, so an empty pool never blocks on construction.
    return new BufferSegment(); // Pool is empty.
  }

  public static void recycle(BufferSegment segment) {
    // Only segments unlinked from any list may be recycled.
    if (segment.next != null || segment.prev != null) {
      throw new IllegalArgumentException();
    }
    if (segment.shared) {
      return; // This segment cannot be recycled.
    }
    synchronized (SegmentPool.class) {
      if (poolByteCount + 8192L > MAX_SIZE) return; // Pool is full.
      poolByteCount += 8192L;
      segment.next = next;
      // Resets read and write positions so a taken segment starts empty.
      segment.limit = segment.pos = 0;
      next = segment;
    }
  }
}
