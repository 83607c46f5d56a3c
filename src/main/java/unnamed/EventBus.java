package unnamed;

import android.util.Log;

/**
 * A private event bus of one view: it hands each posted event to the {@link Subscribe} methods of
 * the registered objects, through a {@link Broadcaster}.
 */
public class EventBus {
    public final Broadcaster broadcaster = new Broadcaster();
    public final boolean logNoSubscriberMessages;

    public EventBus(EventBusBuilder builder) {
        logNoSubscriberMessages = builder.logNoSubscriberMessages;
    }

    public static EventBusBuilder builder() {
        return new EventBusBuilder();
    }

    public void register(Object subscriber) {
        broadcaster.registry.addSubscriber(subscriber);
    }

    public void unregister(Object subscriber) {
        broadcaster.registry.removeSubscriber(subscriber);
    }

    public void post(Object event) {
        if (logNoSubscriberMessages && broadcaster.registry.subscribers.isEmpty()) {
            Log.d("EventBus", "No subscribers registered for event " + event.getClass());
        }
        broadcaster.post(event);
    }
}
