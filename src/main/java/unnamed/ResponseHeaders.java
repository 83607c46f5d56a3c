/*
 * Plain mutable holder for a response's headers, each mapped to a list of values, plus body text,
 * status code and content length.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class ResponseHeaders {
    public Map<String, List<String>> headers;
    public String body;
    public int statusCode;
    public long contentLength;
}
