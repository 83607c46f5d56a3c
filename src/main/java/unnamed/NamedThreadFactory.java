/*
 * Thread factory that gives every new thread the one name passed in; it creates threads but does
 * not start them.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String threadName;

    public NamedThreadFactory(String threadName) {
        this.threadName = threadName;
    }

    @Override
    public final Thread newThread(Runnable target) {
        return new Thread(target, threadName);
    }
}
