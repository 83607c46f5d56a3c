/*
 * Builds search suggestion rows from a stored preference of custom entries. The constructor keeps
 * the entries that match a given type and have both text and url. buildCursor then fills a
 * two-column cursor, putting the raw keywords into each entry's text and URL-encoded keywords into
 * its url.
 */
package unnamed;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.fenvoro.lemonade.BrowserClient;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Vector;

public class SearchSuggestions {
    public static final String[] columns = {"suggest_keyword", "suggest_url"};
    public Vector<Suggestion> mItems = new Vector<>();

    class Suggestion {
        public String text;
        public String url;
        public Suggestion(String text, String url) {
            this.text = text;
            this.url = url;
        }
    }

    public SearchSuggestions(String str) {
        String[] stringArrayPref = BrowserClient.instance.getStringArrayPref("custom_search_suggestion");
        for (int i = 0; i < stringArrayPref.length; i++) {
            // Each entry is tab-separated key=value fields, such as "type=a", "text=Go {keywords}"
            // and "url=x?q={keywords}". Unknown keys are ignored, a repeated key keeps its last
            // value, and an entry with no type field is kept for any str.
            String[] split = stringArrayPref[i].split("\t");
            String text = null;
            String url = null;
            int i2 = 0;
            while (i2 < split.length) {
                if (split[i2].startsWith("type=")) {
                    // A type that does not match str stops reading this entry. Text and url fields
                    // read before it are discarded.
                    if (!split[i2].substring(5).equals(str)) {
                        text = null;
                        break;
                    }
                } else if (split[i2].startsWith("text=")) {
                    text = split[i2].substring(5);
                } else if (split[i2].startsWith("url=")) {
                    url = split[i2].substring(4);
                }
                i2++;
            }
            // Both text and url are required. A type mismatch nulls text, so the entry is dropped
            // even if a url was read.
            if (!(text == null || url == null)) {
                this.mItems.add(new Suggestion(text, url));
            }
        }
    }

    public Cursor buildCursor(String str) {
        MatrixCursor matrixCursor = new MatrixCursor(columns);
        if (this.mItems.size() > 0) {
            try {
                // URLEncoder writes spaces as "+", which are replaced by %20. For example, "a b&c"
                // becomes "a%20b%26c" in the url column, while the text column gets "a b&c"
                // unchanged.
                String encodedKeywords = URLEncoder.encode(str, "UTF-8").replace("+", "%20");
                for (int i = 0; i < this.mItems.size(); i++) {
                    Suggestion suggestion = this.mItems.get(i);
                    matrixCursor.addRow(new Object[]{suggestion.text.replace("{keywords}", str), suggestion.url.replace("{keywords}", encodedKeywords)});
                }
            } catch (UnsupportedEncodingException unused) {
            }
        }
        // If UTF-8 encoding fails, the cursor is returned with no rows.
        return matrixCursor;
    }
}
