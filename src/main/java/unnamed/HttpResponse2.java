/*
 * An immutable HTTP response that keeps its headers in two forms, a map and a list. Either
 * constructor that takes only one form builds the other from it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class HttpResponse2 {
  public final byte[] data;
  public final boolean fromCache;
  public final Map<String, String> headers;
  public final int statusCode;
  public final List<HttpHeader> allHeaders;

  public HttpResponse2(int statusCode, byte[] data, Map<String, String> headers, List<HttpHeader> allHeaders, boolean fromCache, long elapsedTimeMS) {
    this.statusCode = statusCode;
    this.data = data;
    this.headers = headers;
    // A null list stays null instead of becoming an empty list.
    if (allHeaders == null) {
      this.allHeaders = null;
    } else {
      // Callers get a read-only view of the list. Changes made later to the list that was passed
      // in still show through the view.
      this.allHeaders = Collections.unmodifiableList(allHeaders);
    }
    this.fromCache = fromCache;
  }

  @Deprecated
  public HttpResponse2(int statusCode, byte[] data, Map<String, String> headers, boolean fromCache, long elapsedTimeMS) {
    // Builds the list from the map, one header for each map entry.
    this(statusCode, data, headers, toList(headers), fromCache, elapsedTimeMS);
  }

  public HttpResponse2(int statusCode, byte[] data, boolean fromCache, long elapsedTimeMS,
                       List<HttpHeader> allHeaders) {
    // Builds the map from the list. Header names are matched without regard to case.
    this(statusCode, data, toMap(allHeaders), allHeaders, fromCache, elapsedTimeMS);
  }

  private static List<HttpHeader> toList(Map<String, String> headers) {
    if (headers == null) {
      return null;
    } else if (headers.isEmpty()) {
      // An empty map gives an empty list, not null.
      return Collections.emptyList();
    } else {
      List<HttpHeader> list = new ArrayList(headers.size());

      for(Map.Entry<String, String> entry : headers.entrySet()) {
        list.add(new HttpHeader((String)entry.getKey(), (String)entry.getValue()));
      }

      return list;
    }
  }

  private static Map toMap(List<HttpHeader> list) {
    if (list == null) {
      return null;
    } else if (list.isEmpty()) {
      return Collections.emptyMap();
    } else {
      // Matching ignores case, so "Content-Type" and "content-type" count as one key. When a name
      // appears more than once, the last value in the list is the one kept.
      Map<String, String> map = new TreeMap(String.CASE_INSENSITIVE_ORDER);
      for(HttpHeader header : list) {
        map.put(header.mName, header.mValue);
      }

      return map;
    }
  }
}
