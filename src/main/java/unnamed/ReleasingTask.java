/*
 * Callback that delivers one scheduled item to the runner's owner and then releases the scheduled
 * clock.
 */
package unnamed;

public class ReleasingTask
    implements VoidCallback {

    public final ScheduledRunner outer;
    public final ScheduledItem task;
    public final Clock3.ScheduledClock releaser;

    public ReleasingTask(ScheduledRunner runner, ScheduledItem item, Clock3.ScheduledClock releaser) {
        this.outer = runner;
        this.task = item;
        this.releaser = releaser;
    }

    @Override
    public void call() {
        try {
            // The release sits in finally, so it runs even when delivery throws.
            this.outer.owner.deliver(this.task);
        } finally {
            this.releaser.release();
        }
    }
}
