/*
 * Merges another message into a builder only when both are the same concrete message type.
 * internalMergeFrom treats this builder as a ConnectionState.MessageBuilder and checks the message
 * against the class of its default instance. Subclasses supply build and buildPartial.
 */
package unnamed;

public abstract class AbstractMessageBuilder<MessageType extends ByteData<MessageType, BuilderType>,BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>>
        implements PrimitiveHolder, Cloneable {
    public final AbstractMessageBuilder internalMergeFrom(KeyProto message) {
        ConnectionState.MessageBuilder builder = (ConnectionState.MessageBuilder) this;
        // isInstance also accepts subclasses of the default instance's class and returns false for
        // null, so a null message goes on to the IllegalArgumentException.
        if (builder.defaultInstance.getClass().isInstance(message)) {
            builder.mergeFrom((ConnectionState) message);
            return builder;
        }
        throw new IllegalArgumentException("mergeFrom(MessageLite) can only merge messages of the same type.");
    }
    public abstract KeyProto build();
    public abstract KeyProto buildPartial();
}
