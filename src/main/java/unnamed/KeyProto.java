/*
 * Interface for key message objects: their encoded size and bytes, builders and merging from a
 * stream.
 */
package unnamed;

public interface KeyProto extends PrimitiveHolder {
    int getEncodedSize();

    AbstractMessageBuilder makeBuilder();

    ByteSequence getKeyBytes();

    AbstractMessageBuilder toBuilder();

    void mergeFrom(MessageStream stream);

    byte[] toByteArray();
}
