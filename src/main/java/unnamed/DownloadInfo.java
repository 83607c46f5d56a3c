/*
 * Mutable record describing one download. Numeric fields start at -1, strings start empty, and
 * provider and state start at UNKNOWN until filled in.
 */
package unnamed;

public class DownloadInfo {
  public long id = -1L;
  public String filename = "";
  public String path = "";
  public String url = "";
  public long size = -1L;
  public long currentSize = -1L;
  public CloudFile.CloudProvider provider;
  public TaskStatus state;
  public String mimeType = "";
  public String referrer = "";
  public long lastModified = -1L;

  public DownloadInfo() {
    this.provider = CloudFile.CloudProvider.UNKNOWN;
    this.state = TaskStatus.UNKNOWN;
  }
}
