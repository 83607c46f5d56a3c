package unnamed;

/**
 * Settings for a new {@link EventBus}.
 */
public class EventBusBuilder {
    /**
     * Whether posting an event that nobody subscribes to is logged.
     */
    public boolean logNoSubscriberMessages = true;
}
