/*
 * Backs an autocomplete dropdown whose first row is a fixed header view that cannot be selected,
 * followed by rows of suggestion strings. Row i shows suggestions[i - 1]. The list starts as a
 * copy of the active tab holder's entries, and the static getter lets the filter reach it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.fenvoro.puffinCloudappsPaid.R;

import java.util.ArrayList;

public class AutocompleteAdapter extends BaseAdapter implements Filterable {
    public final LayoutInflater inflater;
    public View headerView;
    public Filter filter = new ListFilter(this);
    public ArrayList<String> suggestions = new ArrayList<>();

    public AutocompleteAdapter(Context context, View view) {
        this.inflater = LayoutInflater.from(context);
        this.headerView = view;
        // The list is cloned, so changes to this adapter's list leave the holder's list unchanged.
        this.suggestions = (ArrayList) ActiveTabHolder.get().getEntries().clone();
    }

    public static ArrayList getSuggestions(AutocompleteAdapter adapter) {
        return adapter.suggestions;
    }

    @Override
    public int getCount() {
        // One header row plus at most five suggestions. With 3 suggestions the count is 4; with 10
        // it is capped at 6. An empty list still shows the header.
        return this.suggestions.isEmpty() ? 1 : Math.min(6, this.suggestions.size() + 1);
    }

    @Override
    public Object getItem(int i) {
        if (i == 0) {
            return null;
        }
        return this.suggestions.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int i) {
        return i == 0 ? 0 : 1;
    }

    @Override
    public boolean isEnabled(int i) {
        return i != 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View view2 = view;
        // A recycled view is reused as it is; otherwise position 0 returns the supplied header
        // view and any other position inflates a text row.
        if (view2 == null) {
            if (i == 0) {
                view2 = this.headerView;
            } else {
                view2 = this.inflater.inflate(R.layout.item_autocomplete_other, null);
            }
        }
        // Only text rows get text; the header view keeps its own content.
        if (i != 0) {
            ((TextView) view2).setText(this.suggestions.get(i - 1));
        }
        return view2;
    }

    @Override
    public Filter getFilter() {
        return this.filter;
    }
}
