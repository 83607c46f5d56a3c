/*
 * Observable subscribe hook that creates a scheduler worker for each subscriber and adds it to the
 * subscriber's subscriptions. It then schedules a CompletableCallAction to run after the
 * configured time in the given unit.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class DelaySubscriber implements Observable2.OnSubscribe {

  public final long time;
  public final TimeUnit unit;
  public final Scheduler scheduler;

  public DelaySubscriber(long time, TimeUnit unit, Scheduler scheduler) {
    this.time = time;
    this.unit = unit;
    this.scheduler = scheduler;
  }

  @Override
  public void onSubscribe(Object o) {
    Subscriber subscriber = (Subscriber) o;
    Scheduler.ScheduledClock scheduler = this.scheduler.createScheduler();
    // Registering the worker before scheduling ties it to the subscriber's subscriptions.
    subscriber.subscriptions.add(scheduler);
    scheduler.scheduleWithDelay(
            new CompletableCallAction(this, subscriber),
            this.time,
            this.unit);
  }
}
