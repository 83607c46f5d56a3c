package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The event bus of a ScopeHolder: post hands the event, on the calling thread, to every
 * {@link Subscribe} method of the registered objects whose parameter type accepts it.
 */
public final class Broadcaster {

    public final Registry registry = new Registry();

    public void post(Object event) {
        for (Object subscriber : registry.snapshot()) {
            // A method overridden lower in the class chain is called once, through the override.
            Set<String> seen = new HashSet<>();
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length == 1
                            && m.getParameterTypes()[0].isInstance(event)
                            && seen.add(m.getName() + m.getParameterTypes()[0].getName())) {
                        invoke(m, subscriber, event);
                    }
                }
            }
        }
    }

    static void invoke(Method m, Object subscriber, Object event) {
        try {
            m.setAccessible(true);
            m.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        }
    }

    public static final class Registry {
        final List<Object> subscribers = new ArrayList<>();

        public synchronized void addSubscriber(Object subscriber) {
            subscribers.add(subscriber);
        }

        public synchronized void removeSubscriber(Object subscriber) {
            subscribers.remove(subscriber);
        }

        synchronized List<Object> snapshot() {
            return new ArrayList<>(subscribers);
        }
    }
}
