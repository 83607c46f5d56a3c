/*
 * An IOException carrying the HTTP response that caused it; equality follows the response, and the
 * message is the status code, plus the payload when that is non-empty.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.IOException;

public class HttpException extends IOException {

  public final Response response;

  public HttpException(@NonNull Response response) {
    super(buildMessage(response));
    this.response = response;
  }

  /**
   * E.g. status 404 with payload "Not Found" gives "404 - Not Found"; a null or empty payload
   * gives just "404".
   */
  private static String buildMessage(Response response) {
    return TextUtils.isEmpty(response.payload)
      ? String.valueOf(response.statusCode)
      : response.statusCode + " - " + response.payload;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    // Exact class match, so a subclass instance never equals an HttpException.
    if (o == null || HttpException.class != o.getClass()) {
      return false;
    }

    final HttpException other = (HttpException) o;
    return this.response.equals(other.response);
  }

  /**
   * Tolerates null payload and details, like buildMessage. Matches equals only if equal
   * responses agree on statusCode, payload and details.
   */
  @Override
  public int hashCode() {
    final int result = 31 * response.statusCode;

    return (31 * (result + (response.payload == null ? 0 : response.payload.hashCode())))
      + (response.details == null ? 0 : response.details.hashCode());
  }

}
