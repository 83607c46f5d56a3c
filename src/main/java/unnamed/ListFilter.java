/*
 * Filter for the autocomplete adapter that ignores the typed text and returns the adapter's full
 * suggestion list as both values and count.
 */
package unnamed;

import android.widget.Filter;

public class ListFilter extends Filter {

    public final AutocompleteAdapter adapter;

    public ListFilter(AutocompleteAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public CharSequence convertResultToString(Object obj) {
        return (String) obj;
    }

    @Override
    public Filter.FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();
        filterResults.values = AutocompleteAdapter.getSuggestions(this.adapter).clone();
        filterResults.count = AutocompleteAdapter.getSuggestions(this.adapter).size();
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
        // The results are not stored into the adapter; it is only told to redraw from its own
        // data.
        this.adapter.notifyDataSetChanged();
    }
}
