package unnamed;

import android.database.Cursor;
import android.database.MatrixCursor;

import com.fenvoro.tab.TabManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Holds the tab manager of the window in front, for code that has no view to ask.
 */
public class ActiveTabHolder {
    public static ActiveTabHolder sInstance;

    public WeakReference<TabManager> tabManagerRef;

    /** Typed entries offered as URL suggestions. */
    public final ArrayList<String> entries = new ArrayList<>();

    public static synchronized ActiveTabHolder get() {
        if (sInstance == null) {
            sInstance = new ActiveTabHolder();
        }
        return sInstance;
    }

    public ArrayList<String> getEntries() {
        return entries;
    }

    /** The typed entries that contain query, as rows (_id, suggest_keyword, suggest_url). */
    public Cursor querySuggestions(String query) {
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "suggest_keyword", "suggest_url"});
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        for (int i = 0; i < entries.size(); i++) {
            String entry = entries.get(i);
            if (entry.toLowerCase(Locale.ROOT).contains(lowerQuery)) {
                cursor.addRow(new Object[] {i, entry, ""});
            }
        }
        return cursor;
    }

    /** Forgets the typed entries, as history is cleared. */
    public void clearTypedEntries() {
        entries.clear();
    }
}
