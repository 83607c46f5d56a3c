/*
 * Base for records pairing mutable text content with a timestamp kept as a string.
 */
package unnamed;

public abstract class TimestampedRecord {
    public String content;
    public String timestamp;

    public TimestampedRecord(String content, String timestamp) {
        this.content = content;
        this.timestamp = timestamp;
    }
}
