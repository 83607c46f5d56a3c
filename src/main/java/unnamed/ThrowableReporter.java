/*
 * Abstract hooks for attaching a suppressed throwable, reporting a throwable, and printing one to
 * a PrintWriter.
 */
package unnamed;

import java.io.PrintWriter;

public abstract class ThrowableReporter {

    public abstract void addSuppressedThrowable(Throwable throwable, Throwable addedSuppressed);

    public abstract void reportThrowable(Throwable throwable);

    public abstract void printThrowable(Throwable throwable, PrintWriter writer);
}
