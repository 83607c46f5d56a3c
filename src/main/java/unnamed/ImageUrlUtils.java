/*
 * Rewrites an image URL to ask for a given height and width. It appends the encoded h_ and w_
 * parameters to the part before the last slash when they are missing, and replaces their numbers
 * when present.
 */
package unnamed;

import android.text.TextUtils;

public class ImageUrlUtils {
    public static final String TAG = "XWa";

    public static String resizeImageUrl(String url, int height, int width) {
        String newImageUrl = url;
        // Null or empty URLs, and URLs without any slash, come back unchanged.
        if (!TextUtils.isEmpty(url)) {
            int index = newImageUrl.lastIndexOf("/");
            if (index != -1) {
                boolean setHeightInUrl = true;
                boolean setWidthInUrl = true;
                String originalUrl = newImageUrl.substring(0, index);
                String imageName = newImageUrl.substring(index + 1);
                // Example: "a/b/img.jpg" with height 100 and width 200 gives
                // "a/b%2Ch_100%2Cw_200/img.jpg", and "a/b%2Ch_10%2Cw_20/img.jpg" gives the same
                // result.
                if (!originalUrl.contains("%2Ch_")) {
                    originalUrl = originalUrl + "%2Ch_" + height;
                    setHeightInUrl = true;
                } else {
                    setHeightInUrl = false;
                }
                if (!originalUrl.contains("%2Cw_")) {
                    originalUrl = originalUrl + "%2Cw_" + width;
                } else {
                    setWidthInUrl = false;
                }
                if (!setWidthInUrl) {
                    originalUrl = originalUrl.replaceFirst("%2Cw_\\d*", "%2Cw_" + width);
                }
                if (!setHeightInUrl) {
                    originalUrl = originalUrl.replaceFirst("%2Ch_\\d*", "%2Ch_" + height);
                }
                try {
                    newImageUrl = String.format("%s/%s", originalUrl, imageName);
                } catch (Exception e) {
                    SdkLogger.error(TAG, "replaceImageSizeInUrl() : Unable to format final Url. Returning original image url: " + url);
                }
            }
        }
        return newImageUrl;
    }
}
