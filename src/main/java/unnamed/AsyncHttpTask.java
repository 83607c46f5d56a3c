/*
 * Base for HTTPS tasks, offering a helper that reads a connection's response body as a string
 * through FileNameUtils.readToString. The buffered stream is closed in finally, so it is released
 * even when reading throws; the IOException still reaches the caller.
 */
package unnamed;

import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.IOException;

import javax.net.ssl.HttpsURLConnection;

public abstract class AsyncHttpTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

	public static String readConnectionBody(HttpsURLConnection connection) throws IOException {
		BufferedInputStream bufferedInputStream = null;
		try {
			bufferedInputStream = new BufferedInputStream(connection.getInputStream());
			return FileNameUtils.readToString(bufferedInputStream);
		} finally {
			if (bufferedInputStream != null) {
				bufferedInputStream.close();
			}
		}
	}
}
