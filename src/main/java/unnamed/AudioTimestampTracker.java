/*
 * Implements AudioPositionTracker on top of AudioTrack.getTimestamp, publishing a frame position
 * that keeps growing past each wrap of the platform counter. reset must be called with a track
 * before updateTimestamp. updateTimestamp reads into one reused AudioTimestamp and extends the raw
 * position with a wrap count.
 */
package unnamed;

import android.annotation.TargetApi;
import android.media.AudioTimestamp;
import android.media.AudioTrack;

@TargetApi(value=19)
public final class AudioTimestampTracker extends AudioPositionTracker {
  public long lastFramePosition;
  public long publishedPosition;
  public final AudioTimestamp audioTimestamp;
  /**
   * Counts how many times the raw frame position was seen to go down; each decrease is taken as
   * one wrap.
   */
  public long wrapCount;

  public AudioTimestampTracker() {
    super(null);
    this.audioTimestamp = new AudioTimestamp();
  }

  @Override  // unnamed.AudioPositionTracker
  public final long getPublishedPosition() {
    return this.publishedPosition;
  }

  @Override  // unnamed.AudioPositionTracker
  public final long getTimestampNanoTime() {
    return this.audioTimestamp.nanoTime;
  }

  @Override  // unnamed.AudioPositionTracker
  public final void reset(AudioTrack audioTrack, boolean useWorkaround) {
    this.audioTrack = audioTrack;
    this.useWorkaround = useWorkaround;
    this.lastRawPosition = 0L;
    this.rawWrapCount = 0L;
    this.resumeOffset = 0L;
    // A null track leaves sampleRate holding its earlier value.
    if(audioTrack != null) {
      this.sampleRate = audioTrack.getSampleRate();
    }
    this.wrapCount = 0L;
    this.lastFramePosition = 0L;
    this.publishedPosition = 0L;
  }

  @Override  // unnamed.AudioPositionTracker
  public final boolean updateTimestamp() {
    // audioTrack must already be set by reset. When the read fails, all tracked fields keep the
    // values from the last successful read.
    boolean z = this.audioTrack.getTimestamp(this.audioTimestamp);
    if(z) {
      long framePosition = this.audioTimestamp.framePosition;
      // The frame position is a 32-bit counter; count wrap-arounds to extend it.
      if(this.lastFramePosition > framePosition) {
        ++this.wrapCount;
      }
      this.lastFramePosition = framePosition;
      // Example: with wrapCount 1 and framePosition 100, the published value is 100 + 4294967296 =
      // 4294967396.
      this.publishedPosition = framePosition + (this.wrapCount << 0x20);
    }
    return z;
  }
}
