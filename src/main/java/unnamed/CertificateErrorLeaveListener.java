/*
 * Click handler for leaving a certificate-error dialog; it calls page.ice(false) no matter which
 * button was pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

public class CertificateErrorLeaveListener implements DialogInterface.OnClickListener {
    public final PuffinPage page;
    public CertificateErrorLeaveListener(PuffinPage page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        page.ice(false);
    }
}
