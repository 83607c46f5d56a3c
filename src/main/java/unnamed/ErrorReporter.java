/*
 * Builds error and event log records and hands them to a static log sink. The constructor starts
 * AdShieldInitializer on the config's executor. Every log call blocks on the shared initialized
 * condition until some code opens it, then checks the enabled flag and the sink. It also supplies
 * random ints.
 */
package unnamed;

import android.os.Build;
import android.os.ConditionVariable;
import android.support.annotation.VisibleForTesting;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public class ErrorReporter {
    public StartupOwner config;

    public static final ConditionVariable initialized = new ConditionVariable();

    @VisibleForTesting
    public static volatile LogSink logSink = null;
    @VisibleForTesting
    public volatile Boolean enabled;

    public static volatile Random sharedRandom = null;

    public ErrorReporter(StartupOwner startupOwner) {
        this.config = startupOwner;
        // Setup runs on the executor, so logging calls made before it finishes wait in
        // initialized.block().
        startupOwner.executor.execute(new AdShieldInitializer(this));
    }

    public static int nextRandomInt() {
        // On API 21 and above, ThreadLocalRandom avoids contention. Older versions, or any
        // RuntimeException from that path, fall back to the shared Random.
        try {
            if (Build.VERSION.SDK_INT >= 21) {
                return ThreadLocalRandom.current().nextInt();
            }
            return getSharedRandom().nextInt();
        } catch (RuntimeException e) {
            return getSharedRandom().nextInt();
        }
    }

    public static Random getSharedRandom() {
        // Uses double-checked locking on a volatile field, so at most one shared Random is
        // published and later calls skip the lock.
        if (sharedRandom == null) {
            synchronized (ErrorReporter.class) {
                if (sharedRandom == null) {
                    sharedRandom = new Random();
                }
            }
        }
        return sharedRandom;
    }

    public static StartupOwner getStartupOwner(ErrorReporter reporter) {
        return reporter.config;
    }

    public final void logEvent(int eventType, int eventDetail, long timestamp) {
        // Passing a null error logs the event with no stack trace or exception name.
        logEventWithError(eventType, eventDetail, timestamp, null);
    }

    public final void logEventWithError(int eventType, int eventDetail, long timestamp, Exception error) {
        try {
            // A null enabled flag fails to unbox here, and the catch-all below swallows that
            // exception like any other failure.
            initialized.block();
            if (this.enabled.booleanValue()) {
                if (logSink != null) {
                    ConnectionState.MessageBuilder newBuilder = (LogEvent.Builder) LogEvent.DEFAULT_INSTANCE.dynamicMethod(5, null, null);
                    String packageName = this.config.context.getPackageName();
                    newBuilder.ensureMutable();
                    LogEvent.setPackageName((LogEvent) newBuilder.message, packageName);
                    newBuilder.ensureMutable();
                    LogEvent.setTimestamp((LogEvent) newBuilder.message, timestamp);
                    // When an error is given, its printed stack trace and class name are added to
                    // the record.
                    if (error != null) {
                        StringWriter stringWriter = new StringWriter();
                        PrintWriter printWriter = new PrintWriter(stringWriter);
                        ExceptionPrinter.INSTANCE.printTo(error, printWriter);
                        String stringWriter2 = stringWriter.toString();
                        newBuilder.ensureMutable();
                        LogEvent.setStackTrace((LogEvent) newBuilder.message, stringWriter2);
                        String name = error.getClass().getName();
                        newBuilder.ensureMutable();
                        LogEvent.setExceptionName((LogEvent) newBuilder.message, name);
                    }
                    LogRecordBuilder write = logSink.write(((LogEvent) ((ConnectionState) newBuilder.build())).toByteArray());
                    write.eventType = eventType;
                    // An eventDetail of -1 means none, so the field is left unset on the record.
                    if (eventDetail != -1) {
                        write.eventDetail = Integer.valueOf(eventDetail);
                    }
                    write.send();
                }
            }
        } catch (Exception e) {
        }
    }
}
