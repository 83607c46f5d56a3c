/*
 * Loads a text asset into a string by sizing a byte buffer from the stream's available() count,
 * reading it once and decoding with the platform default charset. An empty decode and any
 * IOException both come back as an empty string, the latter also logged under TAG.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;

public class AssetUtils {
    public static final String TAG = "RWa";

    public static String readHtmlTemplate(Context context, String fileName) {
        try {
            InputStream inputStream = context.getAssets().open(fileName);
            byte[] bytes = new byte[inputStream.available()];
            inputStream.read(bytes);
            inputStream.close();
            // new String(bytes) with no charset uses the platform default, so assets must be in
            // that encoding.
            String outputStr = new String(bytes);
            return TextUtils.isEmpty(outputStr) ? "" : outputStr;
        } catch (IOException e) {
            SdkLogger.e(TAG, "getHtmlTemplateFileContent :: error opening template file " + e.toString());
            return "";
        }
    }
}
