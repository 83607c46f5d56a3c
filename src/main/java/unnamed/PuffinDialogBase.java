package unnamed;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

/**
 * Base of the page's JavaScript dialogs. host is the host of the page URL, shown in the title.
 */
public class PuffinDialogBase extends ThemedAlertDialogBuilder {
    public final String host;

    public PuffinDialogBase(Context context, String url) {
        super(context);
        String urlHost = url == null ? null : Uri.parse(url).getHost();
        host = urlHost != null ? urlHost : url;
    }

    /**
     * Shows the "prevent this page from creating additional dialogs" checkbox as the dialog view.
     */
    public CheckBox addSuppressCheckbox(PuffinPage page) {
        View view = LayoutInflater.from(getContext()).inflate(LayoutIds4.js_dialog_checkbox, null);
        CheckBox checkBox = view.findViewById(ViewIds2.js_checkbox);
        checkBox.setText(R.string.js_dialog_checkbox_message);
        checkBox.setOnCheckedChangeListener(new PageCheckedListener(this, page));
        setView(view);
        return checkBox;
    }
}
