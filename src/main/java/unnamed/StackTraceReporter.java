/*
 * Implements ThrowableReporter with plain Throwable methods. Stack traces go to the given writer
 * or to standard error, and suppressed exceptions are attached with addSuppressed.
 */
package unnamed;

import java.io.PrintWriter;

public final class StackTraceReporter extends ThrowableReporter {
    @Override // unnamed.ThrowableReporter
    public final void printThrowable(Throwable th, PrintWriter printWriter) {
        th.printStackTrace(printWriter);
    }

    @Override // unnamed.ThrowableReporter
    public final void addSuppressedThrowable(Throwable th, Throwable th2) {
        th.addSuppressed(th2);
    }

    @Override // unnamed.ThrowableReporter
    public final void reportThrowable(Throwable th) {
        th.printStackTrace();
    }
}
