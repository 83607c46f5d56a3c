/*
 * Pools fixed-size byte allocations so they can be reused instead of reallocated. allocate pops
 * from the top of the availableAllocations stack or makes a new allocation. release and releaseAll
 * push allocations back and wake threads waiting on the allocator's monitor, and trim drops pooled
 * entries beyond what targetBufferSize still needs. Every public method synchronizes on the
 * instance, so the counts and the array change together.
 */
package unnamed;

import java.util.Arrays;

public final class DefaultAllocator {
    public Allocation[] availableAllocations;
    public int availableCount;
    public int allocatedCount;
    public int targetBufferSize;
    /**
     * One-element scratch array that lets release reuse releaseAll without allocating; it is only
     * touched while holding the lock.
     */
    public final Allocation[] singleAllocationArray = new Allocation[1];
    public final int individualAllocationSize;
    public final boolean trimOnReset;

    public DefaultAllocator(boolean trimOnReset, int individualAllocationSize) {
        Preconditions.checkArgument(true);
        Preconditions.checkArgument(true);
        this.trimOnReset = true;
        this.individualAllocationSize = 65536;
        this.availableCount = 0;
        this.availableAllocations = new Allocation[100];
    }

    // Sets the target buffer size in bytes.
    public final synchronized void setTargetBufferSize(int targetBufferSize) {
           // Only a smaller target triggers trim, because a larger one never makes pooled
           // allocations surplus.
           boolean shouldTrim = targetBufferSize < this.targetBufferSize;
           this.targetBufferSize = targetBufferSize;
           if (shouldTrim) {
               trim();
           }
       }

    // Returns an Allocation that can be used to store data.
    public final synchronized Allocation allocate() {
        Allocation allocation;
        allocatedCount = allocatedCount + 1;
        if (availableCount > 0) {
            availableCount = availableCount - 1;
            // Pops from the end so availableCount indexes the first free slot; nulling the slot
            // drops the pool's reference to the handed-out allocation.
            allocation = availableAllocations[availableCount];
            availableAllocations[availableCount] = null;
        } else {
            byte[] bArr = new byte[individualAllocationSize];
            allocation = new Allocation(bArr, 0);
        }
        return allocation;
    }

    public final synchronized void release(Allocation allocation) {
        singleAllocationArray[0] = allocation;
        releaseAll(singleAllocationArray);
    }

    // Releases the Allocations into the allocator.
    public final synchronized void releaseAll(Allocation[] allocations) {
        int length = availableCount + allocations.length;
        int length1 = availableAllocations.length;
        if (length >= length1) {
          // Grows to double the current length, or straight to the needed size if doubling is not
          // enough. For example, 100 slots holding 90 pooled allocations, plus 20 released, grow
          // to 200 slots. Because the test is >=, it also grows when the array would end exactly
          // full.
          availableAllocations = Arrays.copyOf(availableAllocations, Math.max(availableAllocations.length << 1, availableCount + allocations.length));
        }
        for (Allocation allocation : allocations) {
            Preconditions.checkArgument(allocation.data == null || allocation.data.length == individualAllocationSize);
            Allocation[] allocationArr = availableAllocations;
            int i3 = availableCount;
            availableCount = i3 + 1;
            allocationArr[i3] = allocation;
        }
        allocatedCount -= allocations.length;
        notifyAll();
    }

    public final synchronized int getTotalBytesAllocated() {
        return allocatedCount * individualAllocationSize;
    }

    public final synchronized void reset() {
        if (trimOnReset) {
            setTargetBufferSize(0);
        }
    }

    public final synchronized void trim() {
        // Keeps at most ceilDivide(target, allocation size) minus the allocated count, floored at
        // zero. For example, if that division gives 5 and 3 allocations are out, 2 stay pooled and
        // the rest of the array is nulled.
        int max = Math.max(0, FourCc.ceilDivide(targetBufferSize, individualAllocationSize) - allocatedCount);
        if (max >= availableCount) {
            return;
        }
        Arrays.fill(availableAllocations, max, availableCount, null);
        availableCount = max;
    }
}
