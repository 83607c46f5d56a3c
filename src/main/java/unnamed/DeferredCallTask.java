/*
 * Runnable that captures a target and a key, then on run passes that key to the target's listeners
 * through onKey, on whatever thread executes it.
 */
package unnamed;

public final class DeferredCallTask implements Runnable {
    public final ConfigListener target;
    public final String key;

    public DeferredCallTask(ConfigListener target, String key){
        this.target = target;
        this.key = key;
    }

    @Override
    public final void run() {
        ConfigListener target = this.target;
        String key = this.key;
        target.listeners.onKey(key);
    }
}
