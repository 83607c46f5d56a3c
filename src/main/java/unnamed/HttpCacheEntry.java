/*
 * Plain mutable holder for a cached HTTP response body together with its validator and its timing
 * and expiry values.
 */
package unnamed;

import com.fenvoro.lemonade.URLFetcher.HttpHeader;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class HttpCacheEntry {

  public byte[] data;
  public String etag;
  public long fetchTime;

  public long maxAge;
  public long hardExpiry;
  public long softExpiry;

  public List<HttpHeader> extraHeaders;
  /**
   * Starts as an empty immutable map, so readers need no null check before it is assigned.
   */
  public Map<String, String> responseHeaders = Collections.emptyMap();

}
