package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.CheckBox;

import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

/**
 * Asks whether to leave (or reload) a page whose beforeunload handler objects. Leave or Reload
 * answers proceed; Stay and cancelling answer stay.
 */
public class BeforeUnloadDialogBuilder extends PuffinDialogBase
        implements DialogInterface.OnClickListener, DialogInterface.OnCancelListener {
    public final PuffinPage page;
    public final String url;
    public CheckBox suppressBox;

    public BeforeUnloadDialogBuilder(Activity activity, PuffinPage page, String message, boolean isReload, boolean suppressible) {
        super(activity, page.getUrl());
        this.page = page;
        this.url = page.getUrl();
        setTitle(isReload ? R.string.reload_page_title : R.string.leave_page_title);
        setMessage(message);
        setPositiveButton(isReload ? R.string.reload : R.string.leave, this);
        setNegativeButton(R.string.stay_on_page, this);
        setOnCancelListener(this);
        if (suppressible) {
            suppressBox = addSuppressCheckbox(page);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        respond(which == DialogInterface.BUTTON_POSITIVE);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        respond(false);
    }

    public void respond(boolean proceed) {
        page.respondBeforeUnloadDialog(url, proceed, suppressBox != null && suppressBox.isChecked());
    }
}
