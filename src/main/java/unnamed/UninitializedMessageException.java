/*
 * Unchecked error for a message lacking required fields; the keyProto argument is ignored, and
 * toInvalidProtocolBuffer copies the same text into an InvalidProtocolException.
 */
package unnamed;

public final class UninitializedMessageException extends RuntimeException {
    public UninitializedMessageException(KeyProto keyProto) {
        super("Message was missing required fields.  (Lite runtime could not determine which fields were missing).");
    }

    public final InvalidProtocolException toInvalidProtocolBuffer() {
        return new InvalidProtocolException(getMessage());
    }
}
