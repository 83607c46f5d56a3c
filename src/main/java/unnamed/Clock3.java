/*
 * Supplies wall-clock time in milliseconds and creates schedulers that run a callback now or after
 * a delay in a given unit, each returning an ActionHandler.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class Clock3 {
    public long now() {
        return System.currentTimeMillis();
    }

    public abstract ScheduledClock createScheduler();

    public abstract static class ScheduledClock implements ActionHandler {
        public abstract ActionHandler scheduleWithDelay(VoidCallback voidCallback, long delay, TimeUnit timeUnit);

        public abstract ActionHandler scheduleNow(VoidCallback voidCallback);

        public long now() {
            return System.currentTimeMillis();
        }
    }
}
