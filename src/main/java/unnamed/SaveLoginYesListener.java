package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

public class SaveLoginYesListener implements DialogInterface.OnClickListener {
    public final PuffinPage.SavePasswordResponder responder;

    public SaveLoginYesListener(SaveLoginDialog dialog, PuffinPage.SavePasswordResponder responder) {
        this.responder = responder;
    }

    /**
     * 1 saves the login; "never for this site" answers 2 and "not now" 0.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        responder.setResult(1);
    }
}
