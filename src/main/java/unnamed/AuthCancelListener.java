/*
 * When the page's login dialog is cancelled, this clears the page's stored dialog and sends native
 * code a failed result with the captured credentials and empty strings.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

public class AuthCancelListener implements DialogInterface.OnCancelListener {
    public final PuffinPage page;
    public final String password;
    public final String username;

    public AuthCancelListener(PuffinPage puffinPage, String username, String password) {
        this.page = puffinPage;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // The reference is cleared before replying, so the page no longer points at the dialog it
        // is closing.
        PuffinPage.setAuthDialog(this.page, null);
        this.page.nativeRespondAuthResult(this.username, this.password, false, "", "");
    }
}
