package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.fenvoro.app.PuffinActivity;
import com.fenvoro.lemonade.PuffinPage;

/**
 * OK on an authentication prompt. For a page (HTTP auth) the credentials answer the page's
 * request; for a proxy they are stored under "host:port:U" / "host:port:P" and the connections
 * are refreshed.
 */
public class AuthPositiveListener implements DialogInterface.OnClickListener {
    public final PuffinPage page;
    public final PuffinActivity activity;
    public final String host;
    public final String realm;
    public final int port;
    public final int requestId;
    public final EditText usernameText;
    public final EditText passwordText;

    public AuthPositiveListener(PuffinPage page, String host, String realm, EditText usernameText,
            EditText passwordText) {
        this.page = page;
        this.activity = null;
        this.host = host;
        this.realm = realm;
        this.port = 0;
        this.requestId = 0;
        this.usernameText = usernameText;
        this.passwordText = passwordText;
    }

    public AuthPositiveListener(PuffinActivity activity, String host, int port, EditText usernameText,
            EditText passwordText, int requestId) {
        this.page = null;
        this.activity = activity;
        this.host = host;
        this.realm = null;
        this.port = port;
        this.requestId = requestId;
        this.usernameText = usernameText;
        this.passwordText = passwordText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String username = usernameText.getText().toString();
        String password = passwordText.getText().toString();
        if (page != null) {
            page.nativeRespondAuthResult(host, realm, true, username, password);
            return;
        }
        PuffinActivity.setAuthDialog(activity, (AlertDialog) null);
        activity.browserClient.setSiteDetail(host + ":" + port + ":U", username);
        activity.browserClient.setSiteDetail(host + ":" + port + ":P", password);
        activity.browserClient.refreshConnections();
    }
}
