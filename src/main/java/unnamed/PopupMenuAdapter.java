package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Rows of a page's popup (select) menu. Item type 0 is a group label: shown bold and not
 * selectable. Rows whose enabled flag is false are not selectable either.
 */
public class PopupMenuAdapter extends ArrayAdapter<String> {
    public final boolean[] enabled;
    public final int[] itemTypes;

    public PopupMenuAdapter(Activity activity, String[] items, boolean[] enabled, int[] itemTypes,
            boolean multiChoice) {
        super(activity, multiChoice ? android.R.layout.select_dialog_multichoice
                : android.R.layout.select_dialog_singlechoice, Arrays.asList(items));
        this.enabled = enabled;
        this.itemTypes = itemTypes;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        if (view instanceof TextView) {
            ((TextView) view).setTypeface(null, itemTypes[position] == 0 ? Typeface.BOLD : Typeface.NORMAL);
        }
        view.setEnabled(isEnabled(position));
        return view;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return enabled[position] && itemTypes[position] != 0;
    }
}
