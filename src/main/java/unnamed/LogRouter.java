package unnamed;

import java.util.Map;

/**
 * A {@link LogSink} that forwards events from mapped sources to the logger,
 * using the level mapped for the kind of event.
 */
public final class LogRouter implements LogSink {
    /**
     * Maps a source to the levels used for its debug, error and warning events.
     */
    public Map<LogSource, LevelMapping> subsystemToLevelMap;
    public LogCallback logger;

    public LogRouter(LogCallback logger,
              Map<LogSource, LevelMapping> subsystemToLevel) {
        this.subsystemToLevelMap = subsystemToLevel;
        this.logger = logger;
    }

    @Override
    public final void logDebug(LogSource subsystem, String message) {
        // Unmapped sources are dropped; for mapped ones only the level reaches the logger, never
        // the message.
        if (subsystemToLevelMap.containsKey(subsystem)) {
            logger.log(subsystemToLevelMap.get(subsystem).debugLevel);
        }
    }

    @Override
    public final void logError(LogSource subsystem, String message, Throwable throwable) {
        if (subsystemToLevelMap.containsKey(subsystem)) {
            // Neither message nor throwable is passed on, only the mapped error level.
            logger.log(subsystemToLevelMap.get(subsystem).errorLevel);
        }
    }

    /**
     * Info events are always dropped, even for mapped sources.
     */
    @Override
    public final void logInfo(LogSource subsystem, String message) {
    }

    @Override
    public final void logWarning(LogSource subsystem, String message) {
        if (subsystemToLevelMap.containsKey(subsystem)) {
            logger.log(subsystemToLevelMap.get(subsystem).warningLevel);
        }
    }
}
