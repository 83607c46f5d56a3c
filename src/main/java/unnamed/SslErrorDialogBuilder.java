package unnamed;

import android.app.Activity;
import android.net.Uri;

import com.fenvoro.lemonade.PuffinPage;
import com.fenvoro.puffinCloudappsPaid.R;

/**
 * Certificate error for url. Proceed is offered only when the error may be overridden; Leave is
 * always there. The dialog can't be cancelled, so the page always gets an answer.
 */
public class SslErrorDialogBuilder extends ThemedAlertDialogBuilder {
    public SslErrorDialogBuilder(Activity activity, PuffinPage page, String url, boolean canProceed, boolean overridable) {
        super(activity);
        setTitle(R.string.certificate_error);
        setMessage(String.format(activity.getString(R.string.certificate_error_msg), Uri.parse(url).getHost()));
        if (canProceed && overridable) {
            setPositiveButton(R.string.proceed, new CertificateErrorProceedListener(page));
        }
        setNegativeButton(R.string.leave, new CertificateErrorLeaveListener(page));
        setCancelable(false);
    }
}
