/*
 * Fills a dropdown with suggestions merged from several sources into one MatrixCursor.
 * runQueryOnBackgroundThread fetches search-engine XML suggestions, then adds rows from a shopping
 * source, the active tab, history and bookmarks through copySuggestions, with a row cap and a type
 * code for each source. bindView shows each row, and convertToString gives the text that goes into
 * the input box.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;
import android.widget.ResourceCursorAdapter;
import android.widget.TextView;

import com.fenvoro.puffinCloudappsPaid.R;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class SearchSuggestionAdapter extends ResourceCursorAdapter {
    private static final String LOGTAG = SearchSuggestionAdapter.class.getCanonicalName();
    public Cursor mCursor;
    public SearchEngineFetcher suggestUrl;
    public SearchSuggestions shoppingSource;
    public String query;
    /**
     * Next row id. It is reset to 10 for each query and incremented for each copied row.
     */
    public int mId;
    /**
     * Each value equals the constant's position in the enum, so bindView can index values() with
     * the stored type code.
     */
    public enum SuggestionType {
        HISTORY(0x0),
        BOOKMARK(0x1),
        GOOGLE_SUGGESTION(0x2),
        PUFFIN_SUGGESTION(0x3),
        SHOPPING(0x4);

        public final int value;

        private SuggestionType(int v) {
            this.value = v;
        }
    }

    public SearchSuggestionAdapter(Context context) {
        super(context, R.layout.item_autocomplete, /* Cursor= */ null, /* autoRequery= */ false);
        mCursor = null;
        new ArrayList<String>();
        mId = 10;
        query = "";
        suggestUrl = new SearchEngineFetcher(context.getString(R.string.search_suggestion_url));
        shoppingSource = new SearchSuggestions("shopping");
    }

    /**
     * Copies at most limit rows from temp, starting at its first row, into result as id, keyword,
     * url and type. keyIndex and urlIndex pick temp's columns so that sources with different
     * layouts can share this code. With mId at 10, limit 3 and five rows, ids 10 to 12 are used
     * and two rows are dropped.
     */
    public final void copySuggestions(Cursor temp, MatrixCursor result, int keyIndex, int urlIndex, int type, int limit) {
        temp.moveToFirst();
        int count = 0;
        while (!temp.isAfterLast() && count < limit) {
            result.addRow(new Object[]{mId++, temp.getString(keyIndex), temp.getString(urlIndex),
                    type});
            ++count;
            temp.moveToNext();
        }
    }

    @Override
    public final void bindView(View parentView, Context context, Cursor cursor) {
        // Columns 1, 2 and 3 hold keyword, URL and type, as laid out in
        // runQueryOnBackgroundThread.
        String keyword = cursor.getString(1);
        TextView title =
                (TextView) parentView.findViewById(R.id.titleText);
        title.setText(keyword);
        TextView url = parentView.findViewById(R.id.urlText);
        String url_str = cursor.getString(2);
        if (url_str.isEmpty()) {
            url.setVisibility(View.GONE);
        } else {
            url.setVisibility(View.VISIBLE);
            url.setText(url_str);
        }

        ImageView icon = parentView.findViewById(R.id.suggestionIcon);
        // The type code indexes values() directly, so a code outside 0 to 4 throws. The enum is
        // also set as the view's tag.
        SearchSuggestionAdapter.SuggestionType type = SearchSuggestionAdapter.SuggestionType.values()[cursor.getInt(3)];
        parentView.setTag(type);
        switch (type) {
            case BOOKMARK:
                icon.setImageResource(R.drawable.favicon_bookmark);
                break;
            case HISTORY:
                icon.setImageResource(R.drawable.favicon_history);
                break;
            case GOOGLE_SUGGESTION:
                icon.setImageResource(R.drawable.favicon_search);
                break;
            case PUFFIN_SUGGESTION:
                icon.setImageResource(R.drawable.favicon_hot);
                break;
            case SHOPPING:
                icon.setImageResource(R.drawable.icon_shopping);
                break;
        }
    }

    @Override
    public void changeCursor(Cursor c) {
        super.changeCursor(c);
        mCursor = c;
    }

    @Override
    public final String convertToString(Cursor cursor) {
        // A row with a URL completes to that URL; otherwise it completes to its keyword.
        return !cursor.getString(2).isEmpty() ? cursor.getString(2) : cursor.getString(1);
    }

    @Override
    public Cursor runQueryOnBackgroundThread(CharSequence query) {
        mId = 10;
        // CursorAdapter needs the row id under "_id".
        MatrixCursor result = new MatrixCursor(
                new String[]{"_id",
                        "suggest_keyword", "suggest_url", "type"
                });

        // Fetch the search engine suggestions and read them from the XML response
        String url = suggestUrl.mUrl;
        try {
            // The query is URL-encoded and appended to the engine's base URL; if UTF-8 were
            // unsupported, the raw query would be appended instead.
            url = url + URLEncoder.encode(this.query, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            url = LogUtil2.concat(url, this.query);
        }
        List<String> suggestions = new ArrayList<>();
        String response;
        try {
            // A failed fetch leaves response null. The parser setup below then throws and the
            // exception is caught, so the result has no engine suggestions.
            response = SearchEngineFetcher.fetchSync(url);
        } catch (Exception e) {
            String tag = SearchEngineFetcher.LOGTAG;
            response = null;
        }
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(response));
            // Every start tag named suggestion, in any letter case, adds its data attribute; other
            // tags are skipped.
            for (int eventType = parser.getEventType(); eventType != XmlPullParser.END_DOCUMENT; eventType = parser.next()) {
                if (eventType == XmlPullParser.START_TAG && parser.getName().equalsIgnoreCase("suggestion")) {
                    suggestions.add(parser.getAttributeValue(null, "data"));
                }
            }
        } catch (Exception e) {
            String tag = SearchEngineFetcher.LOGTAG;
        }

        // Temporary cursor with the keyword in column 1 and an empty URL in column 2, matching the
        // indexes passed to copySuggestions.
        MatrixCursor temp = new MatrixCursor(
            new String[]{"",
            "suggest_keyword", "suggest_url"
        });
        for (String str: suggestions) {
            temp.addRow(new Object[]{0, str, ""});
        }
        // Row caps in order are three engine suggestions, three shopping, two from the active tab,
        // three history and three bookmarks, so the result holds at most 14 rows.
        copySuggestions(temp, result, 1, 2, SearchSuggestionAdapter.SuggestionType.GOOGLE_SUGGESTION.value, 3);
        temp.close();

        Cursor cursor = shoppingSource.buildCursor(this.query);
        copySuggestions(cursor, result, 0, 1, SearchSuggestionAdapter.SuggestionType.SHOPPING.value, 3);
        cursor.close();

        cursor = ActiveTabHolder.get().querySuggestions(this.query);
        copySuggestions(cursor, result, 1, 2, SearchSuggestionAdapter.SuggestionType.PUFFIN_SUGGESTION.value, 2);
        cursor.close();

        cursor = BookmarkManager.queryHistory(this.query, 3);
        // History and bookmark cursors supply the keyword from column 5 and the URL from column 1.
        copySuggestions(cursor, result, 5, 1, SearchSuggestionAdapter.SuggestionType.HISTORY.value, 3);
        cursor.close();

        cursor = BookmarkManager.queryBookmarks(this.query, 3);
        copySuggestions(cursor, result, 5, 1, SearchSuggestionAdapter.SuggestionType.BOOKMARK.value, 3);
        cursor.close();

        return result;
    }
}
