package unnamed;

/**
 * Base for records pairing content with a timestamp string; both fields stay mutable.
 */
public abstract class TimestampedRecord {
    public String content;
    public String timestamp;

    public TimestampedRecord(String str, String str2) {
        this.content = str;
        this.timestamp = str2;
    }
}
