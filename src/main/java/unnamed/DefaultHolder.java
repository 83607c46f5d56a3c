/*
 * Shared singleton that lazily fills a DefaultValue with DefaultValue.DEFAULT on first read.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DefaultHolder {
    public static final DefaultHolder INSTANCE;
    public final AtomicReference<DefaultValue> defaultRef;

    public DefaultHolder() {
        this.defaultRef = new AtomicReference<>();
    }

    public DefaultValue getDefault() {
        if (this.defaultRef.get() == null) {
            // compareAndSet keeps any value another thread stored after the null check, and the
            // final get() returns whichever value won.
            this.defaultRef.compareAndSet(null, DefaultValue.DEFAULT);
        }
        return this.defaultRef.get();
    }

    static {
        INSTANCE = new DefaultHolder();
    }
}
