/*
 * Holds an int index together with a URL string. Both fields are final.
 */
package unnamed;

public class UrlEntry {
    public final int index;
    public final String url;

    public UrlEntry(int index, String url) {
        this.index = index;
        this.url = url;
    }
}
