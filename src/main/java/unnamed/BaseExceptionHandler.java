/*
 * Exposes the inherited state of an uncaught-exception handler through static accessors that take
 * the handler as an argument. It overrides UG to return a new cWa built around this instance, and
 * subclasses must report through isEnabled whether handling is active.
 */
package unnamed;

import android.content.Context;

import com.taboola.android.global_components.gueh.GlobalUncaughtExceptionHandler;
import com.taboola.android.global_components.network.NetworkManager;

import java.util.ArrayList;

public abstract class BaseExceptionHandler extends GlobalUncaughtExceptionHandler {

    public BaseExceptionHandler(NetworkManager networkManager, Context context) {
        super(networkManager, context);
    }

    /**
     * Returns the same inherited field as getPreviousHandler.
     */
    public static Thread.UncaughtExceptionHandler getDefaultHandler(BaseExceptionHandler handler) {
        return handler.Izb;
    }

    /**
     * Stores the throwable on the handler and returns it unchanged, so a caller can assign and use
     * it in one expression.
     */
    public static Throwable setLastThrowable(BaseExceptionHandler handler, Throwable throwable) {
        handler.Jzb = throwable;
        return throwable;
    }

    public static boolean compareThrowables(BaseExceptionHandler handler, Throwable first, Throwable second) {
        return handler.d(first, second);
    }

    /**
     * getTag and getLogTag both return the inherited TAG constant.
     */
    public static String getTag() {
        return GlobalUncaughtExceptionHandler.TAG;
    }

    public static String getLogTag() {
        return GlobalUncaughtExceptionHandler.TAG;
    }

    public static Throwable getLastThrowable(BaseExceptionHandler handler) {
        return handler.Jzb;
    }

    public static ArrayList getPendingReports(BaseExceptionHandler handler) {
        return handler.Kzb;
    }

    public static Thread.UncaughtExceptionHandler getPreviousHandler(BaseExceptionHandler handler) {
        return handler.Izb;
    }

    /**
     * A new wrapper is created on each call, and none is cached here.
     */
    @Override
    public Thread.UncaughtExceptionHandler UG() {
        return new cWa(this);
    }

    public abstract boolean isEnabled();
}
