package unnamed;

import android.content.DialogInterface;
import android.content.Intent;

import com.fenvoro.app.PuffinActivity;
import com.fenvoro.lemonade.PuffinPage;

/**
 * "No" on the open-external-app prompt: the page loads the intent's fallback URL, if it has one.
 */
public class CancelExternalListener implements DialogInterface.OnClickListener {
    public final PuffinActivity activity;
    public final PuffinPage page;
    public final Intent intent;

    public CancelExternalListener(PuffinActivity activity, PuffinPage page, Intent intent) {
        this.activity = activity;
        this.page = page;
        this.intent = intent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PuffinActivity.loadFallbackUrl(activity, page, intent);
    }
}
