/*
 * Defers handing a payload to its owner's handler until run is called, so whoever runs it picks
 * the thread.
 */
package unnamed;

public class SubscribeTask implements Runnable {
    public final TaskPayload payload;
    public final TaskOwner owner;

    public SubscribeTask(TaskOwner owner, TaskPayload payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.owner.handler.handle(this.payload);
    }
}
