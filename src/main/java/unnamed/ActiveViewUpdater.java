/*
 * Runnable that, when run, dispatches its stored JSON payload through the owner's eventSender
 * under the fixed event name AFMA_updateActiveView; owner and payload are both set at
 * construction.
 */
package unnamed;

import org.json.JSONObject;

public final class ActiveViewUpdater implements Runnable {
    public final ActiveViewTarget owner;
    public final JSONObject payload;

    public ActiveViewUpdater(ActiveViewTarget owner, JSONObject payload) {
        this.owner = owner;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ActiveViewTarget owner = this.owner;
        JSONObject payload = this.payload;
        owner.eventSender.dispatch("AFMA_updateActiveView", payload);
    }
}
