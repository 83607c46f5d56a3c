package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;

import com.fenvoro.app.PuffinActivity;
import com.fenvoro.lemonade.PuffinPage;

/**
 * "Yes" on the open-external-app prompt: starts the app; if it cannot be started, the page loads
 * the intent's fallback URL instead.
 */
public class OpenExternalPositiveListener implements DialogInterface.OnClickListener {
    public final PuffinActivity activity;
    public final Intent intent;
    public final PuffinPage page;

    public OpenExternalPositiveListener(PuffinActivity activity, Intent intent, PuffinPage page) {
        this.activity = activity;
        this.intent = intent;
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            PuffinActivity.loadFallbackUrl(activity, page, intent);
        }
    }
}
