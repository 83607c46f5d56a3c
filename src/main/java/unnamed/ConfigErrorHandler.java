/*
 * Receives config response errors and logs them through SdkLogger under the ConfigManager tag. The
 * config manager, exception handler and event reporter passed to the constructor are only kept in
 * fields; onConfigError reads none of them.
 */
package unnamed;

import com.taboola.android.global_components.gueh.GlobalUncaughtExceptionHandler;

/**
 * Logs errors of the config response.
 */
public class ConfigErrorHandler implements ResponseCallback {

    public final ConfigManager configManager;
    public final GlobalUncaughtExceptionHandler exceptionHandler;
    public final EventReporter callback;

    public ConfigErrorHandler(ConfigManager configManager,
                              GlobalUncaughtExceptionHandler exceptionHandler,
                              EventReporter callback) {
        this.configManager = configManager;
        this.exceptionHandler = exceptionHandler;
        this.callback = callback;
    }

    /**
     * Only the error's string form is logged; nothing is rethrown or retried.
     */
    public void onConfigError(ConfigError configError) {
        SdkLogger.e("ConfigManager", "TaboolaImpl | internalGlobalInit | TaboolaConfigResponse error: " + configError);
    }
}
