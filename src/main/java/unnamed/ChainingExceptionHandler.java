package unnamed;

import com.fenvoro.lemonade.LemonUtilities;

/**
 * Default uncaught-exception handler of the process: hands the exception on to the handler that
 * was installed before it.
 */
public class ChainingExceptionHandler implements Thread.UncaughtExceptionHandler {

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        Thread.UncaughtExceptionHandler previous = LemonUtilities.uncaughtExceptionHandler;
        if (previous != null && previous != this) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
