package unnamed;

import java.util.Arrays;

/**
 * A container for a tag, a copy of a byte array and its meta data.
 */
public final class TaggedBytes<P> {

    public final P tag;
    public final byte[] bytes;
    public final Meta meta;


    public TaggedBytes(P tag,
                       byte[] bytes,
                       Options options,
                       Meta meta) {
        this.tag = tag;
        // Later changes to the caller's array do not affect the copy stored here. A null array
        // throws at this line.
        this.bytes = Arrays.copyOf(bytes, bytes.length);
        this.meta = meta;
    }

    /**
     * Returns a copy of the bytes, or null if none are provided.
     */
    public final byte[] getBytes() {
        // Returns a new copy, so the caller's changes never reach the stored array.
        return this.bytes == null
                ? null
                : Arrays.copyOf(this.bytes, this.bytes.length);
    }
}
