/*
 * Receives log messages at debug, info, warning and error level, each tagged with its LogSource;
 * only errors carry a Throwable.
 */
package unnamed;

public abstract interface LogSink
{
  public abstract void logDebug(LogSource source, String message);
  
  public abstract void logError(LogSource source, String message, Throwable throwable);
  
  public abstract void logWarning(LogSource source, String message);
  
  public abstract void logInfo(LogSource source, String message);
}
