package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.fenvoro.puffinCloudappsPaid.R;

/**
 * Header row of the suggestion list shown while the URL field is empty; the rows below it are the
 * suggested entries.
 */
public class SuggestionSource extends FrameLayout {

    public SuggestionSource(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_autocomplete_header, this, true);
    }
}
