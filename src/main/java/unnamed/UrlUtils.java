/*
 * Decides by scheme prefix whether a string counts as a web URL, and rewrites the app's two custom
 * schemes to their HTTP equivalents.
 */
package unnamed;

public class UrlUtils {

    static {
        UrlUtils.class.getCanonicalName();
    }

    public static boolean isWebUrl(String url) {
        if (url.startsWith("https://play.google.com/store")||url.startsWith("https://play.google.com/store")){
         return false;
        }
        return url.startsWith("http://") || url.startsWith("https://") || url.startsWith("fenvoro://") || url.startsWith("about:")|| url.startsWith("javascript:") || url.startsWith("data:") || url.startsWith("puffin://") || url.startsWith("puffins://");
    }

    public static String convertPuffinScheme(String url) {
        return url.replace("puffin://", "http://").replace("puffins://", "https://");
    }
}
