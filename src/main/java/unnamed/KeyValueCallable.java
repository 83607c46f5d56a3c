package unnamed;

import java.util.concurrent.Callable;

/**
 * Writes a single key-value pair into HistoryQuery.database when called, and returns null.
 */
public final class KeyValueCallable implements Callable<Object> {
    public final String key;
    public final String value;

    public KeyValueCallable(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public Object call() {
        HistoryQuery.database.put(this.key, this.value);
        return null;
    }
}
