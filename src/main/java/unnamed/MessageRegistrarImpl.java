/*
 * Reports ProtoMessage as its message type. It creates a new ProtoMessageImpl on every newMessage
 * call; that implementation ignores the given factory and holds no state.
 */
package unnamed;

import java.util.logging.Logger;

public final class MessageRegistrarImpl implements MessageRegistrar {
    static {
        Logger.getLogger(MessageRegistrarImpl.class.getName());
    }

    @Override
    public final Class<ProtoMessage> getMessageType() {
        return ProtoMessage.class;
    }

    @Override
    public final Object newMessage(MessageFactory factory) {
        return new ProtoMessageImpl(factory);
    }

    static final class ProtoMessageImpl implements ProtoMessage {
        public ProtoMessageImpl(MessageFactory<ProtoMessage> messageFactory) { }
    }
}
