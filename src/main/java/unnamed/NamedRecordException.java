/*
 * NamedRecord subtype that passes the crash name and level unchanged to its parent.
 */
package unnamed;

public class NamedRecordException extends NamedRecord{
  public NamedRecordException(String crashName, int level) {
    super(crashName, level);
  }
}
