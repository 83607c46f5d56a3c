/*
 * Pairs each subscription and event into a pending post, hands it to the queue and has the bus
 * executor run this object. run() then polls one post and gives it back to the bus.
 */
package unnamed;

public class EventPoster implements Runnable, zab {

    public final yab queue;
    public final qab eventBus;

    public EventPoster(qab eventBus) {
        this.eventBus = eventBus;
        queue = new yab();
    }

    @Override
    public void a(Eab subscription, Object event) {
        xab pendingPost = xab.c(subscription, event);
        queue.c(pendingPost);
        eventBus.PPb.execute(this);
    }

    @Override
    public void run() {
        xab pendingPost = queue.poll();
        if(pendingPost == null) {
            // Each a() call schedules one run(), and a run with nothing to poll fails instead of
            // returning quietly.
            throw new IllegalStateException("No pending post available");
        }
        eventBus.a(pendingPost);
    }
}
