/*
 * Dialog button handler that reads the message and title fields when clicked and reports them
 * through the crash reporter's notifyCrash, passing false as its second argument.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

public class TitledMessageClickListener implements DialogInterface.OnClickListener {
    public final CrashReporter reporter;
    public final EditText message;
    public final EditText titleInput;
    public final Context context;

    public TitledMessageClickListener(CrashReporter reporter, EditText message, EditText titleInput, Context context) {
        this.reporter = reporter;
        this.message = message;
        this.titleInput = titleInput;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String emptyIfNotSet = message.getText().toString();
        // fallbackIfEmpty gets the title text and the message. Its return value, not the raw
        // title, is passed to notifyCrash as the title.
        String emptyTitle = reporter.fallbackIfEmpty(titleInput.getText().toString(), emptyIfNotSet);
        reporter.notifyCrash(context, false, emptyTitle, emptyIfNotSet);
    }
}
