package unnamed;

import android.content.DialogInterface;

import com.fenvoro.lemonade.PuffinPage;

public class SaveLoginNotNowListener implements DialogInterface.OnClickListener {
    public final PuffinPage.SavePasswordResponder responder;

    public SaveLoginNotNowListener(SaveLoginDialog dialog, PuffinPage.SavePasswordResponder responder) {
        this.responder = responder;
    }

    /**
     * 0 leaves the login unsaved this time only.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        responder.setResult(0);
    }
}
