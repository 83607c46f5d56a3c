/*
 * Holds a list of log entries. Equality and hash code depend only on that list, and two containers
 * with null lists are equal.
 */
package unnamed;

import java.util.List;

public class LogContainer {

  public List<LogEntry> logs;

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    // Requires an exact class match, so a subclass instance never equals a LogContainer.
    if (obj == null || LogContainer.class != obj.getClass())
      return false;
    LogContainer that = (LogContainer) obj;
    return logs != null ? logs.equals(that.logs) : that.logs == null;
  }

  @Override
  public int hashCode() {
    return logs != null ? logs.hashCode() : 0;
  }
}
