package unnamed;

/**
 * Registers MessageServiceImpl as the MessageService implementation, building it from the given
 * MessageFactory.
 */
public final class MessageServiceFactory implements MessageRegistrar {
    @Override
    public final Object create(MessageFactory factory) {
        return new MessageServiceImpl(factory);
    }

    @Override
    public final Class<MessageService> getType() {
        return MessageService.class;
    }
}
