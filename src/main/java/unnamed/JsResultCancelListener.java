/*
 * Cancels a pending JavaScript dialog result when its Android dialog is cancelled, for example by
 * back or an outside touch.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.fenvoro.app.view.ChestnutContentView;

public class JsResultCancelListener implements DialogInterface.OnCancelListener {
    public final JsResult result;

    public JsResultCancelListener(ChestnutContentView.ChromeClient chromeClient, JsResult result) {
        this.result = result;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Completes the JsResult as cancelled so the page's pending dialog call returns.
        result.cancel();
    }
}
