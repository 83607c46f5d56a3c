/*
 * Builds the dialog for a page's JavaScript prompt: a message, an optional text input prefilled
 * with the default value, and an optional checkbox. The OK button, the Cancel button and dismissal
 * each get a listener bound to the page and requestId. The OK listener also receives the input
 * field.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

public class JsPromptDialog
  extends PuffinDialogBase
{
  public JsPromptDialog(Context context, PuffinPage page, String url, String requestId, String message, boolean showCheckbox, String defaultValue)
  {
    super(context, url);
    View view = LayoutInflater.from(context).inflate(LayoutIds4.js_prompt_dialog, null);
    TextView messageView = view.findViewById(ViewIds2.js_prompt_message);
    EditText input = view.findViewById(ViewIds2.js_prompt_input);
    messageView.setText(message);
    // Without a default value there is nothing to edit, so the input is hidden.
    if (defaultValue == null) {
      // 8 is View.GONE, so the input takes no space in the layout.
      input.setVisibility(8);
    } else {
      input.setText(defaultValue);
    }
    // Inserts host, a field of the superclass, into the localized popup title.
    setTitle(String.format(context.getString(R.string.js_popup_title), new Object[] { host })).setView(view).setPositiveButton(R.string.alert_dialog_ok, new JsPromptOkListener(this, page, requestId, input)).setNegativeButton(R.string.alert_dialog_cancel, new LoadUrlOnClickListener(this, page, requestId)).setOnCancelListener(new JsPromptCancelListener(this, page, requestId));
    CheckBox checkBox = view.findViewById(ViewIds2.js_checkbox);
    if (showCheckbox) {
      // 0 is View.VISIBLE. Unlike the button listeners, the checkbox listener is bound only to the
      // page, not to the request.
      checkBox.setVisibility(0);
      checkBox.setOnCheckedChangeListener(new PageCheckedListener(this, page));
      checkBox.setText(R.string.js_dialog_checkbox_message);
      checkBox.setTextSize(18.571428F);
    } else {
      checkBox.setVisibility(8);
    }
  }
}
