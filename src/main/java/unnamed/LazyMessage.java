/*
 * Holds a KeyProto message and a byte form of it, each filled in lazily and published through
 * volatile fields with double-checked locking. getUnknownFields derives the bytes from
 * message.getKeyBytes() once, or uses ByteSequence.EMPTY when there is no message. initMessage
 * installs the given default only when no message is set, and resets the bytes to EMPTY at the
 * same time. getSerializedSize never triggers derivation: it reports the stored bytes' size if
 * present, else the message's size, else 0.
 */
package unnamed;

public class LazyMessage {
    public volatile KeyProto message;
    public volatile ByteSequence unknownFieldSet;

    static {
        ExtensionRegistry.getEmpty();
    }

    public final int getSerializedSize() {
        if (unknownFieldSet != null) {
            return unknownFieldSet.size();
        }
        if (message != null) {
            return message.getSerializedSize();
        }
        return 0;
    }

    public final ByteSequence getUnknownFields() {
        if (unknownFieldSet != null) {
            return unknownFieldSet;
        }
        // Re-checks under the lock so that two racing callers derive the bytes only once.
        synchronized (this) {
            if (unknownFieldSet != null) {
                return unknownFieldSet;
            }
            if (message == null) {
                unknownFieldSet = ByteSequence.EMPTY;
            } else {
                unknownFieldSet = message.getKeyBytes();
            }
            return unknownFieldSet;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LazyMessage)) {
            return false;
        }
        LazyMessage obj2 = (LazyMessage) obj;
        KeyProtoBase keyProto = this.message;
        KeyProtoBase keyProto2 = obj2.message;
        if (keyProto == null && keyProto2 == null) {
            return getUnknownFields().equals(obj2.getUnknownFields());
        } else if (keyProto == null || keyProto2 == null) {
            if (keyProto != null) {
                // When one side lacks a message, initMessage runs on that side and stores
                // getPrimitiveKey() of the other side's message there, so equals can change either
                // object.
                return keyProto.equals(obj2.initMessage(keyProto.getPrimitiveKey()));
            }
            return initMessage(keyProto2.getPrimitiveKey()).equals(keyProto2);
        } else {
            return keyProto.equals(keyProto2);
        }
    }

    @Override
    public int hashCode() {
        // A constant hash keeps equal objects hashing alike whichever side holds a message, at the
        // cost of putting every instance in one hash bucket.
        return 1;
    }

    public final KeyProto initMessage(KeyProto defaultInstance) {
        if (message == null) {
            synchronized (this) {
                if (message == null) {
                    try {
                        if (false) {
                            throw (ProtoParseException) null;
                        }
                        message = defaultInstance;
                        unknownFieldSet = ByteSequence.EMPTY;
                    } catch (ProtoParseException e) {
                        message = defaultInstance;
                        unknownFieldSet = ByteSequence.EMPTY;
                    }
                }
            }
        }
        return message;
    }
}
