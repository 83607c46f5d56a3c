package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

/**
 * Cancel button of the HTTP authentication prompt: answers the request without credentials.
 */
public class AuthNegativeListener implements DialogInterface.OnClickListener {
    public final PuffinPage page;
    public final String host;
    public final String realm;

    public AuthNegativeListener(PuffinPage page, String host, String realm) {
        this.page = page;
        this.host = host;
        this.realm = realm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PuffinPage.setAuthDialog(page, null);
        page.nativeRespondAuthResult(host, realm, false, "", "");
    }
}
