/*
 * Record extending TimestampedRecord: the key and serialized value go to the parent constructor,
 * and six more final fields are stored here as given. These are the display name, icon URL,
 * mandatory flag, click URL, publisher id and session id.
 */
package unnamed;

public class SessionInfo2 extends TimestampedRecord {
    public final String displayName;
    public final String iconUrl;
    public final boolean isMandatory;
    public final String clickUrl;
    public final String publisherId;
    public final String sessionId;
    public SessionInfo2(String key, String serializedValue, String displayName, String iconUrl, boolean isMandatory, String clickUrl, String publisherId, String sessionId) {
        super(key, serializedValue);
        this.displayName = displayName;
        this.iconUrl = iconUrl;
        this.isMandatory = isMandatory;
        this.clickUrl = clickUrl;
        this.publisherId = publisherId;
        this.sessionId = sessionId;
    }
}
