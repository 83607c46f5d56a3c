package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvoro.app.EditUrlFragment;

/**
 * Starts speech recognition; the result comes back to the fragment's onActivityResult as request
 * 4 and is inserted into the field.
 */
public class VoiceClickListener implements View.OnClickListener {
    public final EditUrlFragment fragment;
    public final Intent intent;

    public VoiceClickListener(EditUrlFragment fragment, Intent intent) {
        this.fragment = fragment;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivityForResult(intent, 4);
    }
}
