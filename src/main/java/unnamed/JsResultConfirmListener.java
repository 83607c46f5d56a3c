package unnamed;

import android.content.DialogInterface;
import android.webkit.JsResult;

import com.fenvoro.app.view.ChestnutContentView;

public class JsResultConfirmListener implements DialogInterface.OnClickListener {
    public final JsResult result;

    public JsResultConfirmListener(ChestnutContentView.ChromeClient chromeClient, JsResult result) {
        this.result = result;
    }

    /**
     * The OK button answers the pending JavaScript alert.
     */
    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        result.confirm();
    }
}
