/*
 * Calls ice(true) on the PuffinPage given at construction whenever the dialog button it is
 * attached to is clicked, whichever dialog or button it is.
 */
package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

public class CertificateErrorProceedListener implements DialogInterface.OnClickListener {
    public final PuffinPage page;
    public CertificateErrorProceedListener(PuffinPage puffinPage) {
        this.page = puffinPage;
    }
    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.page.ice(true);
    }
}
