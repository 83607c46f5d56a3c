/*
 * Writes media sample bytes into a RollingBuffer and gates reading on two conditions. Nothing is
 * offered until a keyframe has been seen, and samples at or past endTimeUs are held back. readData
 * copies at most what fits in the current allocation. appendData loops across allocations until
 * the whole count is stored. clear resets the buffer, its metadata queue and both time limits.
 */
package unnamed;

import java.io.IOException;

public class SampleReader {
    public final RollingBuffer buffer;
    public final SampleMetadata sampleHolder;
    public boolean waitingForKeyframe;
    public volatile TrackFormat outputFormat = null;
    /**
     * Long.MIN_VALUE means no end limit; hasMoreSamples checks timestamps only once a real value
     * is set.
     */
    public long endTimeUs = Long.MIN_VALUE;
    public volatile long lastSeekTimeUs = Long.MIN_VALUE;

    public SampleReader(BufferAllocator allocator) {
        this.buffer = new RollingBuffer(allocator);
        this.sampleHolder = new SampleMetadata(0);
        this.waitingForKeyframe = true;
    }

    public final int readData(InputSource input, int i) throws IOException, InterruptedException {
        RollingBuffer rollingBuffer = this.buffer;
        rollingBuffer.prepareForAppend();
        // Copies at most the free space left in the current allocation, so it may store fewer
        // bytes than asked. For example, with 64 bytes free and i = 100, it reads 64 and returns
        // 64, and the caller must call again for the rest.
        int min = Math.min(i, rollingBuffer.allocationLength - rollingBuffer.lastAllocationOffset);
        byte[] data = rollingBuffer.lastAllocation.data;
        int offset = rollingBuffer.lastAllocationOffset + 0;
        ((DefaultInputSource) input).readFully(data, offset, min, false);
        // Both the offset and the running total advance by exactly the bytes copied, which is also
        // the return value.
        rollingBuffer.lastAllocationOffset += min;
        rollingBuffer.totalBytesWritten += (long) min;
        return min;
    }

    public void outputSample(long j, int i, int i2, int i3, byte[] bArr) {
        throw null;
    }

    public final void appendData(ByteReader source, int i) {
        RollingBuffer rollingBuffer = this.buffer;
        int remaining = i;
        while (remaining > 0) {
            rollingBuffer.prepareForAppend();
            // Same per-allocation cap as readData, but repeated until all i bytes are stored. For
            // example, with 30 bytes free and i = 100, the first pass copies 30 and later passes
            // copy the remaining 70, each after prepareForAppend.
            int min = Math.min(remaining, rollingBuffer.allocationLength - rollingBuffer.lastAllocationOffset);
            source.readBytes(rollingBuffer.lastAllocation.data, rollingBuffer.lastAllocationOffset + 0, min);
            rollingBuffer.lastAllocationOffset += min;
            remaining -= min;
        }
        // The total grows once by i after the loop, matching the bytes copied across all passes.
        rollingBuffer.totalBytesWritten += (long) i;
    }

    /**
     * Returns every allocation to the allocator and zeroes the read and write positions, so all
     * written data is discarded. Keyframe gating and both time limits also start over.
     */
    public final void clear() {
        RollingBuffer rollingBuffer = this.buffer;
        SampleMetadataQueue infoQueue = rollingBuffer.infoQueue;
        infoQueue.absoluteReadIndex = 0;
        infoQueue.relativeReadIndex = 0;
        infoQueue.relativeWriteIndex = 0;
        infoQueue.queueSize = 0;
        while (!rollingBuffer.dataQueue.isEmpty()) {
            rollingBuffer.allocator.release(rollingBuffer.dataQueue.remove());
        }
        rollingBuffer.totalBytesDropped = 0L;
        rollingBuffer.totalBytesWritten = 0L;
        rollingBuffer.lastAllocation = null;
        // With no allocation and the offset at the full length, the free space in the current
        // allocation is zero.
        rollingBuffer.lastAllocationOffset = rollingBuffer.allocationLength;
        this.waitingForKeyframe = true;
        this.endTimeUs = Long.MIN_VALUE;
        this.lastSeekTimeUs = Long.MIN_VALUE;
    }

    public final boolean hasMoreSamples() {
        boolean a = this.buffer.peekSample(this.sampleHolder);
        if (this.waitingForKeyframe) {
            // Skip samples until the first keyframe.
            while (a && (this.sampleHolder.flags & 1) == 0) {
                RollingBuffer rollingBuffer = this.buffer;
                // Each non-keyframe is discarded: the metadata queue moves to the next sample and
                // the buffer drops data up to the position moveToNextSample returns.
                rollingBuffer.dropDownstreamTo(rollingBuffer.infoQueue.moveToNextSample());
                a = this.buffer.peekSample(this.sampleHolder);
            }
        }
        if (!a) {
            return false;
        }
        long j = this.endTimeUs;
        // Once past the keyframe gate, a sample counts only if no end time is set or its timestamp
        // is strictly below it. For example, endTimeUs = 5000 rejects a sample at 5000.
        return j == Long.MIN_VALUE || this.sampleHolder.timeUs < j;
    }
}
